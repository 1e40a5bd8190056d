/*
 * Sends a map of changed user settings for the current AppUser to UserDataRepository and shows the
 * outcome on the view. The update call's result is observed on the main thread and its
 * subscription is tracked, so disposing the presenter drops a pending result.
 */
package com.rallavex.pawfit.mvp.presenter

import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.UserProfileUpdateContract
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import java.util.HashMap

@StabilityInferred(parameters = 0)
class UserProfileUpdatePresenter(
        private val view: UserProfileUpdateContract.IView,
	private val userDataRepository: UserDataRepository
) : UserProfileUpdateContract.Presenter,IDisposables by IDisposablesImpl(){

    override fun updateUserProfile(values: HashMap<String, Any>, showLoading: Boolean) {
        // Read again on each call, so the update always targets whoever is signed in at that
        // moment.
        val user = AppUser.getCurrentUser()
        if (showLoading) {
            view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        }

	    // showLoading is passed on to the repository as well as used here to control the dialog.
	    val result = userDataRepository.updateUserSetting(user,values,showLoading)
            .observeOnMainThread()
        val disposable = result.subscribe({
            // The success message is shown before the dialog is dismissed; the failure path below
            // uses the same order.
            view.showSuccess("updateSuccess")
            if (showLoading) {
                view.dismissLoadingDialog()
            }
        }, {
            view.showFail("updateFail",it.getErrorMessage())
            if (showLoading) {
                view.dismissLoadingDialog()
            }
        })
        addDisposable(disposable)
    }
}
