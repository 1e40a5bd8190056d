/*
 * Decides whether a tracker is reachable over Bluetooth, by device name through the app's
 * keepBleScanner and, for TR3 trackers or bare identities, also through p3BleManager's connected
 * holders.
 */
package com.rallavex.pawfit.ext

import com.rallavex.pawfit.App
import com.rallavex.pawfit.mvp.model.jsonbean.BluetoothDeviceWrapper
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

// 12 即 BluetoothDevice.BOND_BONDED
val BluetoothDeviceWrapper.isBonded:Boolean get() = bondState == 12

/**
 * 判断宠物是否在线。
 */
fun BasePetRecord.isPetConnected():Boolean {
    // A blank built name returns false at once, so no scanner lookup runs.
    val deviceName = buildPawfitName(this.identity).takeIf { it.isNotBlank() } ?: return false
    val app = App.instance
    val keepBleScanner = app.keepBleScanner
    return if (isTr3Tracker()) {
        app.p3BleManager.isHolderConnected(this.identity) || keepBleScanner.findAliveDeviceWithin(deviceName) != null
    }else{
        keepBleScanner.findAliveDeviceWithin(deviceName) != null
    }
}

fun isIdentityConnected(identity: String):Boolean {
    val app = App.instance
    val keepBleScanner = app.keepBleScanner
    // Unlike isPetConnected, this always asks p3BleManager and skips the blank-name check.
    return app.p3BleManager.isHolderConnected(identity) || keepBleScanner.findAliveDeviceWithin(buildPawfitName(identity)) != null
}
