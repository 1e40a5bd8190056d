/*
 * Creates the remote pet data source by giving the PetApi resolved from the Koin scope to
 * PetRemoteDataSource. The result is typed as PetDataSource so it can serve as the remote source
 * of a PetDataRepository.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.protocol.api.PetApi
import com.rallavex.pawfit.mvp.model.source.pet.PetDataSource
import com.rallavex.pawfit.mvp.model.source.pet.remote.PetRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Returns result of [PetRemoteDataSource], used in `dataRepositoryModule.single`
 */
object PetRemoteDataSourceFactory : Function2<Scope, DefinitionParameters, PetDataSource> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PetDataSource {
        // The lookup throws if no PetApi definition can be resolved from this scope.
        return PetRemoteDataSource(
            scope.get<PetApi>()
        )
    }
}
