/*
 * Builds a SafetyZoneTogglePresenter from the view passed as the first definition parameter and
 * from a PetDataRepository and a SafeZoneDataRepository, both resolved from the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.SafetyZoneToggleContract
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.presenter.SafetyZoneTogglePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The arguments follow the presenter constructor order: view, pet repository, then safe-zone
 * repository.
 */
val SafetyZoneTogglePresenterFactory: Function2<Scope, DefinitionParameters, SafetyZoneToggleContract.Presenter> = { scope, parameters ->
    val view: SafetyZoneToggleContract.IView = parameters.component1()
    SafetyZoneTogglePresenter(
        view,
        scope.get<PetDataRepository>(),
        scope.get<SafeZoneDataRepository>()
    )
}
