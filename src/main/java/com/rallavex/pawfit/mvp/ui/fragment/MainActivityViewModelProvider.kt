/*
 * Fetches the MainActivityViewModel from Koin for the given lifecycle owner, passing the optional
 * qualifier and parameters; each call returns it typed as plain ViewModel.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.viewmodel.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainActivityViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) {
    operator fun invoke(): ViewModel {
        return owner.getViewModel<MainActivityViewModel>(qualifier, parameters)
    }
}
