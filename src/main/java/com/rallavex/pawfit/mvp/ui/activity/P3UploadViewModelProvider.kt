/*
 * Supplies the P3UploadOfflineLocationsViewModel for one lifecycle owner through Koin, using the
 * qualifier and parameter definition given at construction.
 */
package com.rallavex.pawfit.mvp.ui.activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.viewmodel.P3UploadOfflineLocationsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class P3UploadViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> ViewModel {

    /**
     * Koin resolves the view model through the owner, and the result comes back typed as plain
     * ViewModel, so the caller must cast it.
     */
    override fun invoke(): ViewModel {
        return owner.getViewModel(P3UploadOfflineLocationsViewModel::class, qualifier, function)
    }
}
