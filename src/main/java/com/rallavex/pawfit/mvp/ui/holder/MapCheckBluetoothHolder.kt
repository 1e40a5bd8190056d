/*
 * Gates Bluetooth use in two steps: first the Bluetooth permissions, then the adapter switch, each
 * of which may show a dialog, the system prompt, the settings page or the enable request. Each
 * wait suspends the caller through suspendCancellableCoroutine. The host resumes it by forwarding
 * onActivityResult for the enable request, or by calling runPendingCallback for the settings page;
 * these invoke the stored listener and pendingCallback. Saved choices from recordDataRepository
 * are read only while the App flags isKeepAlive and isForeground are false. Reading sets the flag,
 * so later checks take IGNORE until resetBluetoothState clears it.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rallavex.base.ext.canResolve
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.requestPermissionsIfNeededWith
import com.rallavex.pawfit.ext.shouldShowAnyRationaleForFragment
import com.rallavex.pawfit.mvp.holder.ScanBluetoothHolder
import com.rallavex.pawfit.mvp.model.jsonbean.BlueToothOpen
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.ui.dialog.BlueToothOpenDialog
import com.rallavex.pawfit.mvp.ui.dialog.NearByPermissionDialog
import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.rx2.awaitFirst

/**
 * 依次检查蓝牙权限与蓝牙开关，必要时弹窗询问用户。
 */
class MapCheckBluetoothHolder(
    private val rxPermission: () -> RxPermissions,
    private val getFragmentManager: () -> FragmentManager,
    private val openBle: () -> Unit
) {

    companion object {
        const val TAG = "MapCheckBluetoothHolder"
    }

    /**
     * Defers reading App.instance until a member first touches app, and caches it afterwards.
     */
    private val appLazy: Lazy<App> = lazy { App.instance }

    private val app: App by appLazy

    /**
     * Resolved from app on first access and cached; several methods read app.scanBluetoothHolder
     * directly instead.
     */
    private val scanBluetoothHolderLazy: Lazy<ScanBluetoothHolder> = lazy { app.scanBluetoothHolder }

    private val scanBluetoothHolder: ScanBluetoothHolder by scanBluetoothHolderLazy

    /**
     * 打开蓝牙后 Activity Result 的结果回调。
     */
    private var listener: ((Boolean) -> Unit)? = null

    /**
     * 等待权限设置页流程的回调，由 runPendingCallback 触发。
     */
    private var pendingCallback: (() -> Unit)? = null

    /** Whether this holder already asked through the system prompt. */
    private var permissionRequested = false

    // 防止重复触发 checkBluetooth
    private var checkInProgress = false

    /**
     * checkBluetooth 执行体：先处理蓝牙权限，再处理蓝牙开关。
     */
    suspend fun checkBluetooth(fragment: Fragment?, tag: String = "") {
        AppLog.debugTagged(TAG, "check $tag")
        // Fast path: nothing is asked when the adapter is on and the permission is held.
        if (scanBluetoothHolder.isBluetoothEnabled() &&
            (CheckBleHolder.isPermissionGrant())
        ) {
            AppLog.debugTagged(
                TAG,
                "scanBluetoothHolder.isBLEOpen() = ${scanBluetoothHolder.isBluetoothEnabled()}, CheckBleHolder.isPermissionGrant() = ${CheckBleHolder.isPermissionGrant()}"
            )
            return
        }
        if (!CheckBleHolder.isPermissionGrant()) {
            // Only the first check since resetBluetoothState reads the saved choice. Setting
            // isKeepAlive here makes every later check take IGNORE, which reads the grant without
            // prompting.
            val bluePermissionCheckStatus = if (!app.isKeepAlive) {
                app.isKeepAlive = true
                app.recordDataRepository.getBluetoothOpenConfig()
            } else {
                BlueToothOpen.IGNORE
            }
            AppLog.debugTagged(TAG, "bluePermissionCheckStatus = $bluePermissionCheckStatus")
            when (bluePermissionCheckStatus) {
                BlueToothOpen.CHECK -> {
                    onCheckBluetoothPermission(fragment)
                }

                BlueToothOpen.IGNORE -> {
                    // The result is discarded; the grant test after the when decides whether the
                    // switch step runs.
                    isPermissionGranted()
                }

                BlueToothOpen.NONE -> {
                    if (!CheckBleHolder.isPermissionGrant()) {
                        // Suspends until a dialog button is tapped; the pair holds the answer and
                        // whether to remember it. Example: positive with ignoreFuture true gives
                        // (true, true), so CHECK is stored and the permission request follows.
                        val (allowed, ignoreFuture) = suspendCancellableCoroutine<Pair<Boolean, Boolean>> { cont ->
                            val wrapper = ContinuationWrapper(cont)
                            val dialog = NearByPermissionDialog.newInstance()
                            dialog.positiveListener = { ignoreFuture ->
                                wrapper.resume(true to ignoreFuture)
                            }
                            dialog.negativeListener = { ignoreFuture ->
                                wrapper.resume(false to ignoreFuture)
                            }
                            dialog.showDialog(getFragmentManager())
                        }
                        val status =
                            if (allowed) BlueToothOpen.CHECK else BlueToothOpen.IGNORE
                        // A choice is persisted only when the dialog reports ignoreFuture;
                        // otherwise nothing is stored.
                        if (ignoreFuture) {
                            app.recordDataRepository.setBluetoothOpenState(status)
                        }
                        if (allowed) {
                            onCheckBluetoothPermission(fragment)
                        } else {
                            isPermissionGranted()
                        }
                    }
                }

                else -> {}
            }
            // The switch step runs only with the permission held; a denial or a dismissed prompt
            // ends the check here.
            if (!CheckBleHolder.isPermissionGrant()) {
                return
            }
        }
        // Same one-shot read as the permission step, keyed on isForeground instead of isKeepAlive.
        val blueOpenCheckStatus = if (!app.isForeground) {
            app.isForeground = true
            app.recordDataRepository.getBluetoothOpenState()
        } else {
            BlueToothOpen.IGNORE
        }
        AppLog.debugTagged(TAG, "blueOpenCheckStatus = $blueOpenCheckStatus")
        when (blueOpenCheckStatus) {
            BlueToothOpen.CHECK -> {
                onCheckBluetoothOpen()
            }

            BlueToothOpen.IGNORE -> {
                isBleOpen()
            }

            BlueToothOpen.NONE -> {
                // No dialog is shown when the adapter is already on, so nothing is stored in that
                // case.
                if (!app.scanBluetoothHolder.isBluetoothEnabled()) {
                    val (allowed, ignoreFuture) = suspendCancellableCoroutine<Pair<Boolean, Boolean>> { cont ->
                        val wrapper = ContinuationWrapper(cont)
                        val dialog = BlueToothOpenDialog.newInstance()
                        dialog.setOnPositiveClick { ignoreFuture ->
                            wrapper.resume(true to ignoreFuture)
                        }
                        dialog.setOnNegativeClick { ignoreFuture ->
                            wrapper.resume(false to ignoreFuture)
                        }
                        dialog.show(getFragmentManager())
                    }
                    val status =
                        if (allowed) BlueToothOpen.CHECK else BlueToothOpen.IGNORE
                    if (ignoreFuture) {
                        app.recordDataRepository.setShowBluetoothOpen(status)
                    }
                    if (allowed) {
                        onCheckBluetoothOpen()
                    } else {
                        isBleOpen()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * 打开蓝牙或等待蓝牙结果。
     */
    private suspend fun onCheckBluetoothOpen(): Boolean {
        return if (app.scanBluetoothHolder.isBluetoothEnabled()) {
            true
        } else {
            suspendCancellableCoroutine<Boolean> { cont ->
                val wrapper = ContinuationWrapper(cont)
                // listener stays set after it resumes; later onActivityResult calls still invoke
                // it until resetAll clears it or another call replaces it. If no result is
                // forwarded, this coroutine waits until cancelled.
                listener = { enabled ->
                    wrapper.resume(enabled)
                }
                openBle()
            }
            // The value passed to listener only wakes the coroutine; the returned result is read
            // fresh from the adapter.
            app.scanBluetoothHolder.isBluetoothEnabled()
        }
    }

    /**
     * 请求或确认蓝牙权限；无法直接请求时跳转权限设置页并等待返回。
     */
    private suspend fun onCheckBluetoothPermission(fragment: Fragment?): Boolean {
        if (CheckBleHolder.isPermissionGrant()) {
            return true
        }
        // Any exception other than cancellation falls through to reading the grant state again, so
        // the result always reflects the current permission.
        try {
            // A null fragment counts as no rationale.
            val shouldShowDialog = fragment?.shouldShowAnyRationaleForFragment(
                *CheckBleHolder.permissions()
            ) == true
            AppLog.debugTagged("onCheckBluetoothPermission", "shouldShowDialog = $shouldShowDialog")
            // Example: the first call has permissionRequested false and shows the system prompt.
            // If the user then denies and no rationale is shown, the next call skips the prompt
            // and opens the settings page.
            if (shouldShowDialog || !permissionRequested) {
                permissionRequested = true
                // The emitted grant value is not used; the final return reads the grant again.
                val enabled = rxPermission()
                    .requestPermissionsIfNeededWith(
                        CheckBleHolder.scanPermissions,
                        CheckBleHolder.permissions()
                    )
                    .awaitFirst()
            } else {
                // Resumed by runPendingCallback when the host learns the settings page has
                // returned.
                suspendCancellableCoroutine<Unit> { cont ->
                    val wrapper = ContinuationWrapper(cont)
                    pendingCallback = {
                        wrapper.resume(Unit)
                    }
                    val intent = PermissionDialog.permissionSettingsIntent()
                    // Resuming at once when no activity can handle the intent keeps the coroutine
                    // from waiting with nothing to return. With a null fragment nothing is
                    // started, and the wait lasts until runPendingCallback or cancellation.
                    if (intent.canResolve()) {
                        fragment?.startActivityForResult(intent, 2096)
                    } else {
                        wrapper.resume(Unit)
                    }
                }
                // Reached only after a normal resume; on cancellation the reference is cleared
                // only by runPendingCallback or resetAll.
                pendingCallback = null
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller stops instead of going on to read the grant
            // as if the step had finished.
            throw e
        } catch (_: Throwable) {
        }
        return CheckBleHolder.isPermissionGrant()
    }

    /**
     * 检查当前蓝牙是否开启。
     */
    private suspend fun isBleOpen(): Boolean {
        return app.scanBluetoothHolder.isBluetoothEnabled()
    }

    /**
     * 检查当前蓝牙权限是否已授予。
     */
    private suspend fun isPermissionGranted(): Boolean {
        return CheckBleHolder.isPermissionGrant()
    }

    /**
     * 对外的 suspend 检查入口，检查进行中时直接返回。
     */
    suspend fun checkBluetoothOnce(fragment: Fragment, tag: String = "") {
        // A reentrant call returns at once without waiting for the running check. The flag is
        // cleared only when checkBluetooth returns normally; after an exception or cancellation it
        // stays set until resetCheckFlag or resetAll.
        if (checkInProgress) return
        checkInProgress = true
        checkBluetooth(fragment, tag)
        checkInProgress = false
    }

    /**
     * 重置防重复标志。
     */
    fun resetCheckFlag() {
        checkInProgress = false
    }

    /**
     * 把蓝牙开启的 Activity Result 结果转发给 listener。
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any filtering by requestCode and resultCode is left to scanBluetoothHolder. Its callback
        // value goes to the stored listener, and nothing happens while listener is null.
        app.scanBluetoothHolder.onActivityResult(requestCode, resultCode) {
            listener?.invoke(it)
        }
    }

    /**
     * 继续执行等待权限设置页结果的协程。
     */
    fun runPendingCallback() {
        // Clearing after invoking makes a second call for the same wait do nothing.
        pendingCallback?.invoke()
        pendingCallback = null
    }

    /**
     * 清理蓝牙检查的全局状态，下次检查会重新读取保存的状态。
     */
    fun resetBluetoothState() {
        // The next checkBluetooth reads the saved permission and switch choices again instead of
        // taking IGNORE.
        app.isForeground = false
        app.isKeepAlive = false
    }

    /**
     * 释放全部异步回调引用并重置防重复标志。
     */
    fun resetAll() {
        // Dropping these references does not resume a coroutine suspended on them; it keeps
        // waiting until cancelled.
        pendingCallback = null
        checkInProgress = false
        listener = null
    }
}
