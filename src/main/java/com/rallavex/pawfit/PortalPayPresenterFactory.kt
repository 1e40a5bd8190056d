/*
 * Creates a portal-pay presenter on every invocation from the passed view and the payment
 * repository held in the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.PortalPayContract
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.presenter.PortalPayPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PortalPayPresenterFactory private constructor() :
    (Scope, DefinitionParameters) -> PortalPayContract.Presenter {
    companion object {
        /**
         * The private constructor leaves this shared object as the only instance.
         */
        val instance = PortalPayPresenterFactory()
    }

    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters,
    ): PortalPayContract.Presenter {
        // The view is expected as the first definition parameter.
        val view = parameter.component1<PortalPayContract.IView>()
        return PortalPayPresenter(
            view,
            scope.get<PaymentDataRepository>(),
        )
    }
}
