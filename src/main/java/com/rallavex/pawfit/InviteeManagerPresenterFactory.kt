package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.InviteeManagerContract
import com.rallavex.pawfit.mvp.presenter.InviteeManagerPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InviteeManagerPresenterFactory :
    Function2<Scope, DefinitionParameters, InviteeManagerContract.Presenter> {

    /**
     * Each scope.get() infers its type from its constructor slot, so these three may resolve to
     * different definitions.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters)
            : InviteeManagerContract.Presenter = InviteeManagerPresenter(
        params.component1(), scope.get(), scope.get(),
        scope.get()
    )
}
