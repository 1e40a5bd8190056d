/*
 * Supplies the DeviceUpdateCheckViewModel for one lifecycle owner through Koin, using the
 * qualifier and parameter definition given at construction.
 */
package com.rallavex.pawfit.mvp.ui.activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.viewmodel.DeviceUpdateCheckViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeviceUpdateViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> ViewModel {

    /**
     * Koin resolves the view model through the owner, and the result is typed only as ViewModel
     * for the caller to cast.
     */
    override fun invoke(): ViewModel {
        return owner.getViewModel(DeviceUpdateCheckViewModel::class, qualifier, function)
    }
}
