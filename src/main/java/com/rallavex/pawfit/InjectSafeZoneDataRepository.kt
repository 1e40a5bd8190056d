package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import org.koin.android.ext.android.ComponentCallbackExtKt
import org.koin.core.qualifier.Qualifier

class InjectSafeZoneDataRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?
) : Function0<SafeZoneDataRepository> {
    /**
     * Each call repeats the lookup for SafeZoneDataRepository with the stored qualifier and
     * parameters; nothing is cached here.
     */
    override fun invoke(): SafeZoneDataRepository =
        ComponentCallbackExtKt.e(callbacks).y().t(SafeZoneDataRepository::class, qualifier, parameters)
}
