package com.rallavex.pawfit.mvp.model.source.message;

import com.rallavex.pawfit.constant.MessageTemplates;
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent;
import com.rallavex.pawfit.mvp.model.jsonbean.MessageFilter;
import com.rallavex.pawfit.mvp.model.jsonbean.PetAndMsgType;
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord;
import com.rallavex.pawfit.mvp.model.room.record.ReaderRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads return RxJava Observables, and each query is scoped to the UserRecord passed in.
 */
public interface MessageDataSource {

    @NotNull
    Observable<ReaderRecord> queryReaders(@NotNull UserRecord user);


    void saveMessageContent(@NotNull UserRecord user,@NotNull  MessageContent content);


    @NotNull
    Observable<Pair<Integer,List<MessageContent>>> queryMessagesWithCount(@NotNull UserRecord user, @NotNull MessageTemplates templates, long start, long end, long limit);


    @NotNull
    Observable<HashMap<PetAndMsgType, Long>> queryUnreadCounts(@NotNull UserRecord user);


    @NotNull
    Observable<HashMap<Long, String>> queryPetNameMap(@NotNull UserRecord user);



    @NotNull
    Observable<List<MessageContent>> queryMessagesByKeyword(@NotNull UserRecord user, @NotNull MessageTemplates templates, @NotNull String keyword, int pageSize, long offset);


    /**
     * Of the three arguments, only record must be non-null. The caller hook and user may both be
     * null.
     */
    void insertMessage(@Nullable UserRecord user,@NotNull MessageRecord record,@Nullable Function0<Boolean> caller);

    void clearMessages(@NotNull UserRecord user);

    @Nullable
    MessageRecord findMessageById(long id, @NotNull Function1<? super MessageRecord,Unit> caller);

    /**
     *  最新一条消息
     */
    @NotNull
    Observable<MessageContent> queryLatestMessage(@NotNull UserRecord user, @NotNull PetAndMsgType target, @NotNull MessageTemplates templates);


    @NotNull
    Observable<Boolean> deleteMessages(@NotNull Set<Long> ids);

    @NotNull
    MessageFilter buildMessageFilter(@NotNull UserRecord user, @NotNull String keyword, @NotNull HashMap<Long,String> petMap);


    @NotNull
    Observable<List<MessageContent>> queryAllMessages(@NotNull UserRecord user, @NotNull MessageTemplates templates);

    @NotNull
    List<MessageRecord> queryMessageRecords(@NotNull UserRecord user, @NotNull MessageFilter filter, int pageSize, long offset);


    /**
     * Suspend-style signature: the result is delivered through the Continuation, and the returned
     * Object is not the unit result itself.
     */
    @Nullable
    Object markMessagesRead(@NotNull Set<? extends PetAndMsgType> key, @NotNull Continuation<? super Unit> continuation);


    @NotNull
    Observable<List<MessageContent>> queryMessagesInRange(@NotNull UserRecord user, @NotNull MessageTemplates templates, long startTime, long endTime, int pageSize, long offset);


    /**
     * 查询消息
     */
    @NotNull
    Observable<List<MessageContent>> queryMessagesPaged(@NotNull UserRecord user, @NotNull MessageTemplates templates, long limit, long offset, int pageSize, long maxRecordId);


    /**
     * Static helpers that fill in the default argument values for interface calls.
     */
    final class DefaultImpls {

        /**
         * The int mask says which trailing arguments the call left out. The marker must be null.
         */
        public static void insertMessage(@NotNull MessageDataSource source, @Nullable UserRecord user, @NotNull MessageRecord record, @Nullable Function0 callback, int caller, @Nullable Object marker) {
            // A non-null marker means a super call with defaults, which this helper cannot serve.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: insertMessage");
            } else {
                // Bit 4 is the third parameter (user = 1, record = 2, callback = 4). When it is
                // set, the callback is null whatever was passed.
                if ((caller & 4) != 0) {
                    callback = null;
                }

                source.insertMessage(user, record, callback);
            }
        }

    }
}
