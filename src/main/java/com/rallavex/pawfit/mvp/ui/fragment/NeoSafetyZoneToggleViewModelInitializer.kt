/*
 * Supplies a NeoSafetyZoneToggleViewModel on demand: each call asks Koin for that view model
 * scoped to the given lifecycle owner, passing the optional qualifier and parameters through
 * unchanged.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneToggleViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NeoSafetyZoneToggleViewModelInitializer(
    private val owner: LifecycleOwner, private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override operator fun invoke(): ViewModel {
        return owner.getViewModel(NeoSafetyZoneToggleViewModel::class, qualifier, parameters)
    }
}
