/*
 * Builds a PetSafeZoneEnablePresenter from the view passed as the first definition parameter and
 * from a PetDataRepository and a SafeZoneDataRepository, both resolved from the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.SafeZoneEnableContract
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.presenter.PetSafeZoneEnablePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The arguments follow the presenter constructor order: view, pet repository, then safe-zone
 * repository.
 */
val PetSafeZoneEnablePresenterFactory: Function2<Scope, DefinitionParameters, SafeZoneEnableContract.Presenter> = { scope, parameters ->
    val view: SafeZoneEnableContract.IView = parameters.component1()
    PetSafeZoneEnablePresenter(
        view,
        scope.get<PetDataRepository>(),
        scope.get<SafeZoneDataRepository>()
    )
}
