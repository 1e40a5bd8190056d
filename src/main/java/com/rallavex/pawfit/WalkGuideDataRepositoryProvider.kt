package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.guide.walk.WalkGuideDataRepository
import org.koin.android.ext.android.e
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [WalkGuideDataRepository] through Koin.
 */
class WalkGuideDataRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : () -> Any {
    /**
     * No result is kept between calls; qualifier and function, possibly null, are forwarded
     * exactly as given.
     */
    override fun invoke(): Any {
        return callbacks.e().y().t(WalkGuideDataRepository::class, qualifier, function)
    }
}
