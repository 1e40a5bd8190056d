/*
 * Wraps an IWalkPet and adds the live state of one walk: location history, map markers, share
 * lists, GPS-prompt timers and a temporary device or phone choice. Identity properties pass
 * straight through to the wrapped pet, but deviceId and isUseMobile are overridden by the
 * temporary values. Setting location appends to walkCoords and notifies locationListeners, and
 * each marker change notifies onMarkersChangeListener. clearWalking resets the walk state and
 * drops the location and online listeners, while clearSelected only drops the temporary choice.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.common.impl.ListenersImpl
import com.rallavex.pawfit.common.interfaces.Listeners
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkPetStatRecord
import kotlin.math.max

class WalkExtras(private val walkPet: IWalkPet) : IWalkPet {

    companion object{
        const val CHANGE_MESSAGE = "Message"
    }

    var message: String = ""
        set(value) {
            field = value
            changeSupportOwner.fireBooleanChange(CHANGE_MESSAGE, false, true)
        }

    var selectedPetId : Long? = null
    var authWalkInfo : AuthWalkInfo? = null
    var stat = WalkPetStatRecord()
    var colorIndex = -1
    var online = true
        get() = field || isUseMobile
        set(value) {
            val old = field
            field = value
            if (value != old) onlineChangeListener?.invoke(value)
        }
    var onlineChangeListener : ((Boolean) -> Unit)? = null
    var lastNiceLocationReceiveTime = 0L
    val markers = mutableListOf<WalkMarkerRecord>()
    val onMarkersChangeListener = OnMarkersChangeListener()
    val shareFriends = mutableListOf<WalkFriendRecord>()
    val reportShareFriends = mutableListOf<WalkFriendRecord>()
    var showShowOfflineTime = 0L
    var lastShowNoNiceLocationTime = 0L
    var hasLocated = false
    val changeSupportOwner = ChangeSupportOwner(this)
    var check10MinOffline = false
    var lastReceverTime = 0L
    val walkCoords : MutableList<LocationData> = mutableListOf()
    var location : LocationData? = null
        set(value) {
            field = value
            if (value != null){
                // Keeps the latest time so that an older fix arriving late cannot move it back.
                // For example, with a last time of 1000 and a new fix at 900, it stays 1000.
                lastReceverTime = max(value.utcUpdateTime, lastReceverTime)
                walkCoords.add(value)
            }
            locationListeners.listeners.forEach {
                it.invoke(field)
            }
        }

    var locationListeners = LocationListener()


    /**
     * 走动是否停止
     * */
    fun isStop() : Boolean = stat.status == "STOPPED"

    /**
     * 设备号
     * 使用手机时为空
     * 如果tempDevice不为空，则优先使用临时设备号
     * 否则使用订阅设备号
     * */
    override val deviceId: String?
        get() {
            // Phone mode has no device id. An empty tempDevice falls back to the pet's own device,
            // just like null.
            if (isUseMobile) return null
            return if (tempDevice.isNullOrEmpty()) walkPet.deviceId else tempDevice
        }

    /**
     * 当前owner下用户保存的临时选定宠物设备号
     * */
    var tempDevice : String? = null

    /**
     * 临时手机状态
     * */
    var tempUseMobile : Boolean? = null


    override val isUseMobile: Boolean
        get() = tempUseMobile ?: walkPet.isUseMobile

    /**
     * 该宠物是否在walk中暂时被选中
     * */
    fun isSelected() = isUseMobile || deviceId?.isNotEmpty() ?: false

    /**
     * 位置，却是没有则为null
     * */
    val position: ILatLng?
        get() = location?.latLng

    /**
     * 此函数会自动修改online
     * gps信号是否在10分钟以上未接收到
     * */
    fun isGpsOffline(): Boolean {
        if (isUseMobile) return false
        val cur = System.currentTimeMillis()
        // Offline if nothing has been located yet or if more than 600000 ms have passed since the
        // last receive. This only ever sets online to false; it never sets it back to true.
        val result =  !hasLocated || cur - lastReceverTime > 10 * 60 * 1000
        if (result) {
            online = false
        }
        return result
    }

    /**
     * 是否gps为10分钟没有接收到，且10分钟内没有提示过用户
     * */
    fun isGpsOfflineNoChecked(): Boolean{
        if (isUseMobile)return false
        // Checks only the time of the last prompt, not whether GPS is offline, so callers combine
        // it with isGpsOffline.
        return System.currentTimeMillis() - showShowOfflineTime > 10 * 60 * 1000
    }

    /**
     * 是否gps信号不稳定，为收到精准定位合计时间超过5分钟
     * */
    fun isGpsNoNice() : Boolean{
        if (isUseMobile) return false
        // lastNiceLocationReceiveTime starts at 0, so this returns true until a precise fix has
        // been recorded.
        return System.currentTimeMillis() - lastNiceLocationReceiveTime > 5 * 60 * 1000
    }

    /**
     * 是否gps信号不稳定
     *     * 且5分钟内没有提示过用户
     * */
    fun isGpsNoNickNoChecked(): Boolean{
        if (isUseMobile)return false
        return System.currentTimeMillis() - lastShowNoNiceLocationTime > 5 * 60 * 1000
    }

    /**
     * 标记已提示过用户gps信号不稳定
     * */
    fun markGpsNoNickChecked(){
        lastShowNoNiceLocationTime = System.currentTimeMillis()
    }

    /**
     * 标记已提示过用户gps不工作
     * */
    fun markGpsOfflineChecked(){
        showShowOfflineTime = System.currentTimeMillis()
    }

    fun setNewMarkers(newMarkers: List<WalkMarkerRecord>){
        synchronized(markers) {
            // Compares contents. When they are equal the list is left untouched, but listeners are
            // still notified.
            if (newMarkers != markers) {
                markers.clear()
                markers.addAll(newMarkers)
            }
        }
        notifyMarkersChange()
    }

    fun addMarkers(newMarkers: List<WalkMarkerRecord>){
        synchronized(markers){
            markers.addAll(newMarkers)
        }
        notifyMarkersChange()
    }

    fun addMarker(marker: WalkMarkerRecord){
        synchronized(markers) {
            markers.add(marker)
        }
        notifyMarkersChange()
    }

    fun removeMarker(marker: WalkMarkerRecord){
        synchronized(markers) {
            // Removes every entry with a matching id, not just the first one.
            markers.iterator().apply {
                while (hasNext()) {
                    val cur = next()
                    if (cur.id == marker.id) {
                        remove()
                    }
                }
            }
            // Listeners run while the markers lock is still held.
            notifyMarkersChange()
        }
    }

    /**
     * Takes no lock and notifies no listener.
     */
    fun setNewWalkCoords(coors: List<LocationData>){
        if (walkCoords != coors) {
            walkCoords.clear()
            walkCoords.addAll(coors)
        }
    }

    fun clear(){
        clearWalking()
        clearSelected()
    }

    fun clearSelected(){
        tempDevice = null
        tempUseMobile = null
    }

    fun clearWalking() {
        stat = WalkPetStatRecord()
        check10MinOffline = false
        message = ""
        hasLocated = false
        authWalkInfo = null
        colorIndex = -1
        // online is set to true before onlineChangeListener is cleared, so a registered listener
        // can still receive true here. tempDevice, tempUseMobile and the marker listeners are
        // kept.
        online = true
        lastReceverTime = 0L
        shareFriends.clear()
        reportShareFriends.clear()
        synchronized(markers) {
            markers.clear()
        }
        walkCoords.clear()
        selectedPetId = null
        lastNiceLocationReceiveTime = 0L
        lastShowNoNiceLocationTime = 0L
        onlineChangeListener = null
        showShowOfflineTime = 0L
        locationListeners.clearListeners()
    }

    /**
     * 权限智能结束与walk被停止
     * */
    fun isAuthEndBeforeWalkFinish() : Boolean{
        // True only when authEnd is set (non-zero) and earlier than the walk's end. For example,
        // authEnd 100 and endTime 200 give true, while authEnd 0 gives false.
        return authWalkInfo?.let {
            !isUseMobile && it.authEnd != 0L && it.authEnd < stat.endTime
        } ?: false
    }

    private fun notifyMarkersChange(){
        onMarkersChangeListener.listeners.forEach {
            it.invoke()
        }
    }


    override val originPetId: Long
        get() = walkPet.originPetId

    override val category: WalkPetCategory
        get() = walkPet.category

    override val ownerName: String?
        get() = walkPet.ownerName

    /**
     * Returns the wrapped pet's extras, not this instance.
     */
    override val walkExtras: WalkExtras
        get() = walkPet.walkExtras

    override val imageUri: String?
        get() = walkPet.imageUri

    override val imageSignKey: String?
        get() = walkPet.imageSignKey

    override val weight: Double
        get() = walkPet.weight

    override val birthday: Int
        get() = walkPet.birthday

    override val pid: Long
        get() = walkPet.pid

    override val name: String?
        get() = walkPet.name

    /**
     * Both listener holders get their list handling from ListenersImpl through delegation.
     */
    class OnMarkersChangeListener : Listeners<() -> Unit> by ListenersImpl()
    class LocationListener : Listeners<((LocationData?) -> Unit)> by ListenersImpl()
}
