/*
 * Holds a lifecycle owner, an optional Koin qualifier and an optional parameter definition, and on
 * invoke asks Koin for the SafetyZoneVoiceViewModel tied to that owner.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.viewmodel.SafetyZoneVoiceViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [SafetyZoneVoiceViewModel] for [owner] through Koin. */
class SafetyZoneVoiceViewModelInitializer(
    internal val owner: LifecycleOwner,
    internal val qualifier: Qualifier?,
    internal val function: ParametersDefinition?
): () -> ViewModel {

    override fun invoke(): ViewModel {
        val owner = owner
        val qualifier = qualifier
        val function = function
        // The class argument selects the Koin definition; a null qualifier or function is passed
        // through unchanged.
        return owner.getViewModel<SafetyZoneVoiceViewModel>(SafetyZoneVoiceViewModel::class, qualifier, function)
    }

}
