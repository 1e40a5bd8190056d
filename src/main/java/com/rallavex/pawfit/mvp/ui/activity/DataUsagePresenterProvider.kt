/*
 * Defers lookup of a DataUsageContract presenter until invoked, then resolves it from the Koin
 * container reached through the given component callbacks. Each call performs a new lookup with
 * the stored qualifier and parameters.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.ComponentCallbacks

import com.rallavex.pawfit.mvp.contract.DataUsageContract

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DataUsagePresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DataUsageContract.Presenter {
    override fun invoke(): DataUsageContract.Presenter {
        // A null qualifier selects the unqualified definition, and null parameters pass none to
        // it.
        return callbacks.getKoin().get<DataUsageContract.Presenter>(
            qualifier,
            parameters
        )
    }
}
