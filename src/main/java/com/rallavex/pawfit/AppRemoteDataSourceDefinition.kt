/*
 * Koin definition that builds a new remote app data source around the app API resolved from the
 * scope, returning it typed as the data source interface.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.protocol.api.AppApi
import com.rallavex.pawfit.mvp.model.source.app.AppDataSource
import com.rallavex.pawfit.mvp.model.source.app.remote.AppRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppRemoteDataSourceDefinition :
    Function2<Scope, DefinitionParameters, AppDataSource> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AppDataSource {
        return AppRemoteDataSource(scope.get<AppApi>())
    }
}
