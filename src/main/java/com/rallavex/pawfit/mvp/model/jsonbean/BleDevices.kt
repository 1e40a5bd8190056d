/*
 * Wraps a BluetoothDevice found by a scan, along with its scan time.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.bluetooth.BluetoothDevice

class BleDevices constructor(private val bluetoothDevice: BluetoothDevice, private val scanTime: Long) {
    fun getDevice() = bluetoothDevice

    /**
     * Equality compares only the device and ignores scanTime. The same device scanned twice
     * therefore counts as one entry in a set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (BleDevices::class.java != other?.javaClass) return false

        other as BleDevices

        if (bluetoothDevice != other.bluetoothDevice) return false

        return true
    }

    override fun hashCode(): Int {
        return bluetoothDevice.hashCode()
    }
}
