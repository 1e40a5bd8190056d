package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object TopCatBadgeShareDesc {
    /**
     * The Int passed in is discarded, so every type shares this text.
     */
    val TopCatShareDesc: (Int) -> String? = { getString(R.string.share_desc_top_cat) }
}
