/*
 * Maps a Koin scope plus parameters to a new billing-item-date presenter, wired to the passed view
 * and the payment repository.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.BillingItemDateContract
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.presenter.BillingItemDatePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class BillingItemDatePresenterFactory private constructor() :
    (Scope, DefinitionParameters) -> BillingItemDateContract.Presenter {
    companion object {
        /**
         * Only instance, because the constructor is private; callers hand this object to Koin.
         */
        val instance = BillingItemDatePresenterFactory()
    }

    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters,
    ): BillingItemDateContract.Presenter {
        val view = parameter.component1<BillingItemDateContract.IView>()
        // The payment repository is looked up in the scope on each call, so it must be registered
        // there before the presenter is requested.
        return BillingItemDatePresenter(
            view,
            scope.get<PaymentDataRepository>(),
        )
    }
}
