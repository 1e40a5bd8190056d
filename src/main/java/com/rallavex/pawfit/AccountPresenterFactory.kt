/*
 * Builds an AccountPresenter from the view passed as the first definition parameter; the Koin
 * scope argument goes unused because this presenter takes no repository.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.AccountContract
import com.rallavex.pawfit.mvp.presenter.AccountPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val AccountPresenterFactory: Function2<Scope, DefinitionParameters, AccountContract.Presenter> = { scope, parameters ->
    val view: AccountContract.IView = parameters.component1()
    AccountPresenter(
        view
    )
}
