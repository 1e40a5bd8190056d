/*
 * Produces gift-code presenters from the caller's view and the scoped payment repository, building
 * a new one per call. Its contract type is imported from the presenter package rather than the
 * contract package.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.presenter.GiftCodeContract
import com.rallavex.pawfit.mvp.presenter.GiftCodePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class GiftCodePresenterFactory private constructor() :
    (Scope, DefinitionParameters) -> GiftCodeContract.Presenter {
    companion object {
        /**
         * The only instance, since the constructor is private.
         */
        val instance = GiftCodePresenterFactory()
    }

    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters,
    ): GiftCodeContract.Presenter {
        // The first definition parameter must be the view.
        val view = parameter.component1<GiftCodeContract.IView>()
        return GiftCodePresenter(
            view,
            scope.get<PaymentDataRepository>(),
        )
    }
}
