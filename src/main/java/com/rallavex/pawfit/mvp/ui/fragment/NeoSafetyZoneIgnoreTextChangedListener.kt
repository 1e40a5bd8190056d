/*
 * A text-change callback that accepts the text, start, before and count arguments and does nothing
 * with them.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal object NeoSafetyZoneIgnoreTextChangedListener :
    Function4<CharSequence?, Int, Int, Int, Unit> {
    override operator fun invoke(
        text: CharSequence?,
        start: Int, before: Int,
        count: Int
    ) {
        // Intentionally empty.
    }
}
