/*
 * Keeps a pool of P3BleHolder connections keyed by identity, with a tag set per identity recording
 * who still holds each connection. Callers go through applyP3BleHolderWithConnected to
 * connectHolder, which takes a pooled holder (or creates one), connects it, then sets the MTU and
 * sends the password unless already sent. Release removes a tag, and once no tags remain a
 * coroutine on the manager's own scope waits out any in-flight request, disconnects and drops the
 * pool entry. A later apply for the same identity cancels pending release jobs first, so the
 * holder stays pooled.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.mvp.model.exceptions.BLEConnectException
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class P3BleManager(
    private val app: App,
) :IP3BleManager {
    companion object {
        const val TAG = "P3BleManager"
        /**
         * Because this is Int.MAX_VALUE, the size check in getOrCreateHolder practically always
         * passes and the BLEOutOfCountException branch of applyHolder is not reached.
         */
        const val MAX_POOL_SIZE = Int.MAX_VALUE
        /**
         * Requested through changeMtu after a fresh connect and before the password is sent.
         */
        const val MTU_SIZE = 247
    }

    val scanBluetoothHolder:ScanBluetoothHolder by lazy {
        app.scanBluetoothHolder
    }

    val appKeepBleScanner:AppKeepBleScanner by lazy { 
        app.keepBleScanner
    }
    
    /**
     * Per identity, the tags still holding the connection; being a set, applying twice with one
     * tag needs only one release of that tag.
     */
    private val tagSetMap: HashMap<String, HashSet<String>> = HashMap()
    /**
     * Release coroutines not yet finished, per identity, kept so getOrCreateHolder can cancel
     * them.
     */
    private val releaseJobMap = HashMap<String, MutableList<Job>>()

    private fun cancelReleaseJobs(identity: String) {
        synchronized(releaseJobMap) {
            // Iterates a copy and cancels every recorded job; a job cancelled while suspended ends
            // in the catch below and leaves its holder pooled.
            val oldJobs = releaseJobMap[identity] ?: mutableListOf()
            oldJobs.toList().forEach {
                it.cancel()
            }
            releaseJobMap.remove(identity)
        }
    }

    private fun releaseConnected(identity: String) {
        AppLog.infoTagged(TAG, "releaseConnected ${identity}")
        // Runs on the manager's scope, not the caller's, so the disconnect proceeds after the
        // releasing caller is gone.
        val releaseJob =scope.launch {
            val p3BleHolder = synchronized(connectedPool) {
                connectedPool[identity]
            }
            AppLog.infoTagged(TAG, "releaseConnected p3BleHolder  = $p3BleHolder")
            if (p3BleHolder == null) {
                return@launch
            }
            var pendingTask: (() -> Unit)? = null
            // the pool entry is only dropped once the wait is over and the release was not cancelled
            var removeFromPool = false
            try {
                //如果正在连接中，插队等待完成
                if (p3BleHolder.isRequesting()) {
                    // Stays suspended until the task queued in pendingTasks is invoked; the task
                    // removes itself from the list and resumes this coroutine.
                    suspendCancellableCoroutine { continuation ->
                        val continuationWrapper = ContinuationWrapper(continuation)
                        val task = {
                            p3BleHolder.pendingTasks.remove(pendingTask)
                            continuationWrapper.resume(Unit)
                        }
                        pendingTask = task
                        p3BleHolder.pendingTasks.add(task)
                    }
                }
                removeFromPool = true
                AppLog.infoTagged(TAG, "call disconnect ${identity} P3BleHolder = $p3BleHolder, $identity")
                p3BleHolder.disconnectInternal(true)
            } catch (e: CancellationException) {
                AppLog.infoTagged(TAG, "releaseConnected cancel ${identity}")
                removeFromPool = false
            } finally {
                // Drops the queued task if the wait was cancelled, so no stale resume is left in
                // the holder's list.
                pendingTask?.let {
                    p3BleHolder.pendingTasks.remove(it)
                }
                if (removeFromPool) {
                    synchronized(connectedPool) {
                        AppLog.infoTagged(TAG, "remove ${identity} from connectedPool, P3BleHolder = ${connectedPool[identity]}")
                        connectedPool.remove(identity)
                    }
                }
            }
        }
        // The job is recorded after launch, so on Dispatchers.Default it may already be running or
        // finished by the time it is stored.
        synchronized(releaseJobMap) {
            val jobs  = (releaseJobMap[identity] ?: mutableListOf())
            jobs.add(releaseJob)
            this.releaseJobMap[identity] = jobs
        }
    }

    private suspend fun getOrCreateHolder(identity: String):P3BleHolder? {
        // Cancelling first means a release started earlier for this identity cannot remove the
        // holder this call is about to return.
        cancelReleaseJobs(identity)
        return withContext(scope.coroutineContext) {
            synchronized(connectedPool) {
                val p3BleHolder = connectedPool[identity]
                val tagSet = tagSetMap[identity]
                AppLog.infoTagged(TAG, "startApply ${identity},  p3BleHolder = ${p3BleHolder}, tagSet = ${tagSet}")
                if (p3BleHolder == null) {
                    //如果连接池未满，添加连接
                    if (connectedPool.size < MAX_POOL_SIZE) {
                        //创建连接
                        val newP3BleHolder = P3BleHolder(app, identity)
                        val warning =  connectedPool[identity] != null
                        AppLog.infoTagged(TAG, "connectedPool[identity] = ${connectedPool[identity]}, newP3BleHolder = ${newP3BleHolder}, warning = ${warning}")
                        //覆盖写入
                        connectedPool[identity] = newP3BleHolder
                        newP3BleHolder
                    } else {
                        //连接池已满
                        null
                    }
                } else {
                    p3BleHolder
                }
            }
        }
    }


    /**
     * Marks the tag before taking the holder; it only reserves a pool entry and does not connect.
     */
    suspend fun applyHolder(identity: String, tag:String = "TAG_APP"):BLEResponse<P3BleHolder> {
        //标记tag
        synchronized(tagSetMap) {
            val tagSet = tagSetMap[identity] ?: HashSet()
            tagSet.add(tag)
            tagSetMap[identity] = tagSet
        }
        val holder = getOrCreateHolder(identity) ?: return BLEConnectException.BLEOutOfCountException.toBLEResponseError()
        return BLEResponse.Content(holder)
    }

    private suspend fun connectHolder(identity: String, timeout: Long, retry: Int, tag:String = "TAG_APP"):BLEResponse<P3BleHolder> {
        // The tag recorded here is the releaseTag passed from applyP3BleHolderWithConnected, so
        // releasing with that same string drops this caller's hold.
        val response = applyHolder(identity, tag)
        if (response is BLEResponse.Error)
            return response.error.toBLEResponseError()
        val holder = (response as BLEResponse.Content).value
        val result: BLEResponse<P3BleHolder> = holder.requestConnect(
            timeout, retry
        )
        when (result) {
            is BLEResponse.Error -> {
                return result.error.toBLEResponseError()
            }
            is BLEResponse.Content -> {
                //do nothing
            }
        }
        // A holder that already sent its password is treated as ready and returned without the MTU
        // change or login.
        if(result.value.hasSendPwd) return result
        result.value.changeMtu(MTU_SIZE)
        val loginResult = result.value.requestPassword()
        when (loginResult) {
            is BLEResponse.Error -> {
                return loginResult.error.toBLEResponseError()
            }

            is BLEResponse.Content -> {
                //do nothing
            }
        }
        return result
    }

    override suspend fun applyP3BleHolderWithConnected(
        identity: String,
        tag: String?,
        connectTimeoutMs: Long?,
        retry: Int?,
        releaseTag:String
    ): BLEResponse<P3BleHolder> {
        appKeepBleScanner.markAlive(identity)
        // Defaults when the caller gives none: 70000 ms timeout and 80 retries.
        val timeout = connectTimeoutMs ?: 70000L
        val finalRetry = retry ?: 80
        val result = this.connectHolder(identity, timeout, finalRetry, releaseTag)
        delay(1)
        return result
    }

    /**
     * A null tag clears every tag, forcing release. For an identity never applied, tagSet is null,
     * isNullOrEmpty is true, and the launched release finds no holder and returns.
     */
    override fun releaseP3BleHolder(identity: String,tag: String?) {
        synchronized(tagSetMap) {
            val tagSet = tagSetMap[identity]
            if (tag != null) {
                tagSet?.remove(tag)
            } else {
                tagSet?.clear()
            }
            AppLog.debugTagged(TAG, "disconnect tag = $tag, tagSet = $tagSet")
            if (!tagSet.isNullOrEmpty()) {
                return
            }
            //标记断开,清除暂存
            releaseConnected(identity)
        }
    }

    /**
     * Runs under the pool lock; each launched release blocks on that same lock, so the map is not
     * changed while it is iterated.
     */
    override fun clearAll() {
        synchronized(connectedPool){ 
            connectedPool.forEach { (identity, _) ->
                releaseP3BleHolder(identity)
            }
        }
    }

    /**
     * Has its own Job, so its coroutines are not tied to any caller's lifecycle.
     */
    private val scope = CoroutineScope(Job()+Dispatchers.Default)
    
    private val connectedPool = HashMap<String, P3BleHolder>()

    override fun getHolderKeys() :Set<String>{
        synchronized(connectedPool) { 
            // filterValues builds a new map, so the returned keys are a snapshot of holders
            // reporting isConnecting.
            return connectedPool.filterValues { it.isConnecting() }.keys
        }
    }

    override fun setHolderKeys(identitySet: Set<String>) {
        synchronized(connectedPool){
            connectedPool.forEach { (identity, _) ->
                if(!identitySet.contains(identity)) releaseP3BleHolder(identity)
            }
        }
    }

    override fun getConnectedKeys():Set<String>{
        synchronized(connectedPool){
            // This is the map's live key view, not a copy, so later pool changes show through it
            // outside the lock.
            return connectedPool.keys
        }
    }
    
    /**
     * Reads the pool without taking its lock, unlike the other accessors.
     */
    override fun getP3BleHolder(identity: String) = connectedPool[identity]

    override fun isHolderConnected(identity:String):Boolean{
        synchronized(connectedPool) {
            return connectedPool[identity]?.isConnecting() ?: false
        }
    }

}
