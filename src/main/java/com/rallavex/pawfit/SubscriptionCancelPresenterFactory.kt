/*
 * Koin factory for SubscriptionCancelPresenter that pairs the first injection parameter with the
 * PaymentDataRepository resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.SubscriptionCancelContract
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.presenter.SubscriptionCancelPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SubscriptionCancelPresenterFactory : Function2<Scope, DefinitionParameters, SubscriptionCancelContract.Presenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): SubscriptionCancelContract.Presenter {
        // component1 reads the first value passed with parametersOf, so whoever injects this
        // presenter must provide that value.
        return SubscriptionCancelPresenter(parameters.component1(), scope.get<PaymentDataRepository>())
    }
}
