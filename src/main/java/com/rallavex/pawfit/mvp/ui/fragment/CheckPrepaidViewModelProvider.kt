/*
 * Packages a Koin view-model lookup as a plain no-argument function, so the CheckPrepaidViewModel
 * is fetched only when the function is invoked.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import com.rallavex.pawfit.mvp.viewmodel.CheckPrepaidViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the view model for the lifecycle owner through Koin.
 */
class CheckPrepaidViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> CheckPrepaidViewModel {
    override fun invoke(): CheckPrepaidViewModel {
        // Repeated calls on the same owner return the instance its ViewModelStore already holds.
        return owner.getViewModel(CheckPrepaidViewModel::class, qualifier, function)
    }
}
