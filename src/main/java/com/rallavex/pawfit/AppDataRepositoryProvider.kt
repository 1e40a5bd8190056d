/*
 * Wraps an AppDataRepository lookup in a no-argument function, so Koin resolution is deferred
 * until invoke runs.
 */
package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.app.AppDataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [AppDataRepository] through Koin.
 */
class AppDataRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> DefinitionParameters)?) : () -> Any {
    override fun invoke(): Any {
        // Looks up the root scope with the stored qualifier and parameter function; a null
        // qualifier or function means none is applied.
        return callbacks.getKoin().rootScope.get(AppDataRepository::class, qualifier, function)
    }
}
