package com.rallavex.pawfit.mvp.holder

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

/**
 * Forwards changed characteristic data to the listeners of every registered type whose characteristic matches.
 */
internal fun P3BleHolder.handleCharacteristicChanged(
    gattCharacteristic: BluetoothGattCharacteristic?, bs: ByteArray
) {
    // Every registered type whose uuid matches notifies all listeners separately, always with
    // GATT_SUCCESS. A null characteristic only matches entries with a null uuid.
    characteristicMap.forEach { (key, value) ->
        if (value.uuid == gattCharacteristic?.uuid) {
            runIfRunning {
                iterListeners { it.onBleNotify(key, bs, BluetoothGatt.GATT_SUCCESS) }
            }
        }
    }
}
