/*
 * Fetches the tracker type for an identity under the current user and passes it to a callback on
 * the main thread. On success the type is passed with a null throwable, and on error the type is
 * null.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.mvp.contract.TrackerTypeContract
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerType
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository

class TrackerTypePresenter(
    private val view: TrackerTypeContract.IView,
    private val trackerDataRepository: TrackDataRepository
) : TrackerTypeContract.Presenter, IDisposables by IDisposablesImpl() {

    override fun fetchTrackerType(
        identity: String,
        callback: (type: TrackerType?, throwable: Throwable?) -> Unit
    ) {
        val disposable = trackerDataRepository.getTrackerType(
            currentUser,
            identity
        ).observeOnMainThread()
            .subscribe({
                callback.invoke(it, null)
            }, {
                callback.invoke(null, it)
            }
            )
        // The subscription is kept in the delegated IDisposables, so it can be disposed along with
        // the presenter's other subscriptions.
        addDisposable(disposable)
    }

}
