/*
 * Sends a tracker's alias to the repository, reports success or failure to the view, and keeps the
 * subscription in the delegated IDisposables.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.contract.PaceCounterContract
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class PaceCounterPresenter(
    private val view: PaceCounterContract.IView,
    private val trackDataRepository: TrackDataRepository
) : PaceCounterContract.Presenter, IDisposables by IDisposablesImpl() {
    override fun countPace(trackerId: Long, alias: String?) {
        // AppUser.getCurrentUser()!! throws a NullPointerException before any request is made when
        // no user is current.
        trackDataRepository.setTrackerAlias(AppUser.getCurrentUser()!!, trackerId, alias)
            .observeOnMainThread()
            .subscribe({
                view.showSuccess("PaceSuccess")
            }, {
                // The failure message comes from getErrorMessage on the thrown error.
                view.showFail("PaceFail", it.getErrorMessage())
            }).let {
                addDisposable(it)
            }
    }
}
