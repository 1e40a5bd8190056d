/*
 * Resets a password through the user repository. On success it updates the current user's stored
 * password and posts a ResetPwdMsg on the EventBus. The loading dialog opens before the request
 * and is closed on every outcome before the view hears success or failure.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.ForgotPasswordContract
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.ui.messenger.message.ResetPwdMsg
import org.greenrobot.eventbus.EventBus

class ForgotPasswordPresenter(
    private val view: ForgotPasswordContract.IView,
    private val userDataRepository: UserDataRepository
) : ForgotPasswordContract.Presenter, IDisposables by IDisposablesImpl() {
    /**
     * Sends email, verification code and new password through bindPhone, which answers with a
     * Boolean.
     */
    override fun resetPassword(email: String, code: String, newPwd: String) {
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        userDataRepository
            .bindPhone(email, code, newPwd)
            .observeOnMainThread()
            .subscribe({
                // A false result skips the local update and the event and shows failure.
                if (it) {
                    // Only a signed-in user whose account equals the email gets the new password
                    // locally; with no current user this step is skipped.
                    AppUser.getCurrentUser()?.let {user ->
                        if (user.account == email) {
                            user.setPassword(newPwd)
                        }
                    }
                    // Posted on any true result, whether or not the local user matched.
                    EventBus.getDefault().post(ResetPwdMsg(email))
                }
                view.dismissLoadingDialog()
                if (it) {
                    view.showSuccess("ResetPasswordSuccess")
                } else {
                    // No message text is passed for a false result.
                    view.showFail("ResetPasswordFail", "")
                }
            }, {
                view.dismissLoadingDialog()
                // Request errors show the message taken from the throwable.
                view.showFail("ResetPasswordFail",it.getErrorMessage())
            }).also { addDisposable(it) }
    }
}
