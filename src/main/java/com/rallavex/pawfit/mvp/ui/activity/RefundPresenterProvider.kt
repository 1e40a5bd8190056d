/*
 * Resolves a RefundContract.Presenter from the Koin container of the given component on each
 * invoke, forwarding the stored qualifier and parameters.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.RefundContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RefundPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> RefundContract.Presenter {
    override fun invoke(): RefundContract.Presenter {
        // Fails with a Koin error when no matching definition is registered.
        return callbacks.getKoin().get<RefundContract.Presenter>(qualifier, parameters)
    }
}
