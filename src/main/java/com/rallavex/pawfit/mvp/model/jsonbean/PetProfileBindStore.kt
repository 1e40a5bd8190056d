/*
 * Pairs a pet id with the bind page to open and a flag, false by default, for prompting safety
 * zone creation.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.annotations.SerializedName

data class PetProfileBindStore(
    @SerializedName("pid")
    val pid: Long,
    @SerializedName("page")
    val page: PetProfileBindPage,
    @SerializedName("popCreateSafetyZone")
    val popCreateSafetyZone: Boolean = false
)
