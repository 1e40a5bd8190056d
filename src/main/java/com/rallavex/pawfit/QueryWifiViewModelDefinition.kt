/*
 * Supplies a Koin definition that creates a QueryWifiViewModel backed by the TrackDataRepository
 * resolved from the calling scope; the definition parameters are unused.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.viewmodel.QueryWifiViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class QueryWifiViewModelDefinition : Function2<Scope, DefinitionParameters, QueryWifiViewModel> {
    companion object {
        val instance = QueryWifiViewModelDefinition()
    }

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): QueryWifiViewModel {
        // A new view model is built on every call, taking the scope's default TrackDataRepository
        // binding.
        return QueryWifiViewModel(scope.get(TrackDataRepository::class, null, null))
    }

}
