/*
 * Gson-serialized choice of which live-track feature is on, with a time that defaults to 600.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

/**
 * 实时追踪的开关和时间
 * 用 [gps],[light],[speaker] 表示开启的是哪一项
 */
data class LiveTrackSwitch(

    @SerializedName("gps")
    var gps: Boolean = false,

    @SerializedName("light")
    var light: Boolean = false,

    @SerializedName("speaker")
    var speaker: Boolean = false,

    @SerializedName("time")
    var time:Long = 600

) {
    companion object {
        /**
         * Index 0 turns on gps, 1 speaker and 2 light, and any other index leaves all off. Time
         * stays at 600 in every case.
         */
        @JvmStatic
        fun fromIndex(index: Int): LiveTrackSwitch {
            return when (index) {
                0 -> LiveTrackSwitch(gps = true)
                1 -> LiveTrackSwitch(speaker = true)
                2 -> LiveTrackSwitch(light = true)
                else -> LiveTrackSwitch()
            }
        }
    }
}
