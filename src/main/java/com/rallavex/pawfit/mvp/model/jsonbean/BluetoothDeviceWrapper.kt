/*
 * Wraps a system BluetoothDevice, caching its name, address, bond state and type on first access,
 * and carries an rssi that callers set. Equality and hashing rest on name and address only.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

/**
 * 对BluetoothDevice的封装用来临时隐藏系统警告和减少操作隐藏空指针
 */
/**
 * 忽略部分警告
 */
@SuppressLint("MissingPermission")
class BluetoothDeviceWrapper(
    val device: BluetoothDevice //不用手动close，在别处获取的系统对象
) {

    val name by lazy {
        device.name
    }

    val address by lazy {
        device.address
    }

    /**
     * 远程设备的配对状态
     */
    val bondState by lazy {
        // Read once and cached, so later bonding changes on the device do not show here.
        device.bondState
    }

    /**
     * 设备的type
     */
    val type by lazy {
        device.type
    }

    var rssi: Short? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BluetoothDeviceWrapper
        if (name != other.name) return false
        if (address != other.address) return false
        return true
    }

    override fun hashCode(): Int {
        // A null name or address hashes as 0, and rssi is left out, matching equals.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (address?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BluetoothDeviceWrapper(name='$name', address='$address')"
    }
}
