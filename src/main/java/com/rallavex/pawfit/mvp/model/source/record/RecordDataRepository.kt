/*
 * Provides one entry point for stored user, pet, map, Bluetooth and timing settings by forwarding
 * each override to a single injected RecordDataSource. It keeps no state of its own and does not
 * cache, copy or validate values, so every read and write hits the injected source in the order
 * callers make them. A few methods forward to a differently named call, so two public methods can
 * end in the same storage call. The companion adds a static check that reads storage directly and
 * needs no instance.
 */
package com.rallavex.pawfit.mvp.model.source.record

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.common.util.SecurelyDataHolder
import com.rallavex.pawfit.mvp.model.jsonbean.BindRecordStore
import com.rallavex.pawfit.mvp.model.jsonbean.BlueToothOpen
import com.rallavex.pawfit.mvp.model.jsonbean.MapType
import com.rallavex.pawfit.mvp.model.jsonbean.PetProfileBindStore
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegisterStore
import com.rallavex.pawfit.mvp.model.jsonbean.User
import com.rallavex.pawfit.mvp.model.jsonbean.Version
import com.rallavex.pawfit.mvp.model.source.record.local.RecordLocalDataSource

/**
 * The parameter is typed as the interface, so any RecordDataSource can be injected, not only the
 * local implementation.
 */
class RecordDataRepository(private val recordLocalDataSource: RecordDataSource) : RecordDataSource {
    /**
     * Forwards to the local setLastTrackTime, so this method and setLastTrackTime below end in the
     * same call.
     */
    override fun setLastUploadTime(time: Long) {
        return recordLocalDataSource.setLastTrackTime(time)
    }

    override fun getToken(): String? {
        return recordLocalDataSource.getToken()
    }

    override fun getLastLocationTime(): Long {
        return recordLocalDataSource.getLastLocationTime()
    }

    override fun getLastTrackTime(): Long {
        return recordLocalDataSource.getLastTrackTime()
    }

    override fun setNotificationEnabled(enabled: Boolean) {
        return recordLocalDataSource.setNotificationEnabled(enabled)
    }

    override fun getLastSafeZoneTime(): Long {
        return recordLocalDataSource.getLastSafeZoneTime()
    }

    override fun getBluetoothOpenState(): BlueToothOpen {
        return recordLocalDataSource.getBluetoothOpenState()
    }

    /**
     * The repository adds no comparison of its own; how a user counts as current is decided
     * entirely by the source.
     */
    override fun isCurrentUser(user: User): Boolean {
        return recordLocalDataSource.isCurrentUser(user)
    }

    override fun setLastRecordId(recordId: Long) {
        return recordLocalDataSource.setLastRecordId(recordId)
    }

    override fun getBindRecordStore(): BindRecordStore? {
        return recordLocalDataSource.getBindRecordStore()
    }

    override fun getLastLatLng(): ILatLng? {
        return recordLocalDataSource.getLastLatLng()
    }

    /**
     * Null is forwarded unchanged, so whether it clears the stored position depends on the source.
     */
    override fun setLastLatLng(latLng: ILatLng?) {
        return recordLocalDataSource.setLastLatLng(latLng)
    }

    override fun getBluetoothOpenConfig(): BlueToothOpen {
        return recordLocalDataSource.getBluetoothOpenConfig()
    }

    /**
     * Writes through setBluetoothOpenState, the same call that setBluetoothOpenState uses, while
     * getBluetoothOpenConfig reads through the source's getBluetoothOpenConfig.
     */
    override fun setBluetoothOpenConfig(config: BlueToothOpen) {
        return recordLocalDataSource.setBluetoothOpenState(config)
    }

    override fun setCurrentUser(user: User) {
        return recordLocalDataSource.setCurrentUser(user)
    }

    override fun setLanguageCode(code: String) {
        return recordLocalDataSource.setLanguageCode(code)
    }

    override fun getBatteryThreshold(): Double {
        return recordLocalDataSource.getBatteryThreshold()
    }

    override fun getLastRefreshTime(): Long {
        return recordLocalDataSource.getLastRefreshTime()
    }

    override fun getPetProfileBindStore(): PetProfileBindStore? {
        return recordLocalDataSource.getPetProfileBindStore()
    }

    /**
     * The repository holds no copies of its own, so the source's clearCache decides everything
     * that is cleared.
     */
    override fun clearCache() {
        return recordLocalDataSource.clearCache()
    }

    override fun getLanguageCode(): String {
        return recordLocalDataSource.getLanguageCode()
    }

    override fun getDistanceThreshold(): Double {
        return recordLocalDataSource.getDistanceThreshold()
    }

    override fun setLastPointTime(time: Long) {
        return recordLocalDataSource.setLastPointTime(time)
    }

    override fun getAppVersion(): Version? {
        return recordLocalDataSource.getAppVersion()
    }

    override fun getLastAccessTime(): Long {
        return recordLocalDataSource.getLastAccessTime()
    }

    override fun setLastLoginTime(time: Long) {
        return recordLocalDataSource.setLastLoginTime(time)
    }

    /**
     * The map is returned as the source gives it. The repository does not copy it, so whether
     * edits affect stored settings depends on the source.
     */
    override fun getSettingsMap(): HashMap<String, String> {
        return recordLocalDataSource.getSettingsMap()
    }

    override fun setLiveTrackEnabled(enabled: Boolean) {
        return recordLocalDataSource.setLiveTrackEnabled(enabled)
    }

    override fun getRecordStatus(): Int {
        return recordLocalDataSource.getRecordStatus()
    }

    override fun setLastLocationTime(time: Long) {
        return recordLocalDataSource.setLastLocationTime(time)
    }

    override fun setRecordStatus(status: Int) {
        return recordLocalDataSource.setRecordStatus(status)
    }

    override fun getPetCount(): Int {
        return recordLocalDataSource.getPetCount()
    }

    override fun setBluetoothOpenState(state: BlueToothOpen) {
        return recordLocalDataSource.setBluetoothOpenState(state)
    }

    override fun setToken(token: String?) {
        return recordLocalDataSource.setToken(token)
    }

    override fun isLoggedIn(): Boolean {
        return recordLocalDataSource.isLoggedIn()
    }

    override fun setLastSafeZoneTime(time: Long) {
        return recordLocalDataSource.setLastSafeZoneTime(time)
    }

    override fun getDebugMode(): Boolean {
        return recordLocalDataSource.getDebugMode()
    }

    override fun setPetCount(count: Int) {
        return recordLocalDataSource.setPetCount(count)
    }

    override fun getLastTimeMap(): HashMap<String, Long> {
        return recordLocalDataSource.getLastTimeMap()
    }

    override fun setLoggedIn(loggedIn: Boolean) {
        return recordLocalDataSource.setLoggedIn(loggedIn)
    }

    /**
     * The callback is passed straight through and no reference is kept here, so when and on which
     * thread it fires is up to the source.
     */
    override fun subscribeLastTimeMap(call: (HashMap<String, Long>) -> Unit) {
        return recordLocalDataSource.subscribeLastTimeMap(call)
    }

    override fun setBindRecordStore(store: BindRecordStore?) {
        return recordLocalDataSource.setBindRecordStore(store)
    }

    override fun getMapAutoRefresh(): Boolean {
        return recordLocalDataSource.getMapAutoRefresh()
    }

    override fun setUserId(userId: Long) {
        return recordLocalDataSource.setUserId(userId)
    }

    override fun getUserId(): Long {
        return recordLocalDataSource.getUserId()
    }

    override fun setAccountName(name: String?) {
        return recordLocalDataSource.setAccountName(name)
    }

    override fun getAppVersionName(): String? {
        return recordLocalDataSource.getAppVersionName()
    }

    override fun getPetRegisterStore(): PetRegisterStore? {
        return recordLocalDataSource.getPetRegisterStore()
    }

    override fun setPetRegisterStore(store: PetRegisterStore?) {
        return recordLocalDataSource.setPetRegisterStore(store)
    }

    override fun setPetProfileBindStore(store: PetProfileBindStore?) {
        return recordLocalDataSource.setPetProfileBindStore(store)
    }

    override fun getMapType(): MapType {
        return recordLocalDataSource.getMapType()
    }

    override fun getPetId(): Long {
        return recordLocalDataSource.getPetId()
    }

    override fun setMapType(mapType: MapType) {
        return recordLocalDataSource.setMapType(mapType)
    }

    /**
     * Both strings are forwarded in the same order with no checks, including empty values.
     */
    override fun saveAccount(
        url: String,
        originFile: String
    ) {
        return recordLocalDataSource.saveAccount(url, originFile)
    }

    /**
     * The map is handed over as is; the parameter name does not affect what is stored.
     */
    override fun setLastTimeMap(callInvisible: HashMap<String, Long>) {
        return recordLocalDataSource.setLastTimeMap(callInvisible)
    }

    override fun setDistanceThreshold(km: Double) {
        return recordLocalDataSource.setDistanceThreshold(km)
    }

    override fun setAppVersion(url: Version?) {
        return recordLocalDataSource.setAppVersion(url)
    }

    override fun setBatteryThreshold(dv: Double) {
        return recordLocalDataSource.setBatteryThreshold(dv)
    }

    /**
     * Holds constants and a check that can be used without constructing the repository.
     */
    companion object {
        const val defaultRadius = 10.1

        const val defaultScale = 10.1

        /**
         * Reads storage directly rather than through an injected source, under the key defined by
         * RecordLocalDataSource. A missing key falls back to 1, so it counts as enabled; a stored
         * 1 gives true, and any other stored value, such as 0 or 2, gives false.
         */
        fun isRecordEnabled(): Boolean{
            return SecurelyDataHolder.forRecord().getLong(RecordLocalDataSource.recordEnabledKey(), 1) == 1L
        }
    }

    override fun getAccountName(): String? = recordLocalDataSource.getAccountName()

    /**
     * Ends in the same local call as setLastUploadTime above, so writes from either method reach
     * the same setter.
     */
    override fun setLastTrackTime(time: Long) = recordLocalDataSource.setLastTrackTime(time)

    /**
     * Forwards to the source's setShowBluetoothOpen, which is a separate call from
     * setBluetoothOpenState.
     */
    override fun setShowBluetoothOpen(state: BlueToothOpen) = recordLocalDataSource.setShowBluetoothOpen(state)

    override fun getSessionKey(): String? = recordLocalDataSource.getSessionKey()

    override fun setWifiIntervalTimeMap(hashMap: HashMap<String, Long>) = recordLocalDataSource.setWifiIntervalTimeMap(hashMap)

    override fun setAccessShareTime(time: Long) = recordLocalDataSource.setAccessShareTime(time)

    /**
     * This is a separate source call from getDebugMode; the repository does not relate the two.
     * The same holds for isMapAutoRefresh and getMapAutoRefresh.
     */
    override fun isDebugMode(): Boolean = recordLocalDataSource.isDebugMode()

    override fun isMapAutoRefresh(): Boolean = recordLocalDataSource.isMapAutoRefresh()

    /**
     * This is a separate source call from getUserId, and the repository does not relate them.
     */
    override fun getUserId2(): Long = recordLocalDataSource.getUserId2()

    /**
     * Null is forwarded as is; the source decides whether it removes the stored key.
     */
    override fun setSessionKey(key: String?) = recordLocalDataSource.setSessionKey(key)

    /**
     * saveDarkMode and loadDarkMode form a pair through the source, with the integer passed
     * through unchanged in both directions.
     */
    override fun saveDarkMode(mode: Int) = recordLocalDataSource.saveDarkMode(mode)

    override fun loadDarkMode(): Int = recordLocalDataSource.loadDarkMode()
}
