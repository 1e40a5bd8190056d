package com.rallavex.pawfit.mvp.model.source.activity;

import com.rallavex.pawfit.mvp.model.jsonbean.ActivityRequest;
import com.rallavex.pawfit.mvp.model.jsonbean.Day;
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord;
import com.rallavex.pawfit.mvp.model.room.record.ActivityTimeRangeRecord;
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Activity storage keyed by user and pet, with ranges given as start and end values.
 */
public interface ActivityDataSource {

    @NotNull
    ActivityRequest createActivityRequest(@NotNull UserRecord user, @NotNull BasePetRecord pet, long start, long end);

    /**
     * Null when no range is known for this user and pet.
     */
    @Nullable
    ActivityTimeRangeRecord getActivityTimeRange(@NotNull UserRecord userRecord, @NotNull BasePetRecord petRecord);

    void saveActivities(@NotNull UserRecord user, @NotNull BasePetRecord pet, long start, long end,
                        @NotNull List<? extends ActivityRecord> activityRecords, @NotNull ActivityRequest request);

    /**
     * Kotlin suspend function as seen from Java. The returned Object is either the result or the
     * coroutine suspension marker.
     */
    @Nullable
    Object deleteActivities(@NotNull UserRecord user, long pid, @NotNull Continuation<? super Unit> continuation);

    void deleteActivitiesInRange(@NotNull UserRecord user, long start, long end);

    @NotNull
    Observable<List<ActivityRecord>> listActivities(@NotNull UserRecord user, @NotNull BasePetRecord pet, long start, long end);

    /**
     * Takes a bare pid rather than a pet record, unlike the listing and saving calls.
     */
    void clearActivities(@NotNull UserRecord user, long pid);

    void markActivitiesSynced(@NotNull UserRecord user, long pid);

    @NotNull
    Observable<Map<Day, List<ActivityRecord>>> getActivitiesByDay(@NotNull UserRecord user, @NotNull BasePetRecord pet, @NotNull Day begin, @NotNull Day end);
}
