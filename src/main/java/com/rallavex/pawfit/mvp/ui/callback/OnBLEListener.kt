/*
 * Receives BLE events: connection, state changes, read, write and notify payloads tagged with a
 * BleType, and disconnection. Every method has an empty default body, so an implementer overrides
 * only the events it needs.
 */
package com.rallavex.pawfit.mvp.ui.callback

import com.rallavex.pawfit.mvp.model.jsonbean.BleType

interface OnBLEListener {

    /**
     * 连接成功
     */
    fun onBleConnected() {
    }

    fun onBleState(state: Int) {

    }

    /**
     * 命令读取之后返回数据
     */
    fun onBleRead(type: BleType, value: ByteArray?) {
    }

    /**
     * 数据成功写入牵引绳后返回数据
     */
    fun onBleWrite(type: BleType, value: ByteArray?, status: Int) {

    }

    /**
     * 主动收到了数据
     */
    fun onBleNotify(type: BleType, value: ByteArray?, status: Int) {

    }

    /**
     * 连接断开
     */
    fun onBleDisconnected() {
    }

}
