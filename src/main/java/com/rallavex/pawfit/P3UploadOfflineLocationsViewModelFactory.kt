/*
 * Builds a P3UploadOfflineLocationsViewModel whose only dependency is the P3TrackerRepository from
 * the Koin scope. Unlike the App-based factories beside it, it needs no App.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.viewmodel.P3UploadOfflineLocationsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object P3UploadOfflineLocationsViewModelFactory: Function2<Scope,DefinitionParameters,P3UploadOfflineLocationsViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ) = P3UploadOfflineLocationsViewModel(scope.get<P3TrackerRepository>())

}
