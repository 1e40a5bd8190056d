/*
 * Builds a PawfitAudioPresenter from the view passed as the first definition parameter and from a
 * TrackDataRepository and a NeoSafetyZoneDataRepository resolved from the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.PawfitAudioContract
import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.presenter.PawfitAudioPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The argument order must match the presenter constructor: view, tracker repository, then
 * safety-zone repository.
 */
val PawfitAudioPresenterFactory: Function2<Scope, DefinitionParameters, PawfitAudioContract.Presenter> = { scope, parameters ->
    val view: PawfitAudioContract.IView = parameters.component1()
    PawfitAudioPresenter(
        view,
        scope.get<TrackDataRepository>(),
        scope.get<NeoSafetyZoneDataRepository>()
    )
}
