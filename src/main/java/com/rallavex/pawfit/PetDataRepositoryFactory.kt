/*
 * Builds a PetDataRepository for Koin by pulling two PetDataSource definitions out of the scope by
 * string qualifier: one for local storage and one for remote.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.pet.PetDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Returns result of [PetDataRepository], used in `dataRepositoryModule.single`
 */
object PetDataRepositoryFactory : Function2<Scope, DefinitionParameters, PetDataRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PetDataRepository {
        // The local source is passed first and the remote source second. Each qualifier is the
        // full class name plus ".Local" or ".Remote", and it must match the name that source was
        // registered under.
        return PetDataRepository(
            scope.get<PetDataSource>(
                StringQualifier(PetDataSource::class.getFullName() + ".Local"),
                null
            ),
            scope.get<PetDataSource>(
                StringQualifier(PetDataSource::class.getFullName() + ".Remote"),
                null
            )
        )
    }
}
