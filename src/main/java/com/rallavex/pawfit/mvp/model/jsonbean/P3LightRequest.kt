package com.rallavex.pawfit.mvp.model.jsonbean

/**
 * A light command for a P3 tracker over BLE: mode (0 turns it off), colour and duration in seconds.
 */
data class P3LightRequest(val mode: Int, val color: Int, val duration: Int)
