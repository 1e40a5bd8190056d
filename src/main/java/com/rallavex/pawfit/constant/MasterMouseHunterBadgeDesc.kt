package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object MasterMouseHunterBadgeDesc {
    /**
     * Ignores its Int argument, so every type receives the same description.
     */
    val MasterMouseHunterDesc: (Int) -> String? = { getString(R.string.desc_master_mouse_hunter) }
}
