/*
 * Carries a pid and an action string, read from JSON by Gson and made Parcelable by the Parcelize
 * plugin so it can be put in an Intent or Bundle.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AppShortCutData(
    @SerializedName("pid")
    val pid:Long,
    @SerializedName("action")
    val action:String,
):Parcelable{
    /**
     * Action values; ALARM is all upper case while the other three are capitalized words.
     */
    companion object{
        const val ALARM="ALARM"
        const val FIND="Find"
        const val LIGHT="Light"
        const val PET="Pet"
    }
}
