/*
 * Implements WalkDao on a RoomDatabase by pairing each declared query with an SQL string and with
 * binding code that moves record fields to and from SQLite columns. The constructor builds the
 * insert, update and delete adapters and the reusable shared statements once, and they stay in
 * final fields for the life of the object. Every write runs in its own transaction. Each
 * @Transaction method opens an outer transaction around the WalkDao logic, so the inner writes
 * nest in it and commit only if the whole call returns normally. Two converter instances turn path
 * lists and pet-id sets into strings for writing and back when reading.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rallavex.pawfit.mvp.model.jsonbean.LocationData;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkShareResponse;
import com.rallavex.pawfit.mvp.model.room.converter.LocationDataListConverter;
import com.rallavex.pawfit.mvp.model.room.converter.LongListExtrasConverter;
import com.rallavex.pawfit.mvp.model.room.record.LiveShareRecord;
import com.rallavex.pawfit.mvp.model.room.record.LiveStopRecord;
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord;
import com.rallavex.pawfit.mvp.model.room.record.ShareWalkReportRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserWalkSelectedPetRecord;
import com.rallavex.pawfit.mvp.model.room.record.WalkPetPathRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WalkDao_Impl extends WalkDao {
  // All adapters, shared statements and queries run on this database.
  private final RoomDatabase __db;

  // One adapter serves both insertSelectedPet and insertSelectedPets.
  private final EntityInsertionAdapter<UserWalkSelectedPetRecord> __insertionAdapterOfUserWalkSelectedPetRecord;

  private final EntityInsertionAdapter<LiveStopRecord> __insertionAdapterOfLiveStopRecord;

  private final EntityInsertionAdapter<ShareWalkReportRecord> __insertionAdapterOfShareWalkReportRecord;

  private final EntityInsertionAdapter<WalkPetPathRecord> __insertionAdapterOfWalkPetPathRecord;

  private final EntityInsertionAdapter<LiveShareRecord> __insertionAdapterOfLiveShareRecord;

  // Deletes walk_pet_path rows keyed only on pid.
  private final EntityDeletionOrUpdateAdapter<WalkPetPathRecord> __deletionAdapterOfWalkPetPathRecord;

  private final EntityDeletionOrUpdateAdapter<LiveShareRecord> __updateAdapterOfLiveShareRecord;

  // Shared statements are compiled once and reused; each caller acquires one, binds its arguments,
  // and releases it when done.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSelectedPets;

  private final SharedSQLiteStatement __preparedStmtOfMarkWalkUsed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUncachedPaths;

  // Encodes and decodes the paths column of walk_pet_path.
  private final LocationDataListConverter __locationDataListConverter = new LocationDataListConverter();

  // Encodes and decodes the pets column of live_share.
  private final LongListExtrasConverter __longListExtrasConverter = new LongListExtrasConverter();

  public WalkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserWalkSelectedPetRecord = new EntityInsertionAdapter<UserWalkSelectedPetRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a record whose id was never set gets a key chosen
        // by the database instead of 0.
        return "INSERT OR REPLACE INTO `user_walk_selected_pet` (`id`,`uid`,`category`,`pid`,`deviceId`,`useMobile`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserWalkSelectedPetRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        // A null category is stored as SQL NULL, because bindString cannot take null.
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        stmt.bindLong(4, value.getPid());
        if (value.getDeviceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceId());
        }
        // Booleans are stored as 1 or 0; the queries read any nonzero value back as true.
        final int _tmp = value.isUseMobile() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__insertionAdapterOfLiveStopRecord = new EntityInsertionAdapter<LiveStopRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `live_stop` (`walkId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveStopRecord value) {
        stmt.bindLong(1, value.getWalkId());
      }
    };
    this.__insertionAdapterOfShareWalkReportRecord = new EntityInsertionAdapter<ShareWalkReportRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `walk_pet_report` (`mid`,`pid`,`data`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShareWalkReportRecord value) {
        stmt.bindLong(1, value.getMid());
        stmt.bindLong(2, value.getPid());
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
      }
    };
    this.__insertionAdapterOfWalkPetPathRecord = new EntityInsertionAdapter<WalkPetPathRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `walk_pet_path` (`pid`,`paths`,`canCache`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WalkPetPathRecord value) {
        stmt.bindLong(1, value.getPid());
        // The converter's string goes in the paths column, and a null result becomes SQL NULL.
        final String _tmp = __locationDataListConverter.encodeLocations(value.getPaths());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1 = value.isCanCache() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
      }
    };
    this.__insertionAdapterOfLiveShareRecord = new EntityInsertionAdapter<LiveShareRecord>(__db) {
      @Override
      public String createQuery() {
        // As with selected pets, an id of 0 becomes NULL so that a new share gets its key from the
        // database.
        return "INSERT OR REPLACE INTO `live_share` (`id`,`walkId`,`uid`,`receiveTime`,`pets`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveShareRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWalkId());
        stmt.bindLong(3, value.getUid());
        stmt.bindLong(4, value.getReceiveTime());
        // The pet-id set is stored as the converter's string, and a null encoding becomes SQL
        // NULL.
        final String _tmp = __longListExtrasConverter.encodeLongHashSet(value.getPets());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getTime());
      }
    };
    this.__deletionAdapterOfWalkPetPathRecord = new EntityDeletionOrUpdateAdapter<WalkPetPathRecord>(__db) {
      @Override
      public String createQuery() {
        // Only pid is bound, so the path list and cache flag of the passed record play no part.
        return "DELETE FROM `walk_pet_path` WHERE `pid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WalkPetPathRecord value) {
        stmt.bindLong(1, value.getPid());
      }
    };
    this.__updateAdapterOfLiveShareRecord = new EntityDeletionOrUpdateAdapter<LiveShareRecord>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, once for SET and once for WHERE. The row is found by its current
        // id and keeps it, and OR REPLACE lets the update overwrite a row it clashes with on a
        // unique key.
        return "UPDATE OR REPLACE `live_share` SET `id` = ?,`walkId` = ?,`uid` = ?,`receiveTime` = ?,`pets` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveShareRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWalkId());
        stmt.bindLong(3, value.getUid());
        stmt.bindLong(4, value.getReceiveTime());
        final String _tmp = __longListExtrasConverter.encodeLongHashSet(value.getPets());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getTime());
        // Parameter 7 feeds the WHERE clause; it uses the same id as parameter 1.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteSelectedPets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM user_walk_selected_pet WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkWalkUsed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user SET hasUseWalk = 1 WHERE uid = ?";
        return _query;
      }
    };
    // Deletes every row with canCache = 0 in one statement, without arguments.
    this.__preparedStmtOfDeleteUncachedPaths = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from walk_pet_path WHERE canCache = 0";
        return _query;
      }
    };
  }

  // Lists no converter classes that must be supplied from outside, since both converters are built
  // here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertSelectedPet(final UserWalkSelectedPetRecord record) {
    // Throws if called from inside a suspending transaction, before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserWalkSelectedPetRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUncachedPaths() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, in
    // the finally block, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUncachedPaths.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUncachedPaths.release(_stmt);
    }
  }

  @Override
  public void deletePetPaths(final List<WalkPetPathRecord> deleteGarbagePathFromMobile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the pid delete once per element inside one transaction, so the whole list is removed
      // or none of it.
      __deletionAdapterOfWalkPetPathRecord.handleMultiple(deleteGarbagePathFromMobile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSelectedPets(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSelectedPets.acquire();
    int _argIndex = 1;
    // Parameters are numbered from 1.
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSelectedPets.release(_stmt);
    }
  }

  @Override
  public void replaceSelectedPets(final long uid, final List<UserWalkSelectedPetRecord> records) {
    // Opens the outer transaction. markWalkUsed, deleteSelectedPets and insertSelectedPets each
    // begin a nested one inside it. If any of them throws, setTransactionSuccessful is skipped and
    // nothing is committed.
    __db.beginTransaction();
    try {
      super.replaceSelectedPets(uid, records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLiveShare(final LiveShareRecord liveShare) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLiveShareRecord.insert(liveShare);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void savePetPath(final long selectedPid, final List<LocationData> paths) {
    // Wraps the cache check and the insert in savePetPath so that the path row is written in one
    // transaction.
    __db.beginTransaction();
    try {
      super.savePetPath(selectedPid, paths);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPetPath(final WalkPetPathRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWalkPetPathRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveWalkReport(final long selectedPid, final long mid, final String data) {
    __db.beginTransaction();
    try {
      // Runs the WalkDao logic inside the outer transaction, so building the record and inserting
      // it commit together.
      super.saveWalkReport(selectedPid, mid, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWalkReport(final ShareWalkReportRecord walkReportRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShareWalkReportRecord.insert(walkReportRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSelectedPets(final List<UserWalkSelectedPetRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each list element inside this one transaction; a failure on any element leaves
      // none of them stored.
      __insertionAdapterOfUserWalkSelectedPetRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveStopRecord queryLiveStop(final long walkId) {
    final String _sql = "SELECT * FROM live_stop WHERE walkId = ?";
    // Takes a query object from Room's pool sized for one argument; it must be released after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, walkId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up column positions by name once, and throws if the result set lacks a column.
      final int _cursorIndexOfWalkId = CursorUtil.getColumnIndexOrThrow(_cursor, "walkId");
      final LiveStopRecord _result;
      // Only the first row is read; with no rows the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new LiveStopRecord();
        final long _tmpWalkId;
        _tmpWalkId = _cursor.getLong(_cursorIndexOfWalkId);
        _result.setWalkId(_tmpWalkId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the query returned to the pool whether reading succeeds or
      // throws.
      _statement.release();
    }
  }

  @Override
  public LiveShareRecord queryLiveShare(final long uid, final long walkId) {
    final String _sql = "SELECT * FROM live_share WHERE uid = ? AND walkId = ?";
    // Two arguments are bound in the order of the placeholders: uid first, then walkId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, walkId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalkId = CursorUtil.getColumnIndexOrThrow(_cursor, "walkId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
      final int _cursorIndexOfPets = CursorUtil.getColumnIndexOrThrow(_cursor, "pets");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final LiveShareRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new LiveShareRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpWalkId;
        _tmpWalkId = _cursor.getLong(_cursorIndexOfWalkId);
        _result.setWalkId(_tmpWalkId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final long _tmpReceiveTime;
        _tmpReceiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
        _result.setReceiveTime(_tmpReceiveTime);
        final String _tmp;
        // A NULL pets column is handed to the converter as null, and the record gets whatever
        // decodeLongHashSet returns for it.
        if (_cursor.isNull(_cursorIndexOfPets)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPets);
        }
        _result.setPets(__longListExtrasConverter.decodeLongHashSet(_tmp));
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WalkPetPathRecord queryPetPath(final long selectedPid) {
    final String _sql = "SELECT * from walk_pet_path WHERE pid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, selectedPid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      // The paths string is decoded back into location data through the same converter used for
      // writing.
      final int _cursorIndexOfPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "paths");
      final int _cursorIndexOfCanCache = CursorUtil.getColumnIndexOrThrow(_cursor, "canCache");
      final WalkPetPathRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new WalkPetPathRecord();
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _result.setPid(_tmpPid);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPaths)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPaths);
        }
        _result.setPaths(__locationDataListConverter.decodeLocations(_tmp));
        final boolean _tmpCanCache;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanCache);
        // Reads the stored 0 or 1 back as a boolean, with any nonzero value meaning cacheable.
        _tmpCanCache = _tmp_1 != 0;
        _result.setCanCache(_tmpCanCache);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ShareWalkReportRecord queryWalkReport(final long selectedPid, final long mid) {
    // Both pid and mid must match for a row to be returned.
    final String _sql = "SELECT * from walk_pet_report WHERE pid = ? AND mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, selectedPid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final ShareWalkReportRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new ShareWalkReportRecord();
        final long _tmpMid;
        _tmpMid = _cursor.getLong(_cursorIndexOfMid);
        _result.setMid(_tmpMid);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _result.setPid(_tmpPid);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _result.setData(_tmpData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserWalkSelectedPetRecord> querySelectedPets(final long uid) {
    final String _sql = "SELECT * FROM user_walk_selected_pet WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfUseMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "useMobile");
      // The list is sized from the row count; with no rows an empty list is returned, never null.
      final List<UserWalkSelectedPetRecord> _result = new ArrayList<UserWalkSelectedPetRecord>(_cursor.getCount());
      // moveToNext starts before the first row, so every row is visited once, in cursor order.
      while (_cursor.moveToNext()) {
        final UserWalkSelectedPetRecord _item;
        _item = new UserWalkSelectedPetRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        final boolean _tmpUseMobile;
        final int _tmp;
        // The stored 0 or 1 is read back as a boolean, with any nonzero value meaning true.
        _tmp = _cursor.getInt(_cursorIndexOfUseMobile);
        _tmpUseMobile = _tmp != 0;
        _item.setUseMobile(_tmpUseMobile);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveLiveStop(final long walkId) {
    // The outer transaction covers building the stop record and its nested insert.
    __db.beginTransaction();
    try {
      super.saveLiveStop(walkId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLiveStop(final LiveStopRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLiveStopRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLiveShare(final LiveShareRecord liveShare) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row whose id matches the record; when none matches, nothing changes and no
      // error is raised.
      __updateAdapterOfLiveShareRecord.handle(liveShare);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MessageRecord saveWalkShare(final MessageDao messageDao, final UserRecord userRecord,
      final WalkShareResponse response, final long receiveTime) {
    // The whole share update commits as one transaction: the share row, and any message changes
    // the passed MessageDao makes while the transaction is open.
    __db.beginTransaction();
    try {
      MessageRecord _result = super.saveWalkShare(messageDao, userRecord, response, receiveTime);
      __db.setTransactionSuccessful();
      // The result is returned only after the transaction is marked successful; the finally block
      // then ends it and commits.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markWalkUsed(final long uid) {
    __db.assertNotSuspendingTransaction();
    // Binds the uid to the shared update statement, runs it in its own transaction, and releases
    // the statement afterwards.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkWalkUsed.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkWalkUsed.release(_stmt);
    }
  }
}
