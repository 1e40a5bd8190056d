/*
 * Supplies a P3ListHomeWiFiViewModel for the given lifecycle owner. Each time the function is
 * invoked, it asks Koin for the view model using the stored qualifier and parameters.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import com.rallavex.pawfit.mvp.viewmodel.P3ListHomeWiFiViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class HomeWifiViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition?
) : () -> P3ListHomeWiFiViewModel {

    override fun invoke(): P3ListHomeWiFiViewModel {
        return owner.getViewModel(
            P3ListHomeWiFiViewModel::class,
            qualifier,
            parameters
        )
    }


}
