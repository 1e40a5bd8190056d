/*
 * Wraps a PointDataRepository lookup in a no-argument function, so the Koin resolution is deferred
 * until invoke is called.
 */
package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.point.PointDataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [PointDataRepository] through Koin.
 */
class PointDataRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> DefinitionParameters)?) : () -> Any {
    override fun invoke(): Any {
        // Asks the root scope of callbacks' Koin with the stored qualifier and parameter function;
        // callers cast the Any result.
        return callbacks.getKoin().rootScope.get(PointDataRepository::class, qualifier, function)
    }
}
