/*
 * Forwards progress to an optional callback, always with true, scaling a fraction to a percentage:
 * 0.25 becomes 25.0.
 */
package com.rallavex.pawfit.common.util

internal class ProgressReporter(
    private val callback: ((Boolean, Double) -> Unit)?
) {

    fun reportProgress(progress: Double, index: Int) {
        callback?.invoke(true, progress * 100)
    }
}
