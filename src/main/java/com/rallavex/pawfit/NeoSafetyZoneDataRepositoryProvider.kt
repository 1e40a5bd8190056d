/*
 * Wraps a NeoSafetyZoneDataRepository lookup in a no-argument function, so the Koin resolution is
 * deferred until invoke is called.
 */
package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [NeoSafetyZoneDataRepository] through Koin.
 */
class NeoSafetyZoneDataRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> DefinitionParameters)?) : () -> Any {
    override fun invoke(): Any {
        // Each call queries the root scope of the Koin reached through callbacks; a null qualifier
        // or parameter function means none is applied.
        return callbacks.getKoin().rootScope.get(NeoSafetyZoneDataRepository::class, qualifier, function)
    }
}
