/*
 * A bound service that tracks pending wifi settings per device until each one succeeds, fails or
 * times out. Callers bind, then register through WifiBinder.addClient. bindDevice stores the data,
 * asks the presenter to save it and arms a 30-second timer. A local broadcast or the timer settles
 * each device, posting a WifiSettingMessage on EventBus and clearing that device's entries. The
 * service stops itself once it has no clients and no pending devices.
 */
package com.rallavex.pawfit.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.broadcast.BindWifiBroadcast
import com.rallavex.pawfit.mvp.contract.WifiSettingContract
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.messenger.message.WifiSettingMessage

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class BindWifiService : Service(), WifiSettingContract.IView {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, ): Intent {
            return Intent(context.applicationContext,BindWifiService::class.java)
        }
        const val TAG = "BindWifiService"
    }

    private val localBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(this)
    }
    private val bindWifiBroadcast by lazy {
        BindWifiBroadcast()
    }

    /**
     * The binder returned from onBind. Its methods change the service's maps and client set
     * directly.
     */
    inner class WifiBinder : Binder() {
        fun addClient(client: Any) {
            clients.add(client)
        }

        fun getWifiData(deviceId: Long): WifiData? {
            return wifiDataMap[deviceId]
        }

        /**
         * This returns true even when the stored data is null, because bindDevice may store null
         * and containsKey only checks the key.
         */
        fun hasWifiData(deviceId: Long): Boolean? {
            return wifiDataMap.containsKey(deviceId)
        }

        /**
         * The data is stored before saving so the device counts as pending. Binding the same
         * device again overwrites its data and restarts its timer.
         */
        fun bindDevice(pet: PetRecord, deviceId: Long, data: WifiData?, location: DeviceLocation?) {
            wifiDataMap[deviceId] = data
            MqttService.startIfNeeded()
            presenter.saveWifiSetting(pet, deviceId, data, location)
            scheduleTimeout(deviceId)
        }

        /**
         * Removing the last client stops the service only when no device is still pending.
         */
        fun removeClient(client: Any) {
            clients.remove(client)
            stopSelfIfIdle()
        }
    }

    private val binder = WifiBinder()
    /**
     * A device is pending while its key is present, and the value may be null.
     */
    private val wifiDataMap = HashMap<Long, WifiData?>()
    /**
     * Holds at most one timer per device, because scheduleTimeout replaces any earlier one.
     */
    private val timeoutMap = HashMap<Long, Disposable>()
    /**
     * Because this is a set, adding the same client twice keeps only one entry.
     */
    private val clients = HashSet<Any>()
    private val presenter: WifiSettingContract.Presenter by inject { parametersOf(this) }

    /**
     * Both collections must be empty, so a pending device keeps the service alive after every
     * client has unbound.
     */
    private fun stopSelfIfIdle() {
        if (clients.isEmpty() && wifiDataMap.isEmpty()) {
            stopSelf()
        }
    }

    // Reports a failure if the device does not confirm the wifi setting within 30 seconds
    private fun scheduleTimeout(deviceId: Long) {
        val disposable = Observable.just(deviceId)
            .delay(30, TimeUnit.SECONDS)
            .observeOnMainThread()
            .subscribe(::notifyFailure)
        // Disposing the earlier timer makes a re-bind restart the 30-second window instead of
        // reporting twice.
        timeoutMap[deviceId]?.dispose()
        timeoutMap[deviceId] = disposable
    }

    private fun removeDevice(deviceId: Long) {
        wifiDataMap.remove(deviceId)
        // A timer that has already fired is disposed, so it is skipped here before its entry is
        // removed.
        timeoutMap[deviceId]
            ?.takeUnless(Disposable::isDisposed)
            ?.dispose()
        timeoutMap.remove(deviceId)
    }

    /**
     * On a timeout, message is null. The device is removed before the post, so subscribers already
     * see it as not pending.
     */
    private fun notifyFailure(deviceId: Long, message: String? = null) {
        removeDevice(deviceId)
        EventBus.getDefault().post(WifiSettingMessage(deviceId, false, message))
        stopSelfIfIdle()
    }

    override fun onWifiSaved(deviceId: Long, error: String?) {
        notifyFailure(deviceId, error)
    }

    override fun onWifiDeleted(deviceId: Long) = Unit

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // On success, the message is posted first and the device removed after. Failure goes
        // through notifyFailure. Each outcome ends with an idle check.
        bindWifiBroadcast.setListener {deviceId, result->
            if (result) {
                EventBus.getDefault().post(WifiSettingMessage(deviceId, true))
                removeDevice(deviceId)
            } else {
                notifyFailure(deviceId, null)
            }
            stopSelfIfIdle()
        }
        // This registration is paired with the unregister call in onDestroy.
        localBroadcastManager.registerReceiver(bindWifiBroadcast, BindWifiBroadcast.getIntentFilter())
    }

    override fun onDestroy() {
        localBroadcastManager.unregisterReceiver(bindWifiBroadcast)
        presenter.destroy()
        // Only the timers are disposed, so no timeout can fire after destruction. The maps keep
        // their entries.
        timeoutMap.forEach {
            it.value.takeUnless(Disposable::isDisposed)?.dispose()
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

}
