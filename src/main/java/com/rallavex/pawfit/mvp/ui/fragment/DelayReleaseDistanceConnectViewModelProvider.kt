/*
 * Packages the Koin lookup of DelayReleaseDistanceConnectViewModel as a no-argument function that
 * callers can hold and invoke when the view model is first needed.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import com.rallavex.pawfit.mvp.viewmodel.DelayReleaseDistanceConnectViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the view model for the lifecycle owner through Koin.
 */
class DelayReleaseDistanceConnectViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> DelayReleaseDistanceConnectViewModel {
    override fun invoke(): DelayReleaseDistanceConnectViewModel {
        // Qualifier and parameter definition are forwarded unchanged, and the owner's
        // ViewModelStore keeps one instance across calls.
        return owner.getViewModel(DelayReleaseDistanceConnectViewModel::class, qualifier, function)
    }
}
