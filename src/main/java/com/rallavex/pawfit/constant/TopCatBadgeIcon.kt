package com.rallavex.pawfit.constant

import android.graphics.drawable.Drawable
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getDrawable

object TopCatBadgeIcon {
    /**
     * Uses the same drawable as TopDogDrawable, so both badges always show one icon.
     */
    val TopCatDrawable: (Int) -> Drawable? = { getDrawable(R.drawable.ic_top_cat_dog) }
}
