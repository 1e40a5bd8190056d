/*
 * Tracks whether the app is in the foreground, and which activities are alive, through Android
 * lifecycle callbacks that the class registers on itself when constructed. onActivityStarted and
 * onActivityStopped keep a count of started activities. Going from 0 to 1 marks the return to the
 * foreground and remembers that activity as the front-end one. Falling back to 0 marks the move to
 * the background: it clears the front-end state and auth data and posts
 * FrontEndChangeMessage(false). onActivityResumed starts background services and checks MQTT only
 * when that remembered front-end activity resumes, while created/destroyed keep the ordered
 * activity set behind the query methods.
 */
package com.rallavex.pawfit

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.ext.startBackgroundService
import com.rallavex.pawfit.mvp.holder.IUploadAudioModuleHolder
import com.rallavex.pawfit.mvp.model.jsonbean.InviteePetPage
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity
import com.rallavex.pawfit.mvp.ui.activity.DeviceUpdateActivity
import com.rallavex.pawfit.mvp.ui.activity.MainActivity
import com.rallavex.pawfit.mvp.ui.activity.MessageCenterActivity
import com.rallavex.pawfit.mvp.ui.activity.NeoPetRegisterActivity
import com.rallavex.pawfit.mvp.ui.activity.PetProfileWifiSettingActivity
import com.rallavex.pawfit.mvp.ui.activity.PetTrackerBindingKtActivity
import com.rallavex.pawfit.mvp.ui.activity.PressForIdActivity
import com.rallavex.pawfit.mvp.ui.activity.ResetTrackerDataActivity
import com.rallavex.pawfit.mvp.ui.activity.TemperatureSettingActivity
import com.rallavex.pawfit.mvp.ui.messenger.message.FrontEndChangeMessage
import com.rallavex.pawfit.point.startTiming
import com.rallavex.pawfit.point.stopTimingByName
import com.rallavex.pawfit.service.BaseAppMessageService
import com.rallavex.pawfit.service.HomeWifiUploadService
import com.rallavex.pawfit.service.MqttService
import com.rallavex.pawfit.service.PawfitWalkDeviceLocationService
import com.rallavex.pawfit.service.TimeOutService
import java.lang.ref.WeakReference
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

class AppActivityLifeCycleCallbacks(val app: App) : Application.ActivityLifecycleCallbacks {

    /**
     * Activities between onStart and onStop; zero means none is visible, which is also what
     * isStarted reports.
     */
    private var startedCount = 0

    /**
     * Time BaseAppMessageService was last started on a front-end resume; reset to 0 on going to
     * the background so the next resume always passes the 30 s check.
     */
    private var lastBackgroundTime: Long = 0

    /**
     * Live activities in creation order, held strongly from onCreate until onDestroy; insertion
     * order is what makes the index in getPreviousActivity meaningful, and a duplicate add is
     * ignored.
     */
    private val activities = LinkedHashSet<Activity>()

    /**
     * Set on every resume and never cleared in this class, so getResumedActivity can return an
     * activity that has since paused, or null once it is collected.
     */
    private var resumedActivity: WeakReference<Activity>? = null

    /**
     * Activity whose start took the count from 0 to 1; stays set while in the foreground, so each
     * resume of it repeats the service startup.
     */
    private var frontEndActivity: WeakReference<Activity>? = null

    /**
     * Receives true on every foreground transition and false when the last activity stops,
     * alongside the matching EventBus message.
     */
    var frontEndListener: ((isFrontEnd: Boolean) -> Unit)? = null

    /**
     * Starting any of these types, or a subclass, turns app.isTrackingEnabled on.
     */
    private val ignoredActivityTypes = hashSetOf<Class<out BaseSimpleActivity>>(
        BaseMainActivity::class.java,
        ResetTrackerDataActivity::class.java,
        PressForIdActivity::class.java,
        DeviceUpdateActivity::class.java,
        NeoPetRegisterActivity::class.java,
        PetTrackerBindingKtActivity::class.java,
        TemperatureSettingActivity::class.java,
        MessageCenterActivity::class.java,
        PetProfileWifiSettingActivity::class.java
    )

    init {
        // Registering here means constructing the object is enough to begin receiving callbacks.
        app.registerActivityLifecycleCallbacks(this)
    }

    private fun isIgnoredActivity(activity: Activity): Boolean {
        return if (ignoredActivityTypes.isEmpty()) {
            false
        } else {
            // isInstance matches subclasses as well as the exact listed classes.
            ignoredActivityTypes.any {
                it.isInstance(activity)
            }
        }
    }

    fun hasInviteePage(petId: Long) = activities.any {
        it is InviteePetPage && it.getPetId() == petId
    }

    fun getPreviousActivity() : Activity? {
        // Second-to-last by creation, not by resume: with three live activities this is index 1;
        // with one, index -1 makes getOrNull return null.
        return activities.toList().getOrNull(activities.size - 2)
    }

    fun getActivityCount() = activities.size

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        AppLog.infoApp("onCreate ${activity.javaClass.name}#${activity.hashCode()}")
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppLog.infoApp("OnDestroy ${activity.javaClass.name}#${activity.hashCode()}")
        activities.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        AppLog.infoApp("onPause ${activity.javaClass.name}#${activity.hashCode()}")
    }

    override fun onActivityResumed(activity: Activity) {
        AppLog.infoApp("onResume ${activity.javaClass.name}#${activity.hashCode()}")
        resumedActivity = WeakReference(activity)
        val holder = BaseAppHolder.getAppHolder()
        // The pending flag is cleared only when the app holder exists and is enabled, and only for
        // AppCompatActivity instances.
        if (holder != null && holder.isEnabled) {
            if (activity is AppCompatActivity) {
                IUploadAudioModuleHolder.clearPendingFlag(activity)
            }
        }
        AppLog.infoApp("onFrondEndActivity = ${frontEndActivity?.get()} $activity")
        if (frontEndActivity?.get() == activity) {
            if (app.isTrackingEnabled) {
                // E.g. after a background trip lastBackgroundTime is 0, so the gap is far over
                // 30000 ms and the service starts; a second front-end resume within 30 s skips it.
                if (abs(System.currentTimeMillis() - lastBackgroundTime) > 30 * 1000) {
                    app.startBackgroundService(BaseAppMessageService.newIntent(app))
                    lastBackgroundTime = System.currentTimeMillis()
                }
                app.startBackgroundService(TimeOutService.createIntent(app))
                app.startBackgroundService(HomeWifiUploadService.createIntent(app))
                PawfitWalkDeviceLocationService.checkRunning()
            } else {
                // With tracking off, lastLocate goes back to 0 instead of starting services.
                app.lastLocate = 0
            }
            // Activities reporting isMqttRequired() return before MqttService.checkConnect runs.
            if (activity is BaseSimpleActivity && activity.isMqttRequired()) {
                return
            }
            if (app.isTrackingEnabled) {
                AppLog.info("onFrondEndActivity call checkconnect")
            }
            MqttService.checkConnect()
        }
    }

    fun getResumedActivity(): Activity? {
        return resumedActivity?.get()
    }


    fun containsMainActivity(): Boolean {
        if (activities.isEmpty()) {
            return false
        }
        return activities.any {
            it is MainActivity
        }
    }

    override fun onActivityStarted(activity: Activity) {
        AppLog.infoApp("onStart ${activity.javaClass.name}#${activity.hashCode()}")
        // Checked before the increment, so only the first started activity triggers the foreground
        // transition.
        if (startedCount == 0) {
            startTiming("ts_app")
            app.isLoggedIn = true
            frontEndActivity = WeakReference(activity)
            frontEndListener?.invoke(true)
            EventBus.getDefault().post(FrontEndChangeMessage(true))
        }
        // Re-announces the foreground if isLoggedIn is false while activities are already started;
        // right after the block above it is already true, so this is skipped.
        if (!app.isLoggedIn) {
            app.isLoggedIn = true
            frontEndListener?.invoke(true)
            EventBus.getDefault().post(FrontEndChangeMessage(true))
        }
        startedCount++
        if (isIgnoredActivity(activity)) {
            // Only ever set to true here; nothing in this class sets it back to false.
            app.isTrackingEnabled = true
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0) {
            stopTimingByName("ts_app")
            app.lastLocate = System.currentTimeMillis()
            app.isLoggedIn = false
            frontEndActivity = null
            lastBackgroundTime = 0
            EventBus.getDefault().post(FrontEndChangeMessage(false))
            frontEndListener?.invoke(false)
            app.authData = null
        }
        AppLog.infoApp("onStop ${activity.javaClass.name}#${activity.hashCode()}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    fun isStarted(): Boolean {
        return startedCount != 0
    }

}
