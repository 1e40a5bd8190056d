/*
 * Koin factory producing a SafeZoneAddPresenter, with the view from the definition parameters and
 * the SafeZoneDataRepository from the scope, returning a new presenter per call.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.SafeZoneAddContract
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.presenter.SafeZoneAddPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SafeZoneAddPresenterFactory :
    Function2<Scope, DefinitionParameters, SafeZoneAddContract.Presenter> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SafeZoneAddContract.Presenter {
        // Only the first parameter is read, and it must be the add-screen IView.
        val (iView: SafeZoneAddContract.IView) = parameters
        return SafeZoneAddPresenter(iView, scope.get<SafeZoneDataRepository>())
    }
}
