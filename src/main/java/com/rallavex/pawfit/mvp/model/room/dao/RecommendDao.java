/*
 * Declares a lookup of recommended goals by breed and type, plus an insert-or-replace;
 * RecommendDao_Impl implements both.
 */
package com.rallavex.pawfit.mvp.model.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.rallavex.pawfit.mvp.model.room.record.RecommendGoalRecord;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface RecommendDao {

    /**
     * Returns null when no row has this breed and type.
     */
    @Query("SELECT * FROM recommend_goal WHERE breed = :breed AND type = :type")
    @Nullable RecommendGoalRecord queryRecommendGoal(@NotNull String breed, int type);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecommendGoal(@NotNull RecommendGoalRecord recommendGoalRecord);

}
