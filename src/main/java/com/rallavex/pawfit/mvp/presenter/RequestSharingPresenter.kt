/*
 * Asks the repository to accept a sharing token for the current user and reports the outcome to
 * the view. requestSharing shows a loading dialog, subscribes to the repository call after
 * observeOnMainThread and registers the subscription through the delegated IDisposables. The view
 * then always gets dismissLoadingDialog, followed by either showSuccess or showFail.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString
import com.rallavex.pawfit.mvp.contract.RequestSharingContract
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository

class RequestSharingPresenter(
    private val view: RequestSharingContract.IView,
    private val userDataRepository: UserDataRepository
) : RequestSharingContract.Presenter ,IDisposables by IDisposablesImpl() {

    override fun requestSharing(token: String) {
        // The current user is read once, when the request starts, and passed to
        // requestSharingToken with the token.
        val record = AppUser.getCurrentUser()
        view.showLoadingDialog(getString(R.string.msg_requesting), null)
        addDisposable(
            userDataRepository.requestSharingToken(record, token)
                .observeOnMainThread()
                .subscribe({
                    view.dismissLoadingDialog()
                    view.showSuccess("RequestSharingSuccess")
                },{ error ->
                    view.dismissLoadingDialog()
                    // Only a JsonResponse.Error carries a server code. Code 122 gets the local
                    // limit text, while any other code, or an exception of another type, falls
                    // through to the getErrorMessage text below.
                    if (error is JsonResponse.Error) {
                        // 122: the pet has reached its sharing limit
                        if (error.code == 122) {
                            view.showFail(
                                "RequestSharingFail",
                                getString(R.string.pet_share_out_size)
                            )
                            // Returning here keeps the generic showFail below from firing a second
                            // time for the same error.
                            return@subscribe
                        }
                    }
                    view.showFail("RequestSharingFail",error.getErrorMessage())
                })
        )
    }
}
