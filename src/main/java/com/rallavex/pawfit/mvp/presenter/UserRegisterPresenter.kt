/*
 * Drives user registration for the register screen. It shows a loading dialog and, for type-2
 * registrations, submits a feedback request first. It then registers remotely, creates a local
 * user record and makes that record the current user. registerUser builds the Rx chain, and
 * handleRegister subscribes to it, reports the outcome to the view and keeps the subscription for
 * later disposal.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnIo
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.UserRegisterContract
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegister
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import io.reactivex.Observable

class UserRegisterPresenter(
    private val view: UserRegisterContract.IView,
    private val userDataRepository: UserDataRepository,
    private val recordDataRepository: RecordDataRepository
) : UserRegisterContract.Presenter,
    IDisposables by IDisposablesImpl() {

    override fun registerUser(userRegister: UserRegister) {
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        // Registrations of type 2 submit an extra request before the account is created
        val feedback = if (userRegister.type == 2) {
            userDataRepository.submitFeedback(
                account = userRegister.email,
                type = 2,
                name = userRegister.code,
                language = language.tag
            )
        } else {
            // A single dummy emission, so the flatMap below still runs exactly once when no
            // feedback request is made.
            Observable.just(0)
        }
        val register = feedback.flatMap {
            // The logged-in flag is set to false here, before the request, and again after the
            // record is stored.
            recordDataRepository.setLoggedIn(false)
            @Suppress("UNCHECKED_CAST")
            val map = userRegister.buildRequestMap() as Map<String, Any>
            // The server's registration result is passed along with the same request map to
            // createUserRecord; the third argument is 1 for type 2 and 0 for any other type.
            userDataRepository.registerUser(map).observeOnIo().flatMap {
                userDataRepository.createUserRecord(
                    map,
                    it,
                    if (userRegister.type == 2) {
                        1
                    } else {
                        0
                    }
                )
            }.observeOnMainThread().doOnNext {
                // These run on the main thread, after observeOnMainThread, so the current user and
                // last record id are set before the success callback in handleRegister.
                AppUser.setCurrentUser(it)
                recordDataRepository.setLastRecordId(it.id)
                recordDataRepository.setLoggedIn(false)
            }
        }
        register.handleRegister()
    }

    /**
     * Each emission dismisses the dialog and reports success, and any error is logged and shown
     * with its message.
     */
    private fun Observable<out Any>.handleRegister() {
        observeOnMainThread().subscribe({
            view.dismissLoadingDialog()
            view.showSuccess("UserRegisterSuccess")
        }, {
            AppLog.debugTagged("UserRegisterPresenter", AppLog.getStackTrace(it))
            view.dismissLoadingDialog()
            view.showFail("UserRegisterFail", it.getErrorMessage())

        }).also {
            addDisposable(it)
        }
    }
}
