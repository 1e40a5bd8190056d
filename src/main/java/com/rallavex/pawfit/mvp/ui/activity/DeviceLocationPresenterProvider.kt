/*
 * Looks up the DeviceLocationContract.Presenter definition in the Koin container reached from the
 * given component, with the stored qualifier and parameters.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeviceLocationPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> Any {

    /**
     * The instance comes back as Any, so callers must cast it to the presenter type.
     */
    override fun invoke(): Any {
        return callbacks.getKoin().get<Any>(DeviceLocationContract.Presenter::class, qualifier, function)
    }
}
