/*
 * Looks up PawfitWalkDataRepository in Koin's root scope each time it is invoked, through the Koin
 * instance reached from the given component.
 */
package com.rallavex.pawfit.service

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Holds the lookup arguments so that resolution happens when the function is called, not when this
 * object is built.
 */
class PawfitWalkDataRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> PawfitWalkDataRepository {
    override fun invoke(): PawfitWalkDataRepository {
        return callbacks.getKoin().rootScope.get(PawfitWalkDataRepository::class, qualifier, parameters)
    }
}
