/*
 * Resolves DeviceUpdateCheckProfileViewModel through Koin for the given lifecycle owner only when
 * invoked, packaged as a function object for code expecting a () ->
 * DeviceUpdateCheckProfileViewModel.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import com.rallavex.pawfit.mvp.viewmodel.DeviceUpdateCheckProfileViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class DeviceUpdateCheckProfileViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DeviceUpdateCheckProfileViewModel {
    override fun invoke(): DeviceUpdateCheckProfileViewModel {
        // Qualifier and parameters pass through unchanged; both may be null.
        return owner.getViewModel(
            DeviceUpdateCheckProfileViewModel::class, qualifier, parameters)
    }
}
