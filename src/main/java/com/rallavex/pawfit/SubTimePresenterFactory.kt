/*
 * Koin factory for SubTimePresenter that pairs the first injection parameter with the
 * PaymentDataRepository resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.presenter.SubTimeContract
import com.rallavex.pawfit.mvp.presenter.SubTimePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SubTimePresenterFactory : Function2<Scope, DefinitionParameters, SubTimeContract.Presenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): SubTimeContract.Presenter {
        // The injecting caller must supply the first parameter through parametersOf, which
        // component1 reads.
        return SubTimePresenter(parameters.component1(), scope.get<PaymentDataRepository>())
    }
}
