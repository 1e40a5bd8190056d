/*
 * Tracks a timed tracker function: setEnabled(true) stamps the request time in seconds, and the
 * remaining time counts down from timeSecond.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

data class TrackerFuncStatusHolder(
    var timeSecond: Long = 600,//持续时间
    var requestTimeSecond: Long = 0,
) {
    private var enabled = false

    fun getRemainingSecond(): Long {
        // E.g. 600 s requested 100 s ago leaves 500; with requestTimeSecond 0 the result is far
        // below 0, so isExpired is true.
        return timeSecond - ((System.currentTimeMillis() / 1000) - requestTimeSecond)
    }

    fun isExpired() = getRemainingSecond() <= 0

    fun isRequested() = requestTimeSecond > 0

    fun setEnabled(value: Boolean) {
        requestTimeSecond = if (value) {
            System.currentTimeMillis() / 1000
        } else {
            0
        }
        enabled = value
    }
}
