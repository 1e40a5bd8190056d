/*
 * Passes message actions for the current user to UserDataRepository, observes results on the main
 * thread, and keeps each subscription in the delegated IDisposables.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.mvp.contract.AppMessageContract
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.orhanobut.logger.Logger

@Deprecated("user appMessageService")
class AppMessagePresenter(
    private val view: AppMessageContract.IView,
    private val userDataRepository: UserDataRepository,
) : AppMessageContract.Presenter, IDisposables by IDisposablesImpl() {

    override fun markMessageRead(messageId: Long) {
        // The !! throws if there is no current user, before any request is made.
        val current = AppUser.getCurrentUser()
        // Both the success and error handlers are empty, so the view is never told the outcome.
        userDataRepository.removeUserBinding(current!!, messageId)
            .observeOnMainThread()
            .subscribe({

            }, {

            })
            .also {
                addDisposable(it)
            }
    }

    override fun deleteMessage(messageId: Long) {
        val current = AppUser.getCurrentUser()
        // The response's messages go to the view; errors are only printed and logged under the
        // MqttService tag.
        userDataRepository.requestAppMessage(current!!, messageId)
            .observeOnMainThread()
            .subscribe({
                view.showMessages(
                    it.messages
                )
            }, {
                it.printStackTrace()
                Logger.t("MqttService").e("error = ${it.message}")
            })
            .also {
                addDisposable(it)
            }
    }

}
