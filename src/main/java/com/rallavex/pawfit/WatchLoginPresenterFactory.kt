/*
 * Produces a watch-login presenter on each call, joining the caller's view with the user
 * repository from the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.WatchLoginContract
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.presenter.WatchLoginPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class WatchLoginPresenterFactory private constructor() :
    (Scope, DefinitionParameters) -> WatchLoginContract.Presenter {
    companion object {
        /**
         * Stateless singleton that the private constructor enforces.
         */
        val instance = WatchLoginPresenterFactory()
    }

    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters,
    ): WatchLoginContract.Presenter {
        // The view is read by position from the first definition parameter, so callers must pass
        // it there.
        val view = parameter.component1<WatchLoginContract.IView>()
        return WatchLoginPresenter(
            view,
            scope.get<UserDataRepository>(),
        )
    }
}
