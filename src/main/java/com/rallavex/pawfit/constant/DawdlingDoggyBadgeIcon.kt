package com.rallavex.pawfit.constant

import android.graphics.drawable.Drawable
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getDrawable

object DawdlingDoggyBadgeIcon {
    /**
     * The Int argument is ignored; every type gets this same icon.
     */
    val DawdlingDoggyDrawable: (Int) -> Drawable? = { getDrawable(R.drawable.ic_dawdling_doggy) }
}
