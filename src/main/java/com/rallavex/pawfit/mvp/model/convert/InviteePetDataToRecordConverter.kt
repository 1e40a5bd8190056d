/*
 * Copies invitee pet data from JSON beans into InviteePetRecord database entities, and stamps each
 * one with the uid given to the constructor. convertList always builds new records. convert hands
 * an existing record to fillRecord, which overwrites its fields in place. fillRecord first copies
 * the plain fields, then parses the home Wi-Fi JSON and the comma-separated safe-zone ids. Last,
 * it parses the badge JSON into the step record inside a try that only logs failures.
 */
package com.rallavex.pawfit.mvp.model.convert

import com.google.gson.reflect.TypeToken
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.mvp.model.jsonbean.InviteePetData
import com.rallavex.pawfit.mvp.model.jsonbean.PetBadgeRecordData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord

/**
 * 转换数据bean到数据库record实体
 *
 */
class InviteePetDataToRecordConverter(private val uid: Long) {


    /**
     * A null list gives an empty list, and every element gets a new record, never a reused one.
     */
    fun convertList(list: List<InviteePetData>?): List<InviteePetRecord> {
        return list?.map { fillRecord(null, it) } ?: emptyList()
    }

    fun convert(petRecord: InviteePetRecord?, inviteePetData: InviteePetData): InviteePetRecord {
        return fillRecord(petRecord, inviteePetData)
    }

    /**
     * When petRecord is null a new record is created; otherwise that same instance is changed and
     * returned. isViewOnMap is always set to true and long battery life mode to false, whatever
     * the input holds.
     */
    fun fillRecord(petRecord: InviteePetRecord?, petData: InviteePetData): InviteePetRecord {
        val record = petRecord ?: InviteePetRecord()
        val gson = GsonsHolder.getConvertor()
        record.uid = uid
        record.setPid(petData.petId)
        record.tid = petData.trackerId
        // This is copied after tid is assigned, so both fields hold the incoming tracker id.
        record.lastTrackerId = record.tid
        record.identity = petData.trackerIdentity
        record.oid = petData.ownerId
        record.type = petData.type
        record.breed = petData.breed ?: ""
        record.setIsMixed(petData.isMixed)
        record.isEnable = petData.isEnable
        record.isViewOnMap = true
        record.goalType = petData.goalType
        record.type = petData.type
        record.goal = petData.goal
        record.goalHour = petData.goalHour
        record.imageId = petData.imageId ?: ""
        record.setBirthday(petData.birthday)
        record.height = petData.height
        record.setWeight(petData.weight)
        record.targetWeight = petData.targetWeight
        record.isMale = petData.isMale
        record.setName(petData.name ?: "")
        record.upperTemp = petData.upperTemp
        record.lowerTemp = petData.lowerTemp
        record.ssid = petData.ssid
        record.isPowerSavingMode = petData.isPowerSavingMode
        record.setLongBatteryLifeMode(false)
        record.sign = petData.sign ?: ""
        // Gson returns null for empty input, so a missing wifis string ends up as an empty list.
        // Malformed JSON here throws out of fillRecord, because this line is outside the try
        // further down.
        record.homeWifis = gson.fromJson(petData.wifis ?: "", object : TypeToken<ArrayList<WifiInfo>>() {}.type) ?: emptyList()
        record.homeWifiAddress = petData.homeWifiAddress
        record.gpsLiveCheckTimer = petData.gpsLiveCheckTimer
        record.speakerLiveCheckTimer =
            petData.speakerLiveCheckTimer
        record.lightLiveCheckTimer =
            petData.lightLiveCheckTimer
        val safeZonesStr = petData.safezones
        record.safeZones.clear()
        if (!safeZonesStr.isNullOrEmpty()) {
            // For example, "12, ,abc,7" stores 12 and 7: the blank piece is skipped, and "abc"
            // throws NumberFormatException, which the catch below swallows.
            val tmp = safeZonesStr.split(',')
            for (s in tmp) {
                try {
                    val trimmed = s.trim()
                    if (trimmed.isNotBlank()) {
                        // safeZones is emptied first, so a reused record holds only these ids.
                        record.safeZones.add(trimmed.toLong())
                    }
                } catch (ignore: NumberFormatException) {
                    //数据错误则忽略
                }

            }
        }



        /**
         * 以下是徽章步数记录的转换
         */
        try {
            // When there is no badge data, or the JSON parses to null, a reused record keeps its
            // earlier step values unchanged.
            petData.badgeData?.let {
                val statData = gson.fromJson<PetBadgeRecordData>(it, object : TypeToken<PetBadgeRecordData>() {}.type)
                statData?.run {
                    record.petBadgeHolder.stepRecord.run {
                        this.calories = walks
                        this.distance = stepsWalk
                        this.steps = stepsDay
                        this.active = true
                    }
                }
            }

        } catch (e: Throwable) {
            // A parse failure is only logged, and the record is still returned with every field
            // set above.
            AppLog.errorTagged("PetDataToRecordConverter", AppLog.getStackTrace(e))
        }
        return record
    }
}
