/*
 * Builds the invitee pet-enable presenter for Koin.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.InviteePetEnableContract
import com.rallavex.pawfit.mvp.presenter.InviteePetEnablePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InviteePetEnablePresenterFactory :
    Function2<Scope, DefinitionParameters, InviteePetEnableContract.Presenter> {

    /**
     * component1() takes the first value the caller supplies, and scope.get() infers its type from
     * the presenter's second constructor parameter and fails if Koin has no such definition.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters)
            : InviteePetEnableContract.Presenter = InviteePetEnablePresenter(params.component1(),
        scope.get())
}
