/*
 * Koin definition that builds a new local user data source, passing it the whole app database
 * resolved from the scope rather than a single DAO.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.db.AppDatabase
import com.rallavex.pawfit.mvp.model.source.user.UserDataSource
import com.rallavex.pawfit.mvp.model.source.user.local.UserLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserLocalDataSourceDefinition :
    Function2<Scope, DefinitionParameters, UserDataSource> {
    override fun invoke(scope: Scope, params: DefinitionParameters): UserDataSource {
        return UserLocalDataSource(scope.get<AppDatabase>())
    }
}
