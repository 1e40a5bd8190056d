/*
 * Builds the invitee pet-list presenter for Koin from the first value the caller passes plus one
 * dependency the scope resolves.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.InviteePetListContract
import com.rallavex.pawfit.mvp.presenter.InviteePetListPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InviteePetListPresenterFactory :
    Function2<Scope, DefinitionParameters, InviteePetListContract.Presenter> {

    /**
     * The scope lookup's type comes from the constructor's second parameter, so changing that
     * parameter changes which definition is fetched.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters)
            : InviteePetListContract.Presenter = InviteePetListPresenter(params.component1(),
        scope.get())
}
