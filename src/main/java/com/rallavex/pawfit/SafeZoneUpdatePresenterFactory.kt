/*
 * Creates a SafeZoneUpdatePresenter per Koin request from the view in the definition parameters
 * and the scope's SafeZoneDataRepository.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.SafeZoneUpdateContract
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.presenter.SafeZoneUpdatePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SafeZoneUpdatePresenterFactory :
    Function2<Scope, DefinitionParameters, SafeZoneUpdateContract.Presenter> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SafeZoneUpdateContract.Presenter {
        val (iView: SafeZoneUpdateContract.IView) = parameters
        // The repository is looked up on each invoke rather than held by this stateless object.
        return SafeZoneUpdatePresenter(iView, scope.get<SafeZoneDataRepository>())
    }
}
