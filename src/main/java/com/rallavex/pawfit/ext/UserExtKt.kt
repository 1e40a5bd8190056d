/*
 * Looks up pets and trackers in a user's records and manages the selected pet. initCurrentPetId
 * fills an unset (0) currentPetId with -2 when there is no enabled tracker pet, the single pet's
 * pid when there is one, or -1 meaning all. getSelectedPetsAndPosition reads those same values
 * back into a list and a position. Other helpers count pets with live GPS activity and derive the
 * trip mode index from the user's settings.
 */
@file:JvmName("UserExtKt")

package com.rallavex.pawfit.ext

import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser

fun UserRecord.findBasePetByIdentity(identity: String): BasePetRecord? {
    return allPets.find { it.identity == identity }
}

fun UserRecord.findBasePetByTid(pid: Long): BasePetRecord? {
    return allPets.find { it.tid == pid }
}

fun UserRecord.getSelectedPetsAndPosition(): SelectedPetsAndPosition {
    val enabledTrackerPets = getEnabledTrackerPets()
    // -2: no pet selected
    if (currentPetId == -2L) return SelectedPetsAndPosition(
        emptyList(), -1
    )

    // -1: all pets selected
    if (currentPetId == -1L) return SelectedPetsAndPosition(
        enabledTrackerPets, 0
    )
    // An id not found among enabled tracker pets, e.g. a pet that is not enabled, falls back to
    // position 0.
    val positionId = enabledTrackerPets.indexOfFirst { it.pid == currentPetId }
    return SelectedPetsAndPosition(
        enabledTrackerPets, if (positionId != -1) positionId else 0
    )
}

fun UserRecord?.getTrackerPets(): List<BasePetRecord> {
    return this?.allPets?.filter { it.hasTracker() } ?: emptyList()
}

fun UserRecord?.getEnabledTrackerPets(): List<BasePetRecord> {
    return this?.allPets?.filter { it.isEnable && it.hasTracker() } ?: emptyList()
}

fun UserRecord.findPetRecordByIdentity(identity: String): PetRecord? {
    // pets may hold null entries, hence the safe calls. The first match wins.
    return pets.find { it?.identity == identity }
}

fun UserRecord.findPetByTid(petId: Long): PetRecord? {
    return pets.find { it?.tid == petId }
}

fun UserRecord.findTrackerByTid(trackerId: Long): TrackerRecord? {
    // Returns the tracker of the first pet whose tracker has this tid, or null.
    return pets.find { it?.tracker?.tid == trackerId }?.tracker
}

fun UserRecord.findTrackerByIdentity(identity: String): TrackerRecord? {
    return pets.find { it?.tracker?.identity == identity }?.tracker
}

fun UserRecord.getTripModeIndex(): Int {
    val mode = userSettingRecord.tripMode
    // Modes 0 and 1 map to themselves either way. Any other mode gives 0 when alwaysAllow() holds
    // and 1 otherwise.
    return if (alwaysAllow()) {
        if (mode == 1) 1 else 0
    } else {
        if (mode == 0) 0 else 1
    }
}

fun UserRecord?.hasActiveTrackerPet(): Boolean {
    val trackerPets: List<BasePetRecord> = getEnabledTrackerPets()
    if (trackerPets.isEmpty()) return false
    return trackerPets.any { it.updateGpsLive() }
}

fun UserRecord.isCurrentUser(): Boolean {
    // False when tracking is off or there is no current user.
    return App.instance.isTrackingEnabled
            && AppUser.getCurrentUser()?.id == id
}

fun UserRecord.hasManyActivePets(): Boolean {
    return countActivePets() >= 5
}

fun UserRecord.countActivePets(): Int {
    // A pet counts if any of the three GPS checks holds and gpsLiveCheckTimer is at most its
    // interval in milliseconds past gpsRequestTime, e.g. within 10000 for a 10-second interval.
    return allPets.filter {
        (it.isGpsRequesting || it.isGpsLiveRequestActive() || it.updateGpsLive()) && it.gpsLiveCheckTimer - it.gpsRequestTime <= Const.getPetIntervalSeconds(it) * 1000
    }.size
}

fun UserRecord.initCurrentPetId() {
    val enabledPets = getEnabledTrackerPets()
    // Only an unset id of 0 is filled. An existing selection is kept even if that pet is no longer
    // enabled.
    if (currentPetId == 0L) {
        currentPetId = when (enabledPets.size) {
            0 -> -2L
            1 -> enabledPets[0].pid
            else -> -1L
        }
    }
}
