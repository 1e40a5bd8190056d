package com.rallavex.pawfit.constant

import android.graphics.drawable.Drawable
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getDrawable

object MasterMouseHunterBadgeIcon {
    /**
     * The Int argument is unused; the icon is looked up on each call.
     */
    val MasterMouseHunterDrawable: (Int) -> Drawable? = { getDrawable(R.drawable.ic_master_mouse_hunter) }
}
