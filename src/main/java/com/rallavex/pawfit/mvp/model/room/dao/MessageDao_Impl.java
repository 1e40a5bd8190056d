/*
 * Stores and reads message rows and their side tables (read markers, reader info, safe-zone names,
 * temperature values) in SQLite through Room. The constructor builds one reusable adapter or
 * shared statement for each fixed write. Each write method opens a transaction, runs its adapter
 * or statement, marks success and ends the transaction in finally, so a thrown exception rolls the
 * write back. List and single-row reads bind arguments into a pooled query, map the cursor rows
 * into records and close the cursor and release the query in finally. Seven methods wrap an
 * inherited implementation in one transaction, and two return live cursors that the caller has to
 * close.
 */
package com.rallavex.pawfit.mvp.model.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rallavex.pawfit.constant.MessageTemplates;
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent;
import com.rallavex.pawfit.mvp.model.jsonbean.MessageFilter;
import com.rallavex.pawfit.mvp.model.jsonbean.PetAndMsgType;
import com.rallavex.pawfit.mvp.model.room.converter.TemplateValuesConverter;
import com.rallavex.pawfit.mvp.model.room.record.MessageReadRecord;
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord;
import com.rallavex.pawfit.mvp.model.room.record.ReaderRecord;
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneValueRecord;
import com.rallavex.pawfit.mvp.model.room.record.TemperatureValuesRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl extends MessageDao {
  // Room database that every adapter, shared statement and query in this class runs against; each
  // transaction below is begun and ended on it.
  private final RoomDatabase __db;

  // Plain insert for message rows; INSERT OR ABORT makes a key clash throw instead of overwriting.
  // Only insertMessage uses it.
  private final EntityInsertionAdapter<MessageRecord> __insertionAdapterOfMessageRecord;

  // Same columns and bindings as the plain insert, but with INSERT OR REPLACE: a row whose key
  // clashes is deleted and the new one is written in its place. Only insertMessageOrReplace uses
  // it.
  private final EntityInsertionAdapter<MessageRecord> __insertOrReplaceAdapterOfMessageRecord;

  // Insert-or-replace writers for the side tables; each of these four adapters is used by exactly
  // one insert method further down.
  private final EntityInsertionAdapter<SafeZoneValueRecord> __insertionAdapterOfSafeZoneValueRecord;

  private final EntityInsertionAdapter<TemperatureValuesRecord> __insertionAdapterOfTemperatureValuesRecord;

  private final EntityInsertionAdapter<MessageReadRecord> __insertionAdapterOfMessageReadRecord;

  private final EntityInsertionAdapter<ReaderRecord> __insertionAdapterOfReaderRecord;

  // Deletes message rows by mid alone; no other field of the passed records is bound.
  private final EntityDeletionOrUpdateAdapter<MessageRecord> __deletionAdapterOfMessageRecord;

  // Rewrites every column of a message row found by its mid; updateMessage and updateMessages
  // share it.
  private final EntityDeletionOrUpdateAdapter<MessageRecord> __updateAdapterOfMessageRecord;

  // These holders keep one compiled statement for reuse: acquire hands it out, and a matching
  // release is needed so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByMid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPetAndType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReaderInfo;

  // Single converter instance shared by the three message writers, which encode the values list
  // into a text column, and by every message read, which decodes that text back.
  private final TemplateValuesConverter __templateValuesConverter = new TemplateValuesConverter();

  // Only builds the adapters and statement holders; no query runs here. Each createQuery supplies
  // the SQL text that its holder compiles when it is used.
  public MessageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageRecord = new EntityInsertionAdapter<MessageRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a mid of 0 into NULL, so a record whose mid was never set does not store
        // key 0; for an integer primary key SQLite then picks the row id itself. Placeholders 1 to
        // 8 match the bind calls below in order.
        return "INSERT OR ABORT INTO `message` (`mid`,`pid`,`uid`,`msgTypeId`,`receiveTime`,`templateId`,`seq`,`values`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement __stt, final MessageRecord __entity) {
        __stt.bindLong(1, __entity.getMid());
        __stt.bindLong(2, __entity.getPid());
        __stt.bindLong(3, __entity.getUid());
        __stt.bindLong(4, __entity.getMsgTypeId());
        __stt.bindLong(5, __entity.getReceiveTime());
        __stt.bindLong(6, __entity.getTemplateId());
        // A null seq is bound as SQL NULL, because bindString does not accept a null value.
        if (__entity.getSeq() == null) {
          __stt.bindNull(7);
        } else {
          __stt.bindString(7, __entity.getSeq());
        }
        final String _tmp;
        // The values list is stored as text; if the converter returns null the column becomes NULL
        // rather than an empty string.
        _tmp = __templateValuesConverter.encodeTemplateValues(__entity.getValues());
        if (_tmp == null) {
          __stt.bindNull(8);
        } else {
          __stt.bindString(8, _tmp);
        }
      }
    };
    this.__insertOrReplaceAdapterOfMessageRecord = new EntityInsertionAdapter<MessageRecord>(__db) {
      @Override
      public String createQuery() {
        // Binding is identical to the plain insert and only the conflict clause differs, so a
        // column change has to be mirrored in both insert adapters and in the update adapter.
        return "INSERT OR REPLACE INTO `message` (`mid`,`pid`,`uid`,`msgTypeId`,`receiveTime`,`templateId`,`seq`,`values`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement __stt, final MessageRecord __entity) {
        __stt.bindLong(1, __entity.getMid());
        __stt.bindLong(2, __entity.getPid());
        __stt.bindLong(3, __entity.getUid());
        __stt.bindLong(4, __entity.getMsgTypeId());
        __stt.bindLong(5, __entity.getReceiveTime());
        __stt.bindLong(6, __entity.getTemplateId());
        if (__entity.getSeq() == null) {
          __stt.bindNull(7);
        } else {
          __stt.bindString(7, __entity.getSeq());
        }
        final String _tmp;
        _tmp = __templateValuesConverter.encodeTemplateValues(__entity.getValues());
        if (_tmp == null) {
          __stt.bindNull(8);
        } else {
          __stt.bindString(8, _tmp);
        }
      }
    };
    this.__insertionAdapterOfSafeZoneValueRecord = new EntityInsertionAdapter<SafeZoneValueRecord>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL here too: a zone record with an unset id adds a new row, while
        // one carrying an existing id replaces that row.
        return "INSERT OR REPLACE INTO `safezone_value` (`id`,`zoneName`,`sid`,`pid`,`uid`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement __stt, final SafeZoneValueRecord __entity) {
        __stt.bindLong(1, __entity.getId());
        if (__entity.getZoneName() == null) {
          __stt.bindNull(2);
        } else {
          __stt.bindString(2, __entity.getZoneName());
        }
        __stt.bindLong(3, __entity.getSid());
        __stt.bindLong(4, __entity.getPid());
        __stt.bindLong(5, __entity.getUid());
      }
    };
    this.__insertionAdapterOfTemperatureValuesRecord = new EntityInsertionAdapter<TemperatureValuesRecord>(__db) {
      @Override
      public String createQuery() {
        // Same id rule as the other tables; value is nullable text and is bound as NULL when
        // absent.
        return "INSERT OR REPLACE INTO `temperature_value` (`id`,`value`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement __stt, final TemperatureValuesRecord __entity) {
        __stt.bindLong(1, __entity.getId());
        if (__entity.getValue() == null) {
          __stt.bindNull(2);
        } else {
          __stt.bindString(2, __entity.getValue());
        }
      }
    };
    this.__insertionAdapterOfMessageReadRecord = new EntityInsertionAdapter<MessageReadRecord>(__db) {
      @Override
      public String createQuery() {
        // A read marker carrying an existing id overwrites that row, and one with id 0 is added as
        // a new row.
        return "INSERT OR REPLACE INTO `message_read` (`id`,`uid`,`pid`,`msgType`,`maxTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement __stt, final MessageReadRecord __entity) {
        __stt.bindLong(1, __entity.getId());
        __stt.bindLong(2, __entity.getUid());
        __stt.bindLong(3, __entity.getPid());
        __stt.bindLong(4, __entity.getMsgType());
        __stt.bindLong(5, __entity.getMaxTime());
      }
    };
    this.__insertionAdapterOfReaderRecord = new EntityInsertionAdapter<ReaderRecord>(__db) {
      @Override
      public String createQuery() {
        // Reader rows follow the same rule: id 0 inserts, an existing id replaces.
        return "INSERT OR REPLACE INTO `reader_info` (`id`,`uid`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement __stt, final ReaderRecord __entity) {
        __stt.bindLong(1, __entity.getId());
        __stt.bindLong(2, __entity.getUid());
      }
    };
    this.__deletionAdapterOfMessageRecord = new EntityDeletionOrUpdateAdapter<MessageRecord>(__db) {
      @Override
      public String createQuery() {
        // A record only needs a correct mid to be deleted; a mid with no row deletes nothing.
        return "DELETE FROM `message` WHERE `mid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement __stt, final MessageRecord __entity) {
        __stt.bindLong(1, __entity.getMid());
      }
    };
    this.__updateAdapterOfMessageRecord = new EntityDeletionOrUpdateAdapter<MessageRecord>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR REPLACE, if the new values collide with another row's unique key, that
        // other row is removed so the update still goes through. The ninth placeholder is the
        // WHERE key.
        return "UPDATE OR REPLACE `message` SET `mid` = ?,`pid` = ?,`uid` = ?,`msgTypeId` = ?,`receiveTime` = ?,`templateId` = ?,`seq` = ?,`values` = ? WHERE `mid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement __stt, final MessageRecord __entity) {
        __stt.bindLong(1, __entity.getMid());
        __stt.bindLong(2, __entity.getPid());
        __stt.bindLong(3, __entity.getUid());
        __stt.bindLong(4, __entity.getMsgTypeId());
        __stt.bindLong(5, __entity.getReceiveTime());
        __stt.bindLong(6, __entity.getTemplateId());
        if (__entity.getSeq() == null) {
          __stt.bindNull(7);
        } else {
          __stt.bindString(7, __entity.getSeq());
        }
        final String _tmp;
        _tmp = __templateValuesConverter.encodeTemplateValues(__entity.getValues());
        if (_tmp == null) {
          __stt.bindNull(8);
        } else {
          __stt.bindString(8, _tmp);
        }
        // The WHERE key is bound from the same getMid as column 1, so an update never moves a row
        // to a different mid. A record whose mid matches no row updates nothing.
        __stt.bindLong(9, __entity.getMid());
      }
    };
    this.__preparedStmtOfDeleteByMid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message WHERE mid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPetAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every message of one pet and one message type, whatever its user.
        final String _query = "DELETE FROM message WHERE pid = ? AND msgTypeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReaderInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every reader_info row of one user.
        final String _query = "DELETE FROM reader_info WHERE uid = ?";
        return _query;
      }
    };
  }

  // Runs the insert in its own transaction. If OR ABORT throws on a key clash,
  // setTransactionSuccessful is skipped and endTransaction rolls the insert back before the
  // exception reaches the caller.
  @Override
  public void insertMessage(final MessageRecord messageRecord) {
    // Room check that this blocking call is not made while a suspending Room transaction is open
    // on the thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageRecord.insert(messageRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as insertMessage, but a clashing row is replaced instead of causing
  // an exception.
  @Override
  public void insertMessageOrReplace(final MessageRecord messageRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertOrReplaceAdapterOfMessageRecord.insert(messageRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited logic in one transaction and returns its boolean unchanged. Any DAO methods
  // it calls open nested transactions that only commit when this outer one ends, so their writes
  // land together or not at all.
  @Override
  public boolean saveMessageIfNew(final UserRecord user, final MessageRecord message) {
    __db.beginTransaction();
    try {
      final boolean _result = super.saveMessageIfNew(user, message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list shares one transaction: handleMultiple runs the by-mid DELETE once per record,
  // and an exception partway through rolls back the deletes already done. An empty list deletes
  // nothing.
  @Override
  public void deleteMessages(final List<MessageRecord> messageRecords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageRecord.handleMultiple(messageRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates a single row by its mid inside its own transaction; see the update adapter for the
  // conflict rule.
  @Override
  public void updateMessage(final MessageRecord messageRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageRecord.handle(messageRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every record in the list is updated in one transaction, so a failure on one record also undoes
  // the updates before it.
  @Override
  public void updateMessages(final List<MessageRecord> messageRecords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageRecord.handleMultiple(messageRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A null mid binds NULL, and mid = NULL is never true in SQL, so nothing is deleted. The
  // statement is bound before the transaction starts and released in finally after endTransaction,
  // so it goes back to its holder even when the delete throws.
  @Override
  public void deleteByMid(final Long mid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMid.acquire();
    if (mid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, mid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByMid.release(_stmt);
    }
  }

  // Builds the IN list to fit the set: for {5, 9} the SQL is DELETE FROM message WHERE mid in
  // (?,?), with one id at argument 1 and the other at 2. The statement is compiled on each call
  // because its text depends on the set size.
  @Override
  public void deleteByMids(final Set<Long> mids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM message WHERE mid in (");
    // The placeholder count equals the set size. An empty set yields mid in (), a list SQLite
    // accepts as empty and matching nothing.
    final int _inputSize = mids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments are numbered from 1 in the set's iteration order; each element takes the next
    // placeholder, so which id gets which position does not change the result.
    for (Long _item : mids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // pid and msgTypeId are bound at 1 and 2 to match the WHERE clause order; the shared statement
  // is released in finally after the transaction ends.
  @Override
  public void deleteByPetAndType(final long pid, final long msgTypeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPetAndType.acquire();
    _stmt.bindLong(1, pid);
    _stmt.bindLong(2, msgTypeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPetAndType.release(_stmt);
    }
  }

  // Same pattern as saveMessageIfNew: the inherited delete runs inside the try, and the finally
  // call always follows.
  @Override
  public void deleteByPetAndMsgTypes(final Set<PetAndMsgType> petAndMsgTypes) {
    // If the inherited call throws, success is never marked and endTransaction rolls back every
    // delete it had already made.
    __db.beginTransaction();
    try {
      super.deleteByPetAndMsgTypes(petAndMsgTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the inherited handling in one transaction. Success is marked right after the call
  // returns, so an exception from it leaves all of its changes rolled back.
  @Override
  public void agreeFriendRequests(final UserRecord user, final long friendId) {
    __db.beginTransaction();
    try {
      super.agreeFriendRequests(user, friendId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every reader row for uid; zero matching rows is not an error.
  @Override
  public void deleteReaderInfo(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReaderInfo.acquire();
    _stmt.bindLong(1, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReaderInfo.release(_stmt);
    }
  }

  // Returns the user's messages for one pet and type received at or after referenceTime, newest
  // first, with no row limit. The first bound argument is referenceTime, not uid, because that is
  // the order of the placeholders in the SQL.
  @Override
  public List<MessageRecord> queryRecentMessages(final long uid, final long pid,
      final long msgTypeId, final long referenceTime) {
    final String _sql = "SELECT * FROM message WHERE receiveTime >= ? AND uid =? AND pid = ? AND msgTypeId = ? ORDER BY receiveTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, referenceTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pid);
    _argIndex = 4;
    _statement.bindLong(_argIndex, msgTypeId);
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the pooled query released in finally, after the list has been fully
    // built.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once per query; a missing column throws before any row is
      // read.
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfMsgTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTypeId");
      final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      // Sized to the row count; no matching rows gives an empty list, not null.
      final List<MessageRecord> _result = new ArrayList<MessageRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageRecord _item;
        _item = new MessageRecord();
        _item.setMid(_cursor.getLong(_cursorIndexOfMid));
        _item.setPid(_cursor.getLong(_cursorIndexOfPid));
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setMsgTypeId(_cursor.getLong(_cursorIndexOfMsgTypeId));
        _item.setReceiveTime(_cursor.getLong(_cursorIndexOfReceiveTime));
        _item.setTemplateId(_cursor.getLong(_cursorIndexOfTemplateId));
        final String _tmpSeq;
        // seq and values are the nullable text columns; both are checked with isNull so that a
        // stored NULL stays null in the record.
        if (_cursor.isNull(_cursorIndexOfSeq)) {
          _tmpSeq = null;
        } else {
          _tmpSeq = _cursor.getString(_cursorIndexOfSeq);
        }
        _item.setSeq(_tmpSeq);
        final String _tmpValues;
        if (_cursor.isNull(_cursorIndexOfValues)) {
          _tmpValues = null;
        } else {
          _tmpValues = _cursor.getString(_cursorIndexOfValues);
        }
        // The stored text is turned back into the values list by the same converter that encoded
        // it on write.
        _item.setValues(__templateValuesConverter.decodeTemplateValues(_tmpValues));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // ORDER BY receiveTime DESC LIMIT 1 keeps only the newest matching row; with no match the method
  // returns null, which callers have to handle.
  @Override
  public MessageRecord queryLatestMessage(final long uid, final long pid, final long msgTypeId) {
    final String _sql = "SELECT * FROM message WHERE uid = ? AND pid = ? AND msgTypeId = ? ORDER BY receiveTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgTypeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfMsgTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTypeId");
      final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      final MessageRecord _result;
      // moveToFirst returns false on an empty cursor, which selects the null branch below.
      if (_cursor.moveToFirst()) {
        _result = new MessageRecord();
        _result.setMid(_cursor.getLong(_cursorIndexOfMid));
        _result.setPid(_cursor.getLong(_cursorIndexOfPid));
        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
        _result.setMsgTypeId(_cursor.getLong(_cursorIndexOfMsgTypeId));
        _result.setReceiveTime(_cursor.getLong(_cursorIndexOfReceiveTime));
        _result.setTemplateId(_cursor.getLong(_cursorIndexOfTemplateId));
        final String _tmpSeq;
        if (_cursor.isNull(_cursorIndexOfSeq)) {
          _tmpSeq = null;
        } else {
          _tmpSeq = _cursor.getString(_cursorIndexOfSeq);
        }
        _result.setSeq(_tmpSeq);
        final String _tmpValues;
        if (_cursor.isNull(_cursorIndexOfValues)) {
          _tmpValues = null;
        } else {
          _tmpValues = _cursor.getString(_cursorIndexOfValues);
        }
        _result.setValues(__templateValuesConverter.decodeTemplateValues(_tmpValues));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches on uid and seq only, across every pet and type. A null seq binds NULL, and seq = NULL
  // matches nothing, so the list comes back empty.
  @Override
  public List<MessageRecord> queryMessagesBySeq(final long uid, final String seq) {
    final String _sql = "SELECT * FROM message WHERE  uid =? AND seq = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    if (seq == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, seq);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfMsgTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTypeId");
      final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      final List<MessageRecord> _result = new ArrayList<MessageRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageRecord _item;
        _item = new MessageRecord();
        _item.setMid(_cursor.getLong(_cursorIndexOfMid));
        _item.setPid(_cursor.getLong(_cursorIndexOfPid));
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setMsgTypeId(_cursor.getLong(_cursorIndexOfMsgTypeId));
        _item.setReceiveTime(_cursor.getLong(_cursorIndexOfReceiveTime));
        _item.setTemplateId(_cursor.getLong(_cursorIndexOfTemplateId));
        final String _tmpSeq;
        if (_cursor.isNull(_cursorIndexOfSeq)) {
          _tmpSeq = null;
        } else {
          _tmpSeq = _cursor.getString(_cursorIndexOfSeq);
        }
        _item.setSeq(_tmpSeq);
        final String _tmpValues;
        if (_cursor.isNull(_cursorIndexOfValues)) {
          _tmpValues = null;
        } else {
          _tmpValues = _cursor.getString(_cursorIndexOfValues);
        }
        _item.setValues(__templateValuesConverter.decodeTemplateValues(_tmpValues));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages forward: rows strictly after referenceTime, oldest first, at most size of them. For
  // referenceTime 100 and size 2 with matches at 90, 100, 120, 150 and 170 it returns 120 and 150,
  // and passing 150 next returns 170. A negative size lifts the limit in SQLite.
  @Override
  public List<MessageRecord> queryMessagesAfterTime(final long uid, final long pid,
      final long msgTypeId, final int size, final long referenceTime) {
    final String _sql = "SELECT * FROM message WHERE receiveTime > ? AND uid =? AND pid = ? AND msgTypeId = ? ORDER BY receiveTime LIMIT ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, referenceTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pid);
    _argIndex = 4;
    _statement.bindLong(_argIndex, msgTypeId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfMsgTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTypeId");
      final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      final List<MessageRecord> _result = new ArrayList<MessageRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageRecord _item;
        _item = new MessageRecord();
        _item.setMid(_cursor.getLong(_cursorIndexOfMid));
        _item.setPid(_cursor.getLong(_cursorIndexOfPid));
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setMsgTypeId(_cursor.getLong(_cursorIndexOfMsgTypeId));
        _item.setReceiveTime(_cursor.getLong(_cursorIndexOfReceiveTime));
        _item.setTemplateId(_cursor.getLong(_cursorIndexOfTemplateId));
        final String _tmpSeq;
        if (_cursor.isNull(_cursorIndexOfSeq)) {
          _tmpSeq = null;
        } else {
          _tmpSeq = _cursor.getString(_cursorIndexOfSeq);
        }
        _item.setSeq(_tmpSeq);
        final String _tmpValues;
        if (_cursor.isNull(_cursorIndexOfValues)) {
          _tmpValues = null;
        } else {
          _tmpValues = _cursor.getString(_cursorIndexOfValues);
        }
        _item.setValues(__templateValuesConverter.decodeTemplateValues(_tmpValues));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a live cursor over all of the user's messages older than receiveTime, newest first,
  // across every pet and type. The cursor stays open here, so the caller owns it and has to close
  // it.
  @Override
  public Cursor queryMessageCursorBeforeTime(final long uid, final long receiveTime) {
    final String _sql = "SELECT * FROM message WHERE receiveTime <? AND uid = ? ORDER BY receiveTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, receiveTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uid);
    return __db.query(_statement);
  }

  // Pages backward: rows strictly before referenceTime, newest first, at most size of them. For
  // referenceTime 150 and size 2 with matches at 90, 100, 120 and 150 it returns 120 then 100.
  @Override
  public List<MessageRecord> queryMessagesBeforeTime(final long uid, final long pid,
      final long msgTypeId, final int size, final long referenceTime) {
    final String _sql = "SELECT * FROM message WHERE receiveTime < ? AND uid =? AND pid = ? AND msgTypeId = ? ORDER BY receiveTime DESC LIMIT ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, referenceTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pid);
    _argIndex = 4;
    _statement.bindLong(_argIndex, msgTypeId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfMsgTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTypeId");
      final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      final List<MessageRecord> _result = new ArrayList<MessageRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageRecord _item;
        _item = new MessageRecord();
        _item.setMid(_cursor.getLong(_cursorIndexOfMid));
        _item.setPid(_cursor.getLong(_cursorIndexOfPid));
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setMsgTypeId(_cursor.getLong(_cursorIndexOfMsgTypeId));
        _item.setReceiveTime(_cursor.getLong(_cursorIndexOfReceiveTime));
        _item.setTemplateId(_cursor.getLong(_cursorIndexOfTemplateId));
        final String _tmpSeq;
        if (_cursor.isNull(_cursorIndexOfSeq)) {
          _tmpSeq = null;
        } else {
          _tmpSeq = _cursor.getString(_cursorIndexOfSeq);
        }
        _item.setSeq(_tmpSeq);
        final String _tmpValues;
        if (_cursor.isNull(_cursorIndexOfValues)) {
          _tmpValues = null;
        } else {
          _tmpValues = _cursor.getString(_cursorIndexOfValues);
        }
        _item.setValues(__templateValuesConverter.decodeTemplateValues(_tmpValues));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the inherited per-pet lookup inside one transaction, so all the reads it makes see the
  // same state of the tables; the list is returned as that method built it.
  @Override
  public List<MessageRecord> queryLatestMessagesForPets(final long uid, final List<Long> pids) {
    __db.beginTransaction();
    try {
      final List<MessageRecord> _result = super.queryLatestMessagesForPets(uid, pids);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited search in one transaction, so every query it makes sees a single consistent
  // view; the result list is passed through unchanged.
  @Override
  public List<MessageContent> searchMessages(final UserRecord user,
      final MessageTemplates messageTemplates, final String keyWord, final long lastMinTime,
      final int limit) {
    __db.beginTransaction();
    try {
      final List<MessageContent> _result = super.searchMessages(user, messageTemplates, keyWord, lastMinTime, limit);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a live cursor, newest first, over the user's messages older than time that match
  // either group: pet in petIds or type in typeIds, or else pet in tempPetIds together with
  // template in tempIds. The caller has to close the cursor.
  @Override
  public Cursor queryFilteredMessageCursor(final long uid, final Set<Long> petIds,
      final Set<Long> typeIds, final Set<Long> tempPetIds, final Set<Long> tempIds,
      final long time) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM message WHERE receiveTime < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uid =");
    _stringBuilder.append("?");
    // The parentheses keep the OR between the two groups inside the AND with time and uid, so
    // neither group can pull in another user's rows.
    _stringBuilder.append(" AND ( (pid in (");
    final int _inputSize = petIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") OR msgTypeId in (");
    final int _inputSize_1 = typeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ) OR ( pid in (");
    final int _inputSize_2 = tempPetIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") AND templateId in (");
    final int _inputSize_3 = tempIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") ) ) ORDER BY receiveTime DESC");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments plus one per set element: with sets of 2, 1, 3 and 2 elements there are
    // 10 arguments, and petIds take 3 to 4, typeIds 5, tempPetIds 6 to 8 and tempIds 9 to 10.
    final int _argCount = 1 + 1 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 3;
    for (Long _item : petIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Each group's start is recomputed from the sizes of the groups before it, so each group's
    // values land in that group's placeholder block.
    _argIndex = 3 + _inputSize;
    for (Long _item_1 : typeIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex++;
    }
    _argIndex = 3 + _inputSize + _inputSize_1;
    for (Long _item_2 : tempPetIds) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_2);
      }
      _argIndex++;
    }
    _argIndex = 3 + _inputSize + _inputSize_1 + _inputSize_2;
    for (Long _item_3 : tempIds) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_3);
      }
      _argIndex++;
    }
    // The pooled query is handed to the database together with the returned cursor; nothing is
    // closed here.
    return __db.query(_statement);
  }

  // Runs the inherited filtered query in one transaction and returns its list unchanged; any DAO
  // calls it makes nest inside this transaction.
  @Override
  public List<MessageRecord> queryFilteredMessages(final UserRecord user,
      final MessageFilter messageFilter, final long lastMinTime, final int limit) {
    __db.beginTransaction();
    try {
      final List<MessageRecord> _result = super.queryFilteredMessages(user, messageFilter, lastMinTime, limit);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All of one user's messages for a pet that use one template. There is no ORDER BY, so the row
  // order is whatever SQLite produces.
  @Override
  public List<MessageRecord> queryMessagesByTemplate(final long uid, final long pid,
      final long templateId) {
    final String _sql = "SELECT * FROM message WHERE uid =? AND pid = ? AND templateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, templateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfMsgTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTypeId");
      final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      final List<MessageRecord> _result = new ArrayList<MessageRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageRecord _item;
        _item = new MessageRecord();
        _item.setMid(_cursor.getLong(_cursorIndexOfMid));
        _item.setPid(_cursor.getLong(_cursorIndexOfPid));
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setMsgTypeId(_cursor.getLong(_cursorIndexOfMsgTypeId));
        _item.setReceiveTime(_cursor.getLong(_cursorIndexOfReceiveTime));
        _item.setTemplateId(_cursor.getLong(_cursorIndexOfTemplateId));
        final String _tmpSeq;
        if (_cursor.isNull(_cursorIndexOfSeq)) {
          _tmpSeq = null;
        } else {
          _tmpSeq = _cursor.getString(_cursorIndexOfSeq);
        }
        _item.setSeq(_tmpSeq);
        final String _tmpValues;
        if (_cursor.isNull(_cursorIndexOfValues)) {
          _tmpValues = null;
        } else {
          _tmpValues = _cursor.getString(_cursorIndexOfValues);
        }
        _item.setValues(__templateValuesConverter.decodeTemplateValues(_tmpValues));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Exact match on receiveTime for one user and type, across every pet; several rows can share
  // that time.
  @Override
  public List<MessageRecord> queryMessagesAtTime(final long uid, final long msgTypeId,
      final long time) {
    final String _sql = "SELECT * FROM message WHERE receiveTime = ? AND uid =? AND msgTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgTypeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfMsgTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTypeId");
      final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      final List<MessageRecord> _result = new ArrayList<MessageRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageRecord _item;
        _item = new MessageRecord();
        _item.setMid(_cursor.getLong(_cursorIndexOfMid));
        _item.setPid(_cursor.getLong(_cursorIndexOfPid));
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setMsgTypeId(_cursor.getLong(_cursorIndexOfMsgTypeId));
        _item.setReceiveTime(_cursor.getLong(_cursorIndexOfReceiveTime));
        _item.setTemplateId(_cursor.getLong(_cursorIndexOfTemplateId));
        final String _tmpSeq;
        if (_cursor.isNull(_cursorIndexOfSeq)) {
          _tmpSeq = null;
        } else {
          _tmpSeq = _cursor.getString(_cursorIndexOfSeq);
        }
        _item.setSeq(_tmpSeq);
        final String _tmpValues;
        if (_cursor.isNull(_cursorIndexOfValues)) {
          _tmpValues = null;
        } else {
          _tmpValues = _cursor.getString(_cursorIndexOfValues);
        }
        _item.setValues(__templateValuesConverter.decodeTemplateValues(_tmpValues));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // uid is argument 1 and the pids fill 2 onward: for pids {3, 7} the SQL ends pid in (?,?) and
  // there are three arguments in all.
  @Override
  public List<MessageReadRecord> queryReadRecords(final long uid, final Set<Long> pids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM message_read WHERE uid =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND pid in (");
    final int _inputSize = pids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One fixed argument for uid plus one per pid; this count must equal the number of
    // placeholders written above.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    for (Long _item : pids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfMaxTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTime");
      final List<MessageReadRecord> _result = new ArrayList<MessageReadRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageReadRecord _item_1;
        _item_1 = new MessageReadRecord();
        _item_1.setId(_cursor.getLong(_cursorIndexOfId));
        _item_1.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item_1.setPid(_cursor.getLong(_cursorIndexOfPid));
        _item_1.setMsgType(_cursor.getLong(_cursorIndexOfMsgType));
        _item_1.setMaxTime(_cursor.getLong(_cursorIndexOfMaxTime));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Insert-or-replace in its own transaction: an existing id overwrites that reader row, and id 0
  // adds a new one.
  @Override
  public void insertReaderInfo(final ReaderRecord readerRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReaderRecord.insert(readerRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the first row for uid, or null when there is none. With several rows for one uid,
  // which one comes first is not fixed, since the SQL has no ORDER BY.
  @Override
  public ReaderRecord queryReaderInfo(final long uid) {
    final String _sql = "SELECT * FROM reader_info WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final ReaderRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new ReaderRecord();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Writes one read marker in its own transaction, replacing the row when the record's id already
  // exists.
  @Override
  public void insertMessageRead(final MessageReadRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageReadRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one safe-zone name row in its own transaction, with the same replace-by-id rule.
  @Override
  public void insertSafeZoneValue(final SafeZoneValueRecord safeZoneValue) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSafeZoneValueRecord.insert(safeZoneValue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one temperature value row in its own transaction; a clash on id replaces the old row.
  @Override
  public void insertTemperatureValues(final TemperatureValuesRecord temperatureValues) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTemperatureValuesRecord.insert(temperatureValues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads the whole temperature_value table with no filter; the query takes no arguments, so the
  // pooled query is acquired with a count of 0.
  @Override
  public List<TemperatureValuesRecord> queryTemperatureValues() {
    final String _sql = "SELECT * FROM temperature_value";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<TemperatureValuesRecord> _result = new ArrayList<TemperatureValuesRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TemperatureValuesRecord _item;
        _item = new TemperatureValuesRecord();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All safe-zone name rows of one user; zoneName keeps a stored NULL as null.
  @Override
  public List<SafeZoneValueRecord> querySafeZoneValues(final long uid) {
    final String _sql = "SELECT * FROM safezone_value WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final List<SafeZoneValueRecord> _result = new ArrayList<SafeZoneValueRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SafeZoneValueRecord _item;
        _item = new SafeZoneValueRecord();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpZoneName;
        if (_cursor.isNull(_cursorIndexOfZoneName)) {
          _tmpZoneName = null;
        } else {
          _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
        }
        _item.setZoneName(_tmpZoneName);
        _item.setSid(_cursor.getLong(_cursorIndexOfSid));
        _item.setPid(_cursor.getLong(_cursorIndexOfPid));
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds the filter through the inherited method inside one transaction, so every lookup it
  // makes reads the same state; the filter is returned unchanged.
  @Override
  public MessageFilter createMessageFilter(final UserRecord user, final String keywords,
      final HashMap<Long, String> safezoneValues) {
    __db.beginTransaction();
    try {
      final MessageFilter _result = super.createMessageFilter(user, keywords, safezoneValues);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list, so the database supplies no converter instances to this class; the
  // template converter is created above as a field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
