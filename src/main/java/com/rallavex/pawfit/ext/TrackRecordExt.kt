/*
 * Helpers that read tracker and pet records: audio slot lookup, walk state, location data
 * conversion and staleness. For pet live features, each set*Timer stores the current epoch
 * milliseconds when active or 0 when not. The matching is*Active check passes that stamp to
 * FunctionTimeChecker together with isTr3Tracker, so the allowed window depends on the tracker
 * type. A null record always reads as inactive, and the setters ignore it.
 */
package com.rallavex.pawfit.ext

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.common.util.FunctionTimeChecker
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser

fun TrackerRecord.getTrackerModel(): String? {
    return trackerExtras?.model
}


/**
 * Slots run from 1 to 5, and the lowest one not used as an audioId is returned. For example, ids
 * {1, 2, 4} give 3, and null means all five slots are taken.
 */
fun TrackerRecord.findFreeTrackerSlot(): Int? {
    val audioIds = audios.map { it.audioId }.toSet()
    return (1..5).firstOrNull { !audioIds.contains(it.toLong()) }
}

/**
 * Whether the current user's ongoing walk includes a pet whose walk device id matches this tracker's identity.
 */
fun TrackerRecord.isWalkingWithTracker(): Boolean {
    val user = AppUser.getCurrentUser() ?: return false
    // False when there is no user, the user is not walking, there is no walk record, or its pets
    // are null.
    return user.pawfitWalkStatus.isWalking() && user
        .pawfitWalkStatus.walkRecord?.pets?.any {
        it.walkExtras.deviceId == this.identity
    } ?: false
}


fun TrackerExtras.toLocationData(): LocationData? {
    val iLatLng = ILatLng(latitude, longitude)
    // utcDateSecond is in seconds, so it is scaled to milliseconds. The result is null when
    // ILatLng.isValid rejects the coordinates.
    return if (iLatLng.isValid()) LocationData(iLatLng, accuracy, utcDateSecond * 1000) else null
}

fun TrackerExtras.isOutdated(): Boolean {
    isBluetooth
    // abs also counts stamps more than 30 minutes in the future as outdated. A stamp 31 minutes
    // old gives 1,860,000 ms, which is over 1,800,000, so the result is true.
    val diff = System.currentTimeMillis() - (utcDateSecond * 1000L)
    // a location older than 30 minutes counts as outdated, over bluetooth or not
    return Math.abs(diff) > 1800 * 1000L
}

fun BasePetRecord?.isGpsLiveRequestActive(): Boolean {
    return this?.run {
        // The return inside run exits the function, so "?: false" only applies to a null receiver.
        return FunctionTimeChecker.isWithinConstLimitFlagged(this.isTr3Tracker(), gpsLiveRequestTimer)
    } ?: false
}

fun BasePetRecord?.setGpsLiveRequestTimer(active: Boolean) {
    if (this == null) return
    gpsLiveRequestTimer = if (active) System.currentTimeMillis() else 0L
}

fun BasePetRecord?.isLightLiveActive(): Boolean {
    return this?.run {
        return FunctionTimeChecker.isWithinConstLimitFlagged(this.isTr3Tracker(), lightLiveRequestTimer)
    } ?: false
}

fun BasePetRecord?.setLightLiveRequestTimer(active: Boolean) {
    if (this == null) return
    lightLiveRequestTimer = if (active) System.currentTimeMillis() else 0L
}

fun BasePetRecord?.isLocationLiveActive(): Boolean {
    return this?.run {
        // This check uses isWithinConstLimit, while the other live checks use
        // isWithinConstLimitFlagged.
        return FunctionTimeChecker.isWithinConstLimit(this.isTr3Tracker(), locationLiveRequestTimer)
    } ?: false
}

fun BasePetRecord?.setLocationLiveRequestTimer(active: Boolean) {
    if (this == null) return
    locationLiveRequestTimer = if (active) System.currentTimeMillis() else 0L
}

fun BasePetRecord?.isSpeakerLiveActive(): Boolean {
    return this?.run {
        return FunctionTimeChecker.isWithinConstLimitFlagged(this.isTr3Tracker(), speakerLiveRequestTimer)
    } ?: false
}

fun BasePetRecord?.setSpeakerLiveRequestTimer(active: Boolean) {
    if (this == null) return
    speakerLiveRequestTimer = if (active) System.currentTimeMillis() else 0L
}

/** Named apart from the record's own isVoiceRequesting flag, which would shadow it. */
fun BasePetRecord?.isVoiceRequestingTimer(): Boolean {
    return this?.run {
        return FunctionTimeChecker.isWithinConstLimitFlagged(this.isTr3Tracker(), voiceRequestingTimer)
    } ?: false
}

fun BasePetRecord?.setVoiceRequestingTimer(active: Boolean) {
    if (this == null) return
    voiceRequestingTimer = if (active) System.currentTimeMillis() else 0L
}

/**
 * Parses a string like "3,5" into a pair of longs; null when it cannot be parsed.
 */
fun parseLongPair(str: String): Pair<Long, Long>? {
    val split = str.split(",")
    return try {
        // "3" has no second part, so split[1] throws and the result is null. "1,2,3" ignores the
        // extra part and gives (1, 2), and " 5" fails toLong.
        split[0].toLong() to split[1].toLong()
    } catch (e: Throwable) {
        null
    }
}
