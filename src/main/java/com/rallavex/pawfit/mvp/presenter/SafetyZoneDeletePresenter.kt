/*
 * Deletes one safety zone for the current user in two chained requests. The pet repository first
 * disables the zone for the user's pets. Only when no pet reports false does the presenter delete
 * the zone record and then, on the IO scheduler, the voice data keyed by the zone id. Every
 * outcome reaches the view on the main thread: success, a failure message, or the blocking pets.
 * Every branch closes the loading dialog opened at the start, and both subscriptions are
 * registered with the delegated IDisposables so they can be released together.
 */
package com.rallavex.pawfit.mvp.presenter

import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.observeOnIo
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.suspendToObservable
import com.rallavex.pawfit.mvp.contract.SafetyZoneDeleteContract
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

@StabilityInferred(parameters = 0)
class SafetyZoneDeletePresenter(

    private val view: SafetyZoneDeleteContract.IView,
    private val petDataRepository: PetDataRepository,
    private val safeZoneDataRepository: SafeZoneDataRepository,
    private val neoSafetyZoneDataRepository: NeoSafetyZoneDataRepository
) : SafetyZoneDeleteContract.Presenter, IDisposables by IDisposablesImpl() {

    override fun deleteSafetyZone(zone: SafeZoneRecord) {
        val record = AppUser.getCurrentUser()
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        val queryInviteeStates = petDataRepository.disablePetsSafeZone(record, zone.sid, true)
            .observeOnMainThread()
            .subscribe({
                // pets whose invitee state reports false block the deletion
                val petFails = arrayListOf<PetRecord>()
                record.pets.forEach { pet ->
                    if (it[pet.pid] == false) {
                        petFails.add(pet)
                    }
                }
                if (petFails.isEmpty()) {
                    val deleteSafeZone =
                        safeZoneDataRepository.deleteSafeZone(record, zone)
                            .observeOnIo()
                            .doOnNext {
                                // blockingFirst makes the voice deletion finish on the IO thread
                                // before success is shown. If it throws, doOnNext routes the error
                                // to the failure callback, even though deleteSafeZone has already
                                // emitted.
                                suspendToObservable {
                                    neoSafetyZoneDataRepository.deleteSafetyZoneVoiceBySafetyZoneId(
                                        record,
                                        zone.sid
                                    )
                                }.blockingFirst()
                            }
                            .observeOnMainThread()
                            .subscribe({
                                view.showDeleteZoneSuccess(zone.sid)
                                view.dismissLoadingDialog()
                            }, {
                                view.showDeleteZoneFail(zone.sid, it.getErrorMessage())
                                view.dismissLoadingDialog()
                            })
                    // The inner subscription is registered separately because it is created only
                    // after the outer one delivers its result.
                    addDisposable(deleteSafeZone)
                } else {
                    // The zone is left in place, and the view receives the pets that blocked its
                    // removal.
                    view.showDeleteZonePets(zone.sid, petFails)
                    view.dismissLoadingDialog()
                }
            }, {
                view.showDeleteZoneFail(zone.sid, it.getErrorMessage())
                view.dismissLoadingDialog()
            })
        addDisposable(queryInviteeStates)
    }

}
