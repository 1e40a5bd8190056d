package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.viewmodel.LocationCacheViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * A new LocationCacheViewModel per call; TrackDataRepository must be registered in scope without a
 * qualifier.
 */
object LocationCacheViewModelDefinition : Function2<Scope, DefinitionParameters, LocationCacheViewModel> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): LocationCacheViewModel =
        LocationCacheViewModel(scope.get<TrackDataRepository>(null, null))
}
