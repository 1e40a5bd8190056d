/*
 * Updates the current user's name with a key from the watch login screen and reports success or
 * failure to the view, adding the subscription to the shared disposables.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.contract.WatchLoginContract
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository

class WatchLoginPresenter(
    private val view: WatchLoginContract.IView,
    private val userDataRepository: UserDataRepository
) : WatchLoginContract.Presenter,
    IDisposables by IDisposablesImpl() {


    override fun loginWatch(key: String) {
        val userRecord = AppUser.getCurrentUser()
        // The !! makes a current user a precondition: without one this throws before any request
        // is made.
        userDataRepository.updateUserName(userRecord!!, key)
            .observeOnMainThread()
            .subscribe({
                view.showSuccess("WatchLoginSuccess")
            }, {
                view.showFail("WatchLoginFail", it.getErrorMessage())
            }).also {
                addDisposable(it)
            }
    }
}
