/*
 * Returns the localized DAY, WEEK and MONTH titles, in that order, read afresh on each call.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2

object TitlesProvider {
    operator fun invoke() = arrayOf(
        getString2(R.string.DAY),
        getString2(R.string.WEEK),
        getString2(R.string.MONTH)
    )
}
