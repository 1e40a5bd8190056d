package com.rallavex.pawfit.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.google.gson.reflect.TypeToken
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * The app's MQTT client. It connects to the broker whose address QueryMqttJob saved from the
 * backend (AppApi.getAppServers), signs in with the current user's id and session, subscribes to
 * the user's topic and hands every tracker message (a JSON object of strings with TRACKER, MSG
 * and SEQ) to the FirebaseMessageProxy, the handler that pushed and pulled messages also use.
 */
class MqttService : Service() {

    /**
     * Told when a sent command is answered or fails.
     */
    abstract class OnSendByteReceiver {
        abstract fun onError(ex: Throwable?)
        abstract fun onReceive()
    }

    fun interface OnSendByteReceiverCancel {
        fun cancel()
    }

    private var client: MqttAsyncClient? = null

    val isConnected: Boolean
        get() = client?.isConnected == true

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppLog.infoTagged(TAG, "onCreate")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        connect()
        return START_STICKY
    }

    override fun onDestroy() {
        instance = null
        val current = client
        client = null
        try {
            current?.disconnectForcibly(1000)
            current?.close()
        } catch (e: Throwable) {
            AppLog.errorTagged(TAG, "disconnect: ${e.message}")
        }
        AppLog.infoTagged(TAG, "onDestroy")
        super.onDestroy()
    }

    /**
     * Connects once per service; a lost connection is restored by the client's automatic
     * reconnect, and an attempt that never connected is started again here.
     */
    private fun connect() {
        val user = AppUser.getCurrentUser() ?: return
        val host = App.instance.recordDataRepository.getLanguageCode()
        if (host.isEmpty()) {
            AppLog.errorTagged(TAG, "no broker address")
            return
        }
        val current = client
        if (current != null) {
            if (!current.isConnected && current.serverURI == host) {
                try {
                    current.reconnect()
                } catch (e: Throwable) {
                    AppLog.errorTagged(TAG, "reconnect: ${e.message}")
                }
                return
            }
            if (current.isConnected) return
            client = null
            runCatching { current.close(true) }
        }
        try {
            val mqttClient = MqttAsyncClient(host, "app_${user.uid}_${System.currentTimeMillis()}", MemoryPersistence())
            mqttClient.setCallback(object : MqttCallbackExtended {
                override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                    AppLog.infoTagged(TAG, "connected to $serverURI, reconnect = $reconnect")
                    subscribe(mqttClient, user)
                }

                override fun connectionLost(cause: Throwable?) {
                    AppLog.errorTagged(TAG, "connection lost: ${cause?.message}")
                }

                override fun messageArrived(topic: String?, message: MqttMessage) {
                    handleMessage(String(message.payload, Charsets.UTF_8))
                }

                override fun deliveryComplete(token: IMqttDeliveryToken?) {}
            })
            val options = MqttConnectOptions().apply {
                isAutomaticReconnect = true
                isCleanSession = true
                userName = user.uid
                password = (user.sid ?: "").toCharArray()
            }
            client = mqttClient
            mqttClient.connect(options)
        } catch (e: Throwable) {
            AppLog.errorTagged(TAG, "connect: ${e.message}")
        }
    }

    private fun subscribe(mqttClient: MqttAsyncClient, user: UserRecord) {
        try {
            mqttClient.subscribe(topicOf(user), 1)
        } catch (e: Throwable) {
            AppLog.errorTagged(TAG, "subscribe: ${e.message}")
        }
    }

    private fun handleMessage(payload: String) {
        try {
            val type = object : TypeToken<Map<String, String>>() {}.type
            val data: Map<String, String> = GsonsHolder.gson.fromJson(payload, type) ?: return
            App.instance.firebaseMessageProxy.handleData(data)
        } catch (e: Throwable) {
            AppLog.errorTagged(TAG, "message: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "MqttService"

        /** The running service, or null while it is stopped. */
        var instance: MqttService? = null
            private set

        /** Each user gets the messages of its trackers on its own topic. */
        fun topicOf(user: UserRecord): String = "app/user/${user.uid}"

        fun newIntent(context: Context): Intent = Intent(context.applicationContext, MqttService::class.java)

        fun getService(): MqttService? = instance

        fun isDestroyed(): Boolean = instance == null

        /** Starts the service when a user is signed in; a running service connects again if needed. */
        fun startIfNeeded() {
            if (AppUser.getCurrentUser() == null) return
            val app = App.instance
            try {
                app.startService(newIntent(app))
            } catch (e: Throwable) {
                AppLog.errorTagged(TAG, "start: ${e.message}")
            }
        }

        fun checkConnect() {
            val service = instance
            if (service == null || !service.isConnected) {
                startIfNeeded()
            }
        }
    }
}
