/*
 * Function0 provider that asks the Koin root scope, found through the given component, for
 * SafeZoneDataRepository on each invoke.
 */
package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectSafeZoneDataRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<SafeZoneDataRepository> {
    /**
     * Nothing is stored between calls; the qualifier picks the definition every time.
     */
    override fun invoke(): SafeZoneDataRepository =
        callbacks.getKoin().rootScope.get(SafeZoneDataRepository::class, qualifier, parameters)
}
