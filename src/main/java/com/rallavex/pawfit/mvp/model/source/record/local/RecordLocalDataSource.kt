/*
 * Keeps a set of app and user settings in memory and mirrors each change into a key-value store
 * from SecurelyDataHolder.forRecord(), with a second store from forFile() used only for the
 * url-to-file cache. Most private properties have a custom setter that writes the new value under
 * its companion key, so the public set methods update memory and persist in one step. The init
 * block reads every stored value back and passes it through those same setters, so loading also
 * rewrites each value once. Getters return the in-memory copies. The two map fields are persisted
 * only by saveAccount and subscribeLastTimeMap, and the first-login map only by setCurrentUser.
 */
package com.rallavex.pawfit.mvp.model.source.record.local

import com.rallavex.base.ext.throwNotImplemented

import com.google.gson.reflect.TypeToken
import com.rallavex.base.ext.approxEquals
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.common.util.SecurelyDataHolder
import com.rallavex.pawfit.ext.runSafely
import com.rallavex.pawfit.mvp.model.jsonbean.BindRecordStore
import com.rallavex.pawfit.mvp.model.jsonbean.BlueToothOpen
import com.rallavex.pawfit.mvp.model.jsonbean.MapType
import com.rallavex.pawfit.mvp.model.jsonbean.PetProfileBindStore
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegisterStore
import com.rallavex.pawfit.mvp.model.jsonbean.User
import com.rallavex.pawfit.mvp.model.jsonbean.Version
import com.rallavex.pawfit.mvp.model.source.record.RecordDataSource

/**
 * 个人信息数据层
 */
class RecordLocalDataSource : RecordDataSource {


    /**
     * Store keys, plus the defaults used both as the initial field values and as fallbacks when
     * init finds nothing stored.
     */
    companion object {


        const val firstLoginKey = "firstLogin"
        const val currentUserIdKey = "currentUserId"
        const val isNotNullKey = "isNotNull"
        const val lastCheckUpdateTimeKey = "lastCheckUpdateTime"
        const val lastCheckDeviceUpdateTimeKey = "lastCheckDeviceUpdateTime"
        const val lastQueryPermissionTimeKey = "lastQueryPermissionTime"
        const val lastCheckUpdateVersionKey = "lastCheckUpdateVersion"
        const val lastLatKey = "lastLat"
        const val lastLngKey = "lastLng"
        const val mqttHostKey = "MqttHost"
        const val lastMapTypeKey = "lastMapType"
        const val darkModeKey = "DarkMode"
        const val appLangKey = "AppLang"
        const val showBluetoothOpenKey = "ShowBluetoothOpen"
        const val showBluetoothPermissionKey = "ShowBluetoothPermission"
        const val exitLiveShareKey = "ExitLiveShare"
        const val filterGpsAccuracyKey = "FilterGpsAccuracy"
        const val filterPhoneGpsAccuracyKey = "FilterPhoneGpsAccuracy"
        const val fileCacheKey = "FileCache"
        const val activeStatusKey = "ActiveStatus"
        const val prepaidDevicesKey = "PrepaidDevices"
        const val petRegisterStoreKey = "PetRegisterStore"
        const val petProfileBindStoreKey = "PetProfileBindStore"
        const val lastUploadLogTimeKey = "LastUploadLogTime"
        const val petBindStoreKey = "PetBindStore"
        const val appVersionKey = "AppVersion"
        const val lastRequestLocationPermissionTimeKey = "LastRequestLocationPermissionTime"
        const val lastCancelUpdateTimeKey = "LastCancelUpdateTime"
        const val currentUiModeKey = "CurrentUIMode"
        const val versionCodeKey = "VersionCode"
        const val lastWeightItemKey = "LastWeightItem"
        /**
         * Fallback for filterGpsAccuracy when filterGpsAccuracyKey is absent.
         * defaultPhoneGpsAccuracy plays the same role for filterPhoneGpsAccuracy.
         */
        const val defaultGpsAccuracy = 100.1
        const val defaultPhoneGpsAccuracy = 200.1

        /**
         * Unlike the keys above this is a plain val rather than a const. The value under it is a
         * Long of 1 or 0, not a Boolean.
         */
        val firstRegisterKey = "firstRegister"

        /** The key of the record-mode flag in the record store. */
        @JvmStatic
        fun recordEnabledKey(): String = "RecordEnabled"
    }

    /**
     * Holds every scalar and JSON value of this class except the file cache.
     */
    private val dataHolder = SecurelyDataHolder.forRecord()

    /**
     * Holds only the JSON of fileCache under fileCacheKey.
     */
    private val fileDataHolder = SecurelyDataHolder.forFile()

    /**
     * Maps a user id string to a flag. It has no initializer, so init must assign it, and it
     * becomes an empty map when firstLoginKey holds nothing. Only setCurrentUser changes it,
     * always to false.
     */
    private var userFirstLoginMap: HashMap<String, Boolean>


    /**
     * 最后查询权限时间
     */
    private var lastQueryPermissionTime = 0L
        set(value) {
            field = value
            dataHolder.putLong(lastQueryPermissionTimeKey, value)
        }

    /**
     * 最后检查更新时间
     */
    private var lastCheckUpdateTime = 0L
        set(value) {
            field = value
            dataHolder.putLong(lastCheckUpdateTimeKey, value)
        }

    /**
     * 最后检查设备更新的时间
     */
    private var lastCheckDeviceUpdateTime = 0L
        set(value) {
            field = value
            dataHolder.putLong(lastCheckDeviceUpdateTimeKey, value)
        }

    /**
     * 最后取消更新时间
     */
    private var lastCancelUpdateTime = 0L
        set(value) {
            field = value
            dataHolder.putLong(lastCancelUpdateTimeKey, value)
        }

    /**
     * 最后上传日志时间
     */
    private var lastUploadLogTime = 0L
        set(value) {
            field = value
            dataHolder.putLong(lastUploadLogTimeKey, value)
        }

    /**
     * 最后请求定位权限时间
     */
    private var lastRequestLocationPermissionTime = 0L
        set(value) {
            field = value
            dataHolder.putLong(lastRequestLocationPermissionTimeKey, value)
        }

    /**
     * 当前用户 id
     */
    private var currentUserId = -1L
        set(value) {
            field = value
            dataHolder.putLong(currentUserIdKey, value)
        }

    /**
     * 是否首次注册
     */
    private var firstRegister = true
        set(value) {
            field = value
            // A Boolean is stored as a Long. Init reads it back with a default of 1L, so with no
            // stored value this comes back true.
            dataHolder.putLong(firstRegisterKey, if (value) 1L else 0L)
        }

    private var isNotNull = false
        set(value) {
            field = value
            // Stored as 1 or 0. Init treats any non-zero Long as true and defaults to 0L, so with
            // no stored value this comes back false.
            dataHolder.putLong(isNotNullKey, if (value) 1L else 0L)
        }

    /**
     * 应用语言
     */
    private var appLang: String? = null
        set(value) {
            field = value
            dataHolder.putString(appLangKey, value)
        }

    private var versionCode: String? = null
        set(value) {
            field = value
            dataHolder.putString(versionCodeKey, value)
        }

    /**
     * 打开的远程Host
     */
    private var mqttHost = ""
        set(value) {
            field = value
            dataHolder.putString(mqttHostKey, value)
        }

    /**
     * 打开的地图类型
     */
    private var lastMapType = MapType.NONE
        set(value) {
            field = value
            // Only the enum's int value is stored. Init rebuilds the enum with MapType.valueOf,
            // passing -1 when the key is absent.
            dataHolder.putInt(lastMapTypeKey, value.value)
        }


    /**
     * 关闭之前记录的位置
     */
    @set:JvmName("storeLastLatLng")
    private var lastLatLng: ILatLng? = null
        set(value) {
            field = value
            // A null point is written as 0.0, 0.0. Init turns any pair approximately equal to (0,
            // 0) back into null, so a stored point at exactly latitude 0, longitude 0 also loads
            // as null.
            dataHolder.putDouble(lastLatKey, value?.latitude ?: 0.0)
            dataHolder.putDouble(lastLngKey, value?.longitude ?: 0.0)
        }

    /**
     * 是否显示蓝牙是否开启的提示
     */
    @set:JvmName("storeShowBluetoothOpen")
    private var showBluetoothOpen = BlueToothOpen.NONE
        set(value) {
            field = value
            // Stored as the enum's int. Init restores it through setShowBluetoothOpen with -1 as
            // the fallback.
            dataHolder.putInt(showBluetoothOpenKey, value.value)
        }

    /**
     * 是否显示蓝牙权限的提示
     */
    private var showBluetoothPermission = BlueToothOpen.NONE
        set(value) {
            field = value
            // Init restores this through setBluetoothOpenState, which is the setter that writes
            // this field.
            dataHolder.putInt(showBluetoothPermissionKey, value.value)
        }

    /**
     * 是否已退出实时分享
     */
    private var exitLiveShare = false
        set(value) {
            field = value
            dataHolder.putBoolean(exitLiveShareKey, value)
        }

    /**
     * 筛选保留的gps精确度
     */
    private var filterGpsAccuracy = defaultGpsAccuracy
        set(value) {
            field = value
            dataHolder.putDouble(filterGpsAccuracyKey, value)
        }


    /**
     * 手机Gps筛选
     */
    private var filterPhoneGpsAccuracy = defaultPhoneGpsAccuracy
        set(value) {
            field = value
            dataHolder.putDouble(filterPhoneGpsAccuracyKey, value)
        }

    /**
     * 当前界面模式
     */
    private var currentUiMode = 0
        set(value) {
            field = value
            dataHolder.putInt(currentUiModeKey, value)
        }

    /**
     * 上次选择的体重项
     */
    private var lastWeightItem = 0
        set(value) {
            field = value
            dataHolder.putInt(lastWeightItemKey, value)
        }

    /**
     * 已缓存的文件, url -> 本地文件
     */
    private val fileCache = LinkedHashMap<String, String>()

    /**
     * 预付费设备
     */
    private var lastTimeMap = HashMap<String, Long>()

    /**
     * The setter serializes the field after it has already been replaced, so the JSON under
     * petBindStoreKey always matches the new value, null included.
     */
    @set:JvmName("storeBindRecordStore")
    private var bindRecordStore: BindRecordStore? = null
        set(value) {
            field = value
            AppLog.info("BindRecordStore = $value")
            dataHolder.putString(petBindStoreKey, GsonsHolder.getConvertor().toJson(bindRecordStore))
        }

    /**
     * Same pattern as bindRecordStore, stored under petRegisterStoreKey.
     */
    @set:JvmName("storePetRegisterStore")
    private var petRegisterStore: PetRegisterStore? = null
        set(value) {
            field = value
            AppLog.info("petRegisterStore = $value")
            dataHolder.putString(petRegisterStoreKey, GsonsHolder.getConvertor().toJson(petRegisterStore))
        }

    /**
     * Has no custom setter. setPetProfileBindStore does the logging and the JSON write instead.
     */
    private var petProfileBindStore: PetProfileBindStore? = null

    /**
     * Has no custom setter. setAppVersion writes its JSON under appVersionKey.
     */
    private var appVersion: Version? = null


    /**
     * Runs after dataHolder and fileDataHolder exist, because they are declared above. Each
     * restore goes through a public setter, so the value just read is written back to the same
     * key.
     */
    init {
        setAccountName(dataHolder.getString(appLangKey))
        // The anonymous TypeToken keeps the generic HashMap type for deserialization. The third
        // argument is the result when nothing is stored.
        userFirstLoginMap = dataHolder.getData(
            firstLoginKey,
            object : TypeToken<HashMap<String, Boolean>>() {}.type,
            hashMapOf<String, Boolean>()
        )
        setAccessShareTime(dataHolder.getLong(lastRequestLocationPermissionTimeKey, 0L))
        setNotificationEnabled(dataHolder.getBoolean(exitLiveShareKey, false))
        setLastRecordId(dataHolder.getLong(currentUserIdKey, -1L))
        setLastTrackTime(dataHolder.getLong(lastUploadLogTimeKey, 0L))
        // The 1L default makes firstRegister true on a store that has never held this key.
        setLiveTrackEnabled(dataHolder.getLong(firstRegisterKey, 1L) == 1L)
        setLoggedIn(dataHolder.getLong(isNotNullKey, 0L) != 0L)
        setLastSafeZoneTime(dataHolder.getLong(lastCheckUpdateTimeKey, 0L))
        setLastLocationTime(dataHolder.getLong(lastCancelUpdateTimeKey, 0L))
        setLastLoginTime(dataHolder.getLong(lastCheckDeviceUpdateTimeKey, 0L))
        setLastPointTime(dataHolder.getLong(lastQueryPermissionTimeKey, 0L))
        setLanguageCode(dataHolder.getString(mqttHostKey, ""))
        setSessionKey(dataHolder.getString(versionCodeKey, ""))
        // The -1 fallback is handed to MapType.valueOf unchanged when no map type was ever saved.
        setMapType(MapType.valueOf(dataHolder.getInt(lastMapTypeKey, -1)))
        val lat = dataHolder.getDouble(lastLatKey, 0.0)
        val lng = dataHolder.getDouble(lastLngKey, 0.0)
        // Example: stored values 0.0 and 0.0, or missing keys that fall back to 0.0, both give a
        // null lastLatLng. Stored values 31.2 and 121.5 give ILatLng(31.2, 121.5).
        if (lat.approxEquals(0.0) && lng.approxEquals(0.0)) {
            setLastLatLng(null)
        } else {
            setLastLatLng(ILatLng(lat, lng))
        }
        setShowBluetoothOpen(
            BlueToothOpen.valueOf(
                dataHolder.getInt(
                    showBluetoothOpenKey,
                    -1
                )
            )
        )
        setBluetoothOpenState(
            BlueToothOpen.valueOf(
                dataHolder.getInt(
                    showBluetoothPermissionKey,
                    -1
                )
            )
        )
        // The file cache comes from fileDataHolder, not dataHolder. If parsing yields null, the
        // map stays empty.
        getSettingsMap().clear()
        runSafely {
            GsonsHolder.getConvertor().fromJson<Map<String, String>?>(
                fileDataHolder.getString(fileCacheKey),
                object : TypeToken<Map<String, String>?>() {}.type
            )?.let { getSettingsMap().putAll(it) }
        }
        getLastTimeMap().clear()
        // Fills lastTimeMap from the JSON under prepaidDevicesKey. A Throwable thrown while
        // parsing is caught here, and the map stays as it was after clear().
        try {
            GsonsHolder.getConvertor().fromJson<Map<String, Long>?>(
                dataHolder.getString(prepaidDevicesKey),
                object : TypeToken<Map<String, Long>?>() {}.type
            )?.let {
                getLastTimeMap().putAll(it)
            }
        } catch (e: Throwable) {
        }
        // A missing or blank string sets the store to null. Passing null through the setter also
        // writes that null back under the same key.
        runSafely {
            val json = dataHolder.getString(petRegisterStoreKey, "")
            if (!json.isNullOrBlank()) {
                setPetRegisterStore(
                    GsonsHolder.getConvertor().fromJson(
                        json, object : TypeToken<PetRegisterStore>() {}.type
                    )
                )
            } else {
                setPetRegisterStore(null)
            }
        }
        runSafely {
            val json = dataHolder.getString(petProfileBindStoreKey, "")
            if (!json.isNullOrBlank()) {
                setPetProfileBindStore(
                    GsonsHolder.getConvertor().fromJson(
                        json, object : TypeToken<PetProfileBindStore>() {}.type
                    )
                )
            } else {
                setPetProfileBindStore(null)
            }
        }
        runSafely {
            val json = dataHolder.getString(petBindStoreKey, "")
            if (!json.isNullOrBlank()) {
                setBindRecordStore(
                    GsonsHolder.getConvertor().fromJson(
                        json, object : TypeToken<BindRecordStore>() {}.type
                    )
                )
            } else {
                setBindRecordStore(null)
            }
        }

        // Restores appVersion from appVersionKey. An empty or missing string gives null.
        runSafely {
            val json = dataHolder.getString(appVersionKey, "")
            if (!json.isNullOrEmpty()) {
                setAppVersion(
                    GsonsHolder.getConvertor().fromJson(
                        json, object : TypeToken<Version>() {}.type
                    )
                )
            } else {
                setAppVersion(null)
            }
        }

        // Each threshold falls back to its companion default when its key is absent.
        runSafely {
            setDistanceThreshold(
                dataHolder.getDouble(
                    filterGpsAccuracyKey,
                    defaultGpsAccuracy
                )
            )
            setBatteryThreshold(
                dataHolder.getDouble(filterPhoneGpsAccuracyKey, defaultPhoneGpsAccuracy)
            )
        }
        setPetCount(dataHolder.getInt(currentUiModeKey, 0))
        // The load default here is 1, while the field starts at 0. So a store without
        // lastWeightItemKey makes getRecordStatus return 1, and that 1 is also written to the
        // store.
        setRecordStatus(dataHolder.getInt(lastWeightItemKey, 1))
    }


    /**
     * Returns appLang, which init loads from appLangKey.
     */
    override fun getAccountName(): String? {
        return appLang
    }

    override fun getLastLocationTime(): Long {
        return lastCancelUpdateTime
    }

    override fun getLastSafeZoneTime(): Long {
        return lastCheckUpdateTime
    }

    override fun setLastTrackTime(time: Long) {
        lastUploadLogTime = time
    }

    override fun getLastTrackTime(): Long {
        return lastUploadLogTime
    }

    override fun getBluetoothOpenState(): BlueToothOpen {
        return showBluetoothOpen
    }

    override fun setBindRecordStore(bindRecordStore: BindRecordStore?) {
        this.bindRecordStore = bindRecordStore
    }

    override fun setBatteryThreshold(distance: Double) {
        filterPhoneGpsAccuracy = distance
    }

    /**
     * Returns currentUserId, which is -1 when nothing was ever stored under currentUserIdKey.
     */
    override fun getLastRefreshTime(): Long {
        return currentUserId
    }

    /**
     * Looks the user up by user.userId.userId. Returns true when there is no entry, and false once
     * setCurrentUser has run for that id.
     */
    override fun isCurrentUser(user: User): Boolean {
        return userFirstLoginMap[user.userId.userId] ?: true
    }


    override fun setLastRecordId(id: Long) {
        currentUserId = id
    }

    override fun setNotificationEnabled(enabled: Boolean) {
        exitLiveShare = enabled
    }

    override fun getLanguageCode(): String {
        return mqttHost
    }

    override fun getLastLatLng(): ILatLng? {
        return lastLatLng
    }

    override fun setLastLatLng(latLng: ILatLng?) {
        lastLatLng = latLng
    }

    override fun getBluetoothOpenConfig(): BlueToothOpen {
        return showBluetoothPermission
    }

    override fun setCurrentUser(user: User) {
        // Both the in-memory flag and the whole map are updated. putJson writes the full map under
        // firstLoginKey, so the false flag survives a restart.
        userFirstLoginMap[user.userId.userId] = false
        dataHolder.putJson(firstLoginKey, userFirstLoginMap)
    }

    override fun getPetProfileBindStore(): PetProfileBindStore? {
        return petProfileBindStore
    }

    override fun getPetRegisterStore(): PetRegisterStore? {
        return this.petRegisterStore
    }

    override fun setShowBluetoothOpen(state: BlueToothOpen) {
        showBluetoothOpen = state
    }

    override fun setLastSafeZoneTime(time: Long) {
        lastCheckUpdateTime = time
    }

    /**
     * 将设备更新检查时间重置为 1
     */
    override fun clearCache() {
        // After this call getUserId2 returns 1.
        setLastLoginTime(1L)
    }

    override fun getSessionKey(): String? {
        return versionCode
    }

    override fun setDistanceThreshold(distance: Double) {
        filterGpsAccuracy = distance
    }

    override fun setLastPointTime(time: Long) {
        lastQueryPermissionTime = time
    }

    /**
     * Only replaces the reference. Nothing is written until the next subscribeLastTimeMap call, so
     * a restart before then loses this map.
     */
    override fun setWifiIntervalTimeMap(hashMap: HashMap<String, Long>) {
        lastTimeMap = hashMap
    }

    override fun getAppVersion(): Version? {
        return this.appVersion
    }

    override fun getLastAccessTime(): Long {
        return lastRequestLocationPermissionTime
    }

    override fun setBluetoothOpenState(state: BlueToothOpen) {
        showBluetoothPermission = state
    }

    override fun setAccessShareTime(time: Long) {
        lastRequestLocationPermissionTime = time
    }

    override fun setLastLoginTime(time: Long) {
        lastCheckDeviceUpdateTime = time
    }

    /**
     * Returns the live LinkedHashMap, so callers' edits change the cache directly. Those edits
     * reach the file store only when saveAccount next serializes the map.
     */
    override fun getSettingsMap(): HashMap<String, String> {
        return fileCache
    }

    override fun setLiveTrackEnabled(enabled: Boolean) {
        firstRegister = enabled
    }

    override fun getBindRecordStore(): BindRecordStore? {
        return bindRecordStore
    }

    /**
     * Returns lastWeightItem, which is 1 after loading from a store that never held
     * lastWeightItemKey.
     */
    override fun getRecordStatus(): Int {
        return lastWeightItem
    }

    override fun setPetCount(count: Int) {
        currentUiMode = count
    }

    /**
     * Returns firstRegister, which is true unless a 0 was stored under firstRegisterKey.
     */
    override fun isLoggedIn(): Boolean {
        return firstRegister
    }

    /**
     * Returns exitLiveShare, which init loads from exitLiveShareKey with false as the fallback.
     */
    override fun isDebugMode(): Boolean {
        return exitLiveShare
    }

    override fun setLastLocationTime(time: Long) {
        lastCancelUpdateTime = time
    }

    override fun getBatteryThreshold(): Double {
        return filterPhoneGpsAccuracy
    }

    override fun getLastTimeMap(): HashMap<String, Long> {
        return lastTimeMap
    }

    override fun setRecordStatus(status: Int) {
        lastWeightItem = status
    }

    override fun setPetProfileBindStore(store: PetProfileBindStore?) {
        this.petProfileBindStore = store
        AppLog.info("petProfileBindStore = $store")
        // Serializes the field after it has been assigned, so a null store is written as well.
        dataHolder.putString(
            petProfileBindStoreKey,
            GsonsHolder.getConvertor().toJson(petProfileBindStore)
        )
    }

    override fun subscribeLastTimeMap(call: (HashMap<String, Long>) -> Unit) {
        // The callback gets the live map and can edit it in place. The map is serialized only
        // after the callback returns, so only edits made before or inside the callback reach
        // prepaidDevicesKey.
        call(getLastTimeMap())

        dataHolder.putString(prepaidDevicesKey, GsonsHolder.getConvertor().toJson(getLastTimeMap()))
    }

    override fun setAppVersion(version: Version?) {
        appVersion = version
        // Written after the field update, so the stored JSON matches getAppVersion.
        dataHolder.putString(
            appVersionKey,
            GsonsHolder.getConvertor().toJson(appVersion)
        )
    }

    override fun setLoggedIn(value: Boolean) {
        isNotNull = value
    }

    /**
     * Returns isNotNull, which is false when isNotNullKey was never written.
     */
    override fun isMapAutoRefresh(): Boolean {
        return isNotNull
    }

    override fun getDistanceThreshold(): Double {
        return filterGpsAccuracy
    }

    /**
     * Returns lastCheckDeviceUpdateTime, the value written by setLastLoginTime and clearCache.
     */
    override fun getUserId2(): Long {
        return lastCheckDeviceUpdateTime
    }

    /**
     * Returns lastQueryPermissionTime, the value written by setLastPointTime.
     */
    override fun getPetId(): Long {
        return lastQueryPermissionTime
    }

    override fun setAccountName(name: String?) {
        appLang = name
    }

    override fun setLanguageCode(code: String) {
        mqttHost = code
    }

    override fun setSessionKey(key: String?) {
        versionCode = key
    }

    override fun setPetRegisterStore(store: PetRegisterStore?) {
        this.petRegisterStore = store
    }

    override fun setMapType(type: MapType) {
        lastMapType = type
    }

    override fun getMapType(): MapType {
        return lastMapType
    }

    override fun getPetCount(): Int {
        return currentUiMode
    }


    override fun saveAccount(
        url: String, originFile: String
    ) {
        // When url is already present, LinkedHashMap keeps its original position, so re-saving an
        // entry does not make it newer for trimming.
        getSettingsMap()[url] = originFile
        // 超过 200 条时移除最早的缓存
        var clearSize = getSettingsMap().size - 200
        // Example: with 200 entries, adding a new url makes 201 entries, so clearSize is 1. The
        // iterator visits entries in insertion order, so the earliest url is removed and 200
        // remain.
        if (clearSize > 0) {
            val iterator = getSettingsMap().iterator()
            while (clearSize > 0 && iterator.hasNext()) {
                iterator.next()
                iterator.remove()
                clearSize -= 1
            }
        }
        // The whole map is rewritten on every save, and only this method writes fileCacheKey.
        fileDataHolder.putString(fileCacheKey, GsonsHolder.getConvertor().toJson(getSettingsMap()))
    }

    override fun setLastUploadTime(time: Long) = throwNotImplemented()

    override fun getToken(): String? = throwNotImplemented()

    override fun setBluetoothOpenConfig(config: BlueToothOpen) = throwNotImplemented()

    override fun setToken(token: String?) = throwNotImplemented()

    override fun getDebugMode(): Boolean = throwNotImplemented()

    override fun getMapAutoRefresh(): Boolean = throwNotImplemented()

    override fun setUserId(userId: Long) = throwNotImplemented()

    override fun getUserId(): Long = throwNotImplemented()

    override fun getAppVersionName(): String? = throwNotImplemented()

    override fun setLastTimeMap(callInvisible: HashMap<String, Long>) = throwNotImplemented()

    /**
     * There is no in-memory field for dark mode. The value is written straight to dataHolder and
     * read back from it on each load.
     */
    override fun saveDarkMode(mode: Int) = dataHolder.putInt(darkModeKey, mode)

    // 0 (follow system) until a mode is saved.
    override fun loadDarkMode(): Int = dataHolder.getInt(darkModeKey, 0)
}
