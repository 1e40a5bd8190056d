/*
 * Each call resolves the DownloadAWSFileContract presenter from the component's Koin container,
 * passing on the optional qualifier and parameter definition.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.ComponentCallbacks

import com.rallavex.pawfit.mvp.contract.DownloadAWSFileContract

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DownloadAWSFilePresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> Any by ({
    /**
     * The result is returned as Any, so callers must cast it to the presenter type.
     */
    callbacks.getKoin()
        .get(DownloadAWSFileContract.Presenter::class, qualifier, function)
})
