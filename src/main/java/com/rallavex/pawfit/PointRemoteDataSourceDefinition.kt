/*
 * Koin definition that builds a new remote point data source around the point API resolved from
 * the scope, returning it as the point data source interface.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.protocol.api.PointApi
import com.rallavex.pawfit.mvp.model.source.point.PointDataSource
import com.rallavex.pawfit.mvp.model.source.point.remote.PointRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PointRemoteDataSourceDefinition :
    Function2<Scope, DefinitionParameters, PointDataSource> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PointDataSource {
        return PointRemoteDataSource(scope.get<PointApi>())
    }
}
