package com.rallavex.pawfit.constant

import android.graphics.drawable.Drawable
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getDrawable

/**
 * Any nonzero type, negative values included, falls through to the dog icon.
 */
object PawfitChampionBadgeIcon {
    // type 0 selects the cat variant
    val PawfitChampionDrawable: (Int) -> Drawable? = { type ->
        if (type == 0) getDrawable(R.drawable.ic_pawfit_champion_cat) else getDrawable(R.drawable.ic_pawfit_champion_dog)
    }
}
