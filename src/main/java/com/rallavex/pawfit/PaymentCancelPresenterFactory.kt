/*
 * Turns a Koin scope and parameters into a payment-cancel presenter, built fresh each time from
 * the passed view and the payment repository.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.PaymentCancelContract
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.presenter.PaymentCancelPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PaymentCancelPresenterFactory private constructor() :
    (Scope, DefinitionParameters) -> PaymentCancelContract.Presenter {
    companion object {
        /**
         * Shared instance that the private constructor makes the only one.
         */
        val instance = PaymentCancelPresenterFactory()
    }

    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters,
    ): PaymentCancelContract.Presenter {
        // Reads the view by position from the first definition parameter, so callers must supply
        // it there.
        val view = parameter.component1<PaymentCancelContract.IView>()
        return PaymentCancelPresenter(
            view,
            scope.get<PaymentDataRepository>(),
        )
    }
}
