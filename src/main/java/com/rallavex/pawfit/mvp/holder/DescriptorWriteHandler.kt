package com.rallavex.pawfit.mvp.holder

import android.bluetooth.BluetoothGattDescriptor

/**
 * Reports a descriptor write to the listeners of every registered type whose descriptor matches.
 */
internal fun P3BleHolder.handleDescriptorWrite(
    gattDescriptor: BluetoothGattDescriptor?, status: Int
) {
    descriptorMap.forEach { (key, value) ->
        if (value.uuid == gattDescriptor?.uuid) {
            runIfRunning {
                // This reports the write's own status, unlike changed characteristics, which
                // always report GATT_SUCCESS.
                iterListeners { it.onBleNotify(key, gattDescriptor?.value, status) }
            }
        }
    }
}
