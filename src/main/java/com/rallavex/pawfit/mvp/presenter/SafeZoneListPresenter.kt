/*
 * Loads the current user's safe zones for a list screen. loadSafeZones shows a loading dialog,
 * asks the repository for the user's records and hands them to the view. fetchSafeZones reads the
 * records already held on the user object without making any request. Each request's subscription
 * goes into one disposables container, which destroy() clears.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.SafeZoneListContract
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.disposables.Disposable

class SafeZoneListPresenter(
    private val view: SafeZoneListContract.IView,
    private val safeZoneRepository: SafeZoneDataRepository
) : SafeZoneListContract.Presenter, IDisposables {

    private val disposables = IDisposablesImpl()

    /**
     * This runs synchronously with no loading dialog and returns whatever list the user object
     * holds, which may be null.
     */
    override fun fetchSafeZones(): List<SafeZoneRecord>? {
        val user = AppUser.getCurrentUser()
        return user.safeZoneRecords
    }

    override fun loadSafeZones() {
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        // A current user is required here, because !! throws when there is none.
        val user = AppUser.getCurrentUser()!!
        val subscription = safeZoneRepository
            .getSafeZones(user)
            .observeOnMainThread()
            .subscribe({ records ->
                view.showSafeZones(records)
                view.dismissLoadingDialog()
            }, {
                // On error, no records reach the view and only the dialog is closed.
                view.dismissLoadingDialog()
            })
        addDisposable(subscription)
    }

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    override fun destroy() {
        disposables.destroy()
    }

}
