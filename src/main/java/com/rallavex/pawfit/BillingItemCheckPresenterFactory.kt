/*
 * Creates a billing-item-check presenter from the caller's view and two repositories resolved from
 * the Koin scope. The tracker repository is passed first and the payment repository second.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.BillingItemCheckContract
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.presenter.BillingItemCheckPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class BillingItemCheckPresenterFactory private constructor() :
    (Scope, DefinitionParameters) -> BillingItemCheckContract.Presenter {
    companion object {
        val instance = BillingItemCheckPresenterFactory()
    }

    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters,
    ): BillingItemCheckContract.Presenter {
        // Reads the view from the first definition parameter, so it must be supplied there.
        val view = parameter.component1<BillingItemCheckContract.IView>()
        // Arguments are positional, so their order has to match the presenter's constructor;
        // swapping the two repositories would break it.
        return BillingItemCheckPresenter(
            view,
            scope.get<TrackDataRepository>(),
            scope.get<PaymentDataRepository>(),
        )
    }
}
