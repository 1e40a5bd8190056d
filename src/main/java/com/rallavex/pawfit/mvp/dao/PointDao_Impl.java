/*
 * Implements the point-table queries on top of one RoomDatabase. The constructor builds three
 * reusable statement holders: an insert-or-replace adapter that binds every column of a
 * PointRecord, a delete adapter that binds only the id, and a shared delete-by-uid statement. Each
 * write runs inside its own transaction, which commits only when setTransactionSuccessful is
 * reached. The two reads take a pooled RoomSQLiteQuery and a cursor, and close and release both in
 * finally blocks. Every public method first checks that it is not running inside a suspending
 * transaction.
 */
package com.rallavex.pawfit.mvp.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rallavex.pawfit.mvp.model.room.record.PointRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PointDao_Impl extends PointDao {
  // Shared by all adapters and queries below; every transaction begins and ends on it.
  private final RoomDatabase database;

  private final EntityInsertionAdapter<PointRecord> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<PointRecord> deletionAdapter;

  private final SharedSQLiteStatement deleteByUidStatement;

  public PointDao_Impl(RoomDatabase __db) {
    this.database = __db;
    // Builds the insert statement once and rebinds it for each record passed to insert.
    this.insertionAdapter = new EntityInsertionAdapter<PointRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new record with id 0 gets its key from the
        // database, while a nonzero id replaces any row it conflicts with.
        return "INSERT OR REPLACE INTO `point` (`id`,`date`,`name`,`uid`,`brand`,`model`,`language`,`country`,`uuid`,`memory`,`freeMemory`,`res`,`network`,`os`,`osVersion`,`appVersion`,`type`,`value`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PointRecord value) {
        // Placeholders are numbered in column order, from 1 for id to 18 for value; an added
        // column must be inserted at the same position in both the query and these binds.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDate());
        // Text fields may be null and are bound as SQL NULL; date, uid and os are primitives and
        // are always bound as numbers.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getUid());
        if (value.getBrand() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrand());
        }
        if (value.getModel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModel());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLanguage());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountry());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUuid());
        }
        if (value.getMemory() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMemory());
        }
        if (value.getFreeMemory() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFreeMemory());
        }
        if (value.getRes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRes());
        }
        if (value.getNetwork() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNetwork());
        }
        stmt.bindLong(14, value.getOs());
        if (value.getOsVersion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOsVersion());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAppVersion());
        }
        if (value.getType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getValue());
        }
      }
    };
    // Deletes by primary key only, so a record whose other fields no longer match the stored row
    // still removes it.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PointRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `point` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PointRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The query holds no values; the uid is bound each time the statement is acquired.
    this.deleteByUidStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM point WHERE uid = ?";
        return _query;
      }
    };
  }

  // Returns an immutable empty list of classes.
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  @Override
  public void deletePoints(final List<? extends PointRecord> points) {
    // Blocking calls like this one are rejected while a coroutine-based transaction is open.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Runs one DELETE for each record, all inside a single transaction, so a failure part way
      // leaves none of them deleted; an empty list commits with no change.
      this.deletionAdapter.handleMultiple(points);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteByUid(final long uid) {
    this.database.assertNotSuspendingTransaction();
    // acquire lends out the shared statement, which must be handed back through release in the
    // finally block below so later calls can reuse it.
    final SupportSQLiteStatement _stmt = this.deleteByUidStatement.acquire();
    _stmt.bindLong(1, uid);
    this.database.beginTransaction();
    try {
      // Any number of matching rows, including none, is removed; the returned count is ignored.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // The statement is released only after the transaction ends, whether it committed or threw.
      this.deleteByUidStatement.release(_stmt);
    }
  }

  @Override
  public void insertPoint(final PointRecord point) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Rows that conflict are replaced rather than rejected, as the REPLACE clause in the insert
      // query states.
      this.insertionAdapter.insert(point);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int countPoints() {
    final String _sql = "SELECT count(*) FROM point";
    // A pooled query with no arguments; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row; the fallback of 0 covers a cursor that still turns out empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PointRecord> listPoints(final int limit) {
    final String _sql = "SELECT * FROM point ORDER by id LIMIT ?";
    // One argument slot for the limit, bound as a long at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQLite a negative limit means no limit, so -1 returns every row.
    _statement.bindLong(_argIndex, limit);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfMemory = CursorUtil.getColumnIndexOrThrow(_cursor, "memory");
      final int _cursorIndexOfFreeMemory = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMemory");
      final int _cursorIndexOfRes = CursorUtil.getColumnIndexOrThrow(_cursor, "res");
      final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
      final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // Sized from the row count so the list need not grow while rows are added.
      final List<PointRecord> _result = new ArrayList<PointRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PointRecord _item;
        // A fresh record is built for each row and filled through its setters, one column at a
        // time.
        _item = new PointRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpName;
        // A NULL text column becomes a null field instead of being read with getString.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        _item.setBrand(_tmpBrand);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item.setModel(_tmpModel);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpMemory;
        if (_cursor.isNull(_cursorIndexOfMemory)) {
          _tmpMemory = null;
        } else {
          _tmpMemory = _cursor.getString(_cursorIndexOfMemory);
        }
        _item.setMemory(_tmpMemory);
        final String _tmpFreeMemory;
        if (_cursor.isNull(_cursorIndexOfFreeMemory)) {
          _tmpFreeMemory = null;
        } else {
          _tmpFreeMemory = _cursor.getString(_cursorIndexOfFreeMemory);
        }
        _item.setFreeMemory(_tmpFreeMemory);
        final String _tmpRes;
        if (_cursor.isNull(_cursorIndexOfRes)) {
          _tmpRes = null;
        } else {
          _tmpRes = _cursor.getString(_cursorIndexOfRes);
        }
        _item.setRes(_tmpRes);
        final String _tmpNetwork;
        if (_cursor.isNull(_cursorIndexOfNetwork)) {
          _tmpNetwork = null;
        } else {
          _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
        }
        _item.setNetwork(_tmpNetwork);
        final int _tmpOs;
        // os is read as an int, unlike id, date and uid, which are read as longs.
        _tmpOs = _cursor.getInt(_cursorIndexOfOs);
        _item.setOs(_tmpOs);
        final String _tmpOsVersion;
        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
          _tmpOsVersion = null;
        } else {
          _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        }
        _item.setOsVersion(_tmpOsVersion);
        final String _tmpAppVersion;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        _item.setAppVersion(_tmpAppVersion);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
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
      // The cursor is closed and the query returned to its pool even when a column lookup or
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
