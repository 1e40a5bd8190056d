/*
 * Koin factory for the safe zone list screen that pairs the caller-supplied view with the
 * SafeZoneDataRepository resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.SafeZoneListContract
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.presenter.SafeZoneListPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SafeZoneListPresenterFactory :
    Function2<Scope, DefinitionParameters, SafeZoneListContract.Presenter> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SafeZoneListContract.Presenter {
        // The view must be the first definition parameter, and nothing else is read.
        val (iView: SafeZoneListContract.IView) = parameters
        return SafeZoneListPresenter(iView, scope.get<SafeZoneDataRepository>())
    }
}
