/*
 * Koin definition that builds a new pet breed repository from the local breed data source, looked
 * up in the scope by a string qualifier.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.breed.PetBreedDataSource
import com.rallavex.pawfit.mvp.model.source.breed.PetBreedRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object PetBreedRepositoryDefinition :
    Function2<Scope, DefinitionParameters, PetBreedRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PetBreedRepository {
        // The qualifier is the full class name of the source type plus ".Local" and must equal the
        // registered name, or the lookup fails.
        val local = scope.get<PetBreedDataSource>(StringQualifier(PetBreedDataSource::class.getFullName() + ".Local"))
        return PetBreedRepository(local)
    }
}
