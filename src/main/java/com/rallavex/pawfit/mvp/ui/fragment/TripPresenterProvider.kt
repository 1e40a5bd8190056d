/*
 * Resolves the trip presenter from Koin's root scope when invoked, using the component's Koin
 * instance and the optional qualifier and parameters.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.NeoTripContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TripPresenterProvider(
    private val component: ComponentCallbacks,
    private val qualifierArg: Qualifier?,
    private val parametersArg: ParametersDefinition?
) : () -> Any {

    override fun invoke(): Any {
        // The return type is Any, so callers must cast the result to NeoTripContract.Presenter.
        return component.getKoin().rootScope.get<NeoTripContract.Presenter>(NeoTripContract.Presenter::class, qualifierArg, parametersArg)
    }
}
