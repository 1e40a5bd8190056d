/*
 * Refreshes the current user's invitee pet list and stores it on the user object rather than
 * handing it to the view. Callers learn the outcome only through the two optional callbacks. A
 * null callback means that outcome is dropped silently.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.mvp.contract.InviteePetListContract
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class InviteePetListPresenter(
    private val view: InviteePetListContract.IView,
    private val petDataRepository: PetDataRepository
) : InviteePetListContract.Presenter, IDisposables by IDisposablesImpl() {

    override fun refreshInviteePets(
        onSuccess: (() -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        val user = AppUser.getCurrentUser()!!
        val disposable = petDataRepository.queryInviteePets(user)
            .observeOnMainThread()
            .subscribe({
                // Assigns the whole fetched list, so callers read it from the user afterwards.
                user.inviteePets = it
                onSuccess?.invoke()
            }, {
                onError?.invoke(it)
            })
        addDisposable(disposable)
    }
}
