/*
 * Koin factory for TrackerStatusPresenter that pairs the first injection parameter with the
 * PaymentDataRepository resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.TrackerStatusContract
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.presenter.TrackerStatusPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TrackerStatusPresenterFactory : Function2<Scope, DefinitionParameters, TrackerStatusContract.Presenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): TrackerStatusContract.Presenter {
        // The caller must pass the first parameter with parametersOf, because component1 reads
        // that position.
        return TrackerStatusPresenter(parameters.component1(), scope.get<PaymentDataRepository>())
    }
}
