/*
 * Sends tracker requests for the current user through TrackDataRepository and reports results
 * either to a caller's callback or to the view. sendPowerQuery and queryPowerWithNote both call
 * renameTracker with the tid and sign, and differ only in where the outcome goes. Their
 * subscriptions share one IDisposablesImpl, which destroy ends together.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.interfaces.QueryDataCallback
import com.rallavex.pawfit.ext.findBasePetByTid
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.contract.QueryPowerContract
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.disposables.Disposable

class QueryPowerPresenter(
    private val view: QueryPowerContract.IView,
    private val trackDataRepository: TrackDataRepository
) : QueryPowerContract.Presenter, IDisposables {

    private val disposables = IDisposablesImpl()


    override fun sendPowerQuery(
        tid: Long,
        sign: String?,
        callback: QueryDataCallback<Unit>
    ) {
        // The !! throws if no user is signed in, before any request starts.
        val disposable = trackDataRepository.renameTracker(AppUser.getCurrentUser()!!, tid, sign)
            .observeOnMainThread()
            .subscribe({
                // Exactly one argument is non-null: Unit on success, the throwable on failure.
                callback.onResult(Unit, null)
            }, {
                callback.onResult(null, it)
            })
        addDisposable(disposable)
    }

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    override fun queryPowerWithNote(tid: Long, sign: String?) {
        val disposable = trackDataRepository.renameTracker(AppUser.getCurrentUser()!!, tid, sign)
            .observeOnMainThread()
            .subscribe({
                view.showSuccess("QueryPowerSendSuccess")
            }, { throwable ->
                view.showFail("QueryPowerSendFail", throwable.getErrorMessage())
            })
        addDisposable(disposable)
    }

    override fun destroy() {
        disposables.destroy()
    }

    override fun queryPowerFromRecord(tracker: TrackerRecord) {
        val user = AppUser.getCurrentUser()!!
        // A tid with no matching pet ends the call silently.
        val basePet = user.findBasePetByTid(tracker.tid) ?: return
        // The lambda sets power to 0 and isOnline to false on the object it receives; nothing here
        // is added to disposables.
        trackDataRepository.loadTrackerExtras(user, basePet) {
            it.power = 0
            it.isOnline = false
        }
    }
}
