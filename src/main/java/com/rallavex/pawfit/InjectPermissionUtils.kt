package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.common.util.PermissionUtils
import org.koin.android.ext.android.ComponentCallbackExtKt
import org.koin.core.qualifier.Qualifier

class InjectPermissionUtils(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?
) : Function0<PermissionUtils> {
    /**
     * Each call repeats the lookup for PermissionUtils with the stored qualifier and parameters;
     * nothing is cached here.
     */
    override fun invoke(): PermissionUtils =
        ComponentCallbackExtKt.e(callbacks).y().t(PermissionUtils::class, qualifier, parameters)
}
