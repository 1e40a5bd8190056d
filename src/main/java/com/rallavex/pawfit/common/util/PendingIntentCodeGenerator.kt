package com.rallavex.pawfit.common.util

import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out distinct request codes for the app's PendingIntents.
 */
class PendingIntentCodeGenerator {

    private val counter = AtomicInteger(0)

    fun nextCode(): Int = counter.incrementAndGet()

    fun resetCounter() {
        counter.set(0)
    }
}
