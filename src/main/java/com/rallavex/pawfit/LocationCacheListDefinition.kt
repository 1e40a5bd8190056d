/*
 * Supplies Koin with a LocationCacheListViewModel built around the scope's TrackDataRepository;
 * nothing from the definition parameters is read.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.viewmodel.LocationCacheListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationCacheListDefinition : (Scope, DefinitionParameters) -> LocationCacheListViewModel {
    /**
     * Null qualifier picks the default TrackDataRepository binding.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationCacheListViewModel =
        LocationCacheListViewModel(scope.get<TrackDataRepository>(null, null))
}
