/*
 * Sets whether one invitee pet is shown on the map for the current user and reports the result to
 * the view as a fixed success or failure key. The repository call is an RxJava stream observed
 * through observeOnMainThread. Its subscription goes to the delegated IDisposables.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.contract.InviteePetEnableContract
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class InviteePetEnablePresenter(
    private val view: InviteePetEnableContract.IView,
    private val petDataRepository: PetDataRepository
) : InviteePetEnableContract.Presenter, IDisposables by IDisposablesImpl() {
    override fun setInviteePetEnabled(pet: InviteePetRecord, enabled: Boolean) {
        // The !! throws if no user is signed in, before any request starts.
        val user = AppUser.getCurrentUser()!!

        val disposable = petDataRepository.setInviteePetViewOnMap(user, pet, enabled)
            .observeOnMainThread()
            .subscribe({
                view.showSuccess("EnableInviteePetSuccess")
            }, {
                view.showFail("EnableInviteePetFail", it.getErrorMessage())
            })

        addDisposable(disposable)
    }
}
