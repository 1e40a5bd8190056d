/*
 * Function0 provider returning FlavorsSources from the component's Koin root scope when invoked.
 */
package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.source.FlavorsSources
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectFlavorsSources(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<FlavorsSources> {
    /**
     * No caching happens here: every invoke is a fresh root-scope lookup.
     */
    override fun invoke(): FlavorsSources =
        callbacks.getKoin().rootScope.get(FlavorsSources::class, qualifier, parameters)
}
