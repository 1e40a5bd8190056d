/*
 * Runs a repeating loop on the main dispatcher that, while the signed-in user is current, picks
 * pets whose Bluetooth trackers match names from blueToothLocationHolder and whose last companion
 * check is older than companionCheckInterval. It then reports them through setCurrentCompanion
 * with retry. start replaces any running scope with a fresh one, and stop cancels it. A forbidden
 * error ends the loop, and other errors pause it for longer.
 */
package unnamed

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.identityKey
import com.rallavex.pawfit.ext.isBluetoothTracker
import com.rallavex.pawfit.ext.isCurrentUser
import com.rallavex.pawfit.ext.isForbidden
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CompanionUserHolder(private val app: App) {

    private var scope: CoroutineScope? = null
    /**
     * Cancellation is passed over silently; any other uncaught failure from the loop is reported
     * and logged under the "CEN" tag.
     */
    private val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable is CancellationException) return@CoroutineExceptionHandler
        app.bugReportTools.reportThrowable(throwable)
        AppLog.errorTagged("CEN", AppLog.getStackTrace(throwable))
    }

    private fun cancelScope() {
        scope?.cancel()
        scope = null
    }

    fun start() {
        // Cancelling first means calling start twice leaves only one loop running.
        cancelScope()
        val newScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + exceptionHandler)
        newScope.launch {
            while (isActive) {
                val user = AppUser.getCurrentUser()
                //user为空/非现有用户
                if (user != null && user.isCurrentUser()) {
                    //有绑定伴随蓝牙的pet
                    //找到蓝牙信号
                    val mac = app.blueToothLocationHolder.getNameSet()
                    // The age check works in milliseconds: a pet last checked 90 s ago passes
                    // (90,000 > 83,000), one checked 60 s ago is skipped.
                    var pets = user.allPets.asSequence()
                        .filter { it.hasTracker() && it.isBluetoothTracker() }
                        .filter { it.identityKey() in mac }
                        .filter { System.currentTimeMillis() - it.notNullTrackerExtras.lastCompanionCheckTime > companionCheckInterval }
                        .toList()

                    // Sent only when a companion tracker is near: no request with an empty tracker.
                    if (pets.isEmpty()) {
                        // With nothing to send, the loop polls again after 2 s and skips the
                        // request.
                        delay(2 * 1000)
                        continue
                    }
                    val response = suspendRetryScope {
                        app.p3TrackerRepository.setCurrentCompanion(user, pets)
                    }
                    when (response) {
                        is HttpResponse.Content<*> -> {
                            if (pets.isNotEmpty()) {
                                AppLog.infoTagged(logTag, "setCurrentCompanion success")
                            }
                        }

                        is HttpResponse.Error<*> -> {
                            AppLog.errorTagged(logTag, "setCurrentCompanion fail\n${AppLog.getStackTrace(response.error)}")
                            // For a non-forbidden error, the 15 s wait here plus the 2 s delay at
                            // the end of the pass gives about 17 s before the next attempt.
                            when {
                                response.error.isForbidden -> {
                                    // This leaves the while loop, so the coroutine ends and
                                    // nothing more is sent until start is called again; the scope
                                    // field stays set.
                                    break
                                }

                                else -> {
                                    // 暂时不做区分
                                    delay(15_000)
                                }
                            }
                        }
                    }
                }
                // This wait runs after every pass, including when there is no user or the user is
                // not current.
                delay(2 * 1000)
            }

        }
        scope = newScope
    }

    fun stop() {
        cancelScope()
    }

    companion object {
        const val logTag = "CompanionPetHolder"
        /**
         * The interval is 83 seconds, in milliseconds, compared against each tracker's
         * lastCompanionCheckTime.
         */
        const val companionCheckInterval = 83_000L
    }
}
