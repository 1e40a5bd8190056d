/*
 * Koin definition that supplies the remote track data source from one dependency.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataSource
import com.rallavex.pawfit.mvp.model.source.tracker.remote.TrackRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackRemoteDataSourceDefinition : (Scope, DefinitionParameters) -> TrackDataSource {
    override fun invoke(scope: Scope, params: DefinitionParameters): TrackDataSource {
        // The dependency is resolved by the type of the constructor's parameter, with no
        // qualifier, from the scope.
        return TrackRemoteDataSource(scope.get())
    }
}
