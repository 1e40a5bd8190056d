/*
 * Koin definition that hands out the point DAO owned by the point database.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.dao.PointDao
import com.rallavex.pawfit.mvp.db.PointDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PointDaoDefinition : (Scope, DefinitionParameters) -> PointDao {
    override fun invoke(scope: Scope, params: DefinitionParameters): PointDao {
        // This reads from the point database, not the app database, so that database must be
        // registered.
        return scope.get<PointDatabase>().pointDao()
    }
}
