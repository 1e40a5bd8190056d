/*
 * Creates the logout presenter, which is the only one in this set that needs three repositories.
 * On each call the view comes from the parameters, and the user, record and tracker repositories
 * come from the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.LogoutContract
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.presenter.LogoutPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class LogoutPresenterFactory private constructor() :
    (Scope, DefinitionParameters) -> LogoutContract.Presenter {
    companion object {
        /**
         * Single stateless instance; the constructor is private.
         */
        val instance = LogoutPresenterFactory()
    }

    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters,
    ): LogoutContract.Presenter {
        val view = parameter.component1<LogoutContract.IView>()
        // Repositories go in positionally as user, record, then tracker, so this order must stay
        // in step with the presenter's constructor.
        return LogoutPresenter(
            view,
            scope.get<UserDataRepository>(),
            scope.get<RecordDataRepository>(),
            scope.get<TrackDataRepository>(),
        )
    }
}
