/*
 * Builds a QueryPowerPresenter from the view passed as the first definition parameter and a
 * TrackDataRepository resolved from the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.QueryPowerContract
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.presenter.QueryPowerPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call constructs a new presenter around that view.
 */
val QueryPowerPresenterFactory: Function2<Scope, DefinitionParameters, QueryPowerContract.Presenter> = { scope, parameters ->
    val view: QueryPowerContract.IView = parameters.component1()
    QueryPowerPresenter(
        view,
        scope.get<TrackDataRepository>()
    )
}
