package com.rallavex.pawfit.mvp.model.jsonbean

/**
 * 实时追踪各项的计时
 *
 * @property gpsLiveCheckTimer gps的计时
 * @property lightLiveCheckTimer 灯光的计时
 * @property speakerLiveCheckTimer 扬声器的计时
 */
data class LiveCheckData(
    val gpsLiveCheckTimer: Long?,
    val lightLiveCheckTimer: Long?,
    val speakerLiveCheckTimer: Long?
)
