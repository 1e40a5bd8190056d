/*
 * Builds a QueryWifiPresenter from the view passed as the first definition parameter and a
 * TrackDataRepository resolved from the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.QueryWifiContract
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.presenter.QueryWifiPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call constructs a new presenter around that view.
 */
val QueryWifiPresenterFactory: Function2<Scope, DefinitionParameters, QueryWifiContract.Presenter> = { scope, parameters ->
    val view: QueryWifiContract.IView = parameters.component1()
    QueryWifiPresenter(
        view,
        scope.get<TrackDataRepository>()
    )
}
