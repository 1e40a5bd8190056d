package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object TopDogBadgeShareDesc {
    /**
     * The Int argument is unused, so the share text does not vary by type.
     */
    val TopDogShareDesc: (Int) -> String? = { getString(R.string.share_desc_top_dog) }
}
