/*
 * Serialises work with a one-slot channel used as a lock that releases itself after a timeout.
 * lock puts a Unit into the channel, suspending while the slot is full, and then starts a delayed
 * job. unlock cancels that job and takes the Unit back out. If the job fires first, it unlocks and
 * closes the channel, after which holder checks make lock return false and unlock do nothing.
 * Callers must pair each successful lock with one unlock.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.mvp.model.jsonbean.ChannelHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.TimeoutException

internal class TimeOutLockChannel {

    companion object {
        const val TAG = "TimeOutLockChannel"
    }

    /**
     * Capacity 1 means the first send fills the slot and a second lock suspends in send until
     * unlock receives.
     */
    private var holder = ChannelHolder { Channel<Unit>(1) }

    init {
        // Creating the channel up front lets the first lock pass the hasChannel check instead of
        // being treated as released.
        holder.getOrCreateChannel()
    }

    /**
     * A separate scope lets timeout jobs outlive the caller of lock, and cancel() stops any
     * pending timeout.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Default)

    private var timeoutJob : Job? = null

    /*** 加锁防止相同指令并行执行 当超过一定时间任务没完成时 强制解锁
     * 首次获取可以加锁
     ** 锁存在待锁定
     * 锁不存在 说明已经释放 不可加锁
     * 加锁成功时立即启动时限任务
     * 时限任务完成 解锁并关闭锁
     * 锁解锁时 取消时限任务
     *
     * **/
    suspend fun lock(timeout :Long):Boolean {
        try {
            AppLog.debugTagged(TAG,"try lock")
            if (!holder.hasChannel()){
                AppLog.debugTagged(TAG,"lock fail because is release")
                return false
            }
            val channel = holder.getOrCreateChannel()
            // If the channel is closed while this waits, send throws and the catch returns false.
            channel.send(Unit)
            timeoutJob = scope.launch {
                AppLog.debugTagged(TAG,"timeout job ")
                delay(timeout)
                AppLog.debugTagged(TAG,"timeout delay finish job ${isActive} ")
                if (!isActive)return@launch
                // The slot is freed first, then the channel is closed with TimeoutException so
                // pending and later sends fail.
                unlock(true)
                holder.closeChannel(TimeoutException(""))
            }
            AppLog.debugTagged(TAG,"lock")
            return true
        }catch (e: Throwable){
            AppLog.errorTagged(TAG,AppLog.getStackTrace(e))
            return false
        }
    }



    fun cancel() {
        scope.cancel()
    }


    suspend fun unlock(timeOut: Boolean = false){
        // Cancelling first keeps a pending timeout from unlocking again after this call.
        timeoutJob?.cancel()
        timeoutJob = null
        try {
            AppLog.debugTagged(TAG,"try unlock timeOut = ${timeOut}")
            if (!holder.hasChannel()){
                AppLog.debugTagged(TAG,"unlock skip because is release")
                return
            }
            val channel = holder.getOrCreateChannel()
            // This takes the Unit sent by lock, emptying the slot, and suspends if nothing was
            // sent.
            channel.receive()
            AppLog.debugTagged(TAG,"unlock timeOut = ${timeOut}")
        }catch (e: Throwable){
            AppLog.errorTagged(TAG,AppLog.getStackTrace(e))
        }
    }
}
