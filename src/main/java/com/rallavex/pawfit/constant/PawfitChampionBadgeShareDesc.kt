package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

/**
 * Every nonzero type, including unknown values, yields the dog share text.
 */
object PawfitChampionBadgeShareDesc {
    // type 0 selects the cat variant
    val PawfitChampionShareDesc: (Int) -> String? = { type ->
        if (type == 0) getString(R.string.share_pawfit_champion_cat) else getString(R.string.share_pawfit_champion_dog)
    }
}
