/*
 * Koin definition that supplies the activity data source backed by a user DAO.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataSource
import com.rallavex.pawfit.mvp.model.source.activity.local.ActivityLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ActivityLocalDataSourceDefinition : (Scope, DefinitionParameters) -> ActivityDataSource {
    override fun invoke(scope: Scope, params: DefinitionParameters): ActivityDataSource {
        // The DAO is looked up by type alone, so exactly one unqualified definition of it must be
        // registered in the scope.
        return ActivityLocalDataSource(userDao = scope.get())
    }
}
