/*
 * Checks the MQTT connection before an action and reports the outcome through exactly one of three
 * callbacks, called synchronously within the call.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.common.util.NetworkUtil
import com.rallavex.pawfit.service.MqttService
import com.rallavex.pawfit.service.MqttService.OnSendByteReceiver
import com.rallavex.pawfit.service.MqttService.OnSendByteReceiverCancel

class MqttFuncHolder {
    private val receivers = mutableSetOf<OnSendByteReceiverCancel>()

    fun clearReceivers() {
        this.receivers.clear()
    }

    /**
     * 认定MQTT未联结时 会尝试唤醒
     */
    fun checkMqttConnectFunction(onSuccess: () -> Unit, onError: () -> Unit, notNetwork: () -> Unit) {
        val service = MqttService.getService()
        if (!NetworkUtil.isNetworkAvailable()) {
            notNetwork()
        } else if (service == null) {
            // A missing service is started, but the call still reports onError at once rather than
            // waiting for it.
            MqttService.startIfNeeded()
            onError()
        } else {
            // 接收器仅被创建，并未注册
            val receiver = object : OnSendByteReceiver() {
                override fun onError(ex: Throwable?) {
                    onError.invoke()
                }

                override fun onReceive() {
                    onSuccess()
                }

            }
            // Success here depends only on the service's current connected flag; no message is
            // sent.
            if (!service.isConnected) {
                onError()
            } else {
                onSuccess()
            }

        }
    }

    fun cancelAllReceivers() {
        // Cancelling leaves the receivers in the set; clearReceivers is what empties it.
        this.receivers.forEach {
            it.cancel()
        }
    }
}
