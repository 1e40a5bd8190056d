/*
 * Supplies a PaymentCancelContract.Presenter by asking the Koin container reachable from the given
 * component on every invoke.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.PaymentCancelContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PaymentCancelPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PaymentCancelContract.Presenter {
    override fun invoke(): PaymentCancelContract.Presenter {
        // Qualifier and parameters pass through as given; null selects the default definition with
        // no parameters.
        return callbacks.getKoin().get<PaymentCancelContract.Presenter>(qualifier, parameters)
    }
}
