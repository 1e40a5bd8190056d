/*
 * Gson-serializable payload that pairs a user id with a list of tracker ids.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.annotations.SerializedName
import com.rallavex.base.interfaces.Jsonable

data class UserOnlineStatus(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("trackers")
    val trackers: List<Long>) : Jsonable
