/*
 * Builds a PetSelectedPresenter from the view passed as the first definition parameter and a
 * UserDataRepository resolved from the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.PetSelectedContract
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.presenter.PetSelectedPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call constructs a new presenter around that view.
 */
val PetSelectedPresenterFactory: Function2<Scope, DefinitionParameters, PetSelectedContract.Presenter> = { scope, parameters ->
    val view: PetSelectedContract.IView = parameters.component1()
    PetSelectedPresenter(
        view,
        scope.get<UserDataRepository>()
    )
}
