/*
 * Handles the email-based account steps by calling UserDataRepository: the existence check, code
 * verification, and the request issued by register. Each method follows the same sequence: it
 * calls showEmailExist(true), observes the repository result on the main thread, and calls
 * showEmailExist(false) on both success and error. It then reports the result to the view through
 * showSuccess or showFail with a string key. Each subscription is added to the delegated
 * disposables.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.EmailContract
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegister
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository

class EmailPresenter(private val view: EmailContract.IView,
                     private val userDataRepository: UserDataRepository
                     )
    : EmailContract.Presenter, IDisposables by IDisposablesImpl(){

    override fun queryEmail(email: String) {
        view.showEmailExist(true)
        val request = userDataRepository
            .checkAccountExists(email)
            .observeOnMainThread()
        // A true result from checkAccountExists is reported as "EmailNotExist", and false as
        // "EmailExist".
        val disposable = request.subscribe({
            view.showEmailExist(false)
            if (it){
                view.showSuccess("EmailNotExist")
            }else {
                view.showSuccess("EmailExist")
            }
        },{
            view.showEmailExist(false)
            // Failures here show a fixed error_send_request string rather than the throwable's own
            // message.
            view.showFail("QueryEmailFail",getString2(R.string.error_send_request))
        })
        addDisposable(disposable)
    }

    override fun verifyCode(email: String, code: String) {
        view.showEmailExist(true)
        val request = userDataRepository
            .verifyCode(email,code)
            .observeOnMainThread()
        // Any emitted value counts as a match, and only an error is reported as "CodeDifferent".
        val disposable = request.subscribe({
            view.showEmailExist(false)
            view.showSuccess("CodeEquals")
        },{
            view.showEmailExist(false)
            view.showFail("CodeDifferent",it.getErrorMessage())
        })
        addDisposable(disposable)
    }

    override fun register(userRegister: UserRegister) {
        view.showEmailExist(true)
        // submitFeedback is passed the email, the type, the result of
        // userRegister.buildLanguage(), and the current language tag, in that order. The outcome
        // is reported as "SendCodeSuccess" or "SendCodeFail".
        val request = userDataRepository.submitFeedback(
            userRegister.email,
            userRegister.type,
            userRegister.buildLanguage(),
            language.tag
        )
            .observeOnMainThread()
        val disposable = request.subscribe({
            view.showEmailExist(false)
            view.showSuccess("SendCodeSuccess")
        },{
            view.showEmailExist(false)
            view.showFail("SendCodeFail",it.getErrorMessage())
        })
        addDisposable(disposable)
    }
}
