/*
 * Declares message operations, most of them emitting through Observable, with plain calls such as
 * saveMessageContent, insertMessage, queryMessageRecords and findMessageById, and suspend calls
 * for marking read and deleting by pet and type. Messages are picked by MessageTemplates together
 * with time ranges, a page or a count, keywords and a pet id. PetAndMsgType links the unread
 * counts to markMessagesRead and deleteMessageByPidAndType.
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
 * What the local and remote message sources and their repository each answer; a side answers
 * what it cannot with throwNotImplemented().
 */
interface MessageDataSource {
    fun queryReaders(user: UserRecord): Observable<ReaderRecord>

    fun saveMessageContent(user: UserRecord, record: MessageContent)

    /**
     * Emits an Int paired with the message list, as queryMessageByGroupsCurrent does, so callers
     * get both from one emission.
     */
    fun queryMessagesWithCount(user: UserRecord, messageTemplate: MessageTemplates, startTime: Long, endTime: Long, petId: Long): Observable<Pair<Int, List<MessageContent>>>

    fun queryUnreadCounts(user: UserRecord): Observable<HashMap<PetAndMsgType, Long>>

    fun queryPetNameMap(user: UserRecord): Observable<HashMap<Long, String>>

    fun queryMessagesByKeyword(user: UserRecord, messageTemplate: MessageTemplates, keywords: String, count: Int, petId: Long): Observable<List<MessageContent>>

    /**
     * The user may be null and the callback defaults to null, so callers can leave it out; the
     * call returns nothing.
     */
    fun insertMessage(record: UserRecord?, msg: MessageRecord, function: (() -> Boolean)? = null)

    /**
     * Blocking, and returns a MutableList; its MessageFilter is the type buildMessageFilter
     * produces.
     */
    fun queryMessageRecords(user: UserRecord, messageFilter: MessageFilter, count: Int, petId: Long): MutableList<MessageRecord>

    fun queryMessagesPaged(user: UserRecord, messageTemplate: MessageTemplates, startTime: Long, endTime: Long, page: Int, petId: Long): Observable<List<MessageContent>>

    fun clearMessages(user: UserRecord)

    /**
     * Returns the record directly and also takes a callback that receives a MessageRecord.
     */
    fun findMessageById(mid: Long, msgUpdateCall: (MessageRecord) -> Unit): MessageRecord?

    fun queryLatestMessage(user: UserRecord, petAndMsgType: PetAndMsgType, messageTemplates: MessageTemplates): Observable<MessageContent>

    fun deleteMessages(mids: Set<Long>): Observable<Boolean>

    /**
     * Takes a java.util.HashMap of Long to String, the same map shape queryPetNameMap emits.
     */
    fun buildMessageFilter(user: UserRecord, keywords: String, safezoneValues: java.util.HashMap<Long, String>): MessageFilter

    fun queryAllMessages(user: UserRecord, messageTemplates: MessageTemplates): Observable<List<MessageContent>>

    /**
     * Takes a set of PetAndMsgType, the key type of the map queryUnreadCounts emits;
     * deleteMessageByPidAndType takes the same kind of set.
     */
    suspend fun markMessagesRead(set: Set<PetAndMsgType>)

    fun queryMessagesInRange(user: UserRecord, messageTemplate: MessageTemplates, startTime: Long, endTime: Long, page: Int, petId: Long): Observable<List<MessageContent>>

    fun markRecordRead(user: UserRecord, record: MessageContent)

    fun queryMessageByGroupsCurrent(user: UserRecord, messageTemplate: MessageTemplates, pid: Long, msgType: Long, time: Long): Observable<Pair<Int, List<MessageContent>>>

    fun queryMessageByGroupsAfter(user: UserRecord, messageTemplate: MessageTemplates, pid: Long, msgType: Long, count: Int, time: Long): Observable<List<MessageContent>>

    fun clearReaderInfo(user: UserRecord)

    fun queryMessagesGroups(user: UserRecord, messageTemplates: MessageTemplates): Observable<List<MessageContent>>

    suspend fun deleteMessageByPidAndType(petAndMsgTypes: Set<PetAndMsgType>)

    fun queryMessageByGroups(user: UserRecord, messageTemplate: MessageTemplates, pid: Long, msgType: Long, count: Int, time: Long): Observable<List<MessageContent>>
}
