/*
 * Fetches Wi-Fi records for one tracker and shows either the list or an error message on the view.
 * queryWifiByRecord passes the current user, the tracker's tid and sign, and the caller's type to
 * fetchWifiRecords. Subscriptions live in a replaceable Subscriptioner, so requestWifiList can
 * dispose all pending requests and give later ones a fresh container.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.ISubscriptioner
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.contract.QueryWifiContract
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.disposables.Disposable

class QueryWifiPresenter(
    private val view: QueryWifiContract.IView,
    private val trackDataRepository: TrackDataRepository
) : QueryWifiContract.Presenter, ISubscriptioner {

    /**
     * This is a var because requestWifiList swaps in a new instance after disposing the old one.
     */
    private var subscriptioner: ISubscriptioner = Subscriptioner()

    override fun queryWifiByRecord(tracker: TrackerRecord, type: Int) {
        val disposable = trackDataRepository.fetchWifiRecords(
            AppUser.getCurrentUser()!!,
            tracker.tid,
            type,
            tracker.sign
        )
            .observeOnMainThread()
            .subscribe({
                view.showWifiList(it.data)
            }, {
                view.showWifiError(it.getErrorMessage())
            })
        addSubscription(disposable)
    }

    override fun requestWifiList() {
        dispose()
        subscriptioner = Subscriptioner()
    }

    override fun addSubscription(subscription: Disposable) {
        subscriptioner.addSubscription(subscription)
    }

    override fun dispose() {
        subscriptioner.dispose()
    }

    override fun destroy() {
        dispose()
    }
}
