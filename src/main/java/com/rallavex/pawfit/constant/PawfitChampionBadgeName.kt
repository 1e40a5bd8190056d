package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object PawfitChampionBadgeName {
    /**
     * No type parameter, so the champion name is the same for every variant.
     */
    val PawfitChampionName: () -> String? = { getString(R.string.name_pawfit_champion) }
}
