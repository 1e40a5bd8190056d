/*
 * Builds a RequestSharingPresenter from the view passed as the first definition parameter and a
 * UserDataRepository resolved from the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.RequestSharingContract
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.presenter.RequestSharingPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call constructs a new presenter around that view.
 */
val RequestSharingPresenterFactory: Function2<Scope, DefinitionParameters, RequestSharingContract.Presenter> = { scope, parameters ->
    val view: RequestSharingContract.IView = parameters.component1()
    RequestSharingPresenter(
        view,
        scope.get<UserDataRepository>()
    )
}
