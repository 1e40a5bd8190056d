/*
 * Implements RecommendDao directly on a RoomDatabase. Inserts go through an EntityInsertionAdapter
 * that binds type, breed, encoded goals and id into an INSERT OR REPLACE inside a transaction. The
 * lookup binds breed and type, reads the first row and rebuilds the record from it. Both paths
 * share one IntListExtrasConverter, so stored goals must decode back to what was encoded.
 */
package com.rallavex.pawfit.mvp.model.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rallavex.pawfit.mvp.model.room.converter.IntListExtrasConverter;
import com.rallavex.pawfit.mvp.model.room.record.RecommendGoalRecord;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecommendDao_Impl implements RecommendDao {
  private final RoomDatabase __db;

  // Prepares and binds the insert statement for each record.
  private final EntityInsertionAdapter<RecommendGoalRecord> __insertionAdapterOfRecommendGoalRecord;

  private final IntListExtrasConverter __intListExtrasConverter = new IntListExtrasConverter();

  public RecommendDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendGoalRecord = new EntityInsertionAdapter<RecommendGoalRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL; any other id is written as given, and OR REPLACE
        // overwrites a row that clashes on a key.
        return "INSERT OR REPLACE INTO `recommend_goal` (`type`,`breed`,`goals`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendGoalRecord value) {
        // Placeholders 1 to 4 follow the column list: type, breed, goals, id.
        stmt.bindLong(1, value.getType());
        if (value.getBreed() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBreed());
        }
        // Goals are stored as a string, and a null encoding is written as NULL.
        final String _tmp = __intListExtrasConverter.encodeIntList(value.getGoals());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insertRecommendGoal(final RecommendGoalRecord recommendGoalRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // endTransaction is called in the finally block, so it runs even when the insert throws.
      __insertionAdapterOfRecommendGoalRecord.insert(recommendGoalRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RecommendGoalRecord queryRecommendGoal(final String breed, final int type) {
    final String _sql = "SELECT * FROM recommend_goal WHERE breed = ? AND type = ?";
    // The statement is taken from Room's pool with two arguments and returned to it by release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null breed binds NULL, and breed = NULL is never true in SQL, so the lookup then returns
    // null.
    if (breed == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, breed);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws here, before any row is read.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBreed = CursorUtil.getColumnIndexOrThrow(_cursor, "breed");
      final int _cursorIndexOfGoals = CursorUtil.getColumnIndexOrThrow(_cursor, "goals");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final RecommendGoalRecord _result;
      // Only the first row is mapped; with no rows the result is null.
      if (_cursor.moveToFirst()) {
        _result = new RecommendGoalRecord();
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpBreed;
        if (_cursor.isNull(_cursorIndexOfBreed)) {
          _tmpBreed = null;
        } else {
          _tmpBreed = _cursor.getString(_cursorIndexOfBreed);
        }
        _result.setBreed(_tmpBreed);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGoals)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGoals);
        }
        // A NULL goals column is passed to the converter as null.
        _result.setGoals(__intListExtrasConverter.decodeIntList(_tmp));
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, because the goals converter is created in this class rather than
  // supplied to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
