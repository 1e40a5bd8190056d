/*
 * Serves a user's messages from a local Room DAO, wrapping each DAO call in an RxJava Observable
 * subscribed on the IO scheduler, or in a coroutine on Dispatchers.IO for the suspend delete.
 * Group queries run the DAO call on IO, then switch to the computation scheduler to turn each
 * MessageRecord into a MessageContent with the given MessageTemplates. Records for which
 * MessageContent.create returns null are dropped. Write methods such as markRecordRead,
 * insertMessage and clearReaderInfo subscribe themselves and return nothing, so callers cannot
 * observe when they finish. insertMessage posts a NewMessageRecordMessage on the default EventBus
 * only when the DAO reports the record as new.
 */
package com.rallavex.pawfit.mvp.model.source.message.local

import com.rallavex.base.ext.throwNotImplemented

import com.rallavex.base.ext.observeOnComputation
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.pawfit.constant.MessageTemplates
import com.rallavex.pawfit.ext.findBasePetByTid
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent
import com.rallavex.pawfit.mvp.model.jsonbean.MessageFilter
import com.rallavex.pawfit.mvp.model.jsonbean.MessageIdManager
import com.rallavex.pawfit.mvp.model.jsonbean.PetAndMsgType
import com.rallavex.pawfit.mvp.model.room.dao.MessageDao
import com.rallavex.pawfit.mvp.model.room.record.MessageReadRecord
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord
import com.rallavex.pawfit.mvp.model.room.record.ReaderRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.message.MessageDataSource
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.messenger.message.NewMessageRecordMessage
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Holds no state besides the DAO; every method works from the user passed in, except
 * findMessageById, which reads the current AppUser.
 */
class MessageLocalDataSource(private val msgDao: MessageDao) : MessageDataSource {

    override fun queryReaders(user: UserRecord): Observable<ReaderRecord> {
        return Observable.create<ReaderRecord> {
            // The DAO result is nullable; with no reader info the stream completes without
            // emitting, so subscribers get zero or one item.
            msgDao.queryReaderInfo(user.id)?.let {
                    second -> it.onNext(second)
            }
            it.onComplete()
        }.subscribeOnIo()
    }

    override fun markRecordRead(user: UserRecord, record: MessageContent) {
        // Subscribed here with empty handlers, so a failing insert is silently dropped; the read
        // record is keyed by user id, the content's pid and message type, and its time.
        Observable.create<Any> {
            msgDao.insertMessageRead(
                MessageReadRecord(user.id, record.pid, record.msgType, record.time)
            )
        }.subscribeOnIo().subscribe({}, {})
    }

    override fun queryMessageByGroupsCurrent(
        user: UserRecord,
        messageTemplate: MessageTemplates,
        pid: Long,
        msgType: Long,
        time: Long
    ): Observable<Pair<Int, List<MessageContent>>> {
        // The DAO pair is emitted once; its Int first part passes through unchanged while only the
        // list is converted, so (5, [r1, r2]) becomes (5, [c1, c2]) minus any record create
        // rejects.
        return Observable.fromCallable {
            msgDao.queryMessagesWithPosition(user.id, pid, msgType, time)
        }.subscribeOnIo().observeOnComputation().map { pair ->
            pair.first to pair.second.mapNotNull { record ->
                MessageContent.create(user, messageTemplate, record!!)
            }
        }
    }

    override fun queryUnreadCounts(user: UserRecord): Observable<HashMap<PetAndMsgType, Long>> {
        return Observable.create<HashMap<PetAndMsgType, Long>> { emitter ->
            val versionedPids = MessageIdManager.getMessageIds()

            // Query the read records from database
            val unreadRecords = msgDao.queryReadRecords(user.id, versionedPids)!!
            // Maps each read record's pet id and message type to its maxTime, limited by the DAO
            // to the ids from MessageIdManager; if two rows share a key, the later one in the list
            // wins in putAll.
            val lastReadTimes = HashMap<PetAndMsgType, Long>()
            lastReadTimes.putAll(unreadRecords.map { (PetAndMsgType(it.pid, it.msgType)) to it.maxTime })

            emitter.onNext(lastReadTimes)
            emitter.onComplete()
        }.subscribeOnIo()
    }

    override fun queryPetNameMap(user: UserRecord): Observable<HashMap<Long, String>> {
        return Observable.create<HashMap<Long, String>> { emitter ->
            val sidsInUser: HashMap<Long, String> = hashMapOf()
            // Safe-zone names from the database go in first and user.sidMap names second, so for
            // sid 7 stored as "Home" in the DB and "Park" in sidMap, the result holds "Park".
            sidsInUser.putAll(
                msgDao.querySafeZoneValues(user.id).map { it.sid to it.zoneName }
            )
            sidsInUser.putAll(
                user.sidMap.mapValues { (_, value) -> value.name }
            )
            emitter.onNext(sidsInUser)
            emitter.onComplete()
        }.subscribeOnIo()
    }

    /**
     * 按关键字搜索消息
     */
    override fun queryMessagesByKeyword(
        user: UserRecord,
        messageTemplate: MessageTemplates,
        keywords: String,
        count: Int,
        time: Long
    ): Observable<List<MessageContent>> {
        // Exceptions from searchMessages are caught and sent to onError instead of escaping the
        // create block; note the DAO takes time before count, the reverse of this method's
        // parameters.
        return Observable.create<List<MessageContent>> { emitter ->
            return@create try {
                val result = msgDao.searchMessages(
                    user,
                    messageTemplate,
                    keywords,
                    time,
                    count
                )
                emitter.onNext(result)
                emitter.onComplete()
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }.subscribeOnIo()
    }

    override fun insertMessage(record: UserRecord?, msg: MessageRecord, function: (() -> Boolean)?) {
        // A null user makes the call a no-op: nothing is saved and no event is posted.
        record ?: return
        Observable.fromCallable {
            // saveMessageIfNew yields whether the record was actually stored as new, which decides
            // the event below.
            msgDao.saveMessageIfNew(record, msg)
        }
            .subscribeOnIo()
            .doOnNext { isNew ->
                if (isNew) {
                    // 只在消息真正新增时发送事件
                    if (function?.invoke() != false) {
                        // The optional callback acts as a gate: a null callback or one returning
                        // true lets the event through, only an explicit false stops it; it runs on
                        // the IO thread right after the save.
                        EventBus.getDefault().post(NewMessageRecordMessage(msg))
                    }
                }
            }
            .subscribe(
                {},
                {
                    // Errors from the save or the callback are printed, not rethrown to the
                    // caller.
                    it.printStackTrace()
                }
            )
    }

    /**
     * Runs the DAO query synchronously on the caller's thread, unlike the Observable-based
     * queries.
     */
    override fun queryMessageRecords(user: UserRecord, messageFilter: MessageFilter, count: Int, time: Long): MutableList<MessageRecord> {
        return msgDao.queryFilteredMessages(user, messageFilter, time, count)
    }


    override fun queryMessageByGroupsAfter(user: UserRecord, messageTemplate: MessageTemplates, pid: Long, msgType: Long, count: Int, time: Long): Observable<List<MessageContent>> {
        return Observable.fromCallable {
            msgDao.queryMessagesAfterTime(user.id, pid, msgType, count, time)
        }
            .subscribeOnIo()
            .observeOnComputation()
            .map { records ->
                records.reversed().mapNotNull { record ->
                    MessageContent.create(user, messageTemplate, record!!)
                }
            }
    }

    override fun clearReaderInfo(user: UserRecord) {
        // Fire-and-forget like markRecordRead: empty handlers mean a failed delete goes unnoticed.
        Observable.create<Any> {
            msgDao.deleteReaderInfo(user.id)
        }.subscribeOnIo().subscribe({}, {})
    }

    /**
     * Builds a new record rather than reading one: returns null when there is no current user or
     * no pet bound to tid, otherwise fills uid and pid, applies msgUpdateCall, and passes the
     * record to insertMessage, which saves asynchronously, so it may not be stored yet when this
     * returns.
     */
    override fun findMessageById(tid: Long, msgUpdateCall: (MessageRecord) -> Unit): MessageRecord? {
        val user = AppUser.getCurrentUser() ?: return null
        val bindingInfo = user.findBasePetByTid(tid) ?: return null
        return MessageRecord().apply {
            uid = user.id
            pid = bindingInfo.pid
            // msgUpdateCall runs after uid and pid are set, so it may overwrite them.
            msgUpdateCall.invoke(this)
        }.also {
            insertMessage(user, it)
        }
    }

    /**
     * 查询最新消息并转换为 MessageContent
     */
    override fun queryLatestMessage(
        user: UserRecord,
        petAndMsgType: PetAndMsgType,
        messageTemplates: MessageTemplates
    ): Observable<MessageContent> {
        return Observable.create<MessageContent> { emitter ->
            val record = msgDao.queryLatestMessage(user.id, petAndMsgType.pid, petAndMsgType.msgType)
            // A missing row and a null from MessageContent.create both end in completion with no
            // item.
            if (record != null) {
                val content = MessageContent.create(user, messageTemplates, record)
                if (content != null) {
                    emitter.onNext(content)
                }
            }
            emitter.onComplete()
        }.subscribeOnIo()
    }

    /**
     * 删除指定mid列表的消息
     */
    override fun deleteMessages(mids: Set<Long>): Observable<Boolean> {
        // Emits true once the delete call returns; an exception from the DAO goes to onError
        // instead.
        return Observable.fromCallable {
            msgDao.deleteByMids(mids)
            true
        }.subscribeOnIo()
    }

    /**
     * 构建消息过滤器
     */
    override fun buildMessageFilter(user: UserRecord, keywords: String, safezoneValues: java.util.HashMap<Long, String>): MessageFilter {
        return msgDao.createMessageFilter(user, keywords, safezoneValues)
    }

    override fun queryMessagesGroups(
        user: UserRecord,
        messageTemplates: MessageTemplates
    ): Observable<List<MessageContent>> {
        // The id set is read when this method is called, not at subscription, so a later
        // subscription still uses the ids as of the call.
        val versionedPids = MessageIdManager.getMessageIds().toList()
        // 在IO线程执行数据库查询
        return Observable.fromCallable {
            msgDao.queryLatestMessagesForPets(user.id, versionedPids)
        }
            .subscribeOnIo()
            .observeOnComputation()
            .map { records ->
                records.mapNotNull { record -> MessageContent.create(user, messageTemplates, record!!) }
            }
    }

    /**
     * 删除指定宠物和消息类型的消息记录
     */
    override suspend fun deleteMessageByPidAndType(petAndMsgTypes: Set<PetAndMsgType>) {
        // 在IO线程执行删除操作
        withContext(Dispatchers.IO) {
            // The caller suspends until the delete finishes on the IO dispatcher.
            msgDao.deleteByPetAndMsgTypes(petAndMsgTypes)
        }
    }

    override fun queryMessageByGroups(
        user: UserRecord,
        messageTemplate: MessageTemplates,
        pid: Long,
        msgType: Long,
        count: Int,
        time: Long
    ): Observable<List<MessageContent>> {
        // Unlike queryMessageByGroupsAfter, rows keep the DAO's order before conversion.
        return Observable.fromCallable {
            msgDao.queryMessagesBeforeTime(user.id, pid, msgType, count, time)
        }
            .subscribeOnIo()
            .observeOnComputation()
            .map { records ->
                records.mapNotNull { record ->
                    MessageContent.create(user, messageTemplate, record!!)
                }
            }
    }

    override fun saveMessageContent(user: UserRecord, record: MessageContent) = throwNotImplemented()

    override fun queryMessagesWithCount(user: UserRecord, messageTemplate: MessageTemplates, startTime: Long, endTime: Long, petId: Long): Observable<Pair<Int, List<MessageContent>>> = throwNotImplemented()

    override fun queryMessagesPaged(user: UserRecord, messageTemplate: MessageTemplates, startTime: Long, endTime: Long, page: Int, petId: Long): Observable<List<MessageContent>> = throwNotImplemented()

    override fun clearMessages(user: UserRecord) = throwNotImplemented()

    override fun queryAllMessages(user: UserRecord, messageTemplates: MessageTemplates): Observable<List<MessageContent>> = throwNotImplemented()

    override suspend fun markMessagesRead(set: Set<PetAndMsgType>) = throwNotImplemented()

    override fun queryMessagesInRange(user: UserRecord, messageTemplate: MessageTemplates, startTime: Long, endTime: Long, page: Int, petId: Long): Observable<List<MessageContent>> = throwNotImplemented()
}
