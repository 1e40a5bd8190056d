/*
 * Builds a PetInitCheckerPresenter from the view passed as the first definition parameter and a
 * RecordDataRepository resolved from the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.PetInitCheckerContract
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.presenter.PetInitCheckerPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call constructs a new presenter; the scope must be able to resolve RecordDataRepository.
 */
val PetInitCheckerPresenterFactory: Function2<Scope, DefinitionParameters, PetInitCheckerContract.Presenter> = { scope, parameters ->
    val view: PetInitCheckerContract.IView = parameters.component1()
    PetInitCheckerPresenter(
        view,
        scope.get<RecordDataRepository>()
    )
}
