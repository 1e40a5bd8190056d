/*
 * Resolves UserDataRepository from Koin's root scope whenever it is invoked, so it can serve as a
 * deferred provider.
 */
package com.rallavex.pawfit.service

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class UserDataRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> UserDataRepository {
    override fun invoke(): UserDataRepository {
        // A null qualifier selects the unqualified definition, and null parameters supply no
        // injection arguments.
        return callbacks.getKoin().rootScope.get(UserDataRepository::class, qualifier, parameters)
    }
}
