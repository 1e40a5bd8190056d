/*
 * Sends a new safe zone for the current user to the repository and passes the result to the view.
 * addSafeZone shows a loading dialog, subscribes after observeOnMainThread and keeps the
 * subscription through addDisposable.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString
import com.rallavex.pawfit.mvp.contract.SafeZoneAddContract
import com.rallavex.pawfit.mvp.model.jsonbean.SafeZoneRequest
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class SafeZoneAddPresenter(
    private val view: SafeZoneAddContract.IView,
    private val safeZoneDataRepository: SafeZoneDataRepository
) : SafeZoneAddContract.Presenter ,IDisposables by IDisposablesImpl() {

    override fun addSafeZone(request: SafeZoneRequest) {
        view.showLoadingDialog(getString(R.string.msg_requesting), null)
        val user = AppUser.getCurrentUser()
        addDisposable(
            safeZoneDataRepository.addSafeZones(user,request)
                .observeOnMainThread()
                .subscribe({
                    // On success the dialog is closed and the success event is sent before
                    // showAddSafeZone receives the emitted value, so that value is not yet on the
                    // view while the success event is handled.
                    view.dismissLoadingDialog()
                    view.showSuccess("AddSafeZoneSuccess")
                    view.showAddSafeZone(it)
                },{ error ->
                    view.dismissLoadingDialog()
                    // Failures pass the getErrorMessage text of the error along with the failure
                    // event.
                    view.showFail("AddSafeZoneFail",error.getErrorMessage())
                })
        )
    }
}
