/*
 * Hands out RefreshBadgeViewModel through Koin's getViewModel as a () -> RefreshBadgeViewModel,
 * bound to the owner given at construction.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import com.rallavex.pawfit.mvp.viewmodel.RefreshBadgeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class RefreshBadgeViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): () -> RefreshBadgeViewModel{
    override fun invoke(): RefreshBadgeViewModel {
        // The lookup happens on each invoke, not when the provider is built.
        return owner.getViewModel(RefreshBadgeViewModel::class, qualifier, parameters)
    }

}
