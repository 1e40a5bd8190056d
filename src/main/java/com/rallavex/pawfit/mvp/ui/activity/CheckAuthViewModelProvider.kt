/*
 * Supplies the CheckAuthExpireViewModel for one lifecycle owner through Koin, using the qualifier
 * and parameter definition given at construction.
 */
package com.rallavex.pawfit.mvp.ui.activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.viewmodel.CheckAuthExpireViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CheckAuthViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> ViewModel {

    /**
     * Koin resolves the view model through the owner, and the result comes back typed as plain
     * ViewModel for the caller to cast.
     */
    override fun invoke(): ViewModel {
        return owner.getViewModel(CheckAuthExpireViewModel::class, qualifier, function)
    }
}
