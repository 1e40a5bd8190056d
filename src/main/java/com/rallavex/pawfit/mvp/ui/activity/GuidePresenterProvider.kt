/*
 * Fetches the GuideContract.Presenter definition from the Koin container of the given component,
 * using the stored qualifier and parameters.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.GuideContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GuidePresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> Any {

    /**
     * The result is typed Any, so callers cast it to the guide presenter.
     */
    override fun invoke(): Any {
        return callbacks.getKoin().get<Any>(GuideContract.Presenter::class, qualifier, function)
    }
}
