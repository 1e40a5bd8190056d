/*
 * Persists whether each walk-screen guide tip has been shown, along with a few usage counters and
 * two Long markers, in the holder from SecurelyDataHolder.forGuide(). Each value has its own
 * string key. Every property keeps its value in a backing field, and its custom setter also writes
 * the value to the holder, so reads after construction never touch storage. The init block, last
 * in the class, loads every stored value through those setters, and resetAll writes defaults back
 * the same way. The two Long markers have their own rules: firstBindEnterAppCount is frozen once
 * it holds Long.MAX_VALUE, and findBleTipTime drives a one-day recency check.
 */
package com.rallavex.pawfit.mvp.model.source.guide.walk

import com.rallavex.pawfit.common.util.SecurelyDataHolder
import java.lang.System.currentTimeMillis
import kotlin.math.max

/**
 * 记录各个引导提示是否已显示
 */
class WalkGuideDataRepository {
    /**
     * These are the storage keys the properties below read and write. The strings themselves are
     * what is stored, so changing a value makes previously saved state unreachable, and the
     * property falls back to its default. GuideLocalDataSource takes its holder from the same
     * forGuide() factory, so keep these strings distinct from its keys.
     */
    companion object {
        const val CLICK_WALK_REPORT_KEY = "clickWalkReport"

        const val CLICK_APPEND_PET_KEY = "clickAppendPet"

        const val CLICK_TAKE_PHOTO_KEY = "clickTakePhoto"

        const val TAKE_PHOTO_TIP_KEY = "takePhotoTip"

        const val ACTIVITY_MARKER_TIP_KEY = "activityMarkerTip"

        const val REACTION_MARKER_TIP_KEY = "reactionMarkerTip"

        const val MEDIA_MARKER_TIP_KEY = "mediaMarkerTip"

        const val SWITCH_PET_KEY = "switchPet"

        const val GPS_WEAK_V2_KEY = "gpsWeakV2"

        const val GPS_FOUND_V2_KEY = "gpsFoundV2"

        const val LOW_POWER_TIP_KEY = "lowPowerTip"

        const val CHARGING_TIP_KEY = "chargingTip"

        const val OFFLINE_TIP_KEY = "offlineTip"

        const val LIVE_CHECK_TIP_V2_KEY = "liveCheckTipV2"

        const val LIVE_CHECK_TIP_IDLE_ON_MAP_KEY = "liveCheckTipIdleOnMap"

        const val LIVE_CHECK_COUNT_KEY = "liveCheckCount"

        const val LIGHT_CHECK_TIP_V2_KEY = "lightCheckTipV2"

        const val AUDIO_CHECK_TIP_V2_KEY = "audioCheckTipV2"

        const val VOICE_CHECK_TIP_V2_KEY = "voiceCheckTipV2"

        const val ENTER_MAP_COUNT_KEY = "enterMapCount"

        const val GPS_TIME_TIP_KEY = "gpsTimeTip"

        const val ADD_PAWFIT_VOICE_TIP_KEY = "addPawfitVoiceTip"

        const val NEAR_BY_V2_KEY = "nearByV2"

        const val P3_WIFI_TIP_V2_KEY = "p3WifiTipV2"

        const val CARD_TIME_TIP_V2_KEY = "cardTimeTipV2"

        const val LIVE_SHARE_TIP_KEY = "LiveShareTip"

        const val SIGNAL_TIP_V2_KEY = "SignalTipV2"

        const val SIGNAL_POOR_TIP_KEY = "SignalPoorTip"

        const val HEAT_MAP_TIP_KEY = "HeatMapTip"

        const val PREMIUM_WALK_TIP_KEY = "PremiumWalkTip"

        const val SHARE_LOCATION_TIP_V2_KEY = "ShareLocationTipV2"

        const val SHARE_LOCATION_INVISIBLE_KEY = "ShareLocationInvisible"

        const val SHARE_LOCATION_WAITING_KEY = "ShareLocationWaiting"
        const val WALKS_START_TIP_KEY = "WalksStartTip"

        const val POWER_TIP_V2_KEY = "PowerTipV2"

        const val START_WALK_TIP_KEY = "startWalkTip"

        const val SWITCH_MAP_TIP_V2_KEY = "SwitchMapTipV2"

        const val ADD_FRIEND_TIP_KEY = "addFriendTip"

        const val HELP_TIP_V2_KEY = "HelpTipV2"

        const val ADD_WALK_PET_TIP_KEY = "addWalkPetTip"

        /**
         * Unlike the other count keys, this one is stored with putLong and getLong, because it can
         * hold Long.MAX_VALUE as a stop marker.
         */
        const val FIRST_BIND_ENTER_APP_COUNT_KEY = "firstBindEnterAppCount"

        const val CHOOSE_TRACKER_TIP_KEY = "chooseTrackerTip"

        const val PET_LOCATION_CARD_TIP_KEY = "PetLocationCardTip"

        const val SCAN_CODE_TIP_KEY = "scanCodeTip"

        /**
         * Holds a currentTimeMillis() timestamp as a Long, or Long.MAX_VALUE after
         * resetFindBleTipTime. Every read and write of it uses the Long calls.
         */
        const val FIND_BLE_TIP_TIME_KEY = "FindBleTipTime"

        const val PAWFIT_ID_TIP_KEY = "pawfitIdTip"

        const val ACTIVITIES_DETAILS_GUIDE_KEY = "ActivitiesDetailsGuide"

        const val SHARE_PET_TIP_KEY = "sharePetTip"

        const val SHARE_REPORT_CLICK_KEY = "shareReportClick"

        const val VIEW_REPORT_TIP_COUNT_KEY = "viewReportTipCount"

        const val SWITCH_WALK_REPORT_PETS_KEY = "switchWalkReportPets"

        const val ENTER_WALK_COUNT_KEY = "enterWalkCount"
        const val ENTER_TRIP_COUNT_KEY = "enterTripCount"

        const val FRIEND_LIST_TIP_KEY = "friendListTip"

        const val FINISH_WALK_COUNT_KEY = "finishWalkCount"

        const val START_WALK_COUNT_KEY = "startWalkCount"

        const val CLICK_LOCK_SCREEN_KEY = "clickLockScreen"

        const val CLICK_LIVE_SHARE_KEY = "clickLiveShare"


    }

    /**
     * This must stay declared above the init block at the end of the class. Kotlin runs property
     * initializers and init blocks in textual order, and init reads from this holder.
     */
    private val dataHolder = SecurelyDataHolder.forGuide()

    /**
     * Kotlin assigns the = false initializer straight to the backing field without calling this
     * setter, so the default is not written to the holder; only later assignments, in init or
     * elsewhere, persist. Every property below follows this same pattern: it sets the field first,
     * then writes the value under its key.
     */
    var p3WifiTipV2: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(P3_WIFI_TIP_V2_KEY, value)
        }

    var nearByV2: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(NEAR_BY_V2_KEY, value)
        }

    var shareLocationTipV2: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(SHARE_LOCATION_TIP_V2_KEY, value)
        }

    var startWalkTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(START_WALK_TIP_KEY, value)
        }
    var addFriendTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(ADD_FRIEND_TIP_KEY, value)
        }

    var addWalkPetTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(ADD_WALK_PET_TIP_KEY, value)
        }

    var heatMapTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(HEAT_MAP_TIP_KEY, value)
        }

    var chooseTrackerTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(CHOOSE_TRACKER_TIP_KEY, value)
        }

    var scanCodeTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(SCAN_CODE_TIP_KEY, value)
        }

    var pawfitIdTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(PAWFIT_ID_TIP_KEY, value)
        }

    var sharePetTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(SHARE_PET_TIP_KEY, value)
        }

    var shareReportClick: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(SHARE_REPORT_CLICK_KEY, value)
        }

    /**
     * The setter stores any Int as given, with no range check. Both resetAll and a missing key
     * give 0.
     */
    var viewReportTipCount: Int = 0
        set(value) {
            field = value
            dataHolder.putInt(VIEW_REPORT_TIP_COUNT_KEY, value)
        }

    var switchWalkReportPets: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(SWITCH_WALK_REPORT_PETS_KEY, value)
        }

    var enterWalkCount: Int = 0
        set(value) {
            field = value
            dataHolder.putInt(ENTER_WALK_COUNT_KEY, value)
        }

    /**
     * 进入行程的次数
     */
    var enterTripCount: Int = 0
        set(value) {
            field = value
            dataHolder.putInt(ENTER_TRIP_COUNT_KEY, value)
        }

    var friendListTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(FRIEND_LIST_TIP_KEY, value)
        }

    var finishWalkCount: Int = 0
        set(value) {
            field = value
            dataHolder.putInt(FINISH_WALK_COUNT_KEY, value)
        }

    var startWalkCount: Int = 0
        set(value) {
            field = value
            dataHolder.putInt(START_WALK_COUNT_KEY, value)
        }

    var clickWalkReport: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(CLICK_WALK_REPORT_KEY, value)
        }

    var clickLiveShare: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(CLICK_LIVE_SHARE_KEY, value)
        }

    var clickLockScreen: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(CLICK_LOCK_SCREEN_KEY, value)
        }

    var clickAppendPet: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(CLICK_APPEND_PET_KEY, value)
        }

    var clickTakePhoto: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(CLICK_TAKE_PHOTO_KEY, value)
        }

    var takePhotoTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(TAKE_PHOTO_TIP_KEY, value)
        }

    var activityMarkerTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(ACTIVITY_MARKER_TIP_KEY, value)
        }

    var reactionMarkerTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(REACTION_MARKER_TIP_KEY, value)
        }

    /**
     * 是否显示过可以显示图标的提示
     */
    var mediaMarkerTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(MEDIA_MARKER_TIP_KEY, value)
        }

    /**
     * 是否切换过宠物
     */
    var switchPet: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(SWITCH_PET_KEY, value)
        }

    /**
     * 已经弹窗了GPS weak
     */
    var gpsWeakV2: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(GPS_WEAK_V2_KEY, value)
        }

    /**
     * GPS恢复强信号的弹出是否已经显示过了
     */
    var gpsFoundV2: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(GPS_FOUND_V2_KEY, value)
        }

    var lowPowerTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(LOW_POWER_TIP_KEY, value)
        }

    var chargingTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(CHARGING_TIP_KEY, value)
        }


    var offlineTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(OFFLINE_TIP_KEY, value)
        }

    var enterMapCount: Int = 0
        set(value) {
            field = value
            dataHolder.putInt(ENTER_MAP_COUNT_KEY, value)
        }

    /**
     * 是否显示过请求立即返回位置的提示
     */
    var liveCheckTipV2: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(LIVE_CHECK_TIP_V2_KEY, value)
        }

    var liveCheckTipIdleOnMap: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(LIVE_CHECK_TIP_IDLE_ON_MAP_KEY, value)
        }

    /**
     * resetAll sets this count to 0 together with liveCheckTipV2 and liveCheckTipIdleOnMap. init
     * loads it with getInt and a default of 0.
     */
    var liveCheckCount: Int = 0
        set(value) {
            field = value
            dataHolder.putInt(LIVE_CHECK_COUNT_KEY, value)
        }

    /**
     * 是否显示过电筒功能
     */
    var lightCheckTipV2: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(LIGHT_CHECK_TIP_V2_KEY, value)
        }

    /**
     * 是否显示过听声功能
     */
    var audioCheckTipV2: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(AUDIO_CHECK_TIP_V2_KEY, value)
        }

    /**
     * 是否显示过说话功能
     */
    var voiceCheckTipV2: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(VOICE_CHECK_TIP_V2_KEY, value)
        }

    var gpsTimeTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(GPS_TIME_TIP_KEY, value)
        }

    var addPawfitVoiceTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(ADD_PAWFIT_VOICE_TIP_KEY, value)
        }

    var cardTimeTipV2: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(CARD_TIME_TIP_V2_KEY, value)
        }

    var liveShareTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(LIVE_SHARE_TIP_KEY, value)
        }

    var signalTipV2: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(SIGNAL_TIP_V2_KEY, value)
        }

    /**
     * 是否已经提示过 信号差
     */
    var signalPoorTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(SIGNAL_POOR_TIP_KEY, value)
        }

    var shareLocationInvisible: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(SHARE_LOCATION_INVISIBLE_KEY, value)
        }

    var shareLocationWaiting: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(SHARE_LOCATION_WAITING_KEY, value)
        }

    /**
     * Despite the Tip name, this is an Int, written with putInt and read with getInt and a default
     * of 0. The other *_TIP_KEY entries all hold Booleans.
     */
    var walksStartTip: Int = 0
        set(value) {
            field = value
            dataHolder.putInt(WALKS_START_TIP_KEY, value)
        }

    /**
     * A value of 0 means nothing has been recorded, and Long.MAX_VALUE means frozen.
     * initFirstBindEnterAppCount turns 0 into MAX_VALUE, after which updateFirstBindEnterAppCount
     * ignores new counts. resetAll does not touch this field, so the frozen state survives a
     * reset.
     */
    var firstBindEnterAppCount: Long = 0
        set(value) {
            field = value
            dataHolder.putLong(FIRST_BIND_ENTER_APP_COUNT_KEY, value)
        }

    /**
     * 是否显示过Premium提示
     */
    var premiumWalkTip: Boolean = false
        set(value) {
            // premiumWalkTip is loaded in init, but resetAll leaves it unchanged, so it keeps its
            // stored value across a reset.
            field = value
            dataHolder.putBoolean(PREMIUM_WALK_TIP_KEY, value)
        }

    var powerTipV2: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(POWER_TIP_V2_KEY, value)
        }

    var switchMapTipV2: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(SWITCH_MAP_TIP_V2_KEY, value)
        }

    var helpTipV2: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(HELP_TIP_V2_KEY, value)
        }

    var petLocationCardTip: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(PET_LOCATION_CARD_TIP_KEY, value)
        }

    /**
     * Epoch milliseconds of the last find tip. It is 0 when never stored or after resetAll, and
     * Long.MAX_VALUE after resetFindBleTipTime. isFindBleTipRecent gives false for 0 and true for
     * MAX_VALUE.
     */
    var findBleTipTime: Long = 0L
        set(value) {
            field = value
            dataHolder.putLong(FIND_BLE_TIP_TIME_KEY, value)
        }

    var activitiesDetailsGuide: Boolean = false
        set(value) {
            field = value
            dataHolder.putBoolean(ACTIVITIES_DETAILS_GUIDE_KEY, value)
        }


    /**
     * 重置引导记录
     */
    fun resetAll() {
        // Each assignment goes through its setter, so every default is also written back to the
        // holder. firstBindEnterAppCount and premiumWalkTip are the only properties not listed
        // here, so they keep their current values. findBleTipTime becomes 0, which makes
        // isFindBleTipRecent return false; this differs from the Long.MAX_VALUE that
        // resetFindBleTipTime writes.
        this.p3WifiTipV2 = false
        this.nearByV2 = false
        this.shareLocationTipV2 = false
        this.startWalkTip = false
        this.addFriendTip = false
        this.addWalkPetTip = false
        this.heatMapTip = false
        this.chooseTrackerTip = false
        this.scanCodeTip = false
        this.pawfitIdTip = false
        this.sharePetTip = false
        this.shareReportClick = false
        this.viewReportTipCount = 0
        this.switchWalkReportPets = false
        this.enterWalkCount = 0
        this.enterTripCount = 0
        this.friendListTip = false
        this.finishWalkCount = 0
        this.startWalkCount = 0
        this.clickWalkReport = false
        this.clickLiveShare = false
        this.clickLockScreen = false
        this.clickAppendPet = false
        this.clickTakePhoto = false
        this.takePhotoTip = false
        this.activityMarkerTip = false
        this.reactionMarkerTip = false
        this.mediaMarkerTip = false
        this.switchPet = false
        this.gpsWeakV2 = false
        this.gpsFoundV2 = false
        this.lowPowerTip = false
        this.chargingTip = false
        this.offlineTip = false
        this.enterMapCount = 0
        this.liveCheckTipV2 = false
        this.liveCheckTipIdleOnMap = false
        this.gpsTimeTip = false
        this.addPawfitVoiceTip = false
        this.audioCheckTipV2 = false
        this.voiceCheckTipV2 = false
        this.lightCheckTipV2 = false
        this.liveCheckCount = 0
        this.cardTimeTipV2 = false
        this.liveShareTip = false
        this.signalTipV2 = false
        this.signalPoorTip = false
        this.shareLocationInvisible = false
        this.shareLocationWaiting = false
        this.walksStartTip = 0
        this.switchMapTipV2 = false
        this.helpTipV2 = false
        this.powerTipV2 = false
        this.petLocationCardTip = false
        this.findBleTipTime = 0L
        this.activitiesDetailsGuide = false
    }

    /**
     * 首次绑定后进入App的次数尚未记录时，设置为最大值
     */
    fun initFirstBindEnterAppCount() {
        // Only the value 0 (nothing stored yet) is replaced. Example: a fresh store loads 0, this
        // call sets Long.MAX_VALUE, and a later updateFirstBindEnterAppCount(3) is ignored. If
        // updateFirstBindEnterAppCount(3) runs first instead, the value is 3, this call leaves it,
        // and counting continues. So the order of the two calls decides which path applies.
        if (this.firstBindEnterAppCount == 0L) {
            this.firstBindEnterAppCount = Long.MAX_VALUE
        }
    }

    /**
     * 更新查找提示的时间，取当前时间和上次时间中的较晚值
     */
    fun updateFindBleTipTime() {
        // max keeps the stored time from moving backwards. If the clock reads earlier than the
        // stored time, or the stored value is Long.MAX_VALUE from resetFindBleTipTime, the value
        // stays as it is. After such a reset, only resetAll or a direct assignment can lower it
        // again.
        this.findBleTipTime = max(currentTimeMillis(), this.findBleTipTime)
    }

    /**
     * 是否是最新的findBleTip（一天以内）
     */
    fun isFindBleTipRecent(): Boolean {
        // 86400000 ms is 24 × 60 × 60 × 1000, one day. Example: a time stored one hour ago gives a
        // difference of 3600000, below the limit, so the result is true. A never-set value of 0
        // gives the whole current time as the difference, so the result is false. With
        // Long.MAX_VALUE stored, the difference is a large negative number that does not overflow,
        // so the result stays true until the value changes. A stored time later than now also
        // gives true.
        return currentTimeMillis() - this.findBleTipTime < 86400000L
    }

    /**
     * 重置指引，设置为最大值
     */
    fun resetFindBleTipTime() {
        // With Long.MAX_VALUE stored, isFindBleTipRecent returns true and updateFindBleTipTime
        // keeps the value. This state lasts until resetAll or a direct assignment to
        // findBleTipTime changes it.
        this.findBleTipTime = Long.MAX_VALUE
    }
    /**
     * 更新首次绑定后进入了多少次，已为最大值时不更新
     */
    fun updateFirstBindEnterAppCount(count: Long) {
        // Once initFirstBindEnterAppCount has set Long.MAX_VALUE, the count is never overwritten
        // here. Any other current value, including 0, is replaced by count without comparison, so
        // the stored count can go down as well as up.
        if (this.firstBindEnterAppCount != Long.MAX_VALUE) {
            this.firstBindEnterAppCount = count
        }
    }

    /**
     * This block must stay after every property declaration. If it were moved above them, their =
     * false and = 0 initializers would run afterwards and overwrite the loaded values. Each
     * assignment calls a setter, which writes the loaded value straight back to the holder, so a
     * missing key is stored with its default after construction. The defaults passed here match
     * the property initializers, so a missing key leaves the in-memory value unchanged.
     */
    init {
        this.startWalkTip = dataHolder.getBoolean(START_WALK_TIP_KEY, false)
        this.addFriendTip = dataHolder.getBoolean(ADD_FRIEND_TIP_KEY, false)
        this.addWalkPetTip = dataHolder.getBoolean(ADD_WALK_PET_TIP_KEY, false)
        this.chooseTrackerTip = dataHolder.getBoolean(CHOOSE_TRACKER_TIP_KEY, false)
        this.scanCodeTip = dataHolder.getBoolean(SCAN_CODE_TIP_KEY, false)
        this.pawfitIdTip = dataHolder.getBoolean(PAWFIT_ID_TIP_KEY, false)
        this.sharePetTip = dataHolder.getBoolean(SHARE_PET_TIP_KEY, false)
        this.shareReportClick = dataHolder.getBoolean(SHARE_REPORT_CLICK_KEY, false)
        this.viewReportTipCount = dataHolder.getInt(VIEW_REPORT_TIP_COUNT_KEY, 0)
        this.switchWalkReportPets = dataHolder.getBoolean(SWITCH_WALK_REPORT_PETS_KEY, false)
        this.enterWalkCount = dataHolder.getInt(ENTER_WALK_COUNT_KEY, 0)
        this.enterTripCount = dataHolder.getInt(ENTER_TRIP_COUNT_KEY, 0)
        this.friendListTip = dataHolder.getBoolean(FRIEND_LIST_TIP_KEY, false)
        this.finishWalkCount = dataHolder.getInt(FINISH_WALK_COUNT_KEY, 0)
        this.startWalkCount = dataHolder.getInt(START_WALK_COUNT_KEY, 0)
        this.clickWalkReport = dataHolder.getBoolean(CLICK_WALK_REPORT_KEY, false)
        this.clickLiveShare = dataHolder.getBoolean(CLICK_LIVE_SHARE_KEY, false)
        this.clickLockScreen = dataHolder.getBoolean(CLICK_LOCK_SCREEN_KEY, false)
        this.clickAppendPet = dataHolder.getBoolean(CLICK_APPEND_PET_KEY, false)
        this.clickTakePhoto = dataHolder.getBoolean(CLICK_TAKE_PHOTO_KEY, false)
        this.takePhotoTip = dataHolder.getBoolean(TAKE_PHOTO_TIP_KEY, false)
        this.activityMarkerTip = dataHolder.getBoolean(ACTIVITY_MARKER_TIP_KEY, false)
        this.reactionMarkerTip = dataHolder.getBoolean(REACTION_MARKER_TIP_KEY, false)
        this.mediaMarkerTip = dataHolder.getBoolean(MEDIA_MARKER_TIP_KEY, false)
        this.switchPet = dataHolder.getBoolean(SWITCH_PET_KEY, false)
        this.gpsWeakV2 = dataHolder.getBoolean(GPS_WEAK_V2_KEY, false)
        this.gpsFoundV2 = dataHolder.getBoolean(GPS_FOUND_V2_KEY, false)
        this.lowPowerTip = dataHolder.getBoolean(LOW_POWER_TIP_KEY, false)
        this.chargingTip = dataHolder.getBoolean(CHARGING_TIP_KEY, false)
        this.offlineTip = dataHolder.getBoolean(OFFLINE_TIP_KEY, false)
        this.enterMapCount = dataHolder.getInt(ENTER_MAP_COUNT_KEY, 0)
        this.liveCheckTipV2 = dataHolder.getBoolean(LIVE_CHECK_TIP_V2_KEY, false)
        this.gpsTimeTip = dataHolder.getBoolean(GPS_TIME_TIP_KEY, false)
        this.addPawfitVoiceTip =
            dataHolder.getBoolean(ADD_PAWFIT_VOICE_TIP_KEY, false)
        this.audioCheckTipV2 = dataHolder.getBoolean(AUDIO_CHECK_TIP_V2_KEY, false)
        this.lightCheckTipV2 = dataHolder.getBoolean(LIGHT_CHECK_TIP_V2_KEY, false)
        this.voiceCheckTipV2 = dataHolder.getBoolean(VOICE_CHECK_TIP_V2_KEY, false)
        this.liveCheckCount = dataHolder.getInt(LIVE_CHECK_COUNT_KEY, 0)
        this.cardTimeTipV2 = dataHolder.getBoolean(CARD_TIME_TIP_V2_KEY, false)
        this.liveShareTip = dataHolder.getBoolean(LIVE_SHARE_TIP_KEY, false)
        this.signalTipV2 = dataHolder.getBoolean(SIGNAL_TIP_V2_KEY, false)
        this.signalPoorTip = dataHolder.getBoolean(SIGNAL_POOR_TIP_KEY, false)
        this.heatMapTip = dataHolder.getBoolean(HEAT_MAP_TIP_KEY, false)
        this.shareLocationTipV2 = dataHolder.getBoolean(SHARE_LOCATION_TIP_V2_KEY, false)
        this.shareLocationInvisible = dataHolder.getBoolean(SHARE_LOCATION_INVISIBLE_KEY, false)
        this.shareLocationWaiting = dataHolder.getBoolean(SHARE_LOCATION_WAITING_KEY, false)
        this.walksStartTip = dataHolder.getInt(WALKS_START_TIP_KEY, 0)
        this.premiumWalkTip = dataHolder.getBoolean(PREMIUM_WALK_TIP_KEY, false)
        this.powerTipV2 = dataHolder.getBoolean(POWER_TIP_V2_KEY, false)
        this.switchMapTipV2 = dataHolder.getBoolean(SWITCH_MAP_TIP_V2_KEY, false)
        this.helpTipV2 = dataHolder.getBoolean(HELP_TIP_V2_KEY, false)
        this.nearByV2 = dataHolder.getBoolean(NEAR_BY_V2_KEY, false)
        this.p3WifiTipV2 = dataHolder.getBoolean(P3_WIFI_TIP_V2_KEY, false)
        this.liveCheckTipIdleOnMap =
            dataHolder.getBoolean(LIVE_CHECK_TIP_IDLE_ON_MAP_KEY, false)
        // Read with getLong to match putLong in the setter. A stored Long.MAX_VALUE reloads as the
        // frozen state, so updateFirstBindEnterAppCount stays inert across restarts.
        this.firstBindEnterAppCount =
            dataHolder.getLong(FIRST_BIND_ENTER_APP_COUNT_KEY, 0)
        this.petLocationCardTip = dataHolder.getBoolean(PET_LOCATION_CARD_TIP_KEY, false)
        // A missing key gives 0, which isFindBleTipRecent treats as not recent, and which
        // updateFindBleTipTime replaces with the current time.
        this.findBleTipTime =
            dataHolder.getLong(FIND_BLE_TIP_TIME_KEY, 0L)
        this.activitiesDetailsGuide = dataHolder.getBoolean(ACTIVITIES_DETAILS_GUIDE_KEY,false)
    }
}
