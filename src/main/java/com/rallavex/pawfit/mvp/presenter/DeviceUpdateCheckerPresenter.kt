/*
 * Works out which pets' trackers need an update and tells the view. queryLastUpdate reads a stored
 * update status synchronously and prunes its pet ids to pets that still have a tracker. It then
 * either saves the pruned status or clears it before passing the result to the callback.
 * setAutoUpdate compares a freshly fetched version with the locally stored one for each tracker
 * and collects the trackers that qualify. It shows their pet ids only when auto is set and the
 * time read through getUserId2 is not today; every other path ends in showNoUpdate.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.findTrackerByTid
import com.rallavex.pawfit.ext.isToday
import com.rallavex.pawfit.mvp.contract.DeviceUpdateCheckerContract
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceUpdateStatus
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import java.util.LinkedList

class DeviceUpdateCheckerPresenter(
    private val view: DeviceUpdateCheckerContract.IView,
    private val recordDataRepository: RecordDataRepository,
    private val trackDataRepository: TrackDataRepository
) : DeviceUpdateCheckerContract.Presenter, IDisposables by IDisposablesImpl() {


    /**
     * Runs synchronously on the caller's thread. If loadSuccess is null, the status is still
     * pruned and saved or cleared, but no one is notified.
     */
    override fun queryLastUpdate(loadSuccess: ((DeviceUpdateStatus?) -> Unit)?) {
        val user = AppUser.getCurrentUser()

        val deviceUpdateStatus = trackDataRepository.getDeviceUpdateStatus(user)
        Logger.d("DeviceUpdateStatus :${GsonsHolder.gson.toJson(deviceUpdateStatus)}")
        if (deviceUpdateStatus == null) {
            loadSuccess?.invoke(null)
            return
        }
        val pidWithStatus = deviceUpdateStatus.pidArray
        // Keeps the stored order. An id is dropped when the user has no pet with it or that pet
        // has no tracker.
        val newPid = mutableListOf<Long>()
        pidWithStatus.forEach {
            val petsById = user.getPetsById(it)
            if (petsById != null && petsById.hasTracker()) {
                newPid.add(it)
            }
        }
        val newPidWithStatus = newPid.toTypedArray()
        // the stored status stays valid only while its first pet still has a tracker
        if (deviceUpdateStatus.pidArray.isNotEmpty() && deviceUpdateStatus.pidArray[0] == newPidWithStatus.firstOrNull()) {
            deviceUpdateStatus.pidArray = newPidWithStatus
            trackDataRepository.saveDeviceUpdateStatus(user, deviceUpdateStatus)
            loadSuccess?.invoke(deviceUpdateStatus)
        } else {
            trackDataRepository.saveDeviceUpdateStatus(user, null)
            loadSuccess?.invoke(null)
        }
    }


    override fun upgradeDevices() {

    }


    override fun setAutoUpdate(auto: Boolean) {
        val user = AppUser.getCurrentUser()
        addDisposable(
            Observable.fromIterable(user.pets.filter { it.hasTracker() })
                .flatMap { pet ->
                    val tracker = pet.tracker ?: return@flatMap Observable.empty<TrackerRecord>()

                    val currentObservable =
                        trackDataRepository.fetchTrackerVersion(user, tracker, false)
                            .onErrorResumeNext(Observable.empty())
                            .map { tracker to it }

                    val localInfoObservable = trackDataRepository.getTrackerVersion(user, tracker)

                    return@flatMap Observable.zip(
                        currentObservable, localInfoObservable
                    ) { serviceInfo, localInfo ->
                        if (serviceInfo.second < localInfo) {
                            tracker to true
                        } else {
                            tracker to false
                        }
                    }
                        .filter { it.second }
                        .map { it.first }
                }
                .toList()
                .observeOnMainThread()
                .subscribe({ tracker ->
                    val upgradeDevices = tracker.mapNotNull { user.findTrackerByTid(it.tid) }

                    // Emitted trackers are first matched back to the user's own tracker objects by
                    // tid, and ones no longer found are dropped. The value from getUserId2 is then
                    // read as a time through calendar().
                    val timeSavedLastLoginAndFirstShowOfTheDay =
                        recordDataRepository.getUserId2().calendar()
                    // A zero value writes 1 through setLastLoginTime and shows no update, whatever
                    // auto is.
                    if (recordDataRepository.getUserId2() == 0L) {
                        recordDataRepository.setLastLoginTime(1)
                        view.showNoUpdate()
                    } else if (!auto) {
                        view.showNoUpdate()
                    } else {
                        // With auto on, trackers are shown only when the stored time is not today.
                        // The current time is saved before that check's outcome, even if no
                        // tracker qualifies.
                        if (timeSavedLastLoginAndFirstShowOfTheDay.isToday()) {
                            view.showNoUpdate()
                        } else {
                            recordDataRepository.setLastLoginTime(System.currentTimeMillis())
                            if (upgradeDevices.isNotEmpty()) {
                                //展示需要升级的设备列表
                                val pids = LinkedList(upgradeDevices.map { it.pid })
                                view.showDeviceIds(pids)
                            } else {
                                view.showNoUpdate()
                            }
                        }
                    }
                }, {
                    // Any error in the chain also ends in showNoUpdate, so each run gives the view
                    // one answer.
                    view.showNoUpdate()
                })
        )
    }

}
