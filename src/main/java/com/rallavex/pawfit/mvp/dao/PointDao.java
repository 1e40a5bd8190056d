/*
 * Declares the Room access to the point table: one record is inserted or replaced, records are
 * deleted by primary key or by uid, rows are counted, and rows are read in id order up to a limit.
 */
package com.rallavex.pawfit.mvp.dao;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.rallavex.pawfit.mvp.model.room.record.PointRecord;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 本地保存的点集合
 * */
@StabilityInferred(parameters = 1)
@Dao
public abstract class PointDao {

    public static final int DEFAULT_VALUE = 0;

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertPoint(@NotNull PointRecord point);

    @Delete
    public abstract void deletePoints(@NotNull List<? extends PointRecord> points);

    @Query("DELETE FROM point WHERE uid = :uid")
    public abstract void deleteByUid(long uid);

    @Query("SELECT count(*) FROM point")
    public abstract int countPoints();

    /**
     * Rows come back with the lowest ids first, so a limit of 20 returns the 20 smallest ids.
     */
    @Query("SELECT * FROM point ORDER by id LIMIT :limit")
    @NotNull
    public abstract List<PointRecord> listPoints(int limit);

}
