package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object TopDogBadgeDesc {
    /**
     * The description does not depend on type, and the Int parameter is never read.
     */
    val TopDogDesc: (Int) -> String? = { getString(R.string.desc_top_dog) }
}
