package com.rallavex.pawfit.constant

import android.graphics.drawable.Drawable
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getDrawable

/**
 * The index is ignored, so every badge index yields the same canidae icon.
 */
object CanidaeBadgeIcon : (Int) -> Drawable? {
    fun canidaeBadgeIcon(index: Int): Drawable? = getDrawable(R.drawable.ic_the_canidae_badge)

    override fun invoke(index: Int): Drawable? = canidaeBadgeIcon(index)
}
