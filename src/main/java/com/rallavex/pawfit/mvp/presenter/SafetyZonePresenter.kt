/*
 * Loads the current user's safety zones at most once per loaded flag and reports the outcome to
 * the view. A user already flagged as loaded gets an immediate success with no request or dialog.
 * Otherwise the repository fetch runs behind a loading dialog, its result is delivered on the main
 * thread, and the subscription is registered for later disposal.
 */
package com.rallavex.pawfit.mvp.presenter

import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.SafetyZoneContract
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

/**
 * @Desc Implement of load user's safety zone
 */
@StabilityInferred(parameters = 0)
class SafetyZonePresenter(
    private val view: SafetyZoneContract.IView,
    private val safeZoneDataRepository: SafeZoneDataRepository,
) : SafetyZoneContract.Presenter, IDisposables by IDisposablesImpl() {

    override fun loadSafetyZone() {
        val record = AppUser.getCurrentUser()
        // Comparing with true means a null flag counts as not loaded and triggers a fetch.
        if (record.isSafetyZoneLoaded == true) {
            // This is the same tag as the fetched path, so the view cannot tell a cached result
            // from a fresh one. No dialog was opened here, so none is dismissed.
            view.showSuccess("LoadSafetyZoneSuccess")
            return
        }
        //show loading dialog with msg
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        val disposable = safeZoneDataRepository.getSafeZones(record)
            .observeOnMainThread()//callback in ui thread
            .subscribe({
                //success callback
                view.showSuccess("LoadSafetyZoneSuccess")
                //dismiss dialog
                view.dismissLoadingDialog()
            }, {
                //show fail view
                view.showFail("LoadSafetyZoneFail", it.getErrorMessage())
                //dismiss dialog
                view.dismissLoadingDialog()
            })
        //add to disposables
        addDisposable(disposable)
    }
}
