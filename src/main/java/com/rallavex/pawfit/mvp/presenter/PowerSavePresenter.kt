/*
 * Wraps the repository's tracker power-mode calls in Rx subscriptions observed on the main thread,
 * and reports each outcome through a callback from the caller. Every subscription goes into one
 * shared disposable container, so destroy cancels all of them at once. Only the power-mode query
 * is also kept in its own field, which lets a new query or disablePowerSave cancel it without
 * touching the write calls.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.delayHalfSecond
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.mvp.contract.PowerSaveContract
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import io.reactivex.disposables.Disposable

class PowerSavePresenter(
    private val view: PowerSaveContract.IView,
    private val trackDataRepository: TrackDataRepository
) : PowerSaveContract.Presenter, IDisposables {

    private val disposables = IDisposablesImpl()
    /**
     * Holds only the latest queryPowerSave subscription; the write calls never set it.
     */
    private var subscription: Disposable? = null

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    override fun destroy() {
        disposables.destroy()
    }


    override fun queryPowerSave(tracker: TrackerRecord, callback: (trackerOnline: Boolean, throwable: Throwable?) -> Unit) {
        // Cancels any query still running, so an older and slower reply cannot reach the callback
        // after a newer one.
        subscription = subscription?.disposeQuietly()
        val disposable = trackDataRepository
            .queryPowerMode(currentUser, tracker)
            .observeOnMainThread()
            .subscribe({
                callback.invoke(it, null)
            }, {
                // On failure the result is false together with the error, so callers must check
                // the throwable to tell a real false from a failed query.
                callback.invoke(false, it)
            })
        subscription = disposable
        addDisposable(disposable)
    }

    override fun setPowerSave(tracker: TrackerRecord, powerSave: Boolean, callback: (throwable: Throwable?) -> Unit) {
        val disposable = trackDataRepository
            .switchTrackerMode(currentUser, tracker, powerSave)
            .delayHalfSecond()
            .observeOnMainThread()
            .subscribe({
                callback.invoke(null)
            }, {
                callback.invoke(it)
            })
        addDisposable(disposable)
    }

    override fun setPowerSaveWithCallback(
        tracker: TrackerRecord,
        powerSave: Boolean,
        callback: () -> Unit
    ) {
        val disposable = trackDataRepository
            .setTrackerActive(currentUser, tracker, powerSave)
            .observeOnMainThread()
            .subscribe({
                // Success and failure both invoke the same no-argument callback, so the caller
                // learns only that the call finished.
                callback.invoke()
            }, {
                callback.invoke()
            })
        addDisposable(disposable)
    }

    override fun disablePowerSave() {
        subscription = subscription?.disposeQuietly()
    }

}
