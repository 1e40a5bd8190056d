/*
 * Maps a scope and parameters to a new refund presenter that uses the caller's view and the scoped
 * payment repository.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.RefundContract
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.presenter.RefundPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class RefundPresenterFactory private constructor() :
    (Scope, DefinitionParameters) -> RefundContract.Presenter {
    companion object {
        /**
         * One stateless instance serves every request.
         */
        val instance = RefundPresenterFactory()
    }

    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters,
    ): RefundContract.Presenter {
        // The first definition parameter is taken as the view, so it must come first.
        val view = parameter.component1<RefundContract.IView>()
        return RefundPresenter(
            view,
            scope.get<PaymentDataRepository>(),
        )
    }
}
