/*
 * Saves home Wi-Fi networks for a pet or a tracker by turning repository calls into Rx streams
 * whose results arrive on the main thread. The pet-level methods report back through callbacks
 * supplied by the caller, while setTrackerWifi reports through the view. Every subscription is
 * added to the delegated IDisposables so it can be disposed together with the presenter.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.suspendToObservable
import com.rallavex.pawfit.ext.toWifiInfo
import com.rallavex.pawfit.mvp.contract.MultiHomeWifiContract
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import io.reactivex.Observable

class MultiHomeWifiPresenter(
    private val view: MultiHomeWifiContract.IView,
    private val petDataRepository: PetDataRepository,
    private val trackDataRepository: TrackDataRepository
) : MultiHomeWifiContract.Presenter, IDisposables by IDisposablesImpl() {
    override fun setHomeWifi(
        pet: PetRecord,
        wifis: List<WifiInfo>,
        callback: (Boolean) -> Unit
    ) {
        // Only the first 10 networks are saved
        petDataRepository
            .updatePetWifiList(currentUser, pet, wifis.take(10))
            .observeOnMainThread()
            .subscribe({
                callback.invoke(true)
            }, {
                callback.invoke(false)
            }).let {
                addDisposable(it)
            }

    }

    override fun setTrackerWifi(tracker: TrackerRecord, wifis: List<WifiData>) {
        // The current user is read once here, on the calling thread, before the work moves to the
        // io scheduler.
        val user = currentUser
        val list = ArrayList<WifiInfo>()
        Observable.fromCallable {
            // Each WifiData is paired with its latLng inside fromCallable, so this mapping runs on
            // the io thread that subscribeOnIo selects.
            wifis.map { it to it.latLng }
        }.subscribeOnIo().flatMap { wifiWgsList ->
            val infos = wifiWgsList.map { (wifi, wgs) ->
                wifi.toWifiInfo(wgs)
            }
            // The list is filled inside the stream but read only in the success handler, so
            // showData receives the converted entries only after the upload succeeds. If the
            // upload fails, the entries are never shown.
            list.addAll(infos)
            trackDataRepository.uploadWifiData(user, tracker.tid, wifiWgsList)
        }.observeOnMainThread()
            .subscribe({
                view.showData(list, null)
                view.showSuccess("SetHomeWifiSuccess")
            }, {
                view.showFail("SetHomeWifiFail", it.getErrorMessage())
            })
            .let { addDisposable(it) }
    }

    override fun removeHomeWifi(
        pet: PetRecord,
        callback: (Throwable?) -> Unit
    ) {
        petDataRepository.getHomeWifis(currentUser, pet).observeOnMainThread()
            .subscribe({
                // A null argument means success, and the error handler passes the throwable to the
                // same callback.
                callback.invoke(null)
            }, {
                callback.invoke(it)
            }).let {
                addDisposable(it)
            }
    }

    override fun updateHomeWifi(
        pet: PetRecord,
        wifis: List<WifiInfo>,
        callback: (Throwable?) -> Unit
    ) {
        // suspendToObservable bridges the suspend call into Rx so it can be disposed like the
        // other requests. The whole list is passed without a size limit.
        suspendToObservable {
            App.instance.p3TrackerRepository.setHomeWifiLocations(
                user = currentUser,
                pet = pet,
                wifis = wifis
            )
        }.observeOnMainThread().subscribe({
            callback.invoke(null)
        }, {
            callback.invoke(it)
        }).let {
            addDisposable(it)
        }
    }
}
