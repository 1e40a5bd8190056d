/*
 * Koin definition that hands out the user DAO owned by the app database.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.dao.UserDao
import com.rallavex.pawfit.mvp.db.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserDaoDefinition : (Scope, DefinitionParameters) -> UserDao {
    override fun invoke(scope: Scope, params: DefinitionParameters): UserDao {
        // The DAO comes from the app database resolved from the scope.
        return scope.get<AppDatabase>().userDao()
    }
}
