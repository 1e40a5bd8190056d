/*
 * Callback interface that receives one Bluetooth response object per event.
 */
package com.rallavex.pawfit.broadcast.listener;

import com.rallavex.pawfit.mvp.model.jsonbean.BluetoothResponse;

public interface OnBluetoothResponseListener {
    /**
     * 蓝牙事件
     *
     * @param response 响应内容
     */
    void onBluetoothResponse(BluetoothResponse response);
}
