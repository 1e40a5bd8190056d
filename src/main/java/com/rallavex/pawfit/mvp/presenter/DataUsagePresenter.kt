/*
 * Asks the tracker repository for one tracker's data usage under the current user, then hands the
 * formatted text to the view on the main thread.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.mvp.contract.DataUsageContract
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class DataUsagePresenter(
    private val view: DataUsageContract.IView,
    private val trackDataRepository: TrackDataRepository
) : DataUsageContract.Presenter, IDisposables by IDisposablesImpl() {


    override fun queryDataUsage2(tracker: TrackerRecord) {
        val user = AppUser.getCurrentUser()
        val dataUsage = trackDataRepository.queryDataUsage(user, tracker)
        // The subscription is kept through addDisposable so it is disposed with the presenter. The
        // error handler is empty, so a failed query leaves the view as it was.
        addDisposable(dataUsage.observeOnMainThread().subscribe({
            view.showDataUsage(it.formattedData)
        }, {}))
    }
}
