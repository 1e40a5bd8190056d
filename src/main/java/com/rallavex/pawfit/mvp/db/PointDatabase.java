package com.rallavex.pawfit.mvp.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.rallavex.pawfit.mvp.dao.PointDao;
import com.rallavex.pawfit.mvp.model.room.record.PointRecord;

/**
 * The analytics database (point_record.db): events wait here until PointRecordPushHolder uploads
 * them. PointDatabaseCreator builds it.
 */
@Database(entities = {PointRecord.class}, version = 1, exportSchema = false)
public abstract class PointDatabase extends RoomDatabase {

    public abstract PointDao pointDao();
}
