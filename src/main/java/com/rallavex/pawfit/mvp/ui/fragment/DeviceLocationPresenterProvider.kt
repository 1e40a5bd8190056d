/*
 * Packages a Koin lookup of the device-location presenter as a no-argument function, so the
 * presenter is not resolved until the function is invoked.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the presenter from the Koin root scope.
 */
class DeviceLocationPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> DeviceLocationContract.Presenter {
    override fun invoke(): DeviceLocationContract.Presenter {
        // The component only supplies the Koin instance; the presenter comes from the root scope,
        // and Koin throws if no definition matches.
        return callbacks.getKoin().rootScope.get(
            DeviceLocationContract.Presenter::class,
            qualifier,
            function
        )
    }
}
