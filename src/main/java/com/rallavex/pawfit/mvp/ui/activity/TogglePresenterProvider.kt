/*
 * Fetches the ToggleContract.Presenter definition from the Koin container of the given component,
 * using the stored qualifier and parameters.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.ToggleContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TogglePresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> Any {

    /**
     * The presenter comes back as Any and must be cast by the caller.
     */
    override fun invoke(): Any {
        return callbacks.getKoin().get<Any>(ToggleContract.Presenter::class, qualifier, function)
    }
}
