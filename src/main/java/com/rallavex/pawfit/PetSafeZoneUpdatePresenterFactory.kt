/*
 * Builds a PetSafeZoneUpdatePresenter from the view passed as the first definition parameter and a
 * PetDataRepository resolved from the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.PetSafeZoneUpdateContract
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.presenter.PetSafeZoneUpdatePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The caller must supply the view as the first parameter, because component1 reads position zero.
 */
val PetSafeZoneUpdatePresenterFactory: Function2<Scope, DefinitionParameters, PetSafeZoneUpdateContract.Presenter> = { scope, parameters ->
    val view: PetSafeZoneUpdateContract.IView = parameters.component1()
    PetSafeZoneUpdatePresenter(
        view,
        scope.get<PetDataRepository>()
    )
}
