/*
 * Provider that looks up PortalPayContract.Presenter in the Koin container reached through the
 * component callbacks, passing the optional qualifier and parameters on each call.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.PortalPayContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class OrderSummaryActivityInjectPortalPayPresenter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
):() -> Any{

    override fun invoke(): Any {
        // The lookup is typed Any, so callers must cast the result to the presenter type.
        return callbacks.getKoin().get<Any>(PortalPayContract.Presenter::class,qualifier,parameters)
    }
}
