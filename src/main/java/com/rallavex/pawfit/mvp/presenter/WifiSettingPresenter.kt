/*
 * Saves or clears a pet's home Wi-Fi setting. Null Wi-Fi data deletes the tracker, and other data
 * reports the Wi-Fi location. Both paths then reset the pet location and update the pet profile
 * with the Wi-Fi fields. The view is told the outcome through onWifiDeleted or onWifiSaved.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.WifiSettingContract
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class WifiSettingPresenter(
    private val view: WifiSettingContract.IView,
    private val petDataRepository: PetDataRepository,
    private val trackDataRepository: TrackDataRepository,
) : WifiSettingContract.Presenter,
    IDisposables by IDisposablesImpl() {

    override fun saveWifiSetting(
        pet: PetRecord,
        petId: Long,
        data: WifiData?,
        location: DeviceLocation?
    ) {
        val user = AppUser.getCurrentUser()
        // Null data maps to PetRecord.EMPTY_WIFI and an empty SSID; data with name "Home" and MAC
        // m gives ssid "Home" and homeWifiAddress m.
        val map = hashMapOf<String, Any>(
            "homeWifiAddress" to (data?.macAddress ?: PetRecord.EMPTY_WIFI),
            "ssid" to (data?.name ?: ""),
        )
        val ob = if (data == null) {
            // blockingFirst makes the location update finish inside doOnNext before flatMap starts
            // the profile update; an error thrown there ends this chain in the error callback.
            trackDataRepository.deleteTracker(user!!, petId).doOnNext {
                petDataRepository.updatePetLocation(
                    user,
                    pet,
                    null,
                    false
                ).blockingFirst()
            }
        } else {
            trackDataRepository.reportWifiLocation(
                user!!,
                petId,
                data,
                null
            ).doOnNext {
                petDataRepository.updatePetLocation(
                    user,
                    pet,
                    null,
                    false
                ).blockingFirst()
            }
        }
        ob.flatMap {
            petDataRepository.updatePetProfile(user, pet, map, false)
        }.observeOnMainThread()
            .subscribe({ it ->
                if (it) {
                    view.onWifiDeleted(petId)
                } else {
                    view.onWifiSaved(petId, getString2(R.string.error_send_request))
                }
            }, {
                it.message
                // Failures from any step are also reported through onWifiSaved, with the error's
                // message.
                view.onWifiSaved(petId, it.getErrorMessage())

            }).also {
                addDisposable(it)
            }
    }
}
