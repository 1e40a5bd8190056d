/*
 * Turns the view passed to Koin into a SafeZoneDeletePresenter backed by the scope's
 * SafeZoneDataRepository.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.SafeZoneDeleteContract
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.presenter.SafeZoneDeletePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SafeZoneDeletePresenterFactory :
    Function2<Scope, DefinitionParameters, SafeZoneDeleteContract.Presenter> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SafeZoneDeleteContract.Presenter {
        val (iView: SafeZoneDeleteContract.IView) = parameters
        // get throws if the scope can resolve no SafeZoneDataRepository, so this presenter depends
        // on that definition being registered.
        return SafeZoneDeletePresenter(iView, scope.get<SafeZoneDataRepository>())
    }
}
