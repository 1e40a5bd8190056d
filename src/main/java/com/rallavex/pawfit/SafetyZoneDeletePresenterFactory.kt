/*
 * Builds a SafetyZoneDeletePresenter from the view passed as the first definition parameter and
 * from three repositories resolved from the Koin scope: pet, safe-zone and neo safety-zone.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.SafetyZoneDeleteContract
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.presenter.SafetyZoneDeletePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The arguments follow the presenter constructor order, and all three repositories must be
 * resolvable from the scope before the presenter can be built.
 */
val SafetyZoneDeletePresenterFactory: Function2<Scope, DefinitionParameters, SafetyZoneDeleteContract.Presenter> = { scope, parameters ->
    val view: SafetyZoneDeleteContract.IView = parameters.component1()
    SafetyZoneDeletePresenter(
        view,
        scope.get<PetDataRepository>(),
        scope.get<SafeZoneDataRepository>(),
        scope.get<NeoSafetyZoneDataRepository>()
    )
}
