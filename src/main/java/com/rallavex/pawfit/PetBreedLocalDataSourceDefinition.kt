/*
 * Koin definition that returns a new local pet breed data source on each call, needing nothing
 * from the scope and ignoring the parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.breed.PetBreedDataSource
import com.rallavex.pawfit.mvp.model.source.breed.local.PetBreedLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PetBreedLocalDataSourceDefinition :
    Function2<Scope, DefinitionParameters, PetBreedDataSource> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PetBreedDataSource {
        return PetBreedLocalDataSource()
    }
}
