package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import org.koin.android.ext.android.ComponentCallbackExtKt
import org.koin.core.qualifier.Qualifier

class InjectTrackDataRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?
) : Function0<TrackDataRepository> {
    /**
     * Each call repeats the lookup for TrackDataRepository with the stored qualifier and
     * parameters; nothing is cached here.
     */
    override fun invoke(): TrackDataRepository =
        ComponentCallbackExtKt.e(callbacks).y().t(TrackDataRepository::class, qualifier, parameters)
}
