/*
 * Supplier reading the fragment's childFragmentManager afresh at each call rather than at
 * construction.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.fragment.app.FragmentManager

class ChildFragmentManagerFactory(private val fragment: BaseMainMapFragment) : () -> FragmentManager {

    override fun invoke(): FragmentManager {
        return fragment.childFragmentManager
    }
}
