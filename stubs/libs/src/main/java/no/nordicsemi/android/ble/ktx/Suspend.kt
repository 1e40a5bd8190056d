// Replacement for Nordic ble-ktx (not served): suspends until a BLE request is done and returns
// its result, or throws the failure.
package no.nordicsemi.android.ble.ktx

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.suspendCancellableCoroutine
import no.nordicsemi.android.ble.ConnectRequest
import no.nordicsemi.android.ble.MtuRequest
import no.nordicsemi.android.ble.ReadRssiRequest
import no.nordicsemi.android.ble.WriteRequest
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException
import no.nordicsemi.android.ble.callback.FailCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private fun failure(request: Any, status: Int): Exception = when (status) {
    FailCallback.REASON_DEVICE_DISCONNECTED -> DeviceDisconnectedException()
    FailCallback.REASON_BLUETOOTH_DISABLED -> BluetoothDisabledException()
    else -> RequestFailedException(request as no.nordicsemi.android.ble.Request, status)
}

suspend fun ConnectRequest.suspend(): Unit = suspendCancellableCoroutine { cont ->
    done { _: BluetoothDevice -> cont.resume(Unit) }
        .fail { _, status -> cont.resumeWithException(failure(this, status)) }
        .invalid { cont.resumeWithException(InvalidRequestException(this)) }
        .enqueue()
}

suspend fun WriteRequest.suspend(): Data = suspendCancellableCoroutine { cont ->
    var sent = Data()
    with { _, data -> sent = data }
        .done { cont.resume(sent) }
        .fail { _, status -> cont.resumeWithException(failure(this, status)) }
        .invalid { cont.resumeWithException(InvalidRequestException(this)) }
        .enqueue()
}

suspend fun ReadRssiRequest.suspend(): Int = suspendCancellableCoroutine { cont ->
    var rssi = 0
    with { _, value -> rssi = value }
        .done { cont.resume(rssi) }
        .fail { _, status -> cont.resumeWithException(failure(this, status)) }
        .invalid { cont.resumeWithException(InvalidRequestException(this)) }
        .enqueue()
}

suspend fun MtuRequest.suspend(): Int = suspendCancellableCoroutine { cont ->
    var mtu = 23
    with { _, value -> mtu = value }
        .done { cont.resume(mtu) }
        .fail { _, status -> cont.resumeWithException(failure(this, status)) }
        .invalid { cont.resumeWithException(InvalidRequestException(this)) }
        .enqueue()
}
