/*
 * Obtains a PawfitVoiceViewModel through Koin for the given lifecycle owner, with an optional
 * qualifier and parameters. The result is typed as plain ViewModel, so callers cast it to reach
 * voice members.
 */
package com.rallavex.pawfit.mvp.ui.activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.rallavex.pawfit.mvp.viewmodel.PawfitVoiceViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PetProfileVoiceViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    /**
     * The instance is bound to the owner's ViewModel store, so repeated calls while that store
     * lives return the same object.
     */
    override fun invoke(): ViewModel {
        return owner.getViewModel(
            PawfitVoiceViewModel::class,
            qualifier,
            parameters
        )
    }
}
