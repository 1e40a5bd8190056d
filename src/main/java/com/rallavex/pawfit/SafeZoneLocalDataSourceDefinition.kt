/*
 * Koin definition that supplies the local safe zone data source from one dependency.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataSource
import com.rallavex.pawfit.mvp.model.source.safezone.local.SafeZoneLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SafeZoneLocalDataSourceDefinition : (Scope, DefinitionParameters) -> SafeZoneDataSource {
    override fun invoke(scope: Scope, params: DefinitionParameters): SafeZoneDataSource {
        // The type looked up here comes from the constructor's parameter, and a single unqualified
        // definition of that type must be registered.
        return SafeZoneLocalDataSource(scope.get())
    }
}
