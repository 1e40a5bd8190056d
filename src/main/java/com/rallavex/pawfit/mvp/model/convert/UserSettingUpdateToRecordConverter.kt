/*
 * Applies a settings update in place to the setting record the user already holds. It overwrites
 * push token, timezone and country from the update and always sets appOSType to 1.
 */
package com.rallavex.pawfit.mvp.model.convert

import com.rallavex.pawfit.mvp.model.jsonbean.UserUpdateSetting
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

class UserSettingUpdateToRecordConverter {


    /**
     * 更新[user]的[UserSettingRecord]实体
     * */
    fun applyUpdate(user: UserRecord, updateSetting: UserUpdateSetting) {
        user.userSettingRecord.apply {
            this.appOSType = 1
            this.pushToken = updateSetting.fireBaseRefreshToken
            this.timezone = updateSetting.timezone
            // A null or empty language keeps the language already stored.
            if (updateSetting.language.isNullOrEmpty()){
                // 不更新
            }else{
                this.language = updateSetting.language
            }
            this.country = updateSetting.country
        }
    }
}
