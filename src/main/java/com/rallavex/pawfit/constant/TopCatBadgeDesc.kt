package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object TopCatBadgeDesc {
    /**
     * The type argument is ignored, unlike the champion description, which branches on 0.
     */
    val TopCatDesc: (Int) -> String? = { getString(R.string.desc_top_cat) }
}
