/*
 * Builds the app's AppDatabase on request by resolving an AppDatabaseCreator argument from the
 * given Koin scope and asking it to create the database.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.db.AppDatabase
import com.rallavex.pawfit.source.AppDatabaseCreator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Its type matches a Koin definition lambda, so the shared instance can be passed where a
 * definition is expected; the definition parameters are ignored.
 */
internal class AppDatabaseFactory : (Scope, DefinitionParameters) -> AppDatabase{

    companion object {
        val instance = AppDatabaseFactory()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): AppDatabase {
        return AppDatabaseCreator(scope.get()).createDatabase()
    }
}
