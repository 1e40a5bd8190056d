/*
 * Keeps a per-user record of a tracker firmware upgrade in TrackDataRepository. startFotaUpgrade
 * confirms the new version with the server; only when that succeeds, on the main thread, does it
 * store a fresh DeviceUpdateStatus built from the PID list. reportUpgradeProgress and
 * queryFotaVersion then read that stored status, update it for one PID and write it back, while
 * queryFotaStatus replaces it with null. The single asynchronous call is tracked through
 * addDisposable.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.toDisplayMessage
import com.rallavex.pawfit.mvp.contract.FotaUpgradeContract
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceUpdateStatus
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class FotaUpgradePresenter(
    private val view: FotaUpgradeContract.IView,
    private val trackDataRepository: TrackDataRepository
) : FotaUpgradeContract.Presenter, IDisposables by IDisposablesImpl() {

    override fun queryFotaVersion(tracker: TrackerRecord, currentPid: Long) {
        // The !! throws if no user is signed in. If no status is stored, the safe call skips the
        // update and null is saved back.
        val user = AppUser.getCurrentUser()!!
        val status = trackDataRepository.getDeviceUpdateStatus(user)
        status?.markDownloadFinish(currentPid)
        trackDataRepository.saveDeviceUpdateStatus(user, status)
    }

    override fun startFotaUpgrade(
        tracker: TrackerRecord,
        newVersion: TrackerVersion,
        pidArray: LongArray
    ) {
        val user = AppUser.getCurrentUser()!!
        val observable =
            trackDataRepository.confirmTrackerVersion(user, tracker, newVersion).observeOnMainThread()
        // The status is created only in the success branch. A failed confirmation therefore leaves
        // any earlier stored status as it was and shows the error text instead.
        val disposable = observable.subscribe({
            val status = DeviceUpdateStatus.startNewUpgradeStatus(pidArray.toTypedArray())
            trackDataRepository.saveDeviceUpdateStatus(user, status)
            view.showSuccess("FotaRequestSuccess")
        }, {
            view.showFail("FotaRequestFail", it.toDisplayMessage())
        })
        addDisposable(disposable)
    }

    override fun reportUpgradeProgress(tracker: TrackerRecord, progress: Double, currentPid: Long) {
        val user = AppUser.getCurrentUser()!!
        val status = trackDataRepository.getDeviceUpdateStatus(user)
        status?.markProgress(progress, currentPid)
        trackDataRepository.saveDeviceUpdateStatus(user, status)
    }

    override fun queryFotaStatus(tracker: TrackerRecord) {
        val user = AppUser.getCurrentUser()!!
        trackDataRepository.saveDeviceUpdateStatus(user, null)
    }

}
