package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.source.FlavorsSources
import org.koin.android.ext.android.ComponentCallbackExtKt
import org.koin.core.qualifier.Qualifier

class InjectFlavorsSources(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?
) : Function0<FlavorsSources> {
    /**
     * Each call repeats the lookup for FlavorsSources with the stored qualifier and parameters;
     * nothing is cached here.
     */
    override fun invoke(): FlavorsSources =
        ComponentCallbackExtKt.e(callbacks).y().t(FlavorsSources::class, qualifier, parameters)
}
