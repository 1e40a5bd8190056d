/*
 * Starts a BLE GATT connection for the holder and suspends the caller until the listener built
 * around the wrapped continuation resumes it with a Boolean. The listener is added to the holder
 * before connectGatt is called, and handed back through the Ref so the caller can remove it later.
 * The returned BluetoothGatt replaces the holder's gatt, and app.taskCount grows by one per
 * connect attempt.
 */
package com.rallavex.pawfit.mvp.holder

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.os.Build
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.mvp.model.jsonbean.BluetoothDeviceWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.ui.callback.OnBLEListener
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * @throws [kotlinx.coroutines.CancellationException] call may have coroutine cancel exception, need rethrow
 * @param onBleListener receives the listener added to the holder
 */
suspend fun P3BleHolder.suspendConnectGatt(
    device: BluetoothDeviceWrapper,
    onBleListener: Ref.ObjectRef<OnBLEListener?>
) = suspendCancellableCoroutine<Boolean> { cont ->
    val listener =
        connectListener(cont = ContinuationWrapper(cont))
    onBleListener.element = listener
    addListener(listener)
    AppLog.infoTagged(
        "P3BleHolder",
        "identity = $identity，P3BleHolder = $this, " + "start connect GATT, app.gattCount = ${app.taskCount}"
    )

    try {
        // Above API 23 the LE transport is requested explicitly; autoConnect is false in both
        // branches, so a direct connection is attempted.
        val bluetoothGatt: BluetoothGatt? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            device.device.connectGatt(
                context,
                false,
                mGattCallback,
                BluetoothDevice.TRANSPORT_LE
            )
        } else {
            device.device.connectGatt(context, false, mGattCallback)
        }
        // Incremented even when connectGatt returned null.
        app.taskCount += 1

        // Logged before the assignment below, so it shows the previous gatt; warning is true when
        // one was still set.
        AppLog.debugTagged(
            "P3BleHolder",
            "identity = $identity, P3BleHolder = $this, connect app.gattCount = ${app.taskCount} " +
                    "mBluetoothGatt = $gatt, warning = ${gatt != null}"
        )
        gatt = bluetoothGatt
        AppLog.debugTagged(
            "P3BleHolder",
            "identity = $identity, " + "app.gattCount = ${app.taskCount}, mBluetoothGatt = $gatt "
        )
    } catch (e: CancellationException) {
        AppLog.debugTagged(
            "P3BleHolder",
            "identity = $identity, app.gattCount = ${app.taskCount}} cancel "
        )
        // Rethrown so the coroutine still ends as cancelled.
        throw e
    }
}
