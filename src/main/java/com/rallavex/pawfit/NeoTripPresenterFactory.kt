/*
 * Koin factory that builds a NeoTripPresenter from the caller's view and the TripDataRepository
 * found in the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.NeoTripContract
import com.rallavex.pawfit.mvp.model.source.trip.TripDataRepository
import com.rallavex.pawfit.mvp.presenter.NeoTripPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class NeoTripPresenterFactory : Function2<Scope, DefinitionParameters, NeoTripContract.Presenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NeoTripContract.Presenter {
        // The declared type fixes what component1 returns, so the first parameter must be a
        // NeoTripContract.IView.
        val iView: NeoTripContract.IView = parameters.component1()
        return NeoTripPresenter(
                iView,
                scope.get<TripDataRepository>()
        )
    }
}
