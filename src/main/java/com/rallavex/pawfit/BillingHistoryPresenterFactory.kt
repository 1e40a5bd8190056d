/*
 * Koin factory for BillingHistoryPresenter that pairs the first injection parameter with the
 * PaymentDataRepository resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.BillingHistoryContract
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.presenter.BillingHistoryPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BillingHistoryPresenterFactory : Function2<Scope, DefinitionParameters, BillingHistoryContract.Presenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): BillingHistoryContract.Presenter {
        // component1 reads the first value given through parametersOf, so whoever injects this
        // presenter must supply it.
        return BillingHistoryPresenter(parameters.component1(), scope.get<PaymentDataRepository>())
    }
}
