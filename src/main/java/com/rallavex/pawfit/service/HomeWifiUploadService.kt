/*
 * Runs a background timer that periodically uploads home Wi-Fi location data for the current
 * user's pets that have a tracker and a non-empty home Wi-Fi list. onCreate starts a 10-second
 * interval, and each tick compares the current time with the last upload time held in
 * app.syncTime. Once a minute has passed, the tick calls checkAndUploadWifi. That method stamps
 * the time before uploading and writes 0 on failure, so the next tick retries. onDestroy disposes
 * both subscriptions and clears the static instance.
 */
package com.rallavex.pawfit.service

import android.app.Service
import android.content.Context
import android.content.Intent

import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.ext.withCount
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.homeWifiList
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 定时检查带有追踪器并设置了家庭 Wi-Fi 的宠物，上传其 Wi-Fi 信息。
 */
class HomeWifiUploadService : Service() {

    private val appLazy = lazy { com.rallavex.pawfit.ext.app }

    private val app get() = appLazy.value

    private var timerDisposable: Disposable? = null
    private var uploadDisposable: Disposable? = null

    override fun onBind(intent: Intent?): Nothing? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Logger.t(TAG).e("onCreate")

        // Disposes any subscriptions left over before the new timer replaces them.
        timerDisposable = timerDisposable?.disposeQuietly()

        uploadDisposable = uploadDisposable?.disposeQuietly()

        //启动定时器，定期检查
        timerDisposable = Observable.interval(TIMER_INTERVAL_MS, TimeUnit.MILLISECONDS)
            .subscribe({
                val currentTime = System.currentTimeMillis()
                val lastUploadTime = queryLastUploadTime()
                // Example: with syncTime at 100000, a tick at 130000 skips and one at 160000 or
                // later passes, since 60000 >= 60000; a stored 0 passes at once.
                if (currentTime - lastUploadTime >= UPLOAD_CHECK_INTERVAL_MS) {
                    checkAndUploadWifi()
                }
            }, {
                // 忽略定时器错误
            })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The service is not recreated by the system after being killed, so the timer exists only
        // while onCreate has run and onDestroy has not.
        return START_NOT_STICKY
    }

    private fun checkAndUploadWifi() {
        val app = App.instance ?: return
        val user = AppUser.getCurrentUser() ?: return
        val petDataRepository = app.petDataRepository ?: return
        if (!app.isTrackingEnabled) {
            return
        }
        Logger.t(TAG).i("checkNotnull ")
        //只处理有追踪器且设置了家庭 Wi-Fi 的宠物
        val pets = user.getPets().asSequence().filter {
            it.hasTracker() && !it.homeWifiList().isNullOrEmpty()

        }.toList()
        if (pets.isEmpty()) return

        // Stamped before the upload starts so ticks arriving while it is still running do not pass
        // the check in onCreate and start another batch.
        saveLastUploadTime(System.currentTimeMillis())

        uploadDisposable = Observable.fromIterable(pets).subscribeOnIo()
            .withCount(4) {
                flatMap { pet ->
                    petDataRepository.updateHomeWifisLocation(user, pet)
                }
            }.toList().subscribe({
                Logger.t(TAG).i("upload wifi info success")
                saveLastUploadTime(System.currentTimeMillis())
            }, { throwable ->
                saveLastUploadTime(0)
            })
    }

    private fun queryLastUploadTime(): Long {
        return app.syncTime
    }

    private fun saveLastUploadTime(time: Long) {
        app.syncTime = time
    }

    override fun onDestroy() {
        // getInstance returns null from here until the service is created again.
        instance = null
        Logger.t(TAG).e("onDestroy")
        uploadDisposable = uploadDisposable?.disposeQuietly()

        timerDisposable = timerDisposable?.disposeQuietly()

        super.onDestroy()
    }

    companion object {
        const val TAG = "HomeWifiUpload"

        private var instance: HomeWifiUploadService? = null

        fun getInstance(): HomeWifiUploadService? {
            return instance
        }

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, HomeWifiUploadService::class.java)

        private const val TIMER_INTERVAL_MS = 10_000L

        private const val UPLOAD_CHECK_INTERVAL_MS = 60_000L

        @JvmStatic
        fun stop() {

        }
    }
}
