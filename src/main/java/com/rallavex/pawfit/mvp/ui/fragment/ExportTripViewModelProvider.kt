/*
 * Wraps a Koin view-model lookup in a no-argument function, so ExportTripViewModel can be fetched
 * later for one lifecycle owner.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.viewmodel.ExportTripViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ExportTripViewModelProvider(
    private val lifecycleOwner: LifecycleOwner,
    private val qualifierArg: Qualifier?,
    private val parametersArg: ParametersDefinition?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // The qualifier and parameters pass through unchanged; the view model is tied to this
        // lifecycle owner rather than created anew per call.
        return lifecycleOwner.getViewModel(ExportTripViewModel::class, qualifierArg, parametersArg)
    }
}
