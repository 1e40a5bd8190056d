/*
 * Provides a SubscriptionCancelContract.Presenter by querying the Koin container of the given
 * component whenever invoked, using the stored qualifier and optional parameters.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.SubscriptionCancelContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 用于提供 [SubscriptionCancelContract.Presenter]
 */
class SubscriptionCancelPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SubscriptionCancelContract.Presenter {
    override fun invoke(): SubscriptionCancelContract.Presenter {
        // Each invoke repeats the lookup; whether the instance is shared depends on its Koin
        // definition.
        return callbacks.getKoin().get<SubscriptionCancelContract.Presenter>(qualifier, parameters)
    }
}
