/*
 * Session identity of a user, read from JSON or built from a stored UserRecord.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserAuth(
    @SerializedName("userId")
    val uid: Long,
    @SerializedName("sessionId")
    val sid: Long,
    @SerializedName("account")
    val account: String,
    @SerializedName("customer")
    val customer:String
):Parcelable {
    companion object {
        @JvmStatic
        fun fromRecord(user: UserRecord): UserAuth {
            return UserAuth(
                user.id,
                user.sessionId,
                user.account,
                user.userSettingRecord?.customer?:user.account
            )
        }
    }
}
