/*
 * Defers the Koin lookup of the pet-selection presenter until this function object is invoked.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.PetSelectedContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the presenter from the Koin root scope.
 */
class PetSelectedPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> PetSelectedContract.Presenter {
    override fun invoke(): PetSelectedContract.Presenter {
        // Only the Koin instance comes from the component; the presenter is fetched from the root
        // scope, and get throws when no definition matches.
        return callbacks.getKoin().rootScope.get(
            PetSelectedContract.Presenter::class,
            qualifier,
            function
        )
    }
}
