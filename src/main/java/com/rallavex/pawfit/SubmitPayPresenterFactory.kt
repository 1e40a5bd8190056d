/*
 * Koin factory for SubmitPayPresenter. It is declared with function-type syntax, which means the
 * same as Function2 in the other factories.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.SubmitPayContract
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.presenter.SubmitPayPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SubmitPayPresenterFactory : (Scope, DefinitionParameters) -> SubmitPayContract.Presenter {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): SubmitPayContract.Presenter {
        // The first injection parameter comes from parametersOf and the payment repository comes
        // from the scope. Both must be available or resolution fails.
        return SubmitPayPresenter(parameters.component1(), scope.get<PaymentDataRepository>())
    }
}
