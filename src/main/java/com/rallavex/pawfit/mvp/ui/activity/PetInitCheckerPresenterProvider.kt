/*
 * Fetches the PetInitCheckerContract.Presenter definition from the Koin container of the given
 * component, using the stored qualifier and parameters.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.PetInitCheckerContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PetInitCheckerPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> Any {

    /**
     * The presenter is returned as Any and must be cast by the caller.
     */
    override fun invoke(): Any {
        return callbacks.getKoin().get<Any>(PetInitCheckerContract.Presenter::class, qualifier, function)
    }
}
