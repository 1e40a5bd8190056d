/*
 * Supplies the PawfitWalkBluetoothViewModel for a lifecycle owner on demand. It resolves it
 * through Koin with an optional qualifier and parameters, so it can back a lazy delegate.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.viewmodel.PawfitWalkBluetoothViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PawfitWalkBluetoothViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Koin goes through the owner's ViewModelStore, so repeated calls for the same owner
        // return the same instance.
        return owner.getViewModel(PawfitWalkBluetoothViewModel::class, qualifier, parameters)
    }
}
