/*
 * Persists per-user messages through Room, along with the side tables read next to them: reader
 * info, read marks, safe-zone values and temperature values. Paging reads move by receiveTime,
 * fetching newer rows after a maximum time or older rows before a minimum time. searchMessages and
 * queryFilteredMessages pull a cursor of older rows and do the rest of the matching in Java.
 * saveMessageIfNew drops duplicates, replaces template 30001 entries that share a FRIEND_ID, and
 * records the temperature and safe-zone values that createMessageFilter later reads back. Each
 * @Transaction method runs its query calls inside one database transaction.
 */
package com.rallavex.pawfit.mvp.model.room.dao;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.rallavex.base.utils.AppLog;
import com.rallavex.pawfit.constant.MessageTemplates;
import com.rallavex.pawfit.constant.MessageTypeConstants;
import com.rallavex.pawfit.mvp.holder.MessageMatcher;
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent;
import com.rallavex.pawfit.mvp.model.jsonbean.MessageFilter;
import com.rallavex.pawfit.mvp.model.jsonbean.PetAndMsgType;
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues;
import com.rallavex.pawfit.mvp.model.room.converter.TemplateValuesConverter;
import com.rallavex.pawfit.mvp.model.room.record.MessageReadRecord;
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord;
import com.rallavex.pawfit.mvp.model.room.record.ReaderRecord;
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneValueRecord;
import com.rallavex.pawfit.mvp.model.room.record.TemperatureValuesRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

@Dao
public abstract class MessageDao {

    /**
     * Returns the rows at or after currentTime for one pet and type, newest first, with no limit
     * applied.
     */
    @Query("SELECT * FROM message WHERE receiveTime >= :currentTime AND " +
            "uid =:uid AND pid = :pid AND msgTypeId = :msgType ORDER BY receiveTime DESC ")
    public abstract List<MessageRecord> queryRecentMessages(long uid, long pid, long msgType, long currentTime);

    /**
     * Returns null when the pet has no message of that type.
     */
    @Query("SELECT * FROM message WHERE uid = :uid AND pid = :pid AND msgTypeId = :msgId ORDER BY receiveTime DESC LIMIT 1")
    public abstract MessageRecord queryLatestMessage(long uid, long pid, long msgId);

    /**
     * Forward paging: rows strictly newer than lastMaxTime come oldest first, so the first limit
     * rows are the ones right after the current page.
     */
    @Query("SELECT * FROM message WHERE receiveTime > :lastMaxTime AND " +
            "uid =:uid AND pid = :pid AND msgTypeId = :msgType ORDER BY receiveTime LIMIT :limit ")
    public abstract List<MessageRecord> queryMessagesAfterTime(long uid, long pid, long msgType, int limit, long lastMaxTime);

    /**
     * Spans every pet and type of the user and has no LIMIT, so callers stop reading once they
     * have enough and must close the cursor.
     */
    @Query("SELECT * FROM message WHERE receiveTime <:lastMinTime AND " +
            "uid = :uid ORDER BY receiveTime DESC")
    public abstract Cursor queryMessageCursorBeforeTime(long uid, long lastMinTime);

    /**
     * Backward paging: rows strictly older than lastMinTime, newest first, so a row at exactly
     * lastMinTime is not read again.
     */
    @Query("SELECT * FROM message WHERE receiveTime < :lastMinTime AND " +
            "uid =:uid AND pid = :pid AND msgTypeId = :msgType ORDER BY receiveTime DESC LIMIT :limit ")
    public abstract List<MessageRecord> queryMessagesBeforeTime(long uid, long pid, long msgType, int limit, long lastMinTime);

    /**
     * Searches the user's messages older than lastMinTime for a keyword, newest first. Each row is
     * rebuilt into a MessageRecord and turned into display content by MessageContent.create, then
     * kept if the matcher, the title or the content matches. A limit of zero or less returns an
     * empty list without reading any row.
     */
    @Transaction
    public List<MessageContent> searchMessages(UserRecord user, MessageTemplates MessageTemplates, String keyword, long lastMinTime, int limit) {
        List<MessageContent> outList = new ArrayList<>();
        Cursor cursor = null;
        // Decodes the stored values string of each row into TemplateValues.
        TemplateValuesConverter converter = new TemplateValuesConverter();
        try {
            cursor = queryMessageCursorBeforeTime(user.getId(), lastMinTime);
            // On an empty cursor moveToFirst returns false, so the list comes back empty.
            boolean next = cursor.moveToFirst();
            while (next && limit > 0) {
                try {
                MessageRecord item = new MessageRecord();
                // uid is taken from the user rather than the row, because the cursor query already
                // restricts rows to that uid.
                item.setUid(user.getId());
                item.setMid(cursor.getLong(cursor.getColumnIndex("mid")));
                item.setPid(cursor.getLong(cursor.getColumnIndex("pid")));
                TemplateValues values = converter.decodeTemplateValues(cursor.getString(cursor.getColumnIndex("values")));
                item.setTemplateId(cursor.getLong(cursor.getColumnIndex("templateId")));
                item.setMsgTypeId(cursor.getLong(cursor.getColumnIndex("msgTypeId")));
                item.setValues(values);
                item.setReceiveTime(cursor.getLong(cursor.getColumnIndex("receiveTime")));

                AppLog.debug("queryMessageByKeyWordAndTime " + item.getMid());
                // Rows for which create returns null are skipped without testing the keyword.
                MessageContent content = MessageContent.create(user, MessageTemplates, item);
                if (content != null) {
                    // The checks run in the order matcher, title, content; the first hit adds the
                    // row and advances, so no row is added twice.
                    if (MessageMatcher.matches(user, item, keyword)) {
                        AppLog.debug("queryMessageByKeyWordAndTime match name");
                        outList.add(content);
                        next = cursor.moveToNext();
                        continue;
                    }
                    if (content.getTitle().contains(keyword)) {
                        AppLog.debug("queryMessageByKeyWordAndTime match title");
                        outList.add(content);
                        next = cursor.moveToNext();
                        continue;
                    }
                    if (content.getContent().contains(keyword)) {
                        AppLog.debug("queryMessageByKeyWordAndTime match content");
                        outList.add(content);
                        next = cursor.moveToNext();
                        continue;
                    }
                }
                } catch (Exception e) {
                    // A failure on one row, such as a values string that does not decode, is
                    // logged and only that row is skipped; the cursor then advances below.
                    AppLog.debug("searchMessages skipped row " + e);
                }
                // Reached for rows that did not match, had null content or threw.
                next = cursor.moveToNext();
            }
        } catch (Throwable e) {
        } finally {
            // An exception outside a single row stops the scan, and the list collected up to that point is returned.
            // The cursor is closed either way.
            if (cursor != null) {
                cursor.close();
            }
        }
        return outList;
    }

    /**
     * A row qualifies when its pid or its type is in the plain sets, or when both its pid and its
     * templateId are in the template sets; queryFilteredMessages narrows the template branch
     * further.
     */
    @Query("SELECT * FROM message WHERE receiveTime < :lastMinTime AND " +
            "uid =:uid AND ( (pid in (:pids) OR msgTypeId in (:types) ) OR ( pid in (:templatePetIds) AND templateId in (:templateIds) ) ) ORDER BY receiveTime DESC")
    public abstract Cursor queryFilteredMessageCursor(long uid, Set<Long> pids, Set<Long> types, Set<Long> templatePetIds, Set<Long> templateIds, long lastMinTime);

    /**
     * Returns up to limit of the user's messages older than lastMinTime that pass the filter,
     * newest first. The SQL narrows the candidates first, then rows reached only through the
     * template clause are checked again against the values the filter accepts.
     */
    @Transaction
    public List<MessageRecord> queryFilteredMessages(UserRecord user, MessageFilter filter, long lastMinTime, int limit) {
        long uid = user.getId();
        TemplateValuesConverter converter = new TemplateValuesConverter();
        List<MessageRecord> outList = new ArrayList<>();
        // These sets are read once and reused for every row.
        Set<String> temperatures = filter.getMatchedValues();
        Set<Long> pids = filter.getMatchedPids();
        Set<Long> types = filter.getMatchedTypes();
        Set<Long> safeZoneIds = filter.getMatchedSafeZones();
        Set<Long> templateSafeZoneIds = filter.getMatchedSafeZoneIds();
        Cursor cursor = null;
        try {
            cursor = queryFilteredMessageCursor(uid, filter.getMatchedPids(), filter.getMatchedTypes(), filter.getTemplatePids(), filter.getTemplateIds(), lastMinTime);
            boolean next = cursor.moveToFirst();
            // count grows only for kept rows, so limit caps the output rather than the number of
            // rows scanned.
            int count = 0;
            while (next && count < limit) {
                try {
                MessageRecord item = new MessageRecord();
                item.setPid(cursor.getLong(cursor.getColumnIndex("pid")));
                TemplateValues values = converter.decodeTemplateValues(cursor.getString(cursor.getColumnIndex("values")));
                item.setTemplateId(cursor.getLong(cursor.getColumnIndex("templateId")));
                item.setMsgTypeId(cursor.getLong(cursor.getColumnIndex("msgTypeId")));
                //普通过滤单独判断，因为其包含 pid 和 type 存在一个就不可过滤
                boolean matched = true;
                // Rows whose pid or type is outside the plain sets need a value check by template.
                // For 403, TYPE_NUMBER_VALUE must be in the temperature set; for 402, SAFE_ZONE_ID
                // must be in getMatchedSafeZones; for 401, it must be in getMatchedSafeZoneIds.
                // Example: pid 8 and type 2 are in neither set, templateId is 402 and SAFE_ZONE_ID
                // 5 is not in safeZoneIds, so matched becomes false and the row is dropped.
                if (!pids.contains(item.getPid()) && !types.contains(item.getMsgTypeId())) {
                    //某些模板走单独判断
                    if (item.getTemplateId() == 403L
                            && !temperatures.contains(values.getValues().get("TYPE_NUMBER_VALUE"))) {
                        matched = false;
                    }
                    if (matched && item.getTemplateId() == 402L
                            && !safeZoneIds.contains(values.getValues().get("SAFE_ZONE_ID"))) {
                        matched = false;
                    }
                    if (matched && item.getTemplateId() == 401L
                            && !templateSafeZoneIds.contains(values.getValues().get("SAFE_ZONE_ID"))) {
                        matched = false;
                    }
                }
                if (matched) {
                    // mid, receiveTime and values are copied only for kept rows; uid is not set on
                    // the returned records.
                    item.setMid(cursor.getLong(cursor.getColumnIndex("mid")));
                    item.setReceiveTime(cursor.getLong(cursor.getColumnIndex("receiveTime")));
                    item.setValues(values);
                    outList.add(item);
                    count++;
                }
                } catch (Exception e) {
                    // A failing row is skipped and does not count toward limit.
                    e.printStackTrace();
                }
                next = cursor.moveToNext();
            }
        } catch (Exception e) {
            // A failure outside a single row ends the scan; the rows kept so far are still
            // returned and the cursor is closed below.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return outList;
    }

    /**
     * Returns a newest-first list: every message at or after currentTime, then up to 10 older
     * ones. position is the index of the oldest message at or after currentTime, or -1 when there
     * is none. Example: 3 recent rows give position 2, and the older rows start at index 3.
     */
    public Pair<Integer, List<MessageRecord>> queryMessagesWithPosition(long uid, long pid, long msgTypeId, long currentTime) {
        List<MessageRecord> temp = queryRecentMessages(uid, pid, msgTypeId, currentTime);
        int position = temp.size() - 1;
        temp.addAll(queryMessagesBeforeTime(uid, pid, msgTypeId, 10, currentTime));
        return new Pair<>(position, temp);
    }

    @Transaction
    public void agreeFriendRequests(UserRecord user, long friendId) {
        // The query matches pid exactly, so only template 30001 rows stored with pid
        // Long.MIN_VALUE are examined.
        List<MessageRecord> messages = queryMessagesByTemplate(user.getId(), Long.MIN_VALUE, 30001L);
        List<MessageRecord> updates = new ArrayList<>();
        if (messages != null) {
            for (MessageRecord message : messages) {
                Map<String, Object> values = message.getValues().getValues();
                Object obj = values.get("FRIEND_ID");
                // A FRIEND_ID that is missing or not a Long counts as 0.
                long itemFriend = obj != null && obj instanceof Long ? (long) obj : 0L;
                if (itemFriend == friendId) {
                    // The map is changed in place, so the record handed to updateMessages carries
                    // AGREE set to true while its other values stay as they were.
                    values.put("AGREE", Boolean.TRUE);
                    updates.add(message);
                }
            }
        }
        // An empty list updates no rows.
        updateMessages(updates);
    }

    /**
     * Inserts the message unless it is already stored, and returns whether it inserted. The seq
     * lookup runs first, then the same-time lookup, and only after both the template 30001 cleanup
     * and the insert, so a duplicate never deletes older rows.
     */
    @Transaction
    public boolean saveMessageIfNew(UserRecord user, MessageRecord message) {
        long uid = user.getId();
        List<MessageRecord> exist = null;
        // A null or empty seq skips the seq lookup.
        if (message.getSeq() != null && !message.getSeq().isEmpty()) {
            exist = queryMessagesBySeq(uid, message.getSeq());
        }
        if (exist != null && exist.size() != 0) {
            //用 SEQ 唯一可视为同一消息
            return false;
        } else {
            //再用时间ID 辅助判断
            exist = queryMessagesAtTime(uid, message.getMsgTypeId(), message.getReceiveTime());
            // Same uid, type and receiveTime counts as a duplicate even when seq differs; for
            // example, a second type-2 message at receiveTime 1000 with seq b, arriving after one
            // with seq a, returns false.
            if (exist != null && exist.size() != 0) {
                return false;
            }
        }
        //删除同一好友的旧好友请求
        if (message.getTemplateId() == 30001L) {
            Map<String, Object> values = message.getValues().getValues();
            long friendId = 0L;
            Object obj = values.get("FRIEND_ID");
            if (obj != null && obj instanceof Long) {
                friendId = (long) obj;
            }
            // A template 30001 message without a nonzero Long FRIEND_ID is not stored.
            if (friendId == 0L) {
                return false;
            }
            // Every earlier template 30001 row of this pet with the same friend id is removed, so
            // afterwards the new message is the only one for that friend and pet.
            List<MessageRecord> temp = queryMessagesByTemplate(uid, message.getPid(), 30001L);
            List<MessageRecord> delete = new ArrayList<>();
            if (temp != null) {
                for (MessageRecord item : temp) {
                    Map<String, Object> itemValues = item.getValues().getValues();
                    Object itemObj = itemValues.get("FRIEND_ID");
                    long itemId = itemObj != null && itemObj instanceof Long ? (long) itemObj : 0L;
                    if (itemId == friendId) {
                        delete.add(item);
                    }

                }
            }
            deleteMessages(delete);
        }
        // A plain insert aborts on a key conflict; the exception leaves the transaction, so the
        // deletions above are rolled back too.
        insertMessage(message);
        //更新辅助数据
        if (message.getTemplateId() == 403L) {
            // Each stored temperature value is later read by createMessageFilter through
            // queryTemperatureValues.
            Object obj = message.getValues().getValues().get("TYPE_NUMBER_VALUE");
            String data = (String) obj;
            insertTemperatureValues(new TemperatureValuesRecord(data));
        } else if (message.getTemplateId() == 402L || message.getTemplateId() == 401L) {
            Object idObj = message.getValues().getValues().get("SAFE_ZONE_ID");
            // Unboxing throws when SAFE_ZONE_ID is missing or not a Long, which ends the
            // transaction and undoes the insert.
            long id = (long) idObj;
            Object nameObj = message.getValues().getValues().get("SAFE_ZONE_NAME");
            String name = (String) nameObj;
            // A safe-zone value is recorded only when the id is nonzero and the name is not empty;
            // REPLACE overwrites an existing row with the same key.
            if (id != 0L && !TextUtils.isEmpty(name)) {
                insertSafeZoneValue(new SafeZoneValueRecord(name, uid, id, message.getPid()));
            }
        }
        return true;
    }


    /**
     * Issues one queryLatestMessage per pet and per type in MessageTypeConstants.TYPE_IDS, so the
     * number of queries is pets times types; the results are then sorted newest first. Example: 2
     * pets and 3 types make 6 queries and return at most 6 records.
     */
    @Transaction
    public List<MessageRecord> queryLatestMessagesForPets(long uid, @NotNull List<Long> pids) {
        List<MessageRecord> out = new ArrayList<>();
        for (long pid : pids) {
            for (long type: MessageTypeConstants.TYPE_IDS) {
                MessageRecord record = queryLatestMessage(uid, pid, type);
                if (record != null) {
                    out.add(record);
                }
            }
        }
        Collections.sort(out, new Comparator<MessageRecord>() {
            @Override
            public int compare(MessageRecord o1, MessageRecord o2) {
                // The arguments are swapped to sort by receiveTime in descending order, and
                // Long.compare avoids the overflow that subtracting could cause.
                return Long.compare(o2.getReceiveTime(), o1.getReceiveTime());
            }
        });
        return out;
    }

    /**
     * pid is matched exactly; no value stands for all pets.
     */
    @Query("SELECT * FROM message WHERE uid =:uid AND pid = :pid AND templateId = :tempId")
    public abstract List<MessageRecord> queryMessagesByTemplate(long uid, long pid, long tempId);

    @Query("SELECT * FROM message WHERE receiveTime = :receiveTime AND " +
            "uid =:uid AND msgTypeId = :msgType")
    public abstract List<MessageRecord> queryMessagesAtTime(long uid, long msgType, long receiveTime);

    @Query("SELECT * FROM message WHERE  uid =:uid AND seq = :seq")
    public abstract List<MessageRecord> queryMessagesBySeq(long uid, String seq);

    /**
     * Reads the read marks of several pets in one query.
     */
    @Query("SELECT * FROM message_read WHERE uid =:uid AND pid in (:pids)")
    public abstract List<MessageReadRecord> queryReadRecords(long uid, Set<Long> pids);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertMessageOrReplace(MessageRecord messageRecord);

    @Delete
    public abstract void deleteMessages(List<MessageRecord> messages);

    /**
     * Null or empty input does nothing; otherwise one delete runs for each pet and type pair
     * inside the transaction.
     */
    @Transaction
    public void deleteByPetAndMsgTypes(Set<PetAndMsgType> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        for (PetAndMsgType typeAndPid : records) {
            deleteByPetAndType(typeAndPid.getPid(), typeAndPid.getMsgType());
        }
    }

    /**
     * The delete is not limited by uid, so rows of that pet and type are removed for every user.
     */
    @Query("DELETE FROM message WHERE pid = :pid AND msgTypeId = :msgType")
    public abstract void deleteByPetAndType(long pid, long msgType);

    @Query("DELETE FROM message WHERE mid = :mid")
    public abstract void deleteByMid(Long mid);


    @Query("DELETE FROM message WHERE mid in (:mids)")
    public abstract void deleteByMids(Set<Long> mids);

    /**
     * Updates match by primary key; a record with no stored row changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateMessage(MessageRecord MessageRecord);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateMessages(List<MessageRecord> MessageRecords);

    /**
     * Uses the default conflict strategy, so a duplicate key throws instead of replacing.
     */
    @Insert
    public abstract void insertMessage(MessageRecord RecommendGoalRecord);

    @Query("SELECT * FROM reader_info WHERE uid = :uid")
    public abstract ReaderRecord queryReaderInfo(long uid);

    @Query("SELECT * FROM safezone_value WHERE uid = :uid")
    public abstract List<SafeZoneValueRecord> querySafeZoneValues(long uid);

    /**
     * Reads the temperature values of all users, since this query has no uid condition.
     */
    @Query("SELECT * FROM temperature_value")
    public abstract List<TemperatureValuesRecord> queryTemperatureValues();

    @Query("DELETE FROM reader_info WHERE uid = :uid")
    public abstract void deleteReaderInfo(long uid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertReaderInfo(ReaderRecord readerRecord);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertTemperatureValues(TemperatureValuesRecord temperatureValuesRecord);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSafeZoneValue(SafeZoneValueRecord safeZoneValueRecord);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertMessageRead(MessageReadRecord messageReadRecord);

    /**
     * Builds the filter from the name, the given safe zones and every stored temperature value;
     * the user record is not read.
     */
    @Transaction
    public MessageFilter createMessageFilter(UserRecord userRecord, String name, HashMap<Long, String> safeZones) {
        List<TemperatureValuesRecord> temperatureValuesRecords = this.queryTemperatureValues();
        return new MessageFilter(name, safeZones, temperatureValuesRecords);
    }

}
