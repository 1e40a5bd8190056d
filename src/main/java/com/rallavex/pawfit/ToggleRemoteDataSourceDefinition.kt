/*
 * Koin definition that builds a new remote toggle data source around the toggle API fetched from
 * the scope, returning it typed as the toggle data source interface.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.protocol.api.ToggleApi
import com.rallavex.pawfit.mvp.model.source.toggle.ToggleDataSource
import com.rallavex.pawfit.mvp.model.source.toggle.remote.ToggleRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ToggleRemoteDataSourceDefinition :
    Function2<Scope, DefinitionParameters, ToggleDataSource> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ToggleDataSource {
        return ToggleRemoteDataSource(scope.get<ToggleApi>())
    }
}
