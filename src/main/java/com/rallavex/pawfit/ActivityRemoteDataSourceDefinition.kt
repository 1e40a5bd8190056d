/*
 * Koin definition that supplies the activity data source backed by the activity API.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataSource
import com.rallavex.pawfit.mvp.model.source.activity.remote.ActivityRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ActivityRemoteDataSourceDefinition : (Scope, DefinitionParameters) -> ActivityDataSource {
    override fun invoke(scope: Scope, params: DefinitionParameters): ActivityDataSource {
        // The API is looked up by type alone, so a single unqualified definition of it must be
        // registered in the scope.
        return ActivityRemoteDataSource(activityApi = scope.get())
    }
}
