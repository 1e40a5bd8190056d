/*
 * Wraps TrackDataRepository version requests in callbacks. Each method reads the current user,
 * starts a repository Observable, and moves its results to the main thread. It then reports
 * success or failure through the optional callback. Every subscription goes to addDisposable,
 * which the IDisposablesImpl delegate supplies. A current user must exist before any call, because
 * the user is force-unwrapped.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.compareTrackerVersions
import com.rallavex.pawfit.mvp.contract.DeviceVersionContract
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class DeviceVersionPresenter(
    private val view: DeviceVersionContract.IView,
    private val trackDataRepository: TrackDataRepository,
) : DeviceVersionContract.Presenter, IDisposables by IDisposablesImpl() {

    override fun queryVersionHistory(tracker: TrackerRecord, callback: ((Throwable?) -> Unit)?) {
        val user = AppUser.getCurrentUser()
        // The emitted version is not passed on: a null argument signals success and a Throwable
        // signals failure.
        val disposable = trackDataRepository.getTrackerVersion(user!!, tracker)
            .observeOnMainThread()
            .subscribe(
                {
                    callback?.invoke(null)
                },
                {
                    callback?.invoke(it)
                }
            )
        addDisposable(disposable)
    }

    override fun queryCurrentVersion(
        tracker: TrackerRecord,
        force: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        val user = AppUser.getCurrentUser()
        // The force flag goes straight to the repository. The callback learns only true on success
        // or false on error, and the error itself is dropped.
        val disposable =
            trackDataRepository.fetchTrackerVersion(user!!, tracker, force)
                .observeOnMainThread()
                .subscribe(
                    {
                        callback?.invoke(true)

                    },
                    {
                        callback?.invoke(false)
                    }
                )
        addDisposable(disposable)
    }

    override fun upgradeDevice(tracker: TrackerRecord, callback: ((Boolean, Throwable?) -> Unit)?) {
        val user = AppUser.getCurrentUser()
        // zip pairs the first fetched version with the first from getTrackerVersion, so both
        // requests must emit before a result arrives. If either errors, the callback gets false
        // with that error. A negative comparison result such as -1 gives callback(true, null), and
        // zero or positive gives callback(false, null).
        val disposable = Observable.zip(
            trackDataRepository.fetchTrackerVersion(
                user!!,
                tracker,
                false
            ),
            trackDataRepository.getTrackerVersion(user, tracker),
            // true when the current version is older than the latest one
            BiFunction { versions: TrackerVersion, lastestVersion: TrackerVersion ->
                versions.compareTrackerVersions(lastestVersion) < 0
            }
        ).observeOnMainThread()
            .subscribe(
                {
                    callback?.invoke(it, null)
                },
                {
                    callback?.invoke(false, it)
                }
            )

        addDisposable(disposable)
    }
}
