/*
 * Maps invitee server data into invitee records. uid and pid come from the constructor values and
 * oid from each entry's userId. convertAll returns an empty list for null input and otherwise
 * converts each element in order.
 */
package com.rallavex.pawfit.mvp.model.convert

import com.rallavex.pawfit.mvp.model.jsonbean.InviteeData
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord

/**
 * 详见[InviteeRecord]
 *
 * */
class UserSettingToInviteeConverter(private val uid: Long, private val pid: Long) {

    /**
     * 把[userSettingDataList]转换为[InviteeRecord]实体
     * @param userSettingDataList 邀请人的信息列表。
     *
     * */
    fun convertAll(userSettingDataList: List<InviteeData>?): List<InviteeRecord> {
        userSettingDataList ?: return emptyList()

        return userSettingDataList.map {
            convert(it)
        }
    }

    /**
     * 转换[InviteeData]为[InviteeRecord]实体
     *
     * @param userSettingData 邀请人的信息
     *
     * @return 转换后的[InviteeRecord]实体
     * */
    fun convert(userSettingData: InviteeData): InviteeRecord {
        return InviteeRecord().apply {
            // nickname and customer both take the customer value, so the two fields start out
            // equal.
            this.nickname = userSettingData.customer
            this.customer = userSettingData.customer
            this.image = userSettingData.imageId
            this.acceptedTime = userSettingData.acceptedTime
            this.uid = this@UserSettingToInviteeConverter.uid
            // oid comes from the data's userId, separate from the uid passed to the constructor.
            this.oid = userSettingData.userId
            this.pid = this@UserSettingToInviteeConverter.pid
            this.access = userSettingData.access
        }
    }
}
