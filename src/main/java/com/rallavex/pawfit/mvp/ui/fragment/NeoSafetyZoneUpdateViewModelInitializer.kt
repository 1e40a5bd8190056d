/*
 * Bundles a lifecycle owner, an optional Koin qualifier and an optional parameter definition into
 * a function that asks Koin for the NeoSafetyZoneUpdateViewModel tied to that owner, so the lookup
 * runs only when invoke is called.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneUpdateViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [NeoSafetyZoneUpdateViewModel] for [owner] through Koin. */
class NeoSafetyZoneUpdateViewModelInitializer(
    internal val owner: LifecycleOwner,
    internal val qualifier: Qualifier?,
    internal val function: ParametersDefinition?
): () -> ViewModel {


    override fun invoke(): ViewModel {
        val owner = owner
        val qualifier = qualifier
        val function = function
        // The explicit class argument names the Koin definition to resolve; qualifier and function
        // may each be null.
        return owner.getViewModel<NeoSafetyZoneUpdateViewModel>(NeoSafetyZoneUpdateViewModel::class, qualifier, function)
    }

}
