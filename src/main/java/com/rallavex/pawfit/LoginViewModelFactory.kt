/*
 * Creates a LoginViewModel by resolving the user, tracker, record, P3 tracker and safety-zone
 * repositories from the Koin scope and ignores the definition parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.viewmodel.LoginViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginViewModelFactory : Function2<Scope, DefinitionParameters, LoginViewModel> {
    /**
     * The lookups run on every call, so a missing definition shows up only when Koin first asks
     * for this view model.
     */
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ) = LoginViewModel(
        scope.get<UserDataRepository>(),
        scope.get<TrackDataRepository>(),
        scope.get<RecordDataRepository>(),
        scope.get<P3TrackerRepository>(),
        scope.get<NeoSafetyZoneDataRepository>(),
    )
}
