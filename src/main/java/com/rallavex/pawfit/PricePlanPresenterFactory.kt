/*
 * Koin factory for PricePlanPresenter that pairs the first injection parameter with the
 * PaymentDataRepository resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.PricePlanContract
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.presenter.PricePlanPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PricePlanPresenterFactory : Function2<Scope, DefinitionParameters, PricePlanContract.Presenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): PricePlanContract.Presenter {
        // component1 reads the first value given through parametersOf, so the injecting caller has
        // to provide it.
        return PricePlanPresenter(parameters.component1(), scope.get<PaymentDataRepository>())
    }
}
