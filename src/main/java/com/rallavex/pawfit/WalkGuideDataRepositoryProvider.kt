/*
 * Wraps a WalkGuideDataRepository lookup in a no-argument function, so the Koin resolution is
 * deferred until invoke is called.
 */
package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.guide.walk.WalkGuideDataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [WalkGuideDataRepository] through Koin.
 */
class WalkGuideDataRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> DefinitionParameters)?) : () -> Any {
    override fun invoke(): Any {
        // Asks the root scope of callbacks' Koin using the stored qualifier and parameter
        // function; the Any result has to be cast back.
        return callbacks.getKoin().rootScope.get(WalkGuideDataRepository::class, qualifier, function)
    }
}
