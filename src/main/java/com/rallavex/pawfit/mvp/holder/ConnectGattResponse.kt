/*
 * Top-level suspend wrapper that passes a GATT connect and its timeout to
 * P3BleHolder.connectGattStatic and returns its BLEResponse unchanged.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BluetoothDeviceWrapper

internal suspend fun connectGattResponse(
    holder: P3BleHolder,
    wrapper: BluetoothDeviceWrapper,
    timeoutMillis: Long,
): BLEResponse<Unit> {
    return P3BleHolder.connectGattStatic(holder, wrapper, timeoutMillis)
}
