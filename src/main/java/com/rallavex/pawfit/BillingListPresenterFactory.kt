/*
 * Supplies billing-list presenters: each invocation pairs the caller's view with the payment
 * repository from the scope and returns a fresh presenter.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.BillingListContract
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.presenter.BillingListPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class BillingListPresenterFactory private constructor() :
    (Scope, DefinitionParameters) -> BillingListContract.Presenter {
    companion object {
        /**
         * Single shared factory; it has no fields, so reuse across calls is harmless.
         */
        val instance = BillingListPresenterFactory()
    }

    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters,
    ): BillingListContract.Presenter {
        // The view comes from the first definition parameter and is read by position, not by name.
        val view = parameter.component1<BillingListContract.IView>()
        return BillingListPresenter(
            view,
            scope.get<PaymentDataRepository>(),
        )
    }
}
