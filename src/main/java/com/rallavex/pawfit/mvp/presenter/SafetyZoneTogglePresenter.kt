/*
 * Turns a safe zone on or off for one pet and reports the outcome to the view. Both directions
 * show a loading dialog, switch to the main thread, then call either showToggleResult or
 * showToggleError with a flag naming the requested direction, and dismiss the dialog in both
 * branches. Enabling may first set the zone's own enable flag before attaching the pet, while
 * disabling only calls removeSafeZone and never updateSafeZone. Each subscription is added to the
 * delegated disposable holder so it can be cleared together with the presenter.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.SafetyZoneToggleContract
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.Observable

/**
 * Keeps no state beyond the injected view and repositories; the current user is read afresh on
 * every call, so a user switch between calls is picked up.
 */
class SafetyZoneTogglePresenter(
        private val view: SafetyZoneToggleContract.IView,
        private val petDataRepository: PetDataRepository,
        private val safeZoneDataRepository: SafeZoneDataRepository
) : SafetyZoneToggleContract.Presenter, IDisposables by IDisposablesImpl() {

    override fun disableSafetyZoneForPet(
        pet: PetRecord,
        zone: SafeZoneRecord
    ) {
        val user = AppUser.getCurrentUser()
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        // Calling removeSafeZone inside flatMap delays that repository call until the chain is
        // subscribed, matching the shape of the enable path.
        Observable.just(0).flatMap {
            petDataRepository.removeSafeZone(user,pet,zone.sid)
        }
            .observeOnMainThread()
            .subscribe({
                view.showToggleResult(false,zone.sid)
                view.dismissLoadingDialog()
            },{
                view.showToggleError(false,zone.sid,it.getErrorMessage())
                view.dismissLoadingDialog()
            })
            .let { addDisposable(it) }
    }

    override fun enableSafetyZoneForPet(
        pet: PetRecord,
        zone: SafeZoneRecord
    ) {
        val user = AppUser.getCurrentUser()
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        // An already enabled zone needs no update before attaching the pet
        val observable: Observable<*> = if (zone.isEnable) {
            Observable.just(0)
        } else {
            // Only the enable key is passed as the change set for the zone.
            safeZoneDataRepository.updateSafeZone(
                user,
                zone,
                hashMapOf<String, Any>(
                    "enable" to true
                )
            )
        }
        // addSafeZone runs only after the preceding observable emits. If enabling the zone fails,
        // the pet is not added to the zone and the error is shown instead.
        observable.flatMap {
            petDataRepository.addSafeZone(user,pet,zone.sid)
        }
            .observeOnMainThread()
            .subscribe({
                view.showToggleResult(true,zone.sid)
                view.dismissLoadingDialog()
            },{
                // The true flag reports that an enable request failed, whether the zone update or
                // the pet attach was the step that errored.
                view.showToggleError(true,zone.sid,it.getErrorMessage())
                view.dismissLoadingDialog()
            })
            .let { addDisposable(it) }
    }

}
