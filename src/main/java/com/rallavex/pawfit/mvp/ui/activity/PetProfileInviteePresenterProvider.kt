/*
 * Resolves the pet-invitee presenter from the root scope of the owner's Koin container when
 * invoked, rather than when the provider is constructed.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.ComponentCallbacks

import com.rallavex.pawfit.mvp.contract.PetInviteeContract

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PetProfileInviteePresenterProvider(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PetInviteeContract.Presenter {
    /**
     * A null qualifier or parameters block uses the unqualified definition with no arguments; a
     * missing definition makes Koin throw at this call.
     */
    override fun invoke(): PetInviteeContract.Presenter {
        return owner.getKoin().rootScope.get(
            PetInviteeContract.Presenter::class,
            qualifier,
            parameters
        )
    }
}
