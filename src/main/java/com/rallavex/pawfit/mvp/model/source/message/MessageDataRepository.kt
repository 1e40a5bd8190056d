/*
 * Implements MessageDataSource as a pure pass-through: every override forwards its arguments to
 * the one MessageDataSource given at construction and returns that source's result unchanged,
 * adding no caching, threading or mapping. Several public operations reach a differently named
 * source method, so saveMessageContent, queryMessagesWithCount, queryMessagesPaged,
 * queryMessagesInRange, clearMessages, queryAllMessages and markMessagesRead run the same code as
 * the lower-level overrides further down. Observables, blocking calls and suspend calls keep the
 * wrapped source's behaviour, including when work runs and how errors surface.
 */
package com.rallavex.pawfit.mvp.model.source.message

import com.rallavex.pawfit.constant.MessageTemplates
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent
import com.rallavex.pawfit.mvp.model.jsonbean.MessageFilter
import com.rallavex.pawfit.mvp.model.jsonbean.PetAndMsgType
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord
import com.rallavex.pawfit.mvp.model.room.record.ReaderRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.Observable

/**
 * Holds no state besides localDataSource, so any state kept between calls lives in the wrapped
 * source.
 */
class MessageDataRepository(private val localDataSource: MessageDataSource) : MessageDataSource {
    override fun queryReaders(user: UserRecord): Observable<ReaderRecord> {
        return localDataSource.queryReaders(user)
    }

    /**
     * Saving is done by the source's markRecordRead, the same call the markRecordRead override
     * below makes, so both methods have one effect.
     */
    override fun saveMessageContent(user: UserRecord, record: MessageContent) {
        localDataSource.markRecordRead(user, record)
    }

    override fun queryMessagesWithCount(
        user: UserRecord,
        messageTemplate: MessageTemplates,
        startTime: Long,
        endTime: Long,
        petId: Long
    ): Observable<Pair<Int, List<MessageContent>>> {
        // Shares its implementation with the queryMessageByGroupsCurrent override below, and the
        // Int of the returned pair comes from the source.
        return localDataSource.queryMessageByGroupsCurrent(user, messageTemplate, startTime, endTime, petId)
    }

    override fun queryUnreadCounts(user: UserRecord): Observable<HashMap<PetAndMsgType, Long>> {
        return localDataSource.queryUnreadCounts(user)
    }

    override fun queryPetNameMap(user: UserRecord): Observable<HashMap<Long, String>> {
        return localDataSource.queryPetNameMap(user)
    }

    override fun queryMessagesByKeyword(
        user: UserRecord,
        messageTemplate: MessageTemplates,
        keywords: String,
        count: Int,
        petId: Long
    ): Observable<List<MessageContent>> {
        return localDataSource.queryMessagesByKeyword(user, messageTemplate, keywords, count, petId)
    }

    /**
     * The optional callback is passed on as given, null included, so whether and when it is called
     * is up to the source.
     */
    override fun insertMessage(record: UserRecord?, msg: MessageRecord, function: (() -> Boolean)?) {
        localDataSource.insertMessage(record, msg, function)
    }

    override fun queryMessageRecords(
        user: UserRecord,
        messageFilter: MessageFilter,
        count: Int,
        petId: Long
    ): MutableList<MessageRecord> {
        return localDataSource.queryMessageRecords(user, messageFilter, count, petId)
    }

    override fun queryMessagesPaged(
        user: UserRecord,
        messageTemplate: MessageTemplates,
        startTime: Long,
        endTime: Long,
        page: Int,
        petId: Long
    ): Observable<List<MessageContent>> {
        // Uses the source's queryMessageByGroupsAfter, the same method the six-argument override
        // of that name forwards to.
        return localDataSource.queryMessageByGroupsAfter(user, messageTemplate, startTime, endTime, page, petId)
    }

    override fun clearMessages(user: UserRecord) {
        // Clearing messages runs the source's clearReaderInfo, so it has the same effect as the
        // clearReaderInfo override.
        return localDataSource.clearReaderInfo(user)
    }

    /**
     * Returns synchronously whatever the source returns, null included, and hands msgUpdateCall
     * over untouched, so when it fires depends on the source.
     */
    override fun findMessageById(mid: Long, msgUpdateCall: (MessageRecord) -> Unit): MessageRecord? {
        return localDataSource.findMessageById(mid, msgUpdateCall)
    }

    override fun queryLatestMessage(
        user: UserRecord,
        petAndMsgType: PetAndMsgType,
        messageTemplates: MessageTemplates
    ): Observable<MessageContent> {
        return localDataSource.queryLatestMessage(user, petAndMsgType, messageTemplates)
    }

    override fun deleteMessages(mids: Set<Long>): Observable<Boolean> {
        return localDataSource.deleteMessages(mids)
    }

    override fun buildMessageFilter(
        user: UserRecord,
        keywords: String,
        safezoneValues: java.util.HashMap<Long, String>
    ): MessageFilter {
        return localDataSource.buildMessageFilter(user, keywords, safezoneValues)
    }

    override fun queryAllMessages(
        user: UserRecord,
        messageTemplates: MessageTemplates
    ): Observable<List<MessageContent>> {
        // Shares its body with the queryMessagesGroups override below.
        return localDataSource.queryMessagesGroups(user, messageTemplates)
    }

    /**
     * Marking as read is carried out by the source's deleteMessageByPidAndType, and this call
     * suspends until that one finishes. An empty set is passed on as is.
     */
    override suspend fun markMessagesRead(set: Set<PetAndMsgType>) {
        localDataSource.deleteMessageByPidAndType(set)
    }

    override fun queryMessagesInRange(
        user: UserRecord,
        messageTemplate: MessageTemplates,
        startTime: Long,
        endTime: Long,
        page: Int,
        petId: Long
    ): Observable<List<MessageContent>> {
        // Forwards to queryMessageByGroups, unlike queryMessagesPaged, which reaches
        // queryMessageByGroupsAfter with the same argument list.
        return localDataSource.queryMessageByGroups(user, messageTemplate, startTime, endTime, page, petId)
    }

    /**
     * The overrides from here to the end repeat the source's own method names and arguments one to
     * one.
     */
    override fun markRecordRead(user: UserRecord, record: MessageContent) = localDataSource.markRecordRead(user, record)

    override fun queryMessageByGroupsCurrent(user: UserRecord, messageTemplate: MessageTemplates, pid: Long, msgType: Long, time: Long): Observable<Pair<Int, List<MessageContent>>> = localDataSource.queryMessageByGroupsCurrent(user, messageTemplate, pid, msgType, time)

    override fun queryMessageByGroupsAfter(user: UserRecord, messageTemplate: MessageTemplates, pid: Long, msgType: Long, count: Int, time: Long): Observable<List<MessageContent>> = localDataSource.queryMessageByGroupsAfter(user, messageTemplate, pid, msgType, count, time)

    override fun clearReaderInfo(user: UserRecord) = localDataSource.clearReaderInfo(user)

    override fun queryMessagesGroups(user: UserRecord, messageTemplates: MessageTemplates): Observable<List<MessageContent>> = localDataSource.queryMessagesGroups(user, messageTemplates)

    override suspend fun deleteMessageByPidAndType(petAndMsgTypes: Set<PetAndMsgType>) = localDataSource.deleteMessageByPidAndType(petAndMsgTypes)

    override fun queryMessageByGroups(user: UserRecord, messageTemplate: MessageTemplates, pid: Long, msgType: Long, count: Int, time: Long): Observable<List<MessageContent>> = localDataSource.queryMessageByGroups(user, messageTemplate, pid, msgType, count, time)
}
