/*
 * Koin definition function that resolves AppDatabase from the calling scope and returns that
 * database's recommendDao.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.db.AppDatabase
import com.rallavex.pawfit.mvp.model.room.dao.RecommendDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RecommendDaoDefinition : (Scope, DefinitionParameters) -> RecommendDao {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): RecommendDao {
        return scope.get<AppDatabase>().recommendDao()
    }
}
