/*
 * Supplies the PawfitWalkViewModel for a lifecycle owner when invoked. It resolves it through Koin
 * with an optional qualifier and constructor parameters.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.viewmodel.PawfitWalkViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PawfitWalkViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Repeated calls for one owner share one view model, because Koin keeps the instance in
        // that owner's ViewModelStore.
        return owner.getViewModel(PawfitWalkViewModel::class, qualifier, parameters)
    }
}
