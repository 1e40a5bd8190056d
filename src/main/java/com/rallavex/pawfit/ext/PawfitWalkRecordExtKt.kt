/*
 * Extensions on PawfitWalkRecord give walk state and per-pet display data. The status string is
 * compared against three constants. The path image name depends on dark mode. buildWalkPets
 * matches each selected pet by pid within the user's own pets, family friends' pets or other
 * friends' pets, and falls back to a placeholder built from the record's stored fields. It then
 * overwrites that pet's walkExtras from the record and numbers colours by position.
 * walkPetsForReport wraps each result in WalkReportPet, while walkPetsWithoutReport passes the
 * matched objects through unwrapped.
 */
@file:JvmName("PawfitWalkRecordExtKt")

package com.rallavex.pawfit.ext

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.mvp.model.jsonbean.AuthWalkInfo
import com.rallavex.pawfit.mvp.model.jsonbean.WalkPetCategory
import com.rallavex.pawfit.mvp.model.jsonbean.WalkReportPet
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkReportUnknowPet

const val STATUS_WAITING = "WAITING"

const val STATUS_STARTED = "STARTED"

const val STATUS_STOPPED = "STOPPED"

/**
 * The name carries the record id plus a _dark suffix while darkUtils.dark is set, so each record
 * and theme has its own image; for example, id 7 in dark mode gives pawfit_walk_path_7_dark.jpg.
 */
val PawfitWalkRecord.walkPathImageName: String
    get() = if (darkUtils.dark) {
        "pawfit_walk_path_${id}_dark.jpg"
    } else {
        "pawfit_walk_path_${id}.jpg"
    }

val PawfitWalkRecord.isWalkStarted: Boolean get() = status == STATUS_STARTED

val PawfitWalkRecord.isWalkStopped: Boolean get() = status == STATUS_STOPPED

val PawfitWalkRecord.isWalkWaiting: Boolean get() = status == STATUS_WAITING

/**
 * Builds a new WalkReportPet for each stored pet and copies walkExtras and stat across field by
 * field, with markers and coordinates going through their setters; a null pets list gives an empty
 * list.
 */
val PawfitWalkRecord.walkPetsWithExtras: List<IWalkPet>
    get() {
        return pets.orEmpty().map { pet ->
            WalkReportPet(pet).apply {
                walkExtras.apply {
                    colorIndex = pet.walkExtras.colorIndex
                    message = pet.walkExtras.message
                    location = pet.walkExtras.location
                    tempDevice = pet.walkExtras.tempDevice
                    tempUseMobile = pet.walkExtras.tempUseMobile
                    selectedPetId = pet.walkExtras.selectedPetId
                    hasLocated = pet.walkExtras.hasLocated
                    setNewMarkers(pet.walkExtras.markers)
                    setNewWalkCoords(pet.walkExtras.walkCoords)
                    stat.apply {
                        petName = pet.walkExtras.stat.petName
                        weight = pet.walkExtras.stat.weight
                        startTime = pet.walkExtras.stat.startTime
                        endTime = pet.walkExtras.stat.endTime
                        avgPace = pet.walkExtras.stat.avgPace
                        page = pet.walkExtras.stat.page
                        initialSteps = pet.walkExtras.stat.initialSteps
                        steps = pet.walkExtras.stat.steps
                        updateTime = pet.walkExtras.stat.updateTime
                        distance = pet.walkExtras.stat.distance
                        icon = pet.walkExtras.stat.icon
                        weight = pet.walkExtras.stat.weight
                        birthday = pet.walkExtras.stat.birthday
                    }
                }
            }
        }
    }

/**
 * Matching is exact and case-sensitive, so any other string, such as "self" or an empty one,
 * becomes OTHERS.
 */
fun walkPetCategory(category: String): WalkPetCategory {
    return if (category == "SELF") {
        WalkPetCategory.SELF
    } else if (category == "FAMILY") {
        WalkPetCategory.FAMILY
    } else {
        WalkPetCategory.OTHERS
    }
}

/**
 * With wrapInReport false, the returned items are the user's own pet objects, so their walkExtras
 * are cleared and rewritten by this call.
 */
private fun PawfitWalkRecord.buildWalkPets(
    user: UserRecord,
    wrapInReport: Boolean
): List<IWalkPet> {
    val pets = mutableListOf<IWalkPet>()

    val allOwnPets = user.allPets
    // Each friend group's pet lists are flattened into one list, and find returns the first pet
    // with the matching pid.
    val allFamilyPets = user.familyFriends.map { it.pets }.flatten()
    val allOthersPets = user.otherFriends.map { it.pets }.flatten()

    for (walkPet in walkSelectedPet) {
        val pid = walkPet.pid
        // The lookup searches only the group named by the walk pet's category, so a pid that
        // exists only in another group is not found and gets the placeholder.
        val selectedPet = (if (walkPet.category == "SELF") {
            allOwnPets.find { it.pid == pid }
        } else if (walkPet.category == "FAMILY") {
            allFamilyPets.find { it.pid == pid }
        } else {
            allOthersPets.find { it.pid == pid }
        }) ?: WalkReportUnknowPet().apply {
            setPid(walkPet.pid)
            setDeviceId(walkPet.deviceId)
            setUseMobile(walkPet.isUseMobile)
            setCategory(walkPet.category)
            setName(walkPet.name)
            setWeight(walkPet.weight)
            setImage(walkPet.image)
            setBirthday(walkPet.birthday)
        }

        val pet = if (wrapInReport) {
            WalkReportPet(selectedPet)
        } else {
            selectedPet
        }

        pet.walkExtras.apply {
            // Clearing first drops any values already held by this walkExtras before the record's
            // values are set.
            clear()
            setNewMarkers(walkPet.markers)
            tempUseMobile = walkPet.isUseMobile
            tempDevice = walkPet.deviceId
            selectedPetId = walkPet.id
            stat.petName = walkPet.name
            stat.distance = walkPet.distance
            stat.steps = walkPet.steps
            stat.avgPace = walkPet.avgPace
            stat.startTime = walkPet.startTime
            stat.endTime = walkPet.endTime
            // A null message is stored as an empty string.
            message = walkPet.message.orEmpty()
            val remark = walkPet.remark
            // Only a non-blank remark carries auth walk info; unparsable content resets it to null
            if (!remark.isNullOrBlank()) {
                authWalkInfo = try {
                    val type = object : TypeToken<AuthWalkInfo>() {}.type
                    GsonsHolder.getConvertor().fromJson(remark, type)
                } catch (e: Throwable) {
                    null
                }
            }
        }

        pets.add(pet)
    }

    // Colour indexes follow list order from 0 regardless of category, so three pets get 0, 1 and
    // 2.
    pets.forEachIndexed { index, pawfitPetInfo ->
        pawfitPetInfo.walkExtras.colorIndex = index
    }
    return pets
}

fun PawfitWalkRecord.walkPetsForReport(user: UserRecord): List<IWalkPet> {
    return buildWalkPets(
        user,
        true
    )
}

fun PawfitWalkRecord.walkPetsWithoutReport(user: UserRecord): List<IWalkPet> {
    return buildWalkPets(
        user,
        false
    )
}

fun PawfitWalkRecord.stopWalk() {
    status = STATUS_STOPPED
}

fun PawfitWalkRecord.markWalkWaiting() {
    status = STATUS_WAITING
}
