/*
 * Returns a new three-slot Fragment array, all null, on each call.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.fragment.app.Fragment

object FragmentSlotsProvider {
    operator fun invoke() = arrayOfNulls<Fragment>(3)
}
