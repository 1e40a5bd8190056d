/*
 * Each call resolves the QueryPowerContract presenter from the component's Koin container, passing
 * on the optional qualifier and parameter definition.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.ComponentCallbacks

import com.rallavex.pawfit.mvp.contract.QueryPowerContract

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class QueryPowerPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> Any by ({
    /**
     * The result is returned as Any, so callers must cast it to the presenter type.
     */
    callbacks.getKoin()
        .get(QueryPowerContract.Presenter::class, qualifier, function)
})
