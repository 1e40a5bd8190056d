/*
 * Walks the user through the three conditions a Wi-Fi scan needs here: location permission, system
 * location turned on, and Wi-Fi turned on. They are checked in that order, and the first one
 * missing is reported. getCurrentStatus only reads the state, while runCheck, when something is
 * missing, calls checkStatus, which shows a dialog through the given FragmentManager for each
 * missing condition and, on consent, requests the permission or opens a settings screen,
 * suspending until the host reports back. The host must attach an activity or fragment, forward
 * onActivityResult and call invokePermissionCallback, since those calls resume the waiting
 * coroutine. The attempts counter caps how often runCheck prompts.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.Manifest
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.rallavex.base.ext.canResolve
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseActivity
import com.rallavex.pawfit.common.util.LocationChecker
import com.rallavex.pawfit.common.util.NetworkUtil
import com.rallavex.pawfit.ext.hasAnyPermission
import com.rallavex.pawfit.ext.requestPermissionsIfNeededWith
import com.rallavex.pawfit.ext.shouldShowAnyRationale
import com.rallavex.pawfit.ext.shouldShowAnyRationaleForFragment
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.rx2.awaitFirst

/**
 * maxRetries limits how many runCheck calls may prompt, and fragmentManager hosts every dialog the
 * check shows.
 */
class CheckWifiHolder(
    private val maxRetries: Int,
    private val fragmentManager: FragmentManager,
) {

    companion object {
        const val TAG = "CheckWifiHolder"
        const val STATUS_WIFI_DISABLED = 1
        const val STATUS_NO_PERMISSION = 2
        const val STATUS_LOCATION_DISABLED = 3
        @JvmStatic
        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        @JvmStatic
        val SCAN_PERMISSIONS = LOCATION_PERMISSIONS
        /**
         * onActivityResult matches only the location and Wi-Fi settings codes; the screen opened
         * with the permission code is resumed through invokePermissionCallback instead.
         */
        const val REQUEST_CODE_BLE_PERMISSION = 1328
        const val REQUEST_CODE_LOCATION_PERMISSION = 1329
        const val REQUEST_CODE_WIFI_SETTINGS = 1334
        const val NO_RESULT = -1

        @JvmStatic
        fun hasLocationPermissions(): Boolean {
            val permissions = SCAN_PERMISSIONS
            return hasAnyPermission(*permissions)
        }

        @JvmStatic
        fun getCurrentStatus(): Int? {
            val app = App.instance
            if (!hasLocationPermissions()) {
                return STATUS_NO_PERMISSION
            }
            if (!LocationChecker.isLocationEnabled()) {
                return STATUS_LOCATION_DISABLED
            }
            if (!app.scanWifiHolder.isWifiEnabled()) {
                return STATUS_WIFI_DISABLED
            }
            return null
        }
    }

    /**
     * Each callback is set only while checkStatus or grantLocationPermission is suspended on a
     * settings screen, and calling it resumes that coroutine; both the caller and the suspending
     * code clear it afterwards.
     */
    private var wifiSettingsCallback: (() -> Unit)? = null
    private var permissionCallback: (() -> Unit)? = null
    private var locationSettingsCallback: (() -> Unit)? = null
    private var fragment: Fragment? = null
    private var activity: FragmentActivity? = null
    /**
     * Counts runCheck calls that went through checkStatus; it is compared with maxRetries and left
     * untouched by reset.
     */
    private var attempts = 0
    /** Whether this holder already asked through the system prompt. */
    private var permissionRequested = false

    private val app by lazy {
        App.instance
    }

    /**
     * The activity wins when both are attached. Null when neither is, in which case checkStatus
     * skips the offer to open location settings.
     */
    private fun getContext(): Context? {
        return activity ?: fragment?.context
    }

    fun getFragmentManager() = fragmentManager

    /**
     * Gives runCheck a Throwable for each failing status, so a non-null result means failure and
     * null means every condition holds.
     */
    private fun mapStatusToThrowable(status: Int?): Throwable? {
        return when (status) {
            STATUS_WIFI_DISABLED -> Throwable("")
            STATUS_NO_PERMISSION -> Throwable("")
            STATUS_LOCATION_DISABLED -> Throwable("")
            null -> null
            else -> null
        }
    }

    /**
     * Prompts for each missing condition in turn and re-reads it after its prompt, so a refusal
     * stops the walk with that status before later conditions are asked about. Null means all
     * three are met.
     */
    private suspend fun checkStatus(): Int? {
        if (!hasAnyPermission(*SCAN_PERMISSIONS)) {
            // Suspends until the dialog's positive button or its dismissal answers; only consent
            // goes on to the permission request.
            val granted = suspendCancellableCoroutine<Boolean> { emitter ->
                val onceEmitter = ContinuationWrapper(emitter)
                AppInfoDialogFragment.Builder()
                    .setTitleRes(R.string.location_permission)
                    .setContentRes(R.string.content_permission_location_access_for_wifi)
                    .setPositiveRes(R.string.choice_ok)
                    .setPositiveListener {
                        onceEmitter.resume(true)
                    }
                    .setNegativeRes(R.string.choice_cancel)
                    .setDismissListener {
                        onceEmitter.resume(false)
                    }
                    .build2()
                    .show2(fragmentManager)
            }
            if (granted) {
                grantLocationPermission()
            }
        }
        // Read again because the user may have refused the dialog or denied the request.
        if (!hasAnyPermission(*SCAN_PERMISSIONS)) {
            return STATUS_NO_PERMISSION
        }

        if (!LocationChecker.isLocationEnabled()) {
            val context = getContext()
            if (context != null) {
                val granted = suspendCancellableCoroutine<Boolean> { emitter ->
                    val onceEmitter = ContinuationWrapper(emitter)
                    AppInfoDialogFragment.Builder()
                        .setTitleRes(R.string.location_settings)
                        .setContentRes(R.string.content_permission_gps_for_wifi)
                        .setPositiveRes(R.string.choice_setting)
                        .setNegativeRes(R.string.choice_cancel)
                        .setPositiveListener { onceEmitter.resume(true) }
                        .setNegativeListener { onceEmitter.resume(false) }
                        .setDismissListener { onceEmitter.resume(false) }
                        .build2()
                        .show2(fragmentManager)
                }
                // Cancel and dismissal both resume false, which leaves location off so
                // STATUS_LOCATION_DISABLED is returned below.
                if (granted) {
                    // Resumed from onActivityResult, or at once when no screen can open the intent
                    suspendCancellableCoroutine<Unit> { emitter ->
                        val onceEmitter = ContinuationWrapper(emitter)
                        // Set before the settings screen starts, so onActivityResult with
                        // REQUEST_CODE_LOCATION_PERMISSION can resume this coroutine.
                        locationSettingsCallback = {
                            onceEmitter.resume(Unit)
                        }
                        val intent = PermissionDialog.locationSettingsIntent()
                        val ac = activity
                        val fm = fragment
                        if (intent.canResolve() && (ac != null || fm != null)) {
                            when {
                                ac != null -> ac.startActivityForResult(
                                    intent,
                                    REQUEST_CODE_LOCATION_PERMISSION
                                )
                                fm != null -> fm.startActivityForResult(
                                    intent,
                                    REQUEST_CODE_LOCATION_PERMISSION
                                )
                            }
                        } else {
                            onceEmitter.resume(Unit)
                        }
                    }
                    // Cleared here too, because the else branch resumes without onActivityResult
                    // ever running.
                    locationSettingsCallback = null
                }
            }
        }

        if (!LocationChecker.isLocationEnabled()) {
            return STATUS_LOCATION_DISABLED
        }

        val wifiHolder = app.scanWifiHolder
        if (!wifiHolder.isWifiEnabled()) {
            val granted = suspendCancellableCoroutine<Boolean> { emitter ->
                val onceEmitter = ContinuationWrapper(emitter)
                AppInfoDialogFragment.Builder()
                    .setContentRes(R.string.content_open_wifi_to_scan)
                    .setPositiveRes(R.string.choice_open)
                    .setNegativeRes(R.string.choice_cancel)
                    .setPositiveListener {
                        onceEmitter.resume(true)
                    }
                    .setNegativeListener {
                        onceEmitter.resume(false)
                    }
                    .setDismissListener {
                        onceEmitter.resume(false)
                    }
                    .build2()
                    .show2(fragmentManager)
            }
            // On refusal Wi-Fi stays off and the re-read below returns STATUS_WIFI_DISABLED.
            if (granted) {
                suspendCancellableCoroutine<Unit> { emitter ->
                    val onceEmitter = ContinuationWrapper(emitter)
                    // Set before the screen starts so onActivityResult with
                    // REQUEST_CODE_WIFI_SETTINGS can resume this coroutine.
                    wifiSettingsCallback = {
                        onceEmitter.resume(Unit)
                    }
                    val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                    val ac = activity
                    val fm = fragment
                    if (intent.canResolve() && (ac != null || fm != null)) {
                        when {
                            ac != null -> ac.startActivityForResult(
                                intent,
                                REQUEST_CODE_WIFI_SETTINGS
                            )
                            fm != null -> fm.startActivityForResult(
                                intent,
                                REQUEST_CODE_WIFI_SETTINGS
                            )
                        }
                    } else {
                        onceEmitter.resume(Unit)
                    }
                }
                // Cleared here as well for the path that resumed without onActivityResult.
                wifiSettingsCallback = null
            }
        }
        if (!wifiHolder.isWifiEnabled()) {
            return STATUS_WIFI_DISABLED
        }
        return null
    }

    /**
     * Returns null when everything already holds or is fixed by the prompts, otherwise the
     * Throwable for the condition still missing. With maxRetries 2, the first two failing calls
     * prompt and raise attempts to 2, and the third returns the current failure without any
     * dialog; a maxRetries of 0 never prompts.
     */
    suspend fun runCheck(): Throwable? {
        val throwable = mapStatusToThrowable(getCurrentStatus())
        // A negative maxRetries means the user is asked without limit
        if (throwable != null && (attempts >= maxRetries && maxRetries >= 0)) {
            return mapStatusToThrowable(getCurrentStatus())
        }
        if (throwable != null) {
            AppLog.debugTagged(TAG, "startCheck status = $throwable")
            val res = checkStatus()
            AppLog.debugTagged(TAG, "checkFinish status = $res")
            attempts++
            val newThrowable = mapStatusToThrowable(getCurrentStatus())

            // Only when all conditions now hold does it wait, polling reachability once a second
            // for at most 8 seconds; the result is returned whether or not the network came up.
            if (newThrowable == null) {
                // Give the network some time to come up after Wi-Fi was turned on
                withTimeoutOrNull(8_000) {
                    val checker = this
                    while (checker.isActive && !NetworkUtil.isInternetReachable()) {
                        delay(1000)
                    }
                }
            }
            return newThrowable
        }
        return null
    }

    /**
     * Does nothing without an attached activity or fragment. The first call always uses the system
     * prompt, and later calls use it again only while a rationale is expected.
     */
    suspend fun grantLocationPermission() {
        val ac = activity
        val fm = fragment
        val agent = when {
            ac != null -> RxPermissions(ac)
            fm != null -> RxPermissions(fm)
            else -> return
        }
        // The activity is consulted first, matching the choice of RxPermissions agent above.
        val shouldShowRationale = when {
            ac != null -> ac.shouldShowAnyRationale(*SCAN_PERMISSIONS)
            fm != null -> fm.shouldShowAnyRationaleForFragment(*SCAN_PERMISSIONS)
            else -> false
        }
        // With no rationale expected after this holder has already asked once, a system request
        // may be denied without any prompt, so the user is sent to the app's settings screen. The
        // coroutine resumes from invokePermissionCallback.
        if (!shouldShowRationale && permissionRequested) {
            // Resumed from invokePermissionCallback, or at once when no screen can open the intent
            suspendCancellableCoroutine<Unit> { emitter ->
                val onceEmitter = ContinuationWrapper(emitter)
                // Set before the settings screen starts so the host's call to
                // invokePermissionCallback can resume this coroutine.
                permissionCallback = {
                    onceEmitter.resume(Unit)
                }
                val intent = PermissionDialog.permissionSettingsIntent()
                if (intent.canResolve() && (ac != null || fm != null)) {
                    when {
                        ac != null -> ac.startActivityForResult(
                            intent,
                            REQUEST_CODE_BLE_PERMISSION
                        )
                        fm != null -> fm.startActivityForResult(
                            intent,
                            REQUEST_CODE_BLE_PERMISSION
                        )
                    }
                } else {
                    onceEmitter.resume(Unit)
                }
            }
            // Cleared here too for the path that resumed without invokePermissionCallback.
            permissionCallback = null
        } else {
            // Set before asking, so the next call can tell a prompt-less denial from a first
            // request.
            permissionRequested = true
            try {
                agent.requestPermissionsIfNeededWith(LOCATION_PERMISSIONS, SCAN_PERMISSIONS)
                    .awaitFirst()
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so the caller's coroutine ends; any other failure is
                // swallowed, and checkStatus re-reads the permission itself.
                if (throwable is CancellationException) {
                    throw throwable
                }
                hasAnyPermission(*SCAN_PERMISSIONS)
            }
        }
    }

    /**
     * Used for settings screens and permission requests only when no activity is attached.
     */
    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * Takes precedence over any attached fragment for settings screens and permission requests.
     */
    fun setActivity(activity: BaseActivity) {
        this.activity = activity
    }

    /**
     * Forwarded by the host, and resumes the step waiting on the location or Wi-Fi settings screen
     * whatever resultCode says, since checkStatus re-reads the state itself.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSION) {
            this.locationSettingsCallback?.invoke()
            this.locationSettingsCallback = null
        }
        if (requestCode == REQUEST_CODE_WIFI_SETTINGS
        ) {
            wifiSettingsCallback?.invoke()
            wifiSettingsCallback = null
        }
    }

    /**
     * The host must call this on return from the app settings screen opened with
     * REQUEST_CODE_BLE_PERMISSION, as onActivityResult does not handle that code.
     */
    fun invokePermissionCallback() {
        permissionCallback?.invoke()
        permissionCallback = null
    }

    /**
     * Drops the attached screens and every pending callback, so a check still waiting on a
     * settings screen is no longer resumed by onActivityResult or invokePermissionCallback.
     * attempts and permissionRequested keep their values.
     */
    fun reset() {
        activity = null
        fragment = null
        wifiSettingsCallback = null
        locationSettingsCallback = null
        permissionCallback = null
    }
}
