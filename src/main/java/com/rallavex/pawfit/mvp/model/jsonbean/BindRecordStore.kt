/*
 * Stores which pid and tid were bound, and when, as JSON through Gson. A bindTime of 0 marks an
 * unbound record.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.annotations.SerializedName
import com.rallavex.pawfit.common.base.Const

data class BindRecordStore(@SerializedName("pid") val pid: Long,
                           @SerializedName("tid") val tid: Long,
                           @SerializedName("identify") val identify: String,
                           @SerializedName("isTr3OrAbove") val isTr3OrAbove: Boolean,
                           @SerializedName("long") val bindTime: Long = System.currentTimeMillis()) {
    companion object {
        @JvmStatic
        fun createNow(pid: Long, tid: Long, identify: String, isTr3OrAbove: Boolean) = BindRecordStore(pid, tid, identify, isTr3OrAbove, System.currentTimeMillis())
        @JvmStatic
        fun createUnbound(pid: Long, tid: Long, identify: String, isTr3OrAbove: Boolean) = BindRecordStore(pid, tid, identify, isTr3OrAbove, 0L)
    }

    fun isUnbound() = bindTime == 0L

    /**
     * Valid only while the elapsed milliseconds stay within the locate interval. If the interval
     * were 60 seconds, a record bound 61 s ago would fail. An unbound record, with time 0, always
     * fails.
     */
    fun isBindValid() = System.currentTimeMillis() - bindTime <= Const.getLocateIntervalSeconds(isTr3OrAbove) * 1000L
}
