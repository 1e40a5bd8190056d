/*
 * Extension functions that derive live-feature state, tracker capabilities, location, home Wi-Fi
 * and display text from a pet record and its trackerExtras. The updateGpsLive, updateLightLive and
 * updateSpeakerLive functions are not plain reads: each stores its result in isLastGps,
 * isLastLight or isLastSpeak. When the result falls from true to false, each reports a timing
 * record, so every call moves that edge detection forward, whether it comes directly, through
 * isAnyLiveActive, filterBluetoothLocatable or the property aliases. setNewBluetoothLocation
 * adjusts a scanned point, stores it through updateLocation and refreshes nearby and Wi-Fi state.
 * extractSettingRecord moves user settings off a PetRecord into a LastPetSettingRecord and resets
 * them on the pet.
 */
package com.rallavex.pawfit.ext

import com.rallavex.base.ext.approximatelyEqual
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.imap.distance
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.util.FunctionTimeChecker
import com.rallavex.pawfit.mvp.holder.BlueToothLocationHolder
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.jsonbean.LiveCheckFinishMsg
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.point.submitTimingRecordByName
import org.greenrobot.eventbus.EventBus

/**
 * Read from the signed-in AppUser rather than from the pet; null when there is no current user or
 * setting record.
 */
fun PetRecord.currentCustomer(): String? {
    return AppUser.getCurrentUser()?.userSettingRecord?.customer
}

fun BasePetRecord.gpsElapsedSeconds(): Long {
    return FunctionTimeChecker.remainingSeconds(gpsLiveCheckTimer)
}

/**
 * The BLE timer is chosen only while isBleLightLive is true, which requires non-null
 * trackerExtras, so notNullTrackerExtras is reached only when extras exist.
 */
fun BasePetRecord.lightElapsedSeconds(): Long {
    return if (isBleLightLive()) {
        FunctionTimeChecker.remainingSeconds(notNullTrackerExtras.bleLightLiveCheckTimer)
    } else {
        FunctionTimeChecker.remainingSeconds(lightLiveCheckTimer)
    }
}

/**
 * Same choice as the light: the BLE speaker timer while BLE speaker is live, otherwise
 * speakerLiveCheckTimer.
 */
fun BasePetRecord.speakerElapsedSeconds(): Long {
    return if (isBleSpeakerLive()) {
        FunctionTimeChecker.remainingSeconds(notNullTrackerExtras.bleSpeakerLiveCheckTimer)
    } else {
        FunctionTimeChecker.remainingSeconds(speakerLiveCheckTimer)
    }
}

fun BasePetRecord.voiceElapsedSeconds(): Long {
    return FunctionTimeChecker.remainingSeconds(voiceLiveCheckTimer)
}

/**
 * Zero or negative gives "00:00"; minutes are not capped, so 125 gives "02:05" and 6000 gives
 * "100:00".
 */
fun formatDuration(seconds: Long): String {
    if (seconds <= 0) {
        return "00:00"
    }
    val minute = seconds / 60
    val second = seconds % 60
    return String.format("%02d:%02d", minute, second)
}

fun BasePetRecord.isAnyLiveActive(): Boolean {
    // The || chain short-circuits, so the update*Live calls, and their transition bookkeeping, run
    // only when every earlier check is false.
    return isGpsLiveRequestActive() ||
            isLightLiveActive() ||
            isLocationLiveActive() ||
            isSpeakerLiveActive() ||
            updateGpsLive() ||
            updateSpeakerLive() ||
            updateLightLive() ||
            isAudioUpdatePending() ||
            isInActiveWalk ||
            isBleLightWaiting ||
            isBleSpeakerWaiting
}

fun BasePetRecord.isSpeakerActive(): Boolean {
    return updateSpeakerLive() ||
            isSpeakerRequesting ||
            isSpeakerLiveActive() ||
            isBleSpeakerWaiting
}

fun BasePetRecord.isVoiceActive(): Boolean {
    return isVoicePlayingRecent() ||
            isVoiceRequesting ||
            isVoiceLiveActive()
}

/**
 * Falls back to 4000 ms when the last played audio is not found or its length is 0; e.g.
 * voiceLiveCheckTimer set 3000 ms ago with no length gives 3000 <= 4000, true.
 */
fun BasePetRecord.isVoicePlayingRecent(): Boolean {
    val audio = audios.find { it.audioId == lastPlayingAudioId }
    val durationMillis = audio?.millis?.takeIf { it != 0L } ?: 4000L
    return System.currentTimeMillis() - voiceLiveCheckTimer <= durationMillis
}

fun BasePetRecord.isAudioUpdatePending(): Boolean {
    // Only a PetRecord with a tracker can be pending; missing trackerExtras gives null == false,
    // which is false.
    val petRecord = this as? PetRecord ?: return false
    return petRecord.tracker != null && trackerExtras?.isAudioUpdateFinish == false
}

fun PetRecord.isEmptyFeature(): Boolean {
    return false
}

fun BasePetRecord.isUnsupportedRecord(): Boolean {
    return false
}

fun BasePetRecord.updateGpsLive(): Boolean {
    // Inside apply, this is the Boolean result, while isLastGps, gpsLiveCheckTimer and pid still
    // resolve to the record.
    return FunctionTimeChecker.isWithin600Seconds(this.gpsLiveCheckTimer).apply {
        // On a true-to-false change with a nonzero timer, the receiver count is reset,
        // liveCheckCount is incremented, LiveCheckFinishMsg is posted and a 10-minute "ts_gps"
        // timing is submitted; a zero timer only resets the count.
        if (isLastGps && !this) {
            if (gpsLiveCheckTimer == 0L) {
                gpsOpenReceiverCount = 0
            } else {
                gpsOpenReceiverCount = 0
                val repository = App.instance.walkGuideDataRepository
                repository.liveCheckCount = repository.liveCheckCount + 1
                EventBus.getDefault().post(LiveCheckFinishMsg(pid))
                submitTimingRecordByName("ts_gps", 10 * 60 * 1000)
            }
        } else if (!isLastGps && this) {
            // A false-to-true change also resets gpsOpenReceiverCount, so counting starts fresh
            // for each live session.
            gpsOpenReceiverCount = 0
        }
        isLastGps = this
    }
}

/** updateGpsLive, updateLightLive and updateSpeakerLive (the alarm) under the names the screens read. */
fun BasePetRecord.isGpsLive(): Boolean = updateGpsLive()

val BasePetRecord.isGpsLive: Boolean
    @JvmName("isGpsLiveValue") get() = updateGpsLive()

val BasePetRecord.isLightLive: Boolean
    @JvmName("isLightLiveValue") get() = updateLightLive()

val BasePetRecord.isAlarmLive: Boolean
    @JvmName("isAlarmLiveValue") get() = updateSpeakerLive()

val BasePetRecord.isGpsLiveInTime: Boolean
    @JvmName("isGpsLiveInTimeValue") get() = isGpsLiveInTime()

fun BasePetRecord.isGpsLiveInTime(): Boolean {
    // Live and the gap between request and check is within the pet interval in ms; e.g. a 60 s
    // interval allows a check up to 60000 ms after gpsRequestTime.
    return updateGpsLive() && gpsLiveCheckTimer - gpsRequestTime <= Const.getPetIntervalSeconds(this) * 1000
}

fun BasePetRecord.updateLightLive(): Boolean {
    val extras = this.trackerExtras
    return (if (this.isTr3Tracker() && extras != null) {
        // For TR3 trackers, a recorded BLE close time newer than lightLiveCheckTimer means the
        // light was closed after it was last opened.
        if (extras.bleLightCloseCheckTimer == 0L || lightLiveCheckTimer >= extras.bleLightCloseCheckTimer) {
            isBleLightLive() || FunctionTimeChecker.isWithin600Seconds(lightLiveCheckTimer)
        } else {
            // This return leaves the function before apply, so isLastLight keeps its old value and
            // no timing is submitted.
            return false
        }
    } else {
        FunctionTimeChecker.isWithin600Seconds(lightLiveCheckTimer)
    }).apply {
        // A "ts_light" timing is reported only when the light was live on the previous call, is
        // not live now and its timer is nonzero.
        if (isLastLight && !this && this@updateLightLive.lightLiveCheckTimer != 0L) {
            submitTimingRecordByName("ts_light", 10 * 60 * 1000)
        }
        isLastLight = this
    }
}

fun BasePetRecord.isBleLightLive(): Boolean {
    // No trackerExtras returns false before any timer check.
    return FunctionTimeChecker.isWithin600Seconds(this.trackerExtras?.bleLightLiveCheckTimer ?: return false)
}

/**
 * true stamps the current time and false writes 0; without trackerExtras nothing is stored.
 */
fun BasePetRecord.setBleLightLive(live: Boolean) {
    val trackerExtras = trackerExtras ?: return
    if (live) {
        trackerExtras.bleLightLiveCheckTimer = System.currentTimeMillis()
    } else {
        trackerExtras.bleLightLiveCheckTimer = 0
    }
}

fun BasePetRecord.updateSpeakerLive(): Boolean {
    val extras = this.trackerExtras
    return (if (this.isTr3Tracker() && extras != null) {
        if (extras.bleSpeakerCloseCheckTimer == 0L || speakerLiveCheckTimer >= extras.bleSpeakerCloseCheckTimer) {
            // This return skips the apply block, so on the BLE-live path isLastSpeak is not
            // updated.
            if (isBleSpeakerLive()) return true
            FunctionTimeChecker.isWithin600Seconds(speakerLiveCheckTimer)
        } else {
            // As with the light, a close time newer than speakerLiveCheckTimer returns false
            // without touching isLastSpeak.
            return false
        }
    } else {
        FunctionTimeChecker.isWithin600Seconds(speakerLiveCheckTimer)
    }).apply {
        if (isLastSpeak && !this && this@updateSpeakerLive.speakerLiveCheckTimer != 0L) {
            submitTimingRecordByName("ts_speak", 10 * 60 * 1000)
        }
        isLastSpeak = this
    }
}

fun BasePetRecord.isBleSpeakerLive(): Boolean {
    return FunctionTimeChecker.isWithin600Seconds(this.trackerExtras?.bleSpeakerLiveCheckTimer ?: return false)
}

fun BasePetRecord.isFirstBinding(): Boolean {
    // Only a PetRecord with a tracker carries the flag; other records read false and the setter
    // below does nothing for them.
    return (this as? PetRecord)?.tracker?.isFirstBinding ?: false
}

fun BasePetRecord.setFirstBinding(firstBind: Boolean) {
    (this as? PetRecord)?.tracker?.isFirstBinding = firstBind
}

fun BasePetRecord.setBleSpeakerLive(live: Boolean) {
    val trackerExtras = trackerExtras ?: return
    if (live) {
        trackerExtras.bleSpeakerLiveCheckTimer = System.currentTimeMillis()
    } else {
        trackerExtras.bleSpeakerLiveCheckTimer = 0
    }
}

fun BasePetRecord.hasBluetoothLocation(): Boolean {
    return trackerExtras?.isBluetoothLocation ?: false
}

fun BasePetRecord.setBluetoothLocation(bluetoothLocation: Boolean) {
    val trackerExtras = trackerExtras ?: return
    trackerExtras.isBluetoothLocation = bluetoothLocation
}

fun BasePetRecord.getLastBluetoothScanTime(): Long {
    // 0 when there are no extras, which makes isScanStale true because now minus 0 exceeds 30000
    // ms.
    return this.trackerExtras?.lastBluetoothScanTime ?: 0
}

fun BasePetRecord.setLastBluetoothScanTime(time: Long) {
    val trackerExtras = trackerExtras ?: return
    trackerExtras.lastBluetoothScanTime = time
}

// True when the last bluetooth scan is more than 30 seconds old.
fun BasePetRecord.isScanStale(): Boolean {
    return System.currentTimeMillis() - getLastBluetoothScanTime() > 30 * 1000
}

fun BasePetRecord.currentLatLng(): ILatLng? {
    val extras = trackerExtras
    // Missing extras or coordinates default to 0.0; the point is returned only if isValid accepts
    // it.
    val latlng = ILatLng(extras?.latitude ?: 0.0, extras?.longitude ?: 0.0)
    return if (latlng.isValid()) latlng else null
}

fun BasePetRecord.addressText(): String {
    return currentLatLng()?.formatLatLng() ?: ""
}

fun BasePetRecord.currentNetworkSsid(): String? {
    if (!isTr3Tracker()) return null
    val extras = trackerExtras ?: return null
    val type = extras.networkType
    // networkType is a 1-based index into homeWifiList: 1 picks the first entry, while 0 or a
    // value past the end gives null through getOrNull.
    return homeWifiList().getOrNull(type - 1)?.ssid
}

fun BasePetRecord.updateLocation(latlng: ILatLng, accuracy: Double) {
    if (!hasTracker()) return
    // Does nothing without a tracker; the stored time is in seconds.
    notNullTrackerExtras.setLocation(latlng, accuracy, System.currentTimeMillis() / 1000)
}

fun BasePetRecord.setNewBluetoothLocation(latlng: ILatLng, accuracy: Double, originLatLng: ILatLng? = null) {
    var fixLatlng = latlng
    val isValid = originLatLng?.isValid() == true
    if (isValid) {
        val originLatLngValue = originLatLng!!
        val distance = originLatLngValue.distance(latlng)
        // From 20 m apart on, move the location from latlng toward the origin; closer than that the origin is used.
        if (distance * 1000 >= 20) {
            // distance is scaled by 1000 to metres (d), and the point moves a fraction t = (ln d +
            // 17) / d toward the origin, i.e. about ln d + 17 metres. For d = 100 that is t ≈
            // 0.216, about 21.6 m; for d = 1000 it is t ≈ 0.024, about 24 m.
            val t = (Math.log(distance * 1000) + 17) / (distance * 1000)
            val a = latlng.latitude + (originLatLngValue.latitude - latlng.latitude) * t
            val b = latlng.longitude + (originLatLngValue.longitude - latlng.longitude) * t
            fixLatlng = ILatLng(a, b)
        } else {
            fixLatlng = originLatLngValue
        }
        AppLog.debug("setNewBluetoothLocation distance = ${distance * 1000}m, latlng = $latlng, originLatLng = $originLatLng, fixLatlng = $fixLatlng, fix distance = ${fixLatlng.distance(latlng) * 1000}")
    } else {
        AppLog.debug("setNewBluetoothLocation not originLatLng")
        fixLatlng = latlng
    }
    // The Bluetooth flag is set before the location is stored, and even when updateLocation
    // returns early because there is no tracker.
    setBluetoothLocation(true)
    updateLocation(fixLatlng, accuracy)
    val trackerExtras = trackerExtras ?: return
    // The raw latlng, not fixLatlng, is kept as lastBluetoothLocation, timed from utcDateSecond
    // converted to milliseconds.
    trackerExtras.lastBluetoothLocation = LocationData(
        latlng,
        accuracy,
        trackerExtras.utcDateSecond * 1000
    )
    trackerExtras.removeTempLocationWithNeedBluetooth()
    trackerExtras.isNearBy = BlueToothLocationHolder.checkNearBy(this)
    // The Wi-Fi access point is cleared only when no valid origin was supplied.
    if (!isValid) {
        trackerExtras.clearWifiAccessPoint()
    }
}

fun BasePetRecord.identityKey(): String? {
    // With identity "A1", a TR3 tracker gives "Pawfit-A1", another tracker gives "Pawfit2-A1", and
    // no tracker gives null.
    return if (isTr3Tracker()) buildPawfitName(identity) else if (hasTracker()) "Pawfit2-$identity" else null
}

fun BasePetRecord.trackerModel(): String? {
    return trackerExtras?.model
}

fun BasePetRecord.isBluetoothTracker(): Boolean {
    return trackerExtras?.isBluetooth == true
}

fun buildPawfitName(identity: String): String {
    return "Pawfit-$identity"
}

fun breedLabel(breed: String, isMix: Boolean, map: Map<String, String>): String {
    // "Mixed Beagle （Lemon）" becomes "Beagle(Lemon)": "Mixed" is dropped in any case, full-width
    // parentheses become ASCII, the space before "(" is removed and the result is trimmed.
    var standardBreed = breed
        .replace("Mixed", "", true)
        .replace("（", "(")
        .replace("）", ")")
        .replace(" (", "(")
        .trim()
    when {
        standardBreed.contains("German Longhaired Pointe", true) -> standardBreed = "German Longhaired Pointer"
        standardBreed.contains("belgian tervueren", true) -> standardBreed = "Belgian Tervuren"
        standardBreed.contains("Americam Longhair", true) -> standardBreed = "American Longhair"
        standardBreed.contains("Chinese Garden Dog", true) -> standardBreed = "Chinese Rural Dog"
    }
    // The normalized name is the lookup key; when it is not in the map it is shown as is.
    val standardBreedValue = map[standardBreed] ?: standardBreed
    val displayBreed = when {
        standardBreedValue.isBlank() -> getStringValue(R.string.Others)
        // This compares the normalized key, not the mapped value, so a key of "Others" shows the
        // localized Others text.
        standardBreed == "Others" -> getStringValue(R.string.Others)
        else -> standardBreedValue
    }
    // A mixed breed gets the localized mixed label in parentheses after the name.
    val mixSuffix = if (isMix) " (" + getString2(R.string.pet_is_mixed) + ")" else ""
    return "$displayBreed$mixSuffix"
}

fun BasePetRecord.homeWifiList(): List<WifiInfo> {
    // A non-empty homeWifis list wins; otherwise the single Wi-Fi built from the record fields is
    // used, or an empty list.
    val wifis = homeWifis
    if (wifis != null && wifis.isNotEmpty()) {
        return wifis
    }
    return wifiInfoFromRecord()?.let { listOf(it) } ?: emptyList()
}

fun BasePetRecord.wifiInfoFromRecord(): WifiInfo? {
    // Home coordinates are added only for a PetRecord whose home point is valid; other records
    // leave them unset.
    if (isWifiEmpty) return null
    return WifiInfo().apply {
        mac = homeWifiAddress
        ssid = this@wifiInfoFromRecord.ssid
        if (this@wifiInfoFromRecord is PetRecord) {
            val latlng = ILatLng(homeLat, homeLng).takeIf { it.isValid() }
            if (latlng != null) {
                latitude = latlng.latitude
                longitude = latlng.longitude
            }
        }
    }
}

fun BasePetRecord.hasWifiTracker(): Boolean {
    if (!hasTracker()) return false
    return trackerExtras?.isWifi == true
}

fun BasePetRecord.isTr3Tracker(): Boolean {
    return trackerExtras?.isTR3OrAbove == true
}

fun BasePetRecord.hasPoorAccuracy(): Boolean {
    return trackerExtras?.accuracy.isAccuracyMedium()
}

fun Double?.isAccuracyMedium(): Boolean {
    // null gives false; otherwise true only when the value approximately equals 10.1.
    return this != null && approximatelyEqual(this, 10.1)
}

fun isAccuracyHigh(accuracy: Double?): Boolean {
    return accuracy != null && approximatelyEqual(accuracy, 10.2)
}

fun BasePetRecord.usesWifiList(): Boolean {
    if (!hasTracker()) return false
    return trackerExtras?.useTrackerWifiList() == true
}

fun BasePetRecord.needsAutoLocation(): Boolean {
    // Without extras this is true; otherwise it is true when there is no valid point, the
    // out-of-auto-location flag is set or this is a first binding.
    val extras = trackerExtras ?: return true
    return currentLatLng() == null || extras.isOutOfAutoLocation || isFirstBinding()
}

fun BasePetRecord.needsBluetoothLocate(): Boolean {
    return trackerExtras?.isNeedBluetoothLocate == true
}

fun BasePetRecord.hasFallbackWifi(): Boolean {
    // True only when the list is empty and the record-level fields still produce a WifiInfo.
    return (homeWifis == null || homeWifis.isEmpty()) && wifiInfoFromRecord() != null
}

fun BasePetRecord.isVoiceTracker(): Boolean {
    return isNotTr5ValueTracker() && trackerExtras?.isPawfitVoice == true
}

fun BasePetRecord.usesMp3(): Boolean {
    return trackerExtras?.isUseMp3 == true
}

fun BasePetRecord.isPremiumTracker(): Boolean {
    return trackerExtras?.isPremium == true
}

fun BasePetRecord.prefersBluetooth(): Boolean {
    return notNullTrackerExtras.isBluetoothFirst
}

fun BasePetRecord.isNotTr5Tracker(): Boolean {
    return DeviceModel.isNotTr5(trackerModel())
}

fun BasePetRecord.isNotTr5InstanceTracker(): Boolean {
    return DeviceModel.INSTANCE.isNotTr5Model(trackerModel())
}

fun BasePetRecord.isNotTr5CheckTracker(): Boolean {
    return DeviceModel.isNotTr5Check(trackerModel())
}

fun BasePetRecord.isNotTr5ValueTracker(): Boolean {
    return DeviceModel.isNotTr5Value(trackerModel())
}

fun BasePetRecord.isKnownModelTracker(): Boolean {
    return DeviceModel.isKnownModel(trackerModel())
}

fun BasePetRecord.isDogWalking(): Boolean {
    return trackerExtras?.isDogWalk == true
}

fun LastPetSettingRecord.wifiInfoFromSetting(): WifiInfo? {
    if (isWifiEmpty) return null
    return WifiInfo().apply {
        mac = homeWifiAddress
        ssid = this@wifiInfoFromSetting.ssid
        // Coordinates are always zeroed because the setting record keeps no home point.
        latitude = 0.0
        longitude = 0.0
    }
}

fun LastPetSettingRecord.homeWifiListFromSetting(): List<WifiInfo> {
    val wifis = homeWifis
    if (wifis != null && wifis.isNotEmpty()) {
        return wifis
    }
    return wifiInfoFromSetting()?.let { listOf(it) } ?: emptyList()
}

fun PetRecord.extractSettingRecord(): LastPetSettingRecord {
    val settingPet = LastPetSettingRecord().apply {
        pid = this@extractSettingRecord.pid
        uid = this@extractSettingRecord.uid
        // homeWifis is copied through homeWifiList before the pet's Wi-Fi fields are cleared, so
        // the fallback single entry is kept.
        homeWifis = homeWifiList()
    }
    homeWifiAddress = PetRecord.EMPTY_WIFI
    homeWifis = arrayListOf()
    // hasFallbackWifi runs after homeWifis was emptied and homeWifiAddress replaced, so it sees
    // those new values.
    if (hasFallbackWifi()) settingPet.ssid = ssid
    ssid = ""
    settingPet.lowerTemp = lowerTemp
    // Each setting is copied before its reset: the temperatures become -10 and 60, and the Id
    // flags become false.
    lowerTemp = -10
    settingPet.upperTemp = upperTemp
    upperTemp = 60
    settingPet.isIdname = isIdname
    isIdname = false
    settingPet.isIdpet = isIdpet
    isIdpet = false
    settingPet.isIdphone = isIdphone
    isIdphone = false
    settingPet.isIdaddress = isIdaddress
    isIdaddress = false
    settingPet.isIdsilence = isIdsilence
    isIdsilence = false
    settingPet.model = notNullTrackerExtras.model
    return settingPet
}

fun List<BasePetRecord>.identitiesNonBlank(): List<String> {
    // Null and blank identities are dropped; order and duplicates are kept.
    return map { it.identity }
        .filterNotNull()
        .filter { it.isNotBlank() }
}

fun List<BasePetRecord>.filterBluetoothLocatable(): List<BasePetRecord> {
    return filter {
        val extras = it.trackerExtras
        // && binds tighter than ||, so a record passes if it is online, Bluetooth and needs auto
        // location, or GPS-live and Bluetooth, or TR3; updateGpsLive runs only when the first
        // group fails.
        extras != null && extras.isOnline && it.isBluetoothTracker() && it.needsAutoLocation() ||
                it.updateGpsLive() && it.isBluetoothTracker() ||
                it.isTr3Tracker()
    }
}

fun BasePetRecord.breedText(map: Map<String, String>): String {
    return breedLabel(breed, isMixed, map)
}

fun BasePetRecord.typeText(): String {
    // type 1 is a dog and any other value a cat.
    return getString2(if (type == 1) R.string.Dog else R.string.Cat)
}

fun BasePetRecord.genderText(): String {
    return getString2(if (isMale) R.string.Male else R.string.Female)
}

fun BasePetRecord.goalValue(): Int {
    // goalType 0 selects goal and its key "goal"; any other type selects goalHour.
    return if (goalType == 0) goal else goalHour
}

fun BasePetRecord.goalTypeKey(): String {
    return if (goalType == 0) "goal" else "goalHour"
}

fun BasePetRecord.goalText(): String {
    return if (goalType == 0) {
        String.format(getString2(R.string.content_pet_goal), goal)
    } else {
        String.format(getString2(R.string.content_pet_goal_mins), goalHour)
    }
}

fun BasePetRecord.birthdayText(): String {
    return LanguageBuilder.currentLanguage().format2("FORMAT_PET_BIRTHDAY", birthday).toString()
}

fun BasePetRecord.weightText(): String {
    return UnitHolder.getUnit().formatValue(weight, true)
}

fun PetRecord.safeZonesText(): String {
    // Zone ids joined with commas and no spaces, e.g. [3, 7] gives "3,7".
    return safeZones.joinToString(",")
}

fun BasePetRecord.hasSameSafeZones(zones: HashSet<Long>): Boolean {
    // Order is ignored: [2, 1] matches {1, 2}.
    return safeZones.size == zones.size && safeZones.all { it in zones }
}

/**
 * The voice stays live for ten minutes after voiceLiveCheckTimer was set, the same window as the
 * other live functions.
 */
fun BasePetRecord.isVoiceLiveActive(): Boolean {
    return FunctionTimeChecker.isWithin600Seconds(voiceLiveCheckTimer)
}

/** Kind A trackers (TR3 and newer) record a press-for-ID audio. */
fun BasePetRecord.isModelKindA(): Boolean {
    return DeviceModel.isTr345(trackerModel())
}

/** Kind B trackers (TR3 and newer) report removal alerts. */
fun BasePetRecord.isModelKindB(): Boolean {
    return DeviceModel.isTr345(trackerModel())
}

/** Kind C trackers (TR3 and newer) measure temperature. */
fun BasePetRecord.isModelKindC(): Boolean {
    return DeviceModel.isTr345(trackerModel())
}

/** Kind D trackers play the Pawfit voice. */
fun BasePetRecord.isModelKindD(): Boolean {
    return isVoiceTracker()
}
