/*
 * Builds PetRecord objects for the user id given to the constructor, each with at most one
 * TrackerRecord. convertAll first filters the pets by their app field, then calls convertPet for
 * each one that is left. convertPet copies the scalar fields and then decodes several embedded
 * strings: the home Wi-Fi list JSON, a comma-separated safe-zone id list and the badge JSON. Each
 * of these has its own failure handling. The tracker record takes its pid from the pet record
 * being built, and its uid and sign from the same sources as the pet.
 */
package com.rallavex.pawfit.mvp.model.convert

import com.google.gson.reflect.TypeToken
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.PetBadgeRecordData
import com.rallavex.pawfit.mvp.model.jsonbean.PetData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

class PetDataToRecordConverter(private val uid: Long) {

    fun convertAll(list: List<PetData>?): List<PetRecord> {
        return list?.filter {
            it.app.isNullOrEmpty()//只保留app为空的宠物
        }?.map {
            convertPet(it)
        } ?: emptyList()
    }

    fun convertPet(petData: PetData): PetRecord {
        // The pet@ label lets the nested tracker apply block reach this pet record's pid.
        return PetRecord().apply pet@{
            setPid(petData.id)
            uid = this@PetDataToRecordConverter.uid
            type = petData.type
            setName(petData.name)
            this.setIsMixed(petData.mixed)
            breed = petData.breed
            setBirthday(petData.birthday)
            height = petData.height
            setWeight(petData.weight)
            this.targetWeight = petData.targetWeight
            isMale = petData.male
            goal = petData.goal
            goalType = petData.goalType
            goalHour = petData.goalHour
            tenantId = petData.tenantId
            projectId = petData.projectId
            this.ssid = petData.ssid
            this.isEnable = petData.enable

            isIdname = petData.idName
            isIdpet = petData.idPet
            isIdsilence = petData.idSilence
            isIdphone = petData.idPhone
            isIdaddress = petData.idAddress
            lowerTemp = petData.lowerTemp
            upperTemp = petData.upperTemp
            this.image = petData.imageId
            homeLat = petData.homeLat
            homeLng = petData.homeLng
            walkUpdate = petData.walkUpdateIntervalSec
            walkMax = petData.walkMaxSec

            // A null sign is stored as an empty string, and the tracker below does the same.
            sign = petData.sign ?: ""

            // Passing "" for a null wifis field keeps a non-null argument. The elvis fallback
            // keeps homeWifis non-null when Gson returns null. Malformed JSON here is not caught
            // and throws out of convertPet.
            homeWifis = GsonsHolder.getConvertor().fromJson<ArrayList<WifiInfo>>(
                petData.wifis ?: "",
                object : TypeToken<ArrayList<WifiInfo>>() {}.type
            ) ?: emptyList()

            this.homeWifiAddress = petData.homeWifiAddress

            //safezones 逗号分割 string -> long
            this.safeZones = HashSet()
            // Example: "12, ,abc,12,34" gives {12, 34}. The blank entry is skipped, "abc" is
            // dropped by the caught NumberFormatException, and the HashSet collapses the duplicate
            // 12.
            petData.safezones?.let {
                it.split(',').forEach { id ->
                    try {
                        val zoneId = id.trim()
                        if (zoneId.isNotBlank()) {
                            this.safeZones.add(zoneId.toLong())
                        }
                    } catch (_: NumberFormatException) {
                    }
                }
            }

            petData.tracker?.let {
                TrackerRecord().apply {
                    identity = it.identity
                    isOpenByCache = true
                    gpsLiveCheckTimer = it.gpsLiveCheckTimer
                    lightLiveCheckTimer = it.lightLiveCheckTimer
                    speakerLiveCheckTimer = it.speakerLiveCheckTimer
                    tenantId = it.tenantId
                    projectId = it.projectId
                    setDebug(it.debugMode)
                    isRemoteShutdown = it.remoteShutdown
                    isAutoUpdate = it.autoUpdate
                    isNetworkOutageAlert = it.networkOutageAlert
                    audioUpdateTime = it.audioUpdateTime
                    state = it.state
                    tid = it.id

                    // This reads the pid set by setPid above, so setPid must run before this
                    // block.
                    this.pid = this@pet.pid

                    uid = this@PetDataToRecordConverter.uid

                    type = it.type
                    setSavingMode(it.savingMode)
                    // This flag is always false here and is not read from the JSON.
                    setLongBatteryLifeMode(false)
                    country = it.country
                    simServiceStatus = it.simServiceStatus
                    status = it.status
                    sign = petData.sign ?: ""
                }.also { tracker ->
                    trackerRecords = listOf(tracker)
                    lastTrackerId = tracker.tid
                }

            }

            // Each pwd is decoded in place after homeWifis is assigned. An entry whose decode
            // throws keeps its original value, the error is logged, and the loop continues with
            // the next entry.
            for (it in homeWifis) {
                try {
                    it.pwd = P3WifiData.decodePwd(it.pwd ?: "")
                } catch (e: Throwable) {
                    AppLog.debug("PetDataToRecordConverter", AppLog.getStackTrace(e))
                }

            }

            try {
                // Badge fields are mapped across names: calories from stepsDay, distance from
                // stepsWalk, steps from walks. Any parse or mapping error is logged and leaves the
                // badge holder as it was.
                if (petData.badgeData != null) {
                    val badge =
                        GsonsHolder.getConvertor().fromJson<PetBadgeRecordData>(
                            petData.badgeData,
                            object : TypeToken<PetBadgeRecordData>() {}.type
                        )
                    this.petBadgeHolder.stepRecord.let {
                        it.calories = badge.stepsDay
                        it.distance = badge.stepsWalk
                        it.steps = badge.walks
                        it.active = true
                    }
                }
            } catch (e: Throwable) {
                AppLog.debug("PetDataToRecordConverter", AppLog.getStackTrace(e))
            }

        }
    }

}
