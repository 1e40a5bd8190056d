/*
 * Runs a third-party sign-in as an RxJava pipeline, then uses repository calls to decide which
 * outcome the view shows. loginWithThirdPart is the entry point. It turns the suspending login
 * into an Observable and turns HttpResponse errors into stream errors. It then chains
 * checkSnAccountNotRegister, and after that loginWithSocial or syncSocialUser, depending on the
 * user's email and the provider name. Every subscription goes into one shared disposable holder,
 * which destroy hands to the holder's own destroy.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.errorCode
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getLanguage
import com.rallavex.pawfit.ext.thirdPartLogin
import com.rallavex.pawfit.ext.suspendToObservable
import com.rallavex.pawfit.mvp.contract.SocialLoginContact
import com.rallavex.pawfit.mvp.holder.IThirdPartLoginContract
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ClientMissError
import com.rallavex.pawfit.mvp.model.jsonbean.MultiOpenCancelError
import com.rallavex.pawfit.mvp.model.jsonbean.SocialCancelError
import com.rallavex.pawfit.mvp.model.jsonbean.SocialUser
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class SocialLoginPresenter(
    private val view: SocialLoginContact.IView,
    private val userDataRepository: UserDataRepository
) :
    SocialLoginContact.Presenter, IDisposables {

    /**
     * Collects every subscription made by this presenter so destroy can release them together.
     */
    private val disposables = IDisposablesImpl()

    companion object {
        const val TAG = "SocialLogin"
    }

    /**
     * Emits the repository's account-exists answer to the callback on the main thread; on error
     * only view.showFail runs and the callback is never called, so any caller follow-up stops
     * there.
     */
    override fun loginWithSocial(email: String, callback: (Boolean) -> Unit) {
        val disposable = userDataRepository.checkAccountExists(email)
            .observeOnMainThread()
            .subscribe(
                {
                    callback.invoke(it)
                },
                {
                    view.showFail("SocialLoginFail", it.getErrorMessage())
                }
            )
        addDisposable(disposable)
    }

    /**
     * Binds the social user and forwards the repository's boolean; like loginWithSocial, an error
     * reports failure to the view and skips the callback.
     */
    private fun checkSnAccountNotRegister(user: SocialUser, callback: (Boolean) -> Unit) {
        val disposable = userDataRepository.bindSocialUser(user)
            .observeOnMainThread()
            .subscribe(
                {
                    callback.invoke(it)
                },
                {
                    view.showFail("SocialLoginFail", it.getErrorMessage())
                }
            )
        addDisposable(disposable)
    }

    /**
     * Calls the callback on both paths, with null on success and the throwable on failure, so
     * callers can branch on specific error codes.
     */
    private fun syncSocialUser(user: SocialUser, callback: (Throwable?) -> Unit) {
        val disposable = userDataRepository.submitFeedback(
            user.email,
            2,
            user.sid,
            getLanguage().tag
        ).flatMap {
            // Registration runs only after submitFeedback emits, and that emitted value is
            // ignored; a failure in either step reaches the error branch below.
            userDataRepository.registerUser(user.toMap())
        }.observeOnMainThread().subscribe(
            { callback.invoke(null) },
            { callback.invoke(it) }
        )
        addDisposable(disposable)
    }

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    override fun destroy() {
        disposables.destroy()
    }

    override fun loginWithThirdPart(
        name: String,
        contract: IThirdPartLoginContract,
        callback: ((Boolean) -> Unit)
    ) {
        val disposable = suspendToObservable {
            thirdPartLogin.login(name, contract)
        }
            .flatMap {
                // Mapping HttpResponse.Error to Observable.error sends provider failures to the
                // error handler at the end rather than to onNext.
                when (it) {
                    is HttpResponse.Content -> Observable.just(it.value)
                    is HttpResponse.Error -> Observable.error(it.error)
                }
            }
            .observeOnMainThread()
            .doOnNext {
                // doOnNext runs before the subscriber's onNext, so the success message appears
                // before the bind and sync checks, which may still end in showFail.
                view.showSuccess("SocialLoginSuccess")
            }
            .subscribe(
                { user ->
                    callback.invoke(true)
                    // callback(true) only means the third-party step produced a user; the final
                    // screen depends on the nested repository results below.
                    checkSnAccountNotRegister(user) { exits ->
                        if (exits) {
                            // A blank email skips the account check and sync and goes straight to
                            // showSocialLoginSuccess.
                            if (user.email.isBlank()) {
                                view.showSocialLoginSuccess(user)
                            } else {
                                // For "Wechat" the account-exists check is skipped, and a
                                // successful sync leads to showSocialLoginError.
                                if (name == "Wechat") {
                                    syncSocialUser(user) {
                                        if (it == null) {
                                            view.showSocialLoginError(user)
                                        } else {
                                            view.showFail("SocialLoginFail", it.getErrorMessage())
                                        }
                                    }
                                } else {
                                    // For any other name, an existing account shows success;
                                    // otherwise the user is synced first.
                                    loginWithSocial(
                                        user.email
                                    ) {
                                        if (it) {
                                            view.showSocialLoginSuccess(user)
                                        } else {
                                            syncSocialUser(user) {
                                                if (it == null) {
                                                    view.showSocialLoginError(user)
                                                } else {
                                                    val code = it.errorCode
                                                    // Example: the sync fails with errorCode 101, so the
                                                    // email is cleared and the view gets
                                                    // showSocialLoginSuccess with that user. Any other
                                                    // code, or a null code, goes to showFail.
                                                    if (code != null && code == 101) {
                                                        user.email = ""
                                                        view.showSocialLoginSuccess(user)
                                                    } else {
                                                        view.showFail(
                                                            "SocialLoginFail",
                                                            it.getErrorMessage()
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            view.showSocialLoginError(user)
                        }
                    }
                },
                {
                    // The callback learns of the failure before the error type is checked;
                    // MultiOpenCancelError is deliberately silent, while missing client and cancel
                    // errors get their own message keys.
                    callback.invoke(false)
                    when (it) {
                        is MultiOpenCancelError -> Unit
                        is ClientMissError -> view.showFail("SocialLoginMiss", it.message)
                        is SocialCancelError -> view.showFail(
                            "SocialLoginCancel",
                            it.message
                        )
                        else -> view.showFail("SocialLoginFail", it.getErrorMessage())
                    }
                }
            )
        addDisposable(disposable)
    }
}
