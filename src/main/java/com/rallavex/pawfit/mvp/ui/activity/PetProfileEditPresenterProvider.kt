/*
 * Supplies the pet-profile-edit presenter on demand from the root scope of the owner's Koin
 * container, with the optional qualifier and parameters passed through unchanged.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.ComponentCallbacks

import com.rallavex.pawfit.mvp.contract.PetProfileEditContract

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PetProfileEditPresenterProvider(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PetProfileEditContract.Presenter {
    /**
     * The lookup runs on every call rather than once, so a missing or mismatched definition only
     * fails when this is invoked, as a Koin exception.
     */
    override fun invoke(): PetProfileEditContract.Presenter {
        return owner.getKoin().rootScope.get(
            PetProfileEditContract.Presenter::class,
            qualifier,
            parameters
        )
    }
}
