/*
 * Stores the registration progress for one pet id: the page reached and the popCreateSafetyZone
 * flag, which defaults to false.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.annotations.SerializedName

data class PetRegisterStore(
    @SerializedName("pid")
    private val pid: Long,
    @SerializedName("page")
    private val page: PetRegisterPage,
    @SerializedName("popCreateSafetyZone")
    val popCreateSafetyZone: Boolean = false
) {

    public fun getCurrentPage(): PetRegisterPage = page

    public fun getPidValue(): Long = pid
}
