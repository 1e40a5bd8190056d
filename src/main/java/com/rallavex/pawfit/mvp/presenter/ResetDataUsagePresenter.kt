/*
 * Resets a tracker's data usage on the server and shows the refreshed figures, or only fetches
 * those figures. Both methods read the current user from AppUser, subscribe after
 * observeOnMainThread and register the subscription via addDisposable. Only resetDataUsage shows a
 * loading dialog and sends a success or failure event.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getString
import com.rallavex.pawfit.mvp.contract.ResetDataUsageContract
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class ResetDataUsagePresenter(
    private val view: ResetDataUsageContract.IView,
    private val trackDataRepository: TrackDataRepository
) : ResetDataUsageContract.Presenter,IDisposables by IDisposablesImpl() {

    override fun resetDataUsage(tracker: TrackerRecord) {
        val user = AppUser.getCurrentUser()
        view.showLoadingDialog(getString(R.string.msg_requesting), null)
        addDisposable(
            trackDataRepository.resetDataUsage(user,tracker)
                .flatMap {
                    trackDataRepository.getResetData(user,tracker)
                }
                .observeOnMainThread()
                .subscribe({
                    // The figures reach the view before the dialog is dismissed and before the
                    // success event is sent.
                    view.showResetDataUsage(it)
                    view.dismissLoadingDialog()
                    view.showSuccess("ResetDataUsageSuccess")
                },{ error ->
                    error.printStackTrace()
                    view.dismissLoadingDialog()
                    view.showFail("ResetDataUsageFail")
                })
        )
    }

    /**
     * This method shows no loading dialog and sends no success or failure event, so the view only
     * changes when data arrives.
     */
    override fun resetDataUsageByRecord(tracker: TrackerRecord) {
        val user = AppUser.getCurrentUser()
        addDisposable(
            trackDataRepository.getResetData(user,tracker)
                .observeOnMainThread()
                .subscribe({
                    view.showResetDataUsage(it)
                },{
                    // errors are ignored
                })
        )
    }

}
