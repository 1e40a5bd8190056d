package com.rallavex.pawfit.common.util

/**
 * Tells a first click from a second one that comes within the interval.
 */
class DoubleClickChecker(private val intervalMs: Long = 2000L) {

    private var lastClick = 0L

    /**
     * When processor accepts the event, runs firstClickUi, or doubleClickUi if the previous
     * accepted click was less than the interval ago, and returns true; otherwise returns false.
     */
    fun handleClick(processor: () -> Boolean, firstClickUi: () -> Unit, doubleClickUi: () -> Unit): Boolean {
        if (!processor()) return false
        val now = System.currentTimeMillis()
        if (now - lastClick < intervalMs) {
            lastClick = 0L
            doubleClickUi()
        } else {
            lastClick = now
            firstClickUi()
        }
        return true
    }
}
