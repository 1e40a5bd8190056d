/*
 * Turns the Koin lookup of PawfitVoiceViewModel into a no-argument function that is evaluated only
 * when invoked.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import com.rallavex.pawfit.mvp.viewmodel.PawfitVoiceViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the view model for the lifecycle owner through Koin.
 */
class PawfitVoiceViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> PawfitVoiceViewModel {
    override fun invoke(): PawfitVoiceViewModel {
        // Qualifier and parameters pass straight through, and the owner's store returns one shared
        // instance per owner.
        return owner.getViewModel(PawfitVoiceViewModel::class, qualifier, function)
    }
}
