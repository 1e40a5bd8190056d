/*
 * Fetches a PaymentPendingContract.Presenter from Koin through the given component each time it is
 * invoked, using the stored qualifier and parameters.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.PaymentPendingContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 用于提供 [PaymentPendingContract.Presenter]
 */
class PaymentPendingPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PaymentPendingContract.Presenter {
    override fun invoke(): PaymentPendingContract.Presenter {
        // Throws if no definition matches the type and qualifier.
        return callbacks.getKoin().get<PaymentPendingContract.Presenter>(qualifier, parameters)
    }
}
