/*
 * Reports the result of a characteristic write to every listener, keeping type and status
 * unchanged.
 */
package com.rallavex.pawfit.mvp.holder

import android.bluetooth.BluetoothGattCharacteristic
import com.rallavex.pawfit.mvp.model.jsonbean.BleType

internal fun P3BleHolder.handleCharacteristicWrite(
    type: BleType, gattCharacteristic: BluetoothGattCharacteristic?, status: Int
) {
    // The value passed is null when no characteristic is given.
    iterListeners { it.onBleWrite(type, gattCharacteristic?.value, status) }
}
