/*
 * Sends safe-zone changes for a pet to the pet repository and reports the outcome to the view.
 * Each update method takes the same path: show a loading dialog, read the current user, run one
 * repository call, then handle the result on the main thread, dismiss the dialog and notify the
 * view. Every subscription goes into a shared disposable holder, which destroy clears.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.PetSafeZoneUpdateContract
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.disposables.Disposable

class PetSafeZoneUpdatePresenter constructor(
    private val view: PetSafeZoneUpdateContract.IView,
    private val petDataRepository: PetDataRepository,
) : PetSafeZoneUpdateContract.Presenter,
    IDisposables {

    private val disposables = IDisposablesImpl()

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    override fun destroy() {
        disposables.destroy()
    }

    /**
     * Adds the given zone to the pet. Both branches dismiss the dialog first and pass the same id
     * back, so the view knows which zone the result belongs to.
     */
    override fun updateSafeZone(pet: PetRecord, safeZoneId: Long) {
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        val user = AppUser.getCurrentUser()
        // A current user is required; the !! throws if there is none.
        val disposable = petDataRepository
            .addSafeZone(user!!, pet, safeZoneId)
            .observeOnMainThread()
            .subscribe(
                {
                    view.dismissLoadingDialog()
                    view.onSafeZoneUpdated(safeZoneId)
                },
                {
                    view.dismissLoadingDialog()
                    view.onSafeZoneUpdateFailed(safeZoneId)
                }
            )
        addDisposable(disposable)
    }

    /**
     * Calls the repository's removeSafeZone for this id. It reports through the same two callbacks
     * as updateSafeZone, so the view cannot tell the two calls apart by callback.
     */
    override fun updateSafeZoneRadius(pet: PetRecord, safeZoneId: Long) {
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        val user = AppUser.getCurrentUser()
        val disposable = petDataRepository
            .removeSafeZone(user!!, pet, safeZoneId)
            .observeOnMainThread()
            .subscribe(
                {
                    view.dismissLoadingDialog()
                    view.onSafeZoneUpdated(safeZoneId)
                },
                {
                    view.dismissLoadingDialog()
                    view.onSafeZoneUpdateFailed(safeZoneId)
                }
            )
        addDisposable(disposable)
    }

    /**
     * Sends the whole id set in one updateSafeZone request. Unlike the single-zone methods, it
     * reports through the tagged showSuccess and showFail, and on failure it passes the error
     * message.
     */
    override fun updateSafeZoneAreas(pet: PetRecord, safeZoneIds: HashSet<Long>) {
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        val user = AppUser.getCurrentUser()
        val disposable = petDataRepository
            .updateSafeZone(user!!, pet, safeZoneIds)
            .observeOnMainThread()
            .subscribe(
                {
                    view.dismissLoadingDialog()
                    view.showSuccess("SafeZoneUpdateSuccess")
                },
                {
                    view.dismissLoadingDialog()
                    view.showFail("SafeZoneUpdateFail", it.getErrorMessage())
                }
            )
        addDisposable(disposable)
    }
}
