/*
 * Builds the invitee safe-zone presenter for Koin.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.InviteeSafeZoneContract
import com.rallavex.pawfit.mvp.presenter.InviteeSafeZonePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InviteeSafeZonePresenterFactory :
    Function2<Scope, DefinitionParameters, InviteeSafeZoneContract.Presenter> {

    /**
     * The first value the caller passes comes first, followed by one dependency resolved from the
     * scope, with its type inferred from the presenter's second constructor parameter.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters)
            : InviteeSafeZoneContract.Presenter = InviteeSafeZonePresenter(params.component1(),
        scope.get())
}
