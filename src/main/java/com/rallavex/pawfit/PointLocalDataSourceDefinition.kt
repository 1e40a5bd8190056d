/*
 * Koin definition that builds a new local point data source over the point DAO taken from the
 * scope, returning it as the point data source interface.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.dao.PointDao
import com.rallavex.pawfit.mvp.model.source.point.PointDataSource
import com.rallavex.pawfit.mvp.model.source.point.local.PointLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PointLocalDataSourceDefinition :
    Function2<Scope, DefinitionParameters, PointDataSource> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PointDataSource {
        return PointLocalDataSource(scope.get<PointDao>())
    }
}
