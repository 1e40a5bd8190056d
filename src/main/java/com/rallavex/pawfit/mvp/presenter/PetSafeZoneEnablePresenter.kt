/*
 * Changes safe-zone settings for the current user's pets through the pet repository, then picks
 * the view call to make. Each of the three methods shows a loading dialog and calls the repository
 * with the zone's sid. It then moves to the main thread and, on success, turns the result map from
 * pet id to Boolean into a list of pets whose entry is false. An empty list leads to a zone-level
 * view call. A non-empty list dismisses the dialog and hands those pets to the view. On error each
 * method dismisses the dialog and prints the stack trace. Every subscription is added to the
 * shared disposables.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.SafeZoneEnableContract
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class PetSafeZoneEnablePresenter(private val view: SafeZoneEnableContract.IView,
                                 private val petDataRepository: PetDataRepository,
                                 private val safeZoneDataRepository: SafeZoneDataRepository
) : SafeZoneEnableContract.Presenter, IDisposables by IDisposablesImpl() {

    /**
     * Calls disablePetsSafeZone with true and passes enable unchanged to showEnableStatus when no
     * pet came back false.
     */
    override fun enableSafeZone(safeZone: SafeZoneRecord, enable: Int) {
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        val user = AppUser.getCurrentUser()
        val disposable = petDataRepository.disablePetsSafeZone(user!!, safeZone.sid, true)
            .observeOnMainThread()
            .subscribe({
                // For example, with user pets A, B and C and a result map {A: true, B: false},
                // only B is collected. C has no entry and A is true, so both are skipped.
                val pets = mutableListOf<PetRecord>()
                // Iterating user.pets means the list keeps the user's pet order. Map entries for
                // ids not among the user's pets are ignored.
                for (p in user.pets) {
                    val state = it[p.pid]
                    if (state != null) {
                        if (!state) {
                            pets.add(p)
                        }
                    }
                }
                // In this branch the loading dialog is not dismissed before showEnableStatus,
                // unlike the non-empty branch.
                if (pets.isEmpty()) {
                    view.showEnableStatus(safeZone, enable)
                } else {
                    view.dismissLoadingDialog()
                    view.showPetsEnabled(safeZone, pets)
                }
            }, {
                view.dismissLoadingDialog()
                it.printStackTrace()
            })
        addDisposable(disposable)
    }

    /**
     * Calls enablePetsSafeZone with only the user and sid, and reports through showSafeZoneEnabled
     * or showPetsEnabling.
     */
    override fun disableSafeZone(safeZone: SafeZoneRecord) {
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        val user = AppUser.getCurrentUser()
        val disposable = petDataRepository.enablePetsSafeZone(user!!, safeZone.sid)
            .observeOnMainThread()
            .subscribe({
                val pets = mutableListOf<PetRecord>()
                for (p in user.pets) {
                    val state = it[p.pid]
                    if (state != null) {
                        if (!state) {
                            pets.add(p)
                        }
                    }
                }
                if (pets.isEmpty()) {
                    view.showSafeZoneEnabled(safeZone)
                } else {
                    view.dismissLoadingDialog()
                    view.showPetsEnabling(safeZone, pets)
                }
            }, {
                view.dismissLoadingDialog()
                it.printStackTrace()
            })
        addDisposable(disposable)
    }

    /**
     * Makes the same repository call as enableSafeZone but with false, and reports through
     * showSafeZoneDisabled or showPetsDisabling.
     */
    override fun toggleSafeZone(safeZone: SafeZoneRecord) {
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        val user = AppUser.getCurrentUser()
        val disposable = petDataRepository.disablePetsSafeZone(user!!, safeZone.sid, false)
            .observeOnMainThread()
            .subscribe({
                val pets = mutableListOf<PetRecord>()
                for (p in user.pets) {
                    val state = it[p.pid]
                    if (state != null) {
                        if (!state) {
                            pets.add(p)
                        }
                    }
                }
                if (pets.isEmpty()) {
                    view.showSafeZoneDisabled(safeZone)
                } else {
                    view.dismissLoadingDialog()
                    view.showPetsDisabling(safeZone, pets)
                }
            }, {
                // An error only dismisses the dialog and prints the trace. No view method reports
                // the failure.
                view.dismissLoadingDialog()
                it.printStackTrace()
            })
        addDisposable(disposable)
    }
}
