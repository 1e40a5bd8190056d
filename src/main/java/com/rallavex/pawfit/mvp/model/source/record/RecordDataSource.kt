/*
 * Declares synchronous getters and setters for settings and session values: token and session key,
 * user id and account name, login flag, language, map type, thresholds, last-event times and
 * several stored objects. None of the methods is suspend or returns Observable, and most setters
 * pair with a getter of the matching type. subscribeLastTimeMap alone takes a callback.
 */
package com.rallavex.pawfit.mvp.model.source.record

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.mvp.model.jsonbean.BindRecordStore
import com.rallavex.pawfit.mvp.model.jsonbean.BlueToothOpen
import com.rallavex.pawfit.mvp.model.jsonbean.MapType
import com.rallavex.pawfit.mvp.model.jsonbean.PetProfileBindStore
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegisterStore
import com.rallavex.pawfit.mvp.model.jsonbean.User
import com.rallavex.pawfit.mvp.model.jsonbean.Version

/**
 * What the local and remote record sources and their repository each answer; a side answers
 * what it cannot with throwNotImplemented().
 */
interface RecordDataSource {
    fun setLastUploadTime(time: Long)

    fun getToken(): String?

    fun getLastLocationTime(): Long

    fun getLastTrackTime(): Long

    fun setNotificationEnabled(enabled: Boolean)

    fun getLastSafeZoneTime(): Long

    fun getBluetoothOpenState(): BlueToothOpen

    /**
     * Compares against a User, the type setCurrentUser stores.
     */
    fun isCurrentUser(user: User): Boolean

    fun setLastRecordId(recordId: Long)

    fun getBindRecordStore(): BindRecordStore?

    fun getLastLatLng(): ILatLng?

    fun setLastLatLng(latLng: ILatLng?)

    fun getBluetoothOpenConfig(): BlueToothOpen

    fun setBluetoothOpenConfig(config: BlueToothOpen)

    fun setCurrentUser(user: User)

    fun setLanguageCode(code: String)

    fun getBatteryThreshold(): Double

    fun getLastRefreshTime(): Long

    fun getPetProfileBindStore(): PetProfileBindStore?

    fun clearCache()

    fun getLanguageCode(): String

    fun getDistanceThreshold(): Double

    fun setLastPointTime(time: Long)

    fun getAppVersion(): Version?

    fun getLastAccessTime(): Long

    fun setLastLoginTime(time: Long)

    fun getSettingsMap(): HashMap<String, String>

    fun setLiveTrackEnabled(enabled: Boolean)

    /**
     * Record status is a plain Int, read here and written by setRecordStatus.
     */
    fun getRecordStatus(): Int

    fun setLastLocationTime(time: Long)

    fun setRecordStatus(status: Int)

    fun getPetCount(): Int

    fun setBluetoothOpenState(state: BlueToothOpen)

    fun setToken(token: String?)

    fun isLoggedIn(): Boolean

    fun setLastSafeZoneTime(time: Long)

    /**
     * getDebugMode and isDebugMode both return Boolean, as do getMapAutoRefresh and
     * isMapAutoRefresh.
     */
    fun getDebugMode(): Boolean

    fun setPetCount(count: Int)

    fun getLastTimeMap(): HashMap<String, Long>

    fun setLoggedIn(loggedIn: Boolean)

    /**
     * The callback receives the same HashMap<String, Long> type that getLastTimeMap returns and
     * setLastTimeMap takes.
     */
    fun subscribeLastTimeMap(call: (HashMap<String, Long>) -> Unit)

    fun setBindRecordStore(store: BindRecordStore?)

    fun getMapAutoRefresh(): Boolean

    fun setUserId(userId: Long)

    fun getUserId(): Long

    fun setAccountName(name: String?)

    fun getAppVersionName(): String?

    fun getPetRegisterStore(): PetRegisterStore?

    fun setPetRegisterStore(store: PetRegisterStore?)

    fun setPetProfileBindStore(store: PetProfileBindStore?)

    fun getMapType(): MapType

    fun getPetId(): Long

    fun setMapType(mapType: MapType)

    fun saveAccount(url: String, originFile: String)

    fun setLastTimeMap(callInvisible: HashMap<String, Long>)

    /**
     * Thresholds are Double; the distance setter's parameter is named km.
     */
    fun setDistanceThreshold(km: Double)

    fun setAppVersion(url: Version?)

    fun setBatteryThreshold(dv: Double)

    fun getAccountName(): String?

    fun setLastTrackTime(time: Long)

    fun setShowBluetoothOpen(state: BlueToothOpen)

    fun getSessionKey(): String?

    fun setWifiIntervalTimeMap(hashMap: HashMap<String, Long>)

    fun setAccessShareTime(time: Long)

    fun isDebugMode(): Boolean

    fun isMapAutoRefresh(): Boolean

    fun getUserId2(): Long

    fun setSessionKey(key: String?)

    /** The dark-mode setting DarkUtils keeps: follow system, light or dark. */
    fun saveDarkMode(mode: Int)

    /**
     * Returns an Int of the same kind saveDarkMode takes.
     */
    fun loadDarkMode(): Int
}
