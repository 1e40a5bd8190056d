/*
 * Sends changes for one safe zone to the repository and reports the outcome to the view.
 * updateSafeZone shows a loading dialog and submits the user, the zone and a map of changed
 * values. On success or failure it passes that same zone and map back to the view, closes the
 * dialog and shows a keyed message. Subscriptions are kept in one container that destroy() clears.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.SafeZoneUpdateContract
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.disposables.Disposable
import java.util.HashMap

@Deprecated("")
class SafeZoneUpdatePresenter(
    private val view: SafeZoneUpdateContract.IView,
    private val safeZoneRepository: SafeZoneDataRepository
) : SafeZoneUpdateContract.Presenter, IDisposables {

    private val disposables = IDisposablesImpl()

    override fun updateSafeZone(safeZone: SafeZoneRecord, values: HashMap<String, Any>) {
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        val user = AppUser.getCurrentUser()!!
        val subscription = safeZoneRepository
            .updateSafeZone(user, safeZone, values)
            .observeOnMainThread()
            .subscribe({

                // The view gets the caller's own zone and values, not data from a response,
                // because the success callback ignores any emitted value.
                view.showSafeZoneUpdated(safeZone, values)
                view.dismissLoadingDialog()
                view.showSuccess("SafeZoneUpdateSuccess")
            }, {

                // The same unchanged values reach the failure path, so the view gets what was
                // attempted and can undo or report it.
                view.showSafeZoneUpdateFailed(safeZone, values)
                view.dismissLoadingDialog()
                // Here it is the error, and getErrorMessage turns it into the text shown with the
                // fail key.
                view.showFail("SafeZoneUpdateFail", it.getErrorMessage())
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
