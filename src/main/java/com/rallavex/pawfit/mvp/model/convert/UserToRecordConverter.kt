/*
 * Converts a server user object into a user record with account, password, ids, settings, safe
 * zones, pets and an empty flavors record. The password is encrypted by default. Pets are
 * converted with the record's id, so the ids must be set before pet conversion, and the current
 * pet is initialised last, once pets are attached. When userData is missing, this method leaves
 * email, settings, safe zones and pawfitId unset.
 */
package com.rallavex.pawfit.mvp.model.convert

import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.util.AESTools
import com.rallavex.pawfit.ext.initCurrentPetId
import com.rallavex.pawfit.mvp.model.jsonbean.User
import com.rallavex.pawfit.mvp.model.room.record.UserFlavorsRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.UserSettingRecord
import com.rallavex.pawfit.mvp.ui.translate.unit.temperature.Temperature

/**
 * 转换[User]为[UserRecord]
 *
 * */
class UserToRecordConverter{
    fun convert(user: User,password: Boolean = true): UserRecord {
        val record = UserRecord()
        record.account = user.account
        // With password true (the default), the plain password is encrypted by AESTools with
        // Const.generateAESKey(). Passing false copies it unchanged.
        record.password = if (password){
            AESTools.encrypt(user.password, Const.generateAESKey())
        }else{
            user.password
        }
        val id = user.userId
        // A null userId leaves uid, id, sid and sessionId untouched, so the pet converter below
        // receives whatever id UserRecord starts with.
        if (id != null) {
            record.uid = id.userId
            record.id = id.userId.toLong()
            record.sid=id.sessionId
            record.sessionId = id.sessionId.toLong()
        }
        val data = user.userData
        if (data != null) {
            record.email = data.name
            record.lastLoginTime = data.lastLoginTime
            record.createTime = data.createTime

            val userSettingRecord = UserSettingRecord()
            val setting = data.userSetting
            // If userSetting is null, an empty UserSettingRecord is still attached. Otherwise most
            // nullable strings are turned into "" so the record holds no nulls.
            if (setting != null) {
                userSettingRecord.isDebug = setting.isDebug
                userSettingRecord.referralCode = setting.referralCode ?: ""
                userSettingRecord.isEnableReferral = setting.isEnableReferral
                userSettingRecord.timezone = setting.timezone ?: ""
                userSettingRecord.appOSType = setting.appOSType
                userSettingRecord.channel = setting.channel ?: ""
                userSettingRecord.pushToken = setting.pushToken ?: ""
                userSettingRecord.tenantId = setting.tenantId
                userSettingRecord.projectId = setting.projectId
                userSettingRecord.sn = setting.snAccounts ?: ""
                userSettingRecord.image = setting.imageId ?: ""
                userSettingRecord.customer = setting.customer ?: ""
                userSettingRecord.mobile = setting.mobile ?: ""
                userSettingRecord.address1 = setting.address1 ?: ""
                userSettingRecord.address2 = setting.address2 ?: ""
                userSettingRecord.postcode = setting.postcode ?: ""
                userSettingRecord.temperatureUnit = setting.temperatureUnit ?: ""
                // A missing or empty temperature unit falls back to the tag from
                // Temperature.detectDefaultUnit().
                if (userSettingRecord.temperatureUnit.isEmpty()){
                    userSettingRecord.temperatureUnit = Temperature.detectDefaultUnit().tag
                }
                userSettingRecord.notification = setting.notification ?: ""

                userSettingRecord.isSafezoneAlert = setting.isSafezoneAlert
                userSettingRecord.isRemovalAlert= setting.isRemovalAlert

                // The record's isWalkAlert is read from the differently named isWalkAlertEnabled.
                userSettingRecord.isWalkAlert = setting.isWalkAlertEnabled
                userSettingRecord.isTempAlert = setting.isTempAlert
                userSettingRecord.isBadgeAlert =  setting.isBadgeAlert
                userSettingRecord.isGoalAlert = setting.isGoalAlert
                userSettingRecord.msgId = setting.lastMessageId
                // Adding 0.5 before toInt rounds non-negative values to the nearest whole number,
                // e.g. 12.5 becomes 13 and 12.4 becomes 12.
                userSettingRecord.mapAccuracy = (setting.mapAccuracy+0.5).toInt()
                userSettingRecord.country = setting.country ?: ""
                userSettingRecord.language = setting.language ?: ""
                userSettingRecord.unit = setting.unit?:""
            }
            record.userSettingRecord = userSettingRecord

            // SafeZone
            record.safeZoneRecords = SafeZoneConverter(record).convertAll(data.safezones)

            record.pawfitId = data.pawfitId ?: ""
        }

        val userFlavorsRecord = UserFlavorsRecord()
        record.userFlavors = userFlavorsRecord

        val petDataToRecordConverter = PetDataToRecordConverter(record.id)
        record.pets = petDataToRecordConverter.convertAll(user.pets)
        // Called last, after pets are assigned to the record.
        record.initCurrentPetId()
        return record
    }
}
