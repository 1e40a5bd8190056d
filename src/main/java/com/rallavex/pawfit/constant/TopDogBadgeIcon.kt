package com.rallavex.pawfit.constant

import android.graphics.drawable.Drawable
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getDrawable

object TopDogBadgeIcon {
    /**
     * Shares ic_top_cat_dog with TopCatDrawable, so editing that asset changes both badges.
     */
    val TopDogDrawable: (Int) -> Drawable? = { getDrawable(R.drawable.ic_top_cat_dog) }
}
