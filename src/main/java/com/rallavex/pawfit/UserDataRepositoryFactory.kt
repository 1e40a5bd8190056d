/*
 * Builds a UserDataRepository from the local and remote UserDataSource definitions in the Koin
 * scope, in the same way PetDataRepositoryFactory builds the pet repository.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Returns result of [UserDataRepository], used in `dataRepositoryModule.single`
 */
object UserDataRepositoryFactory :
    Function2<Scope, DefinitionParameters, UserDataRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserDataRepository {
        // The qualifiers are the full class name plus ".Local" and ".Remote". The null argument
        // passes no definition parameters. The local source goes first and the remote source
        // second.
        return UserDataRepository(
            scope.get<UserDataSource>(StringQualifier(UserDataSource::class.getFullName() + ".Local"), null),
            scope.get<UserDataSource>(StringQualifier(UserDataSource::class.getFullName() + ".Remote"), null)
        )
    }
}
