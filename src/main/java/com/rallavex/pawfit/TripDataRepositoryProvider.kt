package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.trip.TripDataRepository
import org.koin.android.ext.android.e
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [TripDataRepository] through Koin.
 */
class TripDataRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : () -> Any {
    /**
     * Qualifier and function pass through unchanged, null included; the result is typed Any and
     * needs a cast.
     */
    override fun invoke(): Any {
        return callbacks.e().y().t(TripDataRepository::class, qualifier, function)
    }
}
