/*
 * Supplies a NeoSafetyZoneDeleteViewModel on demand: each call asks Koin for that view model
 * scoped to the given lifecycle owner, passing the optional qualifier and parameters through
 * unchanged.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneDeleteViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NeoSafetyZoneDeleteViewModelInitializer(
    private val owner: LifecycleOwner, private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override operator fun invoke(): ViewModel {
        return owner.getViewModel(NeoSafetyZoneDeleteViewModel::class, qualifier, parameters)
    }
}
