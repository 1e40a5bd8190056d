/*
 * Builds the spoken announcement text from a user, a pet and four on/off flags. buildAudioMessage
 * only unpacks an AudioSwitch into buildAnnouncement, which adds one localized sentence per
 * enabled part and joins the sentences with single spaces.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

object PressForIdUtils {
    fun buildAudioMessage(user : UserRecord,pet: PetRecord, audioSwitch: AudioSwitch):String{
        return buildAnnouncement(user, pet, audioSwitch.petNameOn, audioSwitch.userNameOn,
            audioSwitch.contactOn, audioSwitch.addressOn)
    }

    //语音模式消息构建
    fun buildAnnouncement(
        user : UserRecord,
        pet: PetRecord,
        withPetName: Boolean,
        withUserName: Boolean,
        withContact: Boolean,
        withAddress: Boolean
    ):String{
        // Parts go in a fixed order: pet name, user name, contact, address. A disabled or empty
        // part is skipped, so with all flags off the result is "".
        val list = ArrayList<String>()
        if (withPetName) {
            val text = String.format(getString2(R.string.audio_of_pet_name), pet.name)
            list.add(text)
        }
        if (withUserName && !user.userSettingRecord.customer.isNullOrEmpty()) {
            val text = String.format(getString2(R.string.audio_of_user_name), user.userSettingRecord.customer)
            list.add(text)
        }
        if (withContact && !user.userSettingRecord.mobile.isNullOrEmpty()) {
            val text = String.format(getString2(R.string.audio_of_contact_number), user.userSettingRecord.mobile)
            list.add(text)
        }
        // The address is kept if either line has text. A missing line becomes "" so the template
        // still gets two arguments; with only address1 set, the second slot is empty.
        if (withAddress && !(user.userSettingRecord.address1.isNullOrEmpty() && user.userSettingRecord.address2.isNullOrEmpty())) {
            val text = String.format(getString2(R.string.audio_of_address), user.userSettingRecord.address1 ?: "", user.userSettingRecord.address2 ?: "")
            list.add(text)
        }
        return list.joinToString(" ")
    }
}
