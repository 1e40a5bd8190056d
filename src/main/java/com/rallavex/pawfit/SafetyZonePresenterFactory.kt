/*
 * Builds a SafetyZonePresenter from the view passed as the first definition parameter and a
 * SafeZoneDataRepository resolved from the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.SafetyZoneContract
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.presenter.SafetyZonePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call constructs a new presenter around that view.
 */
val SafetyZonePresenterFactory: Function2<Scope, DefinitionParameters, SafetyZoneContract.Presenter> = { scope, parameters ->
    val view: SafetyZoneContract.IView = parameters.component1()
    SafetyZonePresenter(
        view,
        scope.get<SafeZoneDataRepository>()
    )
}
