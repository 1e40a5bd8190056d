/*
 * Gives Koin plan-pre-check presenters, each one built from the caller's view and the payment
 * repository resolved from the current scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.PlanPreCheckContract
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.presenter.PlanPreCheckPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PlanPreCheckPresenterFactory private constructor() :
    (Scope, DefinitionParameters) -> PlanPreCheckContract.Presenter {
    companion object {
        /**
         * Single instance, reachable only through this field.
         */
        val instance = PlanPreCheckPresenterFactory()
    }

    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters,
    ): PlanPreCheckContract.Presenter {
        // Reads the first parameter as the view; a caller that puts another value first breaks the
        // lookup.
        val view = parameter.component1<PlanPreCheckContract.IView>()
        return PlanPreCheckPresenter(
            view,
            scope.get<PaymentDataRepository>(),
        )
    }
}
