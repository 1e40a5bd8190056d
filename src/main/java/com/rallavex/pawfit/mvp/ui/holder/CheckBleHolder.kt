/*
 * Walks the user through making Bluetooth LE usable: the scan permissions, location services
 * before Android 12, and the Bluetooth radio, suspending the calling coroutine while each dialog
 * or system screen is open. check reads the current state through checkBleError, runs the
 * interactive _check sequence if the attempt limit allows, then reads the state again and turns
 * any error code into a MsgThrowable. The host must call setActivity or setFragment first. Results
 * from system screens come back through onActivityResult and invokeDismissCallback, which resume
 * coroutines parked in the nullable callback fields. The companion holds the non-interactive
 * checks, the permission arrays and many aliases of isBleReady.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.rallavex.base.ext.canResolve
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseActivity
import com.rallavex.pawfit.common.util.LocationChecker
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hasAnyPermission
import com.rallavex.pawfit.ext.requestPermissionsIfNeededWith
import com.rallavex.pawfit.ext.shouldShowAnyRationale
import com.rallavex.pawfit.ext.shouldShowAnyRationaleForFragment
import com.rallavex.pawfit.mvp.model.exceptions.MsgThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.rx2.awaitFirst
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 检测蓝牙是否可用，检查
 * 1 蓝牙开关
 * 2 蓝牙权限
 * 3 位置信息开关（仅Android 12以下）
 */
class CheckBleHolder(
    private val maxAttempts: Int,
    val fragmentManager: FragmentManager
) {
    /**
     * Counts the interactive runs that check has made; it is compared with maxAttempts and is not
     * cleared by reset.
     */
    private var attemptCount = 0

    /** 本实例是否已通过系统弹窗申请过权限 */
    private var permissionRequested = false

    /**
     * Resolved from App.instance on first use.
     */
    private val app: App by lazy { App.instance }

    /** 开启蓝牙后的 Activity 结果回调，由 onActivityResult 触发 */
    private var activityResultCallback: ((Boolean) -> Unit)? = null

    /** 应用权限设置页返回时的回调（对应 REQUEST_CODE_BLE_PERMISSION） */
    private var dismissCallback: (() -> Unit)? = null

    /** 打开系统设置页返回时的回调（对应 REQUEST_CODE_BLE_SETTINGS） */
    private var settingsCallback: (() -> Unit)? = null

    /**
     * Fragment引用
     */
    private var fragment: Fragment? = null

    /**
     * Activity引用
     */
    private var activity: FragmentActivity? = null

    /**
     * Resumes only from the dismiss listener, always with true, so the caller goes on to the
     * system request whenever this dialog closes.
     */
    private suspend fun showScanBleFirstPermissionDialog(): Boolean {
        return suspendCancellableCoroutine { cont ->
            val wrapper = ContinuationWrapper(cont)
            AppInfoDialogFragment.Builder().apply {
                if (IS_ANDROID12) {
                    setTitleRes(R.string.nearby_devices)
                        .setContentRes(R.string.content_permission_near_by)
                } else {
                    setTitleRes(R.string.location_permission)
                        .setContentRes(R.string.content_permission_location_access)
                }
            }.setPositiveRes(R.string.choice_ok)
                .setSignalMode(true)
                .setDismissListener { wrapper.resume(true) }
                .build2()
                .show2(fragmentManager)
        }
    }

    /**
     * Resumes true for the settings choice and false for cancel; the caller asks for permission
     * again only on true.
     */
    private suspend fun showScanBleSecondPermissionDialog(): Boolean {
        return suspendCancellableCoroutine { cont ->
            val wrapper = ContinuationWrapper(cont)
            AppInfoDialogFragment.Builder().apply {
                if (IS_ANDROID12) {
                    setTitleRes(R.string.nearby_devices)
                        .setContentRes(R.string.content_permission_near_by_not_given)
                } else {
                    setTitleRes(R.string.location_permission)
                        .setContentRes(R.string.content_permission_location_access_not_given)
                }
            }.setPositiveRes(R.string.choice_setting)
                .setNegativeRes(R.string.choice_cancel)
                .setPositiveListener { wrapper.resume(true) }
                .setNegativeListener { wrapper.resume(false) }
                .build2()
                .show2(fragmentManager)
        }
    }

    /**
     * 指导用户开启蓝牙
     *
     * @return 错误码，成功时返回null
     */
    private suspend fun _check(text: String): Int? {
        //权限
        if (!hasAnyPermission(*scanPermissions)) {
            // Since the first dialog always yields true, grantScanBlePermission runs after every
            // dismissal; its result is judged by the recheck below.
            if (showScanBleFirstPermissionDialog()) {
                grantScanBlePermission()
            }
            //权限仍未授予, 再次提示
            if (!hasAnyPermission(*scanPermissions)) {
                // At this point permissionRequested is already set, so grantScanBlePermission
                // opens the app permission settings page when no rationale is due.
                if (showScanBleSecondPermissionDialog()) {
                    grantScanBlePermission()
                }
                //权限被拒绝, 返回状态为权限被拒绝
                if (!hasAnyPermission(*scanPermissions)) {
                    // Returning here skips the location and Bluetooth steps entirely.
                    return CheckBleHolder.ERROR_PERMISSION
                }
            }
        }
        //GPS 状态
        if (
            !IS_ANDROID12
            && !LocationChecker.isLocationEnabled()
        ) {
            // With no host context, no dialog is shown and the recheck below returns
            // ERROR_GPS_OFF.
            if (getHostContext() != null) {
                val ok = suspendCancellableCoroutine<Boolean> { cont ->
                    val wrapper = ContinuationWrapper(cont)
                    AppInfoDialogFragment.Builder()
                        .setTitleRes(R.string.location_settings)
                        .setContentRes(R.string.content_permission_gps_for_ble)
                        .setPositiveRes(R.string.choice_setting)
                        .setNegativeRes(R.string.choice_cancel)
                        .setPositiveListener { wrapper.resume(true) }
                        .setNegativeListener { wrapper.resume(false) }
                        .build2()
                        .show2(fragmentManager)
                }
                if (ok) {
                    // 发起跳转，等待设置页返回
                    suspendCancellableCoroutine<Unit> { cont ->
                        val wrapper = ContinuationWrapper(cont)
                        // Set before launching the screen, so that onActivityResult with
                        // REQUEST_CODE_BLE_SETTINGS can resume this coroutine.
                        settingsCallback = { wrapper.resume(Unit) }
                        val intent = PermissionDialog.appSettingsIntent()
                        val ctx = activity ?: fragment
                        // If the intent cannot be resolved or there is no host, the coroutine
                        // resumes at once instead of staying suspended. An activity takes
                        // precedence over a fragment.
                        if (intent.canResolve() && ctx != null) {
                            if (activity != null) {
                                activity?.startActivityForResult(intent, REQUEST_CODE_BLE_SETTINGS)
                            } else if (fragment != null) {
                                fragment?.startActivityForResult(intent, REQUEST_CODE_BLE_SETTINGS)
                            }
                        } else {
                            wrapper.resume(Unit)
                        }
                    }
                }
                // Cleared on every path, so a later settings result does not resume a continuation
                // that has already finished.
                settingsCallback = null
            }
            //GPS 未开启
            if (!LocationChecker.isLocationEnabled()) {
                // The state is read again after the settings screen returns, and also when the
                // user cancelled the dialog.
                return CheckBleHolder.ERROR_GPS_OFF
            }
        }
        //ble 蓝牙状态
        val scan = app.scanBluetoothHolder
        if (!scan.isBluetoothEnabled()) {
            // The text passed to check becomes the content of this dialog.
            val toOpen = suspendCoroutine<Boolean> { cont ->
                AppInfoDialogFragment.Builder()
                    .setIcon(R.drawable.ic_bluetooth)
                    .setContent(text)
                    .setPositiveRes(R.string.choice_open)
                    .setNegativeRes(R.string.choice_cancel)
                    .setPositiveListener { cont.resume(true) }
                    .setNegativeListener { cont.resume(false) }
                    .build2()
                    .show2(fragmentManager)
            }
            if (toOpen) {
                // A false result makes the code wait for onActivityResult. With no host, the elvis
                // chain yields true and nothing is awaited.
                val ble = activity?.let { scan.requestEnable(it) }
                    ?: fragment?.let { scan.requestEnableFromFragment(it) }
                    ?: true
                if (!ble) {
                    // 等待 onActivityResult 回调
                    suspendCancellableCoroutine<Boolean> { cont ->
                        val wrapper = ContinuationWrapper(cont)
                        // The result passed back is discarded; the outcome comes from the
                        // isBluetoothEnabled recheck below.
                        activityResultCallback = { result -> wrapper.resume(result) }
                    }
                }
            }
        }
        // 蓝牙不可用
        if (!scan.isBluetoothEnabled()) {
            // Declining, cancelling and an unsuccessful enable request all end here, because only
            // the live radio state is checked.
            return CheckBleHolder.ERROR_BLE_OFF
        }
        return null
    }

    /**
     * Builds a localized MsgThrowable for each known code. Null and any other value, including
     * NO_ERROR (-1), give null.
     */
    private fun createError(code: Int?): Throwable? = when (code) {
        CheckBleHolder.ERROR_BLE_OFF -> MsgThrowable(getString2(R.string.error_ble_not_open))
        CheckBleHolder.ERROR_PERMISSION -> MsgThrowable(
            getString2(
                if (IS_ANDROID12) R.string.content_permission_near_by_not_given
                else R.string.error_permission_location_not_given
            )
        )

        CheckBleHolder.ERROR_GPS_OFF -> MsgThrowable(getString2(R.string.error_gps_not_open))
        else -> null
    }

    /** 获取当前持有的上下文 */
    private fun getHostContext(): Context? = activity ?: fragment?.context

    /**
     * 检测ble蓝牙状态
     *
     * @param text  提示用户开启蓝牙的话
     * @param force 是否强制弹窗提醒
     * @return
     * 1. Throwable:  如果用户不接受开启蓝牙的指导, 或者蓝牙权限被拒绝, 返回 [MsgThrowable]，包含错误文本
     *                如果检测次数已达 maxAttempts（maxAttempts >= 0 时）， 不拉起弹窗，直接返回当前的Throwable
     * 2. null: 蓝牙可用，返回null。
     */
    suspend fun check(
        text: String = getString2(R.string.turn_on_ble_to_connect),
        force: Boolean = false
    ): Throwable? {
        // If everything is already usable, no dialog appears and attemptCount stays unchanged.
        val exception = createError(checkBleError())
        if (exception == null) {
            return null
        }
        // With maxAttempts = 2, the first two failing calls run the dialogs and the third returns
        // the error silently unless force is set. A value of 0 runs the dialogs only when forced,
        // and a negative value never limits them. Forced runs also increment the count.
        if (force || attemptCount < maxAttempts || maxAttempts < 0) {
            // The code returned by _check is ignored; the result is recomputed from the live state
            // on the next line.
            _check(text)
            attemptCount++
        }
        return createError(checkBleError())
    }

    /**
     * 申请 BLE 所需的核心权限
     */
    suspend fun grantScanBlePermission() {
        // Returns without doing anything when no host is set; the activity wins over the fragment.
        val rx = activity?.let { RxPermissions(it) }
            ?: fragment?.let { RxPermissions(it) } ?: return
        // Rationale state for the same permission set, taken from whichever host the RxPermissions
        // instance was built from.
        val shadAnyShouldShowRationale = activity?.let {
            it.shouldShowAnyRationale(*scanPermissions)
        } ?: fragment?.let {
            it.shouldShowAnyRationaleForFragment(*scanPermissions)
        } ?: false
        // When no rationale should be shown after an earlier request, this opens the app
        // permission settings instead of asking again. It waits until invokeDismissCallback runs.
        if (!shadAnyShouldShowRationale && permissionRequested) {
            suspendCancellableCoroutine<Unit> { cont ->
                val wrapper = ContinuationWrapper(cont)
                // The host resumes this wait by calling invokeDismissCallback; onActivityResult
                // does not handle REQUEST_CODE_BLE_PERMISSION.
                dismissCallback = { wrapper.resume(Unit) }
                val intent = PermissionDialog.permissionSettingsIntent()
                val ctx = activity ?: fragment

                if (intent.canResolve() && ctx != null) {
                    if (activity != null) {
                        activity?.startActivityForResult(
                            intent,
                            REQUEST_CODE_BLE_PERMISSION
                        )
                    } else if (fragment != null) {
                        fragment?.startActivityForResult(
                            intent,
                            REQUEST_CODE_BLE_PERMISSION
                        )
                    }

                } else {
                    // If the settings screen cannot be launched, the coroutine resumes
                    // immediately.
                    wrapper.resume(Unit)
                }
            }
            // Cleared so that a later invokeDismissCallback has nothing to resume.
            dismissCallback = null
        } else {
            // Set before the first system request. Any later call on this instance with no
            // rationale due, for example after a permanent denial, goes to the settings page
            // instead.
            permissionRequested = true
            try {
                // awaitFirst suspends until the first emission; that value is not used, because
                // callers check the permissions again afterwards.
                rx.requestPermissionsIfNeededWith(
                    blePermissions,
                    scanPermissions
                ).awaitFirst()
            } catch (e: Throwable) {
                // Cancellation is rethrown so that coroutine cancellation still propagates; any
                // other error is swallowed.
                if (e is CancellationException) {
                    throw e
                }
                hasAnyPermission(*scanPermissions)
            }
        }
    }

    /**
     * Both hosts may be set; every branch prefers the activity over the fragment.
     */
    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    fun setActivity(activity: BaseActivity) {
        this.activity = activity
    }

    /**
     * Every result is forwarded to scanBluetoothHolder, whose callback resumes the wait for
     * Bluetooth to be enabled; the settings request code is then handled separately.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        app.scanBluetoothHolder.onActivityResult(requestCode, resultCode) { result ->
            activityResultCallback?.invoke(result)
            // Cleared after use, so a later result cannot resume the same continuation twice.
            activityResultCallback = null
        }
        if (requestCode == REQUEST_CODE_BLE_SETTINGS) {
            settingsCallback?.invoke()
            settingsCallback = null
        }
    }

    /**
     * The host calls this when it comes back from the permission settings page.
     */
    fun invokeDismissCallback() {
        dismissCallback?.invoke()
        dismissCallback = null
    }

    /**
     * Drops the hosts and pending callbacks without invoking them, so a coroutine waiting on one
     * is not resumed by this call. attemptCount and permissionRequested are kept.
     */
    fun reset() {
        this.activity = null
        this.fragment = null
        this.activityResultCallback = null
        this.settingsCallback = null
        this.dismissCallback = null
    }

    companion object {
        /**
         * 蓝牙 OFF
         */
        const val ERROR_BLE_OFF = 1

        /**
         * 权限不足
         */
        const val ERROR_PERMISSION = 2

        /**
         * GPS 未开启（仅Android 12 以下使用）
         */
        const val ERROR_GPS_OFF = 3

        /**
         * 无错误, ble可用
         */
        const val NO_ERROR = -1

        /**
         * 权限设置页请求码
         */
        const val REQUEST_CODE_BLE_PERMISSION = 2096

        /**
         * 系统设置页请求码
         */
        const val REQUEST_CODE_BLE_SETTINGS = 2097

        /** 是否为 Android 12+ 设备 */
        val IS_ANDROID12: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        /**
         * On Android 12 and later these are the Bluetooth runtime permissions; on earlier
         * versions, the location permissions that scanning needs.
         */
        @JvmStatic
        val blePermissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }

        /**
         * Refers to the same array as blePermissions, so every permission check uses one set.
         */
        @JvmStatic
        val scanPermissions: Array<String> = blePermissions

        /**
         * Non-interactive; returns the first failing code in the order permission, location
         * (before Android 12), Bluetooth. Example: on Android 11 with permission granted, location
         * off and Bluetooth off, it returns ERROR_GPS_OFF.
         */
        @JvmStatic
        fun checkBleError(): Int? {
            val app = App.instance
            if (!hasBlePermission()) {
                return CheckBleHolder.ERROR_PERMISSION
            }
            if (!IS_ANDROID12 && !LocationChecker.isLocationEnabled()) {
                return CheckBleHolder.ERROR_GPS_OFF
            }
            // ble 蓝牙状态
            if (!app.scanBluetoothHolder.isBluetoothEnabled()) {
                return CheckBleHolder.ERROR_BLE_OFF
            }
            return null
        }

        /**
         * Unlike checkBleError, this checks location services on every Android version and does
         * not look at the Bluetooth radio.
         */
        @JvmStatic
        fun isScanReady(): Boolean {
            if (!hasBlePermission()) {
                return false
            }
            if (!LocationChecker.isLocationEnabled()) {
                return false
            }
            return true
        }

        @JvmStatic
        fun isBleReady(): Boolean {
            // True exactly when all of checkBleError's checks pass.
            return checkBleError() == null

        }

        @JvmStatic
        fun hasBlePermission(): Boolean {
            return hasAnyPermission(*scanPermissions)
        }

        // Names the callers use: permission checks are hasBlePermission, scanning is isScanReady,
        // and every "Bluetooth usable" check is isBleReady.
        @JvmStatic
        fun isPermissionGrant(): Boolean = hasBlePermission()

        @JvmStatic
        fun permissions(): Array<String> = blePermissions

        /**
         * Read from the value computed once at class load.
         */
        val isAndroid12OrLater: Boolean get() = IS_ANDROID12

        /**
         * Delegates to isScanReady, so the Bluetooth radio state is ignored.
         */
        @JvmStatic
        fun canScan(): Boolean = isScanReady()

        /**
         * This and every alias below delegate to isBleReady and read the live state on each call.
         */
        @JvmStatic
        fun isBleAvailable(): Boolean = isBleReady()

        @JvmStatic
        fun isAvailable(): Boolean = isBleReady()

        @JvmStatic
        fun isReady(): Boolean = isBleReady()

        @JvmStatic
        fun isSupported(): Boolean = isBleReady()

        @JvmStatic
        fun isBleSupported(): Boolean = isBleReady()

        @JvmStatic
        fun isBleEnabled(): Boolean = isBleReady()

        @JvmStatic
        fun isBluetoothEnabled(): Boolean = isBleReady()

        @JvmStatic
        fun isBleOn(): Boolean = isBleReady()

        @JvmStatic
        fun isOpen(): Boolean = isBleReady()
    }
}
