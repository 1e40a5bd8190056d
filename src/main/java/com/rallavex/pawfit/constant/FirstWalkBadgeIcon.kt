package com.rallavex.pawfit.constant

import android.graphics.drawable.Drawable
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getDrawable

/**
 * The index is ignored, so every index yields the same first-walk badge icon.
 */
object FirstWalkBadgeIcon : (Int) -> Drawable? {
    fun firstWalkBadgeIcon(index: Int): Drawable? = getDrawable(R.drawable.ic_1st_walk)

    override fun invoke(index: Int): Drawable? = firstWalkBadgeIcon(index)
}
