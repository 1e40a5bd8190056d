/*
 * Writes bytes to a BLE characteristic by setting its value, then asking the GATT client to send
 * it.
 */
package com.rallavex.pawfit.ext

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

/**
 * 设置特征值并通过 gatt 写入
 */
@SuppressLint("MissingPermission")
fun BluetoothGattCharacteristic.writeValue(gatt: BluetoothGatt, byteArray: ByteArray) {
    // The value has to be set first, because writeCharacteristic sends the value the
    // characteristic holds.
    this.value = byteArray
    gatt.writeCharacteristic(this)
}
