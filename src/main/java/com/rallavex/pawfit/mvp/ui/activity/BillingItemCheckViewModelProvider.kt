/*
 * Resolves BillingItemCheckViewModel through Koin's view-model extension on the given lifecycle
 * owner, forwarding the optional qualifier and parameters.
 */
package com.rallavex.pawfit.mvp.ui.activity

import androidx.lifecycle.LifecycleOwner
import com.rallavex.pawfit.mvp.viewmodel.BillingItemCheckViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BillingItemCheckViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> BillingItemCheckViewModel {
    override fun invoke(): BillingItemCheckViewModel {
        // Scoped to the owner, so calls from the same owner get the retained instance while its
        // store lives.
        return owner.getViewModel(BillingItemCheckViewModel::class, qualifier, parameters)
    }
}
