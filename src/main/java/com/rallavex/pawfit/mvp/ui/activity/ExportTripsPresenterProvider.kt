/*
 * Fetches the ExportTripsContract.Presenter definition from the Koin container of the given
 * component, using the stored qualifier and parameters.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.ExportTripsContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ExportTripsPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> Any {

    /**
     * The presenter is returned as Any and must be cast by the caller before use.
     */
    override fun invoke(): Any {
        return callbacks.getKoin().get<Any>(ExportTripsContract.Presenter::class, qualifier, function)
    }
}
