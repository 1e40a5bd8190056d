/*
 * Fetches the tracker count for the signed-in user and gives it to the view on the main thread,
 * then reports success or failure with a fixed key. Each subscription goes into an
 * IDisposablesImpl, and destroy() passes on to that holder's destroy().
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.contract.AudioQuotaContract
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.disposables.Disposable

class AudioQuotaPresenter  (
    private val view: AudioQuotaContract.IView,
    private val trackDataRepository: TrackDataRepository,
): AudioQuotaContract.Presenter, IDisposables {

    private val disposables = IDisposablesImpl()

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    override fun destroy() {
        disposables.destroy()
    }

    override fun queryQuota() {
        // The !! throws NullPointerException here if no user is signed in, before any subscription
        // exists, so showFail is not reached in that case.
        val disposable = trackDataRepository.getTrackerCount(AppUser.getCurrentUser()!!).observeOnMainThread()
            .subscribe({
                // The count is shown before the success message.
                view.showQuota(it)
                view.showSuccess("QuerySuccess")
            }) {
                view.showFail("QueryFail", it.getErrorMessage())
            }
        // Registering the subscription lets destroy() reach it later.
        addDisposable(disposable)
    }
}
