/*
 * Keeps a pool of NeoP3BleHolder objects, one per device identity, plus a set of caller tags per
 * identity, so several callers can share one Bluetooth connection. applyP3BleHolderWithConnected
 * records the caller's tag, gets or creates the pooled holder, connects it and, for an unbound
 * holder, requests a password. releaseP3BleHolder removes a tag and closes and drops the holder
 * only once its identity has no tags left. Pool changes happen under the holders monitor, and the
 * tag lock is only ever taken inside it or alone, never the other way round.
 */
package com.rallavex.pawfit.mvp.holder

import android.annotation.SuppressLint
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.mvp.model.exceptions.BLEConnectException
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import kotlinx.coroutines.delay
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("MissingPermission")
class NeoP3BleManager(private val app: App): IP3BleManager {

    companion object {
        const val TAG = "NeoP3BleManager"
    }

    /**
     * Both helpers are read from the App on first access and reused afterwards.
     */
    val scanBluetoothHolder: ScanBluetoothHolder by lazy {
        app.scanBluetoothHolder
    }

    val appKeepBleScanner: AppKeepBleScanner by lazy {
        app.keepBleScanner
    }

    /**
     * 维护想要连接的Holder的标签
     */
    private val tagSets = ConcurrentHashMap<String, HashSet<String>>()

    /**
     * 建立与所有设备的连接池
     *
     * 建立连接时需要同步代码块
     */
    private val holders = ConcurrentHashMap<String, NeoP3BleHolder>()

    /**
     * 检查这个key是否已连接
     */
    override fun isHolderConnected(identity: String): Boolean {
        synchronized(holders) {
            // True only when a holder is pooled for this identity and its isConnecting() returns
            // true; an unknown identity gives false.
            return holders[identity]?.isConnecting() == true
        }
    }

    /**
     * 检查已连接的Holder的key的Set
     */
    override fun getHolderKeys(): Set<String> {
        synchronized(holders) {
            // filter builds a new map, so the returned keys are a snapshot that leaves out pooled
            // holders whose isConnecting() is false.
            return holders.filter { it.value.isConnecting() }.keys
        }
    }

    suspend override fun applyP3BleHolderWithConnected(
        identity: String,
        model: String?,
        timeout: Long?,
        retries: Int?,
        tag: String
    ): BLEResponse<NeoP3BleHolder> {
        // Called before any holder is applied; its result is not used here.
        appKeepBleScanner.findAliveDeviceWithin(identity)

        // A null timeout or retry count falls back to these values, e.g. timeout = null with
        // retries = 3 connects with 70000 ms and 3 retries.
        val formerBindTimeout = 70000L
        val formerBindRetries = 80
        return applyHolderWithConnected(
            identity,
            model ?: "",
            timeout ?: formerBindTimeout,
            retries ?: formerBindRetries,
            tag
        ).apply {
            // Suspends for 1 ms after the response is built and before it is returned.
            delay(1)
        }
    }

    /**
     * 启动连接到这个标识的设备
     * 首先检查连接池是否有建立好的连接，如果有则复用这个连接，否则请建立新连接
     * 连接不自动断开，需要调用[releaseP3BleHolder]方法手动断开连接
     */
    private suspend fun applyHolderWithConnected(
        identity: String,
        model: String,
        timeoutMills: Long,
        maxRetryCount: Int,
        tag: String = "TAG_APP"
    ): BLEResponse<NeoP3BleHolder> {
        // Each step below returns early on its first error. The tag and the pooled holder added by
        // applyHolder stay in place after a failure until releaseP3BleHolder is called.
        val holderResponse = applyHolder(identity, model, tag)
        val result = when (holderResponse) {
            is BLEResponse.Error -> {
                // This return leaves the whole function, not just the when branch.
                return holderResponse.error.toBLEResponseError()
            }

            is BLEResponse.Content -> {
                holderResponse.value
            }
        }
        val connectResponse = result.requestConnect(timeoutMills, maxRetryCount)
        val holder = when (connectResponse) {
            is BLEResponse.Error -> {
                return connectResponse.error.toBLEResponseError()
            }

            is BLEResponse.Content -> {
                connectResponse.value
            }
        }
        // A bound holder skips the password step.
        if (holder.bound) {
            return connectResponse
        }
        val passwordResponse = holder.requestPassword()
        when (passwordResponse) {
            is BLEResponse.Error -> {
                return passwordResponse.error.toBLEResponseError()
            }

            is BLEResponse.Content -> {}
        }

        // On success the connect response is returned, not the password response, so the caller
        // always receives the holder.
        return connectResponse
    }

    /**
     * 获取连接Holder， 如果没有则创建并添加到Map中
     */
    private suspend fun applyHolder(
        identity: String,
        model: String,
        tag: String = "TAG_APP"
    ): BLEResponse<NeoP3BleHolder> {
        // The tag set is a HashSet, so applying twice with the same tag stores it once. This lock
        // is released before getOrCreateHolder takes the pool lock.
        synchronized(tagSets) {
            val tagSet = tagSets[identity] ?: HashSet()
            tagSet.add(tag)
            tagSets[identity] = tagSet
        }
        val holder = getOrCreateHolder(identity, model)
        if (holder == null) {
            // getOrCreateHolder returns null only when the pool size check fails.
            return BLEConnectException.BLEOutOfCountException.toBLEResponseError()
        } else {
            return BLEResponse.Content(holder)
        }
    }

    /**
     * 关闭Holder连接
     */
    private fun releaseHolder(identity: String) {
        // Called from releaseP3BleHolder while the same monitor is already held; JVM monitors are
        // reentrant, so this does not block.
        synchronized(holders) {
            holders[identity]?.close()
            holders.remove(identity)
        }
    }

    /**
     * 当没有连接的时候，创建新的Holder
     * 如果有，则返回现有的
     */
    private suspend fun getOrCreateHolder(identity: String, model: String): NeoP3BleHolder? {
        synchronized(holders) {
            var p3BleHolder = holders[identity]
            val tagSet = tagSets[identity]
            AppLog.infoTagged(TAG, "startApply $identity,  p3BleHolder = ${p3BleHolder}, tagSet = ${tagSet}")
            // An existing holder is reused whatever its connection state; connecting it is left to
            // the caller.
            if (p3BleHolder != null) {
                return p3BleHolder
            } else if (holders.size < Int.MAX_VALUE) {
                val newP3BleHolder = NeoP3BleHolder(app, identity, model)
                val warning = holders[identity] != null
                AppLog.infoTagged(TAG, "connectedPool[identity] = ${holders[identity]}, newP3BleHolder = ${newP3BleHolder}, model = ${model}, warning = ${warning}")
                holders[identity] = newP3BleHolder
                return newP3BleHolder
            } else {
                return null
            }
        }
    }

    /**
     * 与给定列表的连接状态保持一致，释放不在列表中的连接
     */
    override fun setHolderKeys(identitySet: Set<String>) {
        synchronized(holders) {
            // ConcurrentHashMap iterators tolerate the removals made by releaseP3BleHolder during
            // this loop. A null tag clears every tag, so each identity missing from the set is
            // closed.
            holders.entries.forEach {
                if (!identitySet.contains(it.key)) {
                    releaseP3BleHolder(it.key, null)
                }
            }
        }
    }

    /**
     * 断开连接，不同的组对应不同的标签，互相不同的连接互不影响
     * 如果有一个其他组，则不会将Holder在Map中删除
     */
    override fun releaseP3BleHolder(identity: String, tag: String?) {
        // The pool lock is held across the tag check and the release and is taken before the tag
        // lock, so the two locks are never taken in the order tags then pool.
        synchronized(holders) {
            // A null tag clears every tag for the identity. Example: tags {A, B}; releasing A
            // leaves {B} and keeps the holder; releasing B empties the set and closes the holder.
            // The emptied set stays in tagSets.
            val canRelease = synchronized(tagSets) {
                val tagSet = tagSets[identity]
                if (tag != null) {
                    tagSet?.remove(tag)
                } else {
                    tagSet?.clear()
                }
                AppLog.infoTagged(TAG, "disconnect $identity tag = $tag, tagSet = $tagSet")
                tagSet == null || tagSet.isEmpty()
            }
            if (canRelease) {
                releaseHolder(identity)
            }
        }
    }

    /**
     * 获取已连接的设备key
     */
    override fun getConnectedKeys(): Set<String> {
        synchronized(holders) {
            // Unlike getHolderKeys, this returns the map's own key view, which includes holders
            // that are not connecting and reflects later changes to the pool.
            return holders.keys
        }
    }

    /**
     * 清楚所有连接
     */
    override fun clearAll() {
        synchronized(holders) {
            // Each release passes a null tag, so every identity loses all its tags and every
            // holder is closed and removed.
            holders.entries.forEach {
                releaseP3BleHolder(it.key, null)
            }
        }

    }

    override fun getP3BleHolder(identity: String): NeoP3BleHolder? {
        // Read without the pool lock; returns the pooled holder whatever its connection state, or
        // null.
        return holders[identity]
    }
}
