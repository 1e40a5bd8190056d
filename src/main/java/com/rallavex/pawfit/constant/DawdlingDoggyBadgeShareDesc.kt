package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object DawdlingDoggyBadgeShareDesc {
    /**
     * The type argument is unused, so all callers get identical share text.
     */
    val DawdlingDoggyShareDesc: (Int) -> String? = { getString(R.string.share_desc_dawding_doggy) }
}
