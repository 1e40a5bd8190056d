/*
 * Builds a new app-message presenter on every call, joining the view passed as a parameter with
 * the user repository taken from the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.AppMessageContract
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.presenter.AppMessagePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class AppMessagePresenterFactory private constructor() :
    (Scope, DefinitionParameters) -> AppMessageContract.Presenter {
    companion object {
        /**
         * One stateless instance serves all lookups, since the constructor is private.
         */
        val instance = AppMessagePresenterFactory()
    }

    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters,
    ): AppMessageContract.Presenter {
        // The first definition parameter is read as the view, so callers must put it first.
        val view = parameter.component1<AppMessageContract.IView>()
        return AppMessagePresenter(
            view,
            scope.get<UserDataRepository>(),
        )
    }
}
