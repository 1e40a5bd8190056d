/*
 * Yields the wrapped PawfitWalkMainFragment's child fragment manager, read anew at every call
 * rather than captured once.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.fragment.app.FragmentManager

internal class ChildFragmentManagerProvider(
    private val reference: PawfitWalkMainFragment
) : () -> FragmentManager {
    override fun invoke(): FragmentManager {
        return reference.childFragmentManager
    }

}
