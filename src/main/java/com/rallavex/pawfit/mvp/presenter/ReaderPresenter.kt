/*
 * Starts a reader query for the current user and, separately, clears that user's messages through
 * MessageDataRepository. The query's result and error are both ignored; only its disposable is
 * kept, so destroy can end it.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.mvp.contract.ReaderContract
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.disposables.Disposable

class ReaderPresenter(
    private val view: ReaderContract.IView,
    private val messageDataRepository: MessageDataRepository
) : ReaderContract.Presenter, IDisposables {

    private val disposables = IDisposablesImpl()


    override fun startReading() {
        // Both handlers are empty; supplying an error handler keeps a failure from going to
        // RxJava's default error handling.
        val disposable = messageDataRepository.queryReaders(AppUser.getCurrentUser()!!)
            .observeOnMainThread()
            .subscribe({

            }, {

            })
        addDisposable(disposable)
    }

    override fun stopReading() {
        // This is called directly; nothing is subscribed or tracked here.
        messageDataRepository.clearMessages(AppUser.getCurrentUser()!!)
    }

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    override fun destroy() {
        disposables.destroy()
    }
}
