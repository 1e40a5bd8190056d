/*
 * Koin definition that hands out the walk DAO owned by the app database.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.db.AppDatabase
import com.rallavex.pawfit.mvp.model.room.dao.WalkDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WalkDaoDefinition : (Scope, DefinitionParameters) -> WalkDao {
    override fun invoke(scope: Scope, params: DefinitionParameters): WalkDao {
        // The DAO comes from the app database resolved from the scope.
        return scope.get<AppDatabase>().walkDao()
    }
}
