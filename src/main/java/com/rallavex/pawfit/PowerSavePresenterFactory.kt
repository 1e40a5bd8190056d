/*
 * Builds a PowerSavePresenter from the view passed as the first definition parameter and a
 * TrackDataRepository resolved from the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.PowerSaveContract
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.presenter.PowerSavePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call constructs a new presenter around that view.
 */
val PowerSavePresenterFactory: Function2<Scope, DefinitionParameters, PowerSaveContract.Presenter> = { scope, parameters ->
    val view: PowerSaveContract.IView = parameters.component1()
    PowerSavePresenter(
        view,
        scope.get<TrackDataRepository>()
    )
}
