/*
 * Wraps the AppDatabase resolved from the Koin scope in a PetLocalDataSource and exposes it as a
 * PetDataSource.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.db.AppDatabase
import com.rallavex.pawfit.mvp.model.source.pet.PetDataSource
import com.rallavex.pawfit.mvp.model.source.pet.local.PetLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PetLocalDataSourceFactory : Function2<Scope, DefinitionParameters, PetDataSource> {
    /**
     * Each call builds a new PetLocalDataSource. The AppDatabase lookup is unqualified.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PetDataSource =
        PetLocalDataSource(
            scope.get<AppDatabase>()
        )
}
