/*
 * Records where the phone was whenever it can see a pet's home wifi. handle runs on the caller's
 * thread and filters on location freshness and accuracy. It then matches each pet's home wifi mac
 * against the phone's visible SSIDs, queues the matches on the app, and starts this service.
 * onHandleIntent runs later on the IntentService worker thread. It reads the queued entries from
 * App.instance and saves each location into the WifiLocations record for its SSID. The app-level
 * queue links the two halves, so handle must add entries before the service starts.
 */
package com.rallavex.pawfit.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.ext.isLocationRecent
import com.rallavex.pawfit.ext.startBackgroundService
import com.rallavex.pawfit.ext.homeWifiList
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.SsidLocation
import com.rallavex.pawfit.mvp.model.jsonbean.WifiLocations
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.orhanobut.logger.Logger

/**
 * 用于确定住宅实际位置
 */
class HomeWifiService : IntentService(TAG) {
    companion object Companion {
        const val TAG = "HomeWifiService"
        const val EXTRA_SSID_LOCATIONS = "SsidLocations"

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context.applicationContext, HomeWifiService::class.java)
        }

        @JvmStatic
        fun updateLocation(location: DeviceLocation) {
        }

        /**
         * 处理手机连接wifi位置
         */
        @JvmStatic
        fun handle(context:Context, user : UserRecord, deviceLocation: DeviceLocation) {
            // Without an app object nothing can be queued, so the method exits quietly.
            val app = com.rallavex.pawfit.ext.app ?: return
            if (!app.isLocationRecent()) {
                return
            }
            val phoneSsidList = app.phoneWifiSsids
            if (phoneSsidList.isNullOrEmpty()) {
                return
            }
            //如果当前的位置不是最新的或者精度非常差，则放弃
            if (!deviceLocation.isRecent || deviceLocation.accuracy > 100) {
                return
            }
            val ssidLocations = arrayListOf<SsidLocation>()

            //获取所有宠物的家庭wifi mac列表，移除空值
            user.pets.asSequence().map {
                it.homeWifiList().map { homeWifi-> homeWifi.mac }
            }.flatten().filter { !it.isNullOrBlank() }.forEach {
                if (phoneSsidList.contains(it)) {
                    ssidLocations.add(SsidLocation(it, deviceLocation))
                }
            }
            if (ssidLocations.isEmpty()) {
                return
            }
            // The entries are queued before the service starts so that onHandleIntent finds them
            // when it runs.
            app.addSsidLocations(ssidLocations)
            context.startBackgroundService(newIntent(context))
        }
    }

    override fun onCreate() {
        super.onCreate()
        Logger.t(TAG).e("onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.t(TAG).e("onDestroy")
    }

    override fun onHandleIntent(intent: Intent?) {
        val list = App.instance.takeSsidLocations()
        for (ssidLocation in list) {
            // Each entry is added to the record for its SSID and saved individually.
            WifiLocations.obtain(ssidLocation.ssid).apply {
                addLocation(ssidLocation.location)
            }.save()
        }
    }

}
