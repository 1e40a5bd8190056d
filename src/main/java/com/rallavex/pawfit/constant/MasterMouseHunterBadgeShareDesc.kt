package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object MasterMouseHunterBadgeShareDesc {
    /**
     * The type argument is ignored, unlike the champion share text, which branches.
     */
    val MasterMouseHunterShareDesc: (Int) -> String? = { getString(R.string.share_desc_master_mouse_hunter) }
}
