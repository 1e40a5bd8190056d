/*
 * Loads, refreshes and re-sorts the current user's message-centre data from MessageDataRepository
 * and hands each result to the view on the main thread. Most queries read the current user from
 * AppUser at call time. Each subscription is added to a shared disposables set that destroy
 * releases. clearMessages uses the templates stored by queryTemplateMessages, so that method must
 * be called first. Query failures are passed to bugReportTools with a tag naming the query.
 */
package com.rallavex.pawfit.mvp.presenter

import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.constant.MessageTemplates
import com.rallavex.pawfit.mvp.contract.MessageCenterContract
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent
import com.rallavex.pawfit.mvp.model.jsonbean.PetAndMsgType
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

@StabilityInferred(parameters = 0)
class MessageCenterPresenter constructor(
        view: MessageCenterContract.IView,
        messageDataRepository: MessageDataRepository
) : MessageCenterContract.Presenter, IDisposables{

    private val messageDataRepository: MessageDataRepository = messageDataRepository
    private val view:MessageCenterContract.IView = view
    private val disposables: IDisposablesImpl = IDisposablesImpl()
    /**
     * This is set only by queryTemplateMessages; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var messageTemplates:MessageTemplates

    override fun refreshMessages() {
        val user = AppUser.getCurrentUser()

        // The !! throws immediately if no user is signed in, before any subscription is made.
        addDisposable(messageDataRepository.queryUnreadCounts(user!!)
                .observeOnMainThread()
                .subscribe({ map -> view.showUnreadCounts(map) }
                ) { e -> App.instance.bugReportTools.pushErr(e, "queryLastMessageRecord")})
    }

    override fun queryMessageCount(petAndMsgType: PetAndMsgType, messageTemplates: MessageTemplates) {
        val user = AppUser.getCurrentUser()
        addDisposable(messageDataRepository.queryLatestMessage(user!!, petAndMsgType,messageTemplates)
                .observeOnMainThread()
                .subscribe({ messageContent -> view.showMessage(messageContent)}
                ) { e -> App.instance.bugReportTools.pushErr(e, "queryMessagePetAndType")})

    }

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    /**
     * Re-queries the latest message for each given pet and message type and swaps those entries
     * into the current list. For example, with data [A(p1), B(p2), C(p3)] and the set {p2}, a
     * fresh result X gives [A, C, X], sorted newest first. toList waits for every query, and the
     * order from flatMap doesn't matter because the list is sorted afterwards.
     */
    override fun deleteMessages(petAndMsgTypes:Set<PetAndMsgType>, data: List<MessageContent>, messageTemplates: MessageTemplates) {
        val user = AppUser.getCurrentUser()
        addDisposable(Observable.fromIterable(petAndMsgTypes)
                .flatMap { petAndMsgType -> messageDataRepository.queryLatestMessage(user, petAndMsgType,messageTemplates) }
                .toList()
                .observeOnMainThread()
                .subscribe({ messageContentList ->
                    val removedPaMs = HashSet(petAndMsgTypes)
                    // Every old entry whose type is in the set is dropped, not only the first, so
                    // each type is left with just its fresh result.
                    val lastData = data.filterNot { removedPaMs.contains(it.petAndMsgType) }.toMutableList()
                    lastData.addAll(messageContentList)
                    // Sorts by time, largest first.
                    if(lastData.size>1)lastData.sortByDescending { messageContent -> messageContent.time }
                    //排序重跑UI
                    view.showMessages(lastData)
                }) { throwable -> App.instance.bugReportTools.pushErr(throwable, "queryMessagePetAndTypes") })
    }

    override fun queryTemplateMessages(messageTemplates: MessageTemplates) {
        this.messageTemplates = messageTemplates
    }

    override fun markMessageRead(msg: MessageContent) {
        val user = AppUser.getCurrentUser()
        messageDataRepository.saveMessageContent(user!!, msg)
    }

    override fun destroy() {
        disposables.destroy()
    }

    override fun clearMessages() {
        val user = AppUser.getCurrentUser()
        // Depends on messageTemplates having been set; the result replaces the whole list shown in
        // the view.
        addDisposable(messageDataRepository.queryAllMessages(user!!,messageTemplates)
                .observeOnMainThread()
                .subscribe({ data -> view.showMessages(data) }
                ) { e ->
                            App.instance.bugReportTools.pushErr(e, "queryMessageWithGroup")
                            // The stack trace is printed locally as well as being reported.
                            e.printStackTrace() })
    }

}
