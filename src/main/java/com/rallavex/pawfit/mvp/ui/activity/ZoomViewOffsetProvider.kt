/*
 * Returns 52 dp converted to pixels, computed again on each call.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.dpToPx

private object ZoomViewOffsetProvider:()->Int{
    override fun invoke(): Int {
        return 52f.dpToPx()
    }

}
