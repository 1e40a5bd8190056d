/*
 * Holds a deferred Koin lookup of ShareLocationViewModel as a no-argument function.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import com.rallavex.pawfit.mvp.viewmodel.ShareLocationViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the view model for the lifecycle owner through Koin.
 */
class ShareLocationViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> ShareLocationViewModel {
    override fun invoke(): ShareLocationViewModel {
        // The lookup is tied to the given lifecycle owner, so calls made while it holds the view
        // model return that same instance rather than a new one.
        return owner.getViewModel(ShareLocationViewModel::class, qualifier, function)
    }
}
