/*
 * Holds a device's raw power value with online and power-save flags, deriving charging and
 * powerLevel from power through TrackerExtras.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.annotations.SerializedName
import com.rallavex.base.interfaces.Jsonable

/**
 * needNotify needs online, not charging, no power-save and powerLevel at most 10;
 * needNotifyIfOnline drops only the online check.
 */
data class RecordPowerInfo(
    /**p3电量*/
    @SerializedName("power")
    var power: Int,
    /**设备在线信息*/
    @SerializedName("online")
    var online: Boolean,
    /**省电模式*/
    @SerializedName("powerSaveMode")
    var powerSaveMode: Boolean
) : Jsonable {

    /**
     * 正在充电中
     */
    val charging: Boolean
        get() = TrackerExtras.isP3Charging(power)

    /**
     * 是否需要通知
     */
    val needNotify: Boolean
        get() = online && !charging && !powerSaveMode && powerLevel <= 10

    /**
     * 无论离线在线
     */
    val needNotifyIfOnline: Boolean
        get() = !charging && !powerSaveMode && powerLevel <= 10
    /**
     * 电量等级
     */
    val powerLevel: Int
        get() = TrackerExtras.getP3PowerLevel(power)
}
