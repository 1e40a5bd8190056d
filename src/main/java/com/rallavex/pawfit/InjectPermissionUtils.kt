/*
 * Provider of PermissionUtils that looks it up in the component's Koin root scope when invoked.
 */
package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.common.util.PermissionUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectPermissionUtils(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<PermissionUtils> {
    /**
     * Each call repeats the resolution, passing the stored qualifier and parameters.
     */
    override fun invoke(): PermissionUtils =
        callbacks.getKoin().rootScope.get(PermissionUtils::class, qualifier, parameters)
}
