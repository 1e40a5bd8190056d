/*
 * Runs keyword searches over the current user's messages one page at a time and shows each page in
 * the view. searchByTemplate must be called before loadSearchPage. A new keyword set through
 * searchMessages cancels loads still running by disposing the current Subscriptioner and starting
 * a new one. Loads run on the IO scheduler and deliver their results on the main thread.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.ISubscriptioner
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.constant.MessageTemplates
import com.rallavex.pawfit.mvp.contract.MessageSearchContract
import com.rallavex.pawfit.mvp.model.jsonbean.MessageFilter
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.disposables.Disposable

class MessageSearchPresenter(
    private val view: MessageSearchContract.IView,
    private val repository: MessageDataRepository,
) : MessageSearchContract.Presenter,
    ISubscriptioner {
    private var subscriptioner: ISubscriptioner = Subscriptioner()
    private var keywords: String = ""
    private var filter: MessageFilter? = null
    private lateinit var messageTemplates: MessageTemplates

    /**
     * Disposes the container before replacing it. Replacing it alone would leave the old keyword's
     * requests running, and their late pages could still reach the view after the new search
     * starts.
     */
    override fun searchMessages(keywords: String) {
        filter = null
        this.keywords = keywords
        dispose()
        subscriptioner = Subscriptioner()
    }

    override fun searchByTemplate(messageTemplates: MessageTemplates) {
        this.messageTemplates = messageTemplates
    }

    /**
     * Delegates to whichever container is current, so subscriptions added before a new search are
     * cancelled when that search starts.
     */
    override fun addSubscription(subscription: Disposable) {
        subscriptioner.addSubscription(subscription)
    }

    override fun dispose() {
        subscriptioner.dispose()
    }

    override fun loadSearchPage(lastMid: Long) {
        val user = AppUser.getCurrentUser()
        // With an empty keyword nothing is queried and the view gets no call.
        if (keywords.isNotEmpty()) {
            // Asks for pages of 20, using lastMid as the paging position.
            val disposable = repository.queryMessagesByKeyword(
                user!!,
                messageTemplates, keywords, 20, lastMid
            )
                .subscribeOnIo()
                .observeOnMainThread()
                .subscribe({
                    view.showSearchResults(it)
                }, {
                    App.instance.bugReportTools.pushErr(it, "queryMessagesByKeywords")
                    AppLog.error(AppLog.getStackTrace(it))
                })
            subscriptioner.addSubscription(disposable)
        }
    }

    /**
     * Disposes only the current container; earlier ones were already disposed by searchMessages.
     */
    override fun destroy() {
        dispose()
    }
}
