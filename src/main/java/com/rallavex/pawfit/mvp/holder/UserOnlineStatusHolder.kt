/*
 * Reports to the server which tracker ids the logged-in user is online with, using a coroutine
 * scope that start creates and stop cancels. postUserStatus saves the status in the repository and
 * queues it on a channel. A consumer loop sends either the full status or only the trackers not
 * reported yet. A second loop re-posts the user's status every five seconds while tracking is
 * enabled and the user is logged in. start must run before the posting methods, because the
 * channel and scope are lateinit.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.UserOnlineStatus
import com.rallavex.pawfit.mvp.model.room.record.BlePetCompare
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class UserOnlineStatusHolder(
    private val app: App
) {

    companion object {
        const val TAG = "UserOnlineStatusHolder"
    }

    private val trackerRepository by lazy { app.p3TrackerRepository }
    private val bleManager by lazy { app.p3BleManager }
    private val blePetCompare by lazy { BlePetCompare() }

    /**
     * Cancellation is expected when stop runs, so it is ignored; any other failure is reported and
     * logged.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is CancellationException) {
                // ignore
            } else {
                app.bugReportTools.reportThrowable(exception)
                AppLog.errorTagged("CEN", AppLog.getStackTrace(exception))

            }
        }

    }
    private lateinit var channel: Channel<UserOnlineStatus>
    private lateinit var refreshChannel: Channel<UserOnlineStatus>
    private lateinit var scope: CoroutineScope
    /**
     * Keeps a repeated start from building a second scope; stop resets it so the holder can be
     * restarted.
     */
    private var running = false

    /**
     * Zero at first, so the first elapsed time is large and the first status goes out whole.
     */
    private var lastSyncTime = 0L
    private var lastStatus: UserOnlineStatus? = null

    /**
     * Returns the status unchanged when there is no reference or the uid differs, and null when
     * nothing is new; trackers [a,b,c] against [a,b] give [c].
     */
    private fun subtractTrackers(userOnlineStatus: UserOnlineStatus, reference: UserOnlineStatus?): UserOnlineStatus? {
        reference ?: return userOnlineStatus
        if (reference.uid != userOnlineStatus.uid) return userOnlineStatus
        val diff = userOnlineStatus.trackers.filterNot { it in reference.trackers }
        if (diff.isEmpty()) return null
        return UserOnlineStatus(userOnlineStatus.uid, diff)
    }

    /**
     * Launches the send because the channel has no buffer and the send would otherwise suspend a
     * non-suspending caller.
     */
    private fun postCurrentStatus() {
        trackerRepository.getUserOnlineStatus()?.let {
            scope.launch {
                channel.send(it)
            }
        }
    }

    private suspend fun sendCurrentStatus() {
        trackerRepository.getUserOnlineStatus()?.let {
            channel.send(it)
        }
    }

    fun postUserStatus(user: UserRecord) {
        val uid = user.id
        val trackers = user.allPets.filter { it.isTr3Tracker() }.map { it.tid }
        val status = UserOnlineStatus(uid, trackers)
        trackerRepository.saveUserOnlineStatus(status)
        postCurrentStatus()
    }

    fun start() {
        if (running) {
            return
        }
        AppLog.debugTagged(TAG, "start")
        this.running = true
        // A default Channel is rendezvous, so each send waits for the consumer loop to receive.
        channel = Channel(
        )
        refreshChannel = Channel(
        )
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)
        scope.launch {
            while (isActive) {
                val status = try {

                    channel.receive()
                } catch (e: Throwable) {
                    AppLog.errorTagged(TAG, AppLog.getStackTrace(e))
                    // A failed receive is logged, and the loop tries again while the scope is
                    // active.
                    continue
                }
                val timeElapsed = System.currentTimeMillis() - lastSyncTime
                // after 29 minutes the full status is sent again, otherwise only trackers not sent yet
                val isDiff = timeElapsed > 1000 * 60 * 29
                // If the last full send was 10 minutes ago, the previous status was [a,b] and the
                // current one is [a,b,c], only [c] is sent.
                val postStatus = if (isDiff) status else subtractTrackers(status, lastStatus)
                AppLog.debugTagged(TAG, "postOnlineStatus = $postStatus")
                postStatus?.let {
                    val rsp = suspendRequest {
                        trackerRepository.setUserOnLineStatus(it.uid, it.trackers)
                    }
                    if (rsp is HttpResponse.Content) {
                        // Only a full send resets the 29-minute timer, so diffs don't postpone the
                        // periodic full resend; lastStatus always moves on so the next diff starts
                        // from this status.
                        if (postStatus == status) lastSyncTime = System.currentTimeMillis()
                        lastStatus = status
                    }
                }
            }
        }
        scope.launch {
            // Sends the stored status once before polling begins.
            sendCurrentStatus()
            while (isActive) {
                if (app.isTrackingEnabled && app.isLoggedIn) {
                    app.userRecord?.let {
                        postUserStatus(it)
                    }
                }
                delay(5_000)
            }
        }
    }

    fun clearStatus() {
        trackerRepository.saveUserOnlineStatus(null)
    }

    /**
     * Cancels both loops and closes the channel, so the next start builds fresh ones.
     */
    fun stop() {
        AppLog.debugTagged(TAG, "stop")
        this.running = false
        scope.cancel()
        channel.close()
    }
}
