/*
 * Provider that, each time it is invoked, looks up BadgeDataRepository in the Koin root scope of
 * the given component.
 */
package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.badge.BadgeDataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectBadgeDataRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<BadgeDataRepository> {
    /**
     * The stored qualifier and parameters are passed on every lookup, and nothing is cached.
     */
    override fun invoke(): BadgeDataRepository =
        callbacks.getKoin().rootScope.get(BadgeDataRepository::class, qualifier, parameters)
}
