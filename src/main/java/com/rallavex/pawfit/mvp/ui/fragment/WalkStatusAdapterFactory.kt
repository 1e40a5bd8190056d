/*
 * Creates a new WalkStatusAdapter each time it is invoked, for use as a factory function.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.adapter.WalkStatusAdapter

object WalkStatusAdapterFactory : Function0<WalkStatusAdapter> {
    override fun invoke(): WalkStatusAdapter {
        return WalkStatusAdapter()
    }
}
