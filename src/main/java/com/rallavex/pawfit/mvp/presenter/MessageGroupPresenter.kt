/*
 * Loads messages of one group within a time range for the current user, page by page or together
 * with a count, and deletes messages by id, passing each result to the view on the main thread.
 * Both queries use the template stored by queryGroupTemplate, so it must be set first. Every
 * subscription goes into the delegated disposables, so destroy() cancels them all.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.constant.MessageTemplates
import com.rallavex.pawfit.mvp.contract.MessageGroupContract
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

// destroy() is provided by the IDisposables delegate
class MessageGroupPresenter(
    private val view: MessageGroupContract.IView,
    private val repository: MessageDataRepository
) : MessageGroupContract.Presenter,
    IDisposables by IDisposablesImpl() {

    companion object {
        const val empty = ""
    }

    /**
     * Stays uninitialised until queryGroupTemplate runs; calling either query method before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var messageTemplates: MessageTemplates

    override fun queryGroupTemplate(messageTemplates: MessageTemplates) {
        this.messageTemplates = messageTemplates
    }

    /**
     * Fetches up to 20 messages between startTime and endTime, using lastMid as the paging
     * position. On failure the error is only reported under the queryMessageGroup tag, and the
     * view gets no callback.
     */
    override fun queryGroupMessages(startTime: Long, endTime: Long, lastMid: Long) {
        val disposable =
            repository.queryMessagesInRange(AppUser.getCurrentUser()!!, messageTemplates, startTime, endTime, 20, lastMid)
                .observeOnMainThread()
                .subscribe({
                    view.showMessages(it)
            }) {
                App.instance.bugReportTools.pushErr(it, "queryMessageGroup")
            }
        // Registered so that destroy() disposes it and no result reaches a destroyed view.
        addDisposable(disposable)
    }

    /**
     * Queries the range from cursor through queryMessagesWithCount, then passes the first and
     * second values of the result pair to showGroupMessages in that order.
     */
    override fun sendGroupMessage(startTime: Long, endTime: Long, cursor: Long) {
        val disposable = repository
            .queryMessagesWithCount(
                AppUser.getCurrentUser()!!,
                messageTemplates,
                startTime, endTime, cursor
            ).observeOnMainThread()
            .subscribe({ result
                ->
                view.showGroupMessages(result.first,result.second)
            }){
                App.instance.bugReportTools.pushErr(it, "queryMessageGroupCurrent")
            }
        addDisposable(disposable)
    }

    override fun deleteGroupMessages(mids: Set<Long>) {
        AppLog.infoTagged(empty,"deleteMessages mids = $mids")
        val disposable = repository
            .deleteMessages(mids)
            .observeOnMainThread()
            .subscribe({
                // The view receives the ids that were requested, not ids reported back by the
                // repository.
                view.showDeleteResult(mids)
            },{e->
                App.instance.bugReportTools.pushErr(e, "deleteMessages")
                e.printStackTrace()
            })
        addDisposable(disposable)
    }
}
