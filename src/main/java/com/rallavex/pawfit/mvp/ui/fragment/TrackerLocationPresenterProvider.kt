/*
 * Wraps resolution of the tracker-location presenter from Koin in a no-argument function, so it
 * happens only on invoke.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.TrackerLocationContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the presenter from the Koin root scope.
 */
class TrackerLocationPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> TrackerLocationContract.Presenter {
    override fun invoke(): TrackerLocationContract.Presenter {
        // The lookup ignores any component scope and uses the root scope; an unmatched type or
        // qualifier makes Koin throw.
        return callbacks.getKoin().rootScope.get(
            TrackerLocationContract.Presenter::class,
            qualifier,
            function
        )
    }
}
