/*
 * Builds a LogoutViewModel for Koin from three repositories taken from the scope: user, record and
 * track, in that constructor order.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.viewmodel.LogoutViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LogoutDefinition : (Scope, DefinitionParameters) -> LogoutViewModel {
    /**
     * All three lookups are unqualified and pass no parameters; a missing binding stops
     * construction.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LogoutViewModel =
        LogoutViewModel(
            scope.get<UserDataRepository>(null, null),
            scope.get<RecordDataRepository>(null, null),
            scope.get<TrackDataRepository>(null, null)
        )
}
