/*
 * Supplies the AdViewModel for one lifecycle owner through Koin, passing on the stored qualifier
 * and parameter definition each time it is called.
 */
package com.rallavex.pawfit.mvp.ui.activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.viewmodel.AdViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AdViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> ViewModel {

    /**
     * The result is typed only as ViewModel, so callers must cast it to AdViewModel.
     */
    override fun invoke(): ViewModel {
        return owner.getViewModel(AdViewModel::class, qualifier, function)
    }
}
