/*
 * Builds a new payment-pending presenter per call, combining the view given as a parameter with
 * the payment repository from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.PaymentPendingContract
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.presenter.PaymentPendingPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PaymentPendingPresenterFactory private constructor() :
    (Scope, DefinitionParameters) -> PaymentPendingContract.Presenter {
    companion object {
        /**
         * The one factory object; it has no state, so sharing it is harmless.
         */
        val instance = PaymentPendingPresenterFactory()
    }

    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters,
    ): PaymentPendingContract.Presenter {
        // The view has to be the first definition parameter, because it is read by position.
        val view = parameter.component1<PaymentPendingContract.IView>()
        return PaymentPendingPresenter(
            view,
            scope.get<PaymentDataRepository>(),
        )
    }
}
