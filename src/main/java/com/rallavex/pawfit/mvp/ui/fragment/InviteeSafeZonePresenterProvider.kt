/*
 * Defers resolving the invitee safe-zone presenter from Koin until this function is invoked.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.InviteeSafeZoneContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the presenter from the Koin root scope.
 */
class InviteeSafeZonePresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> InviteeSafeZoneContract.Presenter {
    override fun invoke(): InviteeSafeZoneContract.Presenter {
        // The presenter is resolved in the root scope, not a component scope, so its lifetime is
        // set by its Koin definition; a missing definition makes get throw.
        return callbacks.getKoin().rootScope.get(
            InviteeSafeZoneContract.Presenter::class,
            qualifier,
            function
        )
    }
}
