/*
 * Supplies a BillingItemCheckContract.Presenter by asking the Koin container reachable from the
 * given component, passing the stored optional qualifier and parameters on every invoke.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.BillingItemCheckContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 用于提供 [BillingItemCheckContract.Presenter]
 */
class BillingItemCheckPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> BillingItemCheckContract.Presenter {
    override fun invoke(): BillingItemCheckContract.Presenter {
        // Throws if Koin holds no definition matching this type and qualifier.
        return callbacks.getKoin().get<BillingItemCheckContract.Presenter>(qualifier, parameters)
    }
}
