package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object TopDogBadgeName {
    /**
     * Takes no arguments, and the name is looked up each time it runs.
     */
    val TopDogName: () -> String? = { getString(R.string.name_top_dog) }
}
