/*
 * Deletes one safe zone for the current user through the repository and tells the view which list
 * position was affected. deleteSafeZone shows a loading dialog, subscribes after
 * observeOnMainThread and registers the subscription with addDisposable. It dismisses the dialog
 * on both success and failure.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getString
import com.rallavex.pawfit.mvp.contract.SafeZoneDeleteContract
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class SafeZoneDeletePresenter(
    private val view: SafeZoneDeleteContract.IView,
    private val safeZoneDataRepository: SafeZoneDataRepository
) : SafeZoneDeleteContract.Presenter,IDisposables by IDisposablesImpl() {

    override fun deleteSafeZone(safeZone: SafeZoneRecord,position: Int?) {
        view.showLoadingDialog(getString(R.string.msg_requesting), null)
        val user = AppUser.getCurrentUser()
        addDisposable(
            safeZoneDataRepository.deleteSafeZone(user,safeZone)
                .observeOnMainThread()
                .subscribe({
                    // A null position skips this view callback, so only the dialog closes. With
                    // position 3, success calls showDeleteProgress(3).
                    position?.apply {
                        view.showDeleteProgress(this)
                    }
                    view.dismissLoadingDialog()
                }, {
                    // On failure the same position goes to showDeleteResult instead, and no error
                    // message reaches the view.
                    position?.apply {
                        view.showDeleteResult(this)
                    }
                    view.dismissLoadingDialog()
                })
        )
    }
}
