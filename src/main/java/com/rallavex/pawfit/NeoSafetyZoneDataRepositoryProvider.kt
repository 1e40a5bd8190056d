package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import org.koin.android.ext.android.e
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [NeoSafetyZoneDataRepository] through Koin.
 */
class NeoSafetyZoneDataRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : () -> Any {
    /**
     * The lookup runs again on every call, with the stored qualifier and function; callers must
     * cast the Any result.
     */
    override fun invoke(): Any {
        return callbacks.e().y().t(NeoSafetyZoneDataRepository::class, qualifier, function)
    }
}
