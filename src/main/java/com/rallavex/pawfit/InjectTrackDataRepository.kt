/*
 * Resolves TrackDataRepository from the component's Koin root scope whenever this provider is
 * invoked.
 */
package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectTrackDataRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<TrackDataRepository> {
    /**
     * Each call performs a new lookup with the stored qualifier and parameters.
     */
    override fun invoke(): TrackDataRepository =
        callbacks.getKoin().rootScope.get(TrackDataRepository::class, qualifier, parameters)
}
