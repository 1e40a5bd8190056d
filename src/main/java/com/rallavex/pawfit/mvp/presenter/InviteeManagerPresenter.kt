/*
 * Presenter that turns invitee and pet-sharing actions from the view into repository calls and
 * reports the outcome back. Each action builds an Rx chain and registers its subscription through
 * addDisposable, and destroy hands those subscriptions to the IDisposablesImpl holder. The two
 * sharing updates follow one path: repository call, flag the current user to refresh friends on
 * the main thread, reload walk friends on the IO scheduler, then close the loading dialog and
 * report on the main thread. Every action except removeSharingFromLocal answers through
 * showSuccess or showFail.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnIo
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.onErrorReturnValue
import com.rallavex.pawfit.ext.suspendToObservable
import com.rallavex.pawfit.mvp.contract.InviteeManagerContract
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import io.reactivex.disposables.Disposable

class InviteeManagerPresenter(
    private val view: InviteeManagerContract.IView,
    private val userDataRepository: UserDataRepository,
    private val petDataRepository: PetDataRepository,
    private val pawfitWalkDataRepository: PawfitWalkDataRepository
) : InviteeManagerContract.Presenter, IDisposables {

    /**
     * Holds the subscriptions made by this presenter until destroy is called.
     */
    private val disposables = IDisposablesImpl()

    override fun removePetSharing(
        pet: PetRecord,
        invitee: InviteeRecord,
        permission: Boolean
    ) {
        // The !! below throws synchronously when getCurrentUser returns null, so no subscription
        // is made in that case.
        val user = AppUser.getCurrentUser()
        view.showLoadingDialog(
            getString2(R.string.msg_requesting), null
        )
        addDisposable(
            petDataRepository.setInviteePermission(
                user!!,
                pet,
                invitee,
                permission
            )
                .observeOnMainThread()
                .doOnNext {
                    // Runs on the main thread once the permission change emits, so the refresh
                    // flag is set before the friend reload below starts.
                    user.isNeedToRefreshFriends = true
                }
                .observeOnIo()
                .flatMap {
                    // Refresh the walk friends; fall back to empty lists on error
                    suspendToObservable {
                        // The subscriber ignores the returned friend lists. Because errors become
                        // empty lists, a failed reload still ends in showSuccess, and only a
                        // failure of setInviteePermission reaches showFail.
                        pawfitWalkDataRepository.listFriends(user)
                    }.onErrorReturnValue(
                        Pair(emptyList(), emptyList())
                    )
                }
                .observeOnMainThread()
                .subscribe({
                    // Both callbacks dismiss the dialog first, so it closes on either outcome.
                    view.dismissLoadingDialog()
                    view.showSuccess("RemoveInviteeSuccess")
                }) {
                    view.dismissLoadingDialog()
                    view.showFail(
                        "RemoveInviteeFail",
                        it.getErrorMessage()
                    )
                }
        )
    }

    override fun updateInviteePet(
        pet: InviteePetRecord,
        permission: Boolean
    ) {
        val user = AppUser.getCurrentUser()
        view.showLoadingDialog(
            getString2(R.string.msg_requesting), null
        )
        // This is the same chain as removePetSharing, but it changes flags by pet id. The last
        // argument is true here and false in removeSharingFromLocal.
        addDisposable(
            petDataRepository.updatePetFlags(
                user!!,
                pet.pid,
                permission,
                true
            )
                .observeOnMainThread()
                .doOnNext {
                    user.isNeedToRefreshFriends = true
                }
                .observeOnIo()
                .flatMap {
                    // Refresh the walk friends; fall back to empty lists on error
                    suspendToObservable {
                        // As above, a failed reload is swallowed, and only updatePetFlags errors
                        // reach showFail.
                        pawfitWalkDataRepository.listFriends(user)
                    }.onErrorReturnValue(
                        Pair(emptyList(), emptyList())
                    )
                }
                .observeOnMainThread()
                .subscribe({
                    view.dismissLoadingDialog()
                    view.showSuccess("RemoveInviteeSuccess")
                }) {
                    view.dismissLoadingDialog()
                    view.showFail(
                        "RemoveInviteeFail",
                        it.getErrorMessage()
                    )
                }
        )
    }

    /**
     * Unlike the sharing updates, this shows no loading dialog and reads no current user. The name
     * is passed to the repository unchanged.
     */
    override fun removeInvitee(invitee: InviteeRecord, name: String) {
        // Both outcomes are reported to the view.
        addDisposable(
            userDataRepository.acceptInvitation(invitee, name)
                .observeOnMainThread()
                .subscribe({
                    view.showSuccess("RemoveInviteeSuccess")
                }) {
                    view.showFail(
                        "RemoveInviteeFail",
                        it.getErrorMessage()
                    )
                }
        )
    }

    override fun removeSharingFromLocal(
        petId: Long,
        onSuccess: (() -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        // The current-user precondition is the same as in the other actions: a null user throws at
        // the !! below.
        val record = AppUser.getCurrentUser()
        // Passes false for both flags and shows no dialog. The outcome reaches the caller only
        // through the optional callbacks, so a null callback drops that outcome.
        addDisposable(
            petDataRepository.updatePetFlags(
                record!!,
                petId,
                false,
                false
            ).observeOnMainThread().subscribe(
                {
                    onSuccess?.invoke()
                },
                { error ->
                    onError?.invoke(error)
                }
            )
        )
    }


    /**
     * Every chain in this class registers here, so destroy can reach it.
     */
    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    /**
     * Call this when the view goes away, since every chain here calls back into the view or into
     * the given callbacks.
     */
    override fun destroy() {
        disposables.destroy()
    }
}
