/*
 * Saves and reads a map type for each map screen of one user, kept in a SecurelyDataHolder scoped
 * to that user's id. Each property reads its own key from the companion object through readMapType
 * and writes it with putInt. Reads default to 1 and turn types 2 and 3 into 1 unless the user has
 * a premium pet. Writes store any value unchecked, so a restricted type stays saved and comes back
 * once the user has a premium pet.
 */
package com.rallavex.pawfit.mvp.mixmap

import com.rallavex.pawfit.common.util.SecurelyDataHolder
import com.rallavex.pawfit.ext.hasPremiumPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

class MixMapHelper(
    private val user : UserRecord
) {
    /**
     * Lazy, so the user's settings store is opened on the first property read or write.
     */
    private val mapCacheHolder by lazy { SecurelyDataHolder.forMapSettings(user.id) }

    /**
     * Examples: stored 3 without a premium pet gives 1, stored 3 with one gives 3, stored 0 gives
     * 0, and a missing key gives 1.
     */
    private fun readMapType(key: String): Int {
        val mapType = mapCacheHolder.getInt(key, 1)
        val premium = user.hasPremiumPet
        // 受限的地图类型，只有会员才能看
        return if (premium || !isRestrictedMapType(mapType)) {
            mapType
        } else {
            1
        }
    }

    private fun isRestrictedMapType(mapType: Int): Boolean {
        return mapType == 2 || mapType == 3
    }

    /**
     * 主地图的地图模式
     */
    var mainMapType: Int
        get() {
            return readMapType(MAIN_MAP_TYPE_KEY)
        }
        set(value) {
            // No premium check on write; the check happens only when the value is read back.
            mapCacheHolder.putInt(MAIN_MAP_TYPE_KEY, value)
        }

    /**
     * 安全区域的地图模式
     */
    var safeZoneMapType : Int
        get()  { return readMapType(SAFE_ZONE_MAP_TYPE_KEY) }
        set(value) = mapCacheHolder.putInt(SAFE_ZONE_MAP_TYPE_KEY, value)
    /**
     * 实时分享的地图模式
     */
    var liveShareMapType : Int
        get()  { return readMapType(LIVE_SHARE_MAP_TYPE_KEY) }
        set(value) = mapCacheHolder.putInt(LIVE_SHARE_MAP_TYPE_KEY, value)
    /**
     * 被邀请者查看安全区域的地图模式
     */
    var inviteeSafeZoneMapType : Int
        get()  { return readMapType(INVITEE_SAFE_ZONE_MAP_TYPE_KEY) }
        set(value) = mapCacheHolder.putInt(INVITEE_SAFE_ZONE_MAP_TYPE_KEY, value)
    /**
     * 选择Wifi位置的地图模式
     */
    var chooseWifiLocationMapType : Int
        get()  { return readMapType(CHOOSE_WIFI_LOCATION_MAP_TYPE_KEY) }
        set(value) = mapCacheHolder.putInt(CHOOSE_WIFI_LOCATION_MAP_TYPE_KEY, value)
    /**
     * 分享陪逛记录的地图模式
     */
    var shareWalkReportMapType : Int
        get()  { return readMapType(SHARE_WALK_REPORT_MAP_TYPE_KEY) }
        set(value) = mapCacheHolder.putInt(SHARE_WALK_REPORT_MAP_TYPE_KEY, value)
    /**
     * 陪逛中的地图模式
     */
    var walkMapType : Int
        get()  { return readMapType(WALK_MAP_TYPE_KEY) }
        set(value) = mapCacheHolder.putInt(WALK_MAP_TYPE_KEY, value)
    /**
     * 陪逛记录的地图模式
     */
    var walkReportMapType : Int
        get()  { return readMapType(WALK_REPORT_MAP_TYPE_KEY) }
        set(value) = mapCacheHolder.putInt(WALK_REPORT_MAP_TYPE_KEY, value)
    /**
     * 行程的地图模式
     */
    var tripMapType : Int
        get()  { return readMapType(TRIP_MAP_TYPE_KEY) }
        set(value) = mapCacheHolder.putInt(TRIP_MAP_TYPE_KEY, value)

    /**
     * Each of the nine properties uses a different key, so one screen's choice never changes
     * another's.
     */
    companion object {
        const val MAIN_MAP_TYPE_KEY: String = "main_map_type"
        const val TRIP_MAP_TYPE_KEY: String = "trip_map_type"
        const val WALK_REPORT_MAP_TYPE_KEY: String = "walk_report_map_type"
        const val WALK_MAP_TYPE_KEY: String = "walk_map_type"
        const val SHARE_WALK_REPORT_MAP_TYPE_KEY: String = "share_walk_report_map_type"
        const val LIVE_SHARE_MAP_TYPE_KEY: String = "live_share_map_type"
        const val SAFE_ZONE_MAP_TYPE_KEY: String = "safe_zone_map_type"
        const val INVITEE_SAFE_ZONE_MAP_TYPE_KEY = "invitee_safe_zone_map_type"
        const val CHOOSE_WIFI_LOCATION_MAP_TYPE_KEY = "choose_wifi_location_map_type"
    }
}
