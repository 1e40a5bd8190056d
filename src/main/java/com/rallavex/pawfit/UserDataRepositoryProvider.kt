/*
 * Wraps a UserDataRepository lookup in a no-argument function, so the Koin resolution is deferred
 * until invoke is called.
 */
package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [UserDataRepository] through Koin.
 */
class UserDataRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> DefinitionParameters)?) : () -> Any {
    override fun invoke(): Any {
        // Resolves from the root scope with the stored qualifier and parameters; the result is
        // typed Any, so callers must cast it.
        return callbacks.getKoin().rootScope.get(UserDataRepository::class, qualifier, function)
    }
}
