package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

/**
 * Any type other than 0, including negatives, returns the dog text.
 */
object PawfitChampionBadgeDesc {
    // type 0 selects the cat variant
    val PawfitChampionDesc: (Int) -> String? = { type ->
        if (type == 0) getString(R.string.desc_pawfit_champion_cat) else getString(R.string.desc_pawfit_champion_dog)
    }
}
