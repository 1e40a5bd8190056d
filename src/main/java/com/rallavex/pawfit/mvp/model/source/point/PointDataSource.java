package com.rallavex.pawfit.mvp.model.source.point;

import com.rallavex.pawfit.mvp.model.jsonbean.PointRecordResp;
import com.rallavex.pawfit.mvp.model.room.record.PointRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PointDataSource {

    @NotNull
    List<PointRecord> loadRecords(int recordStatus);

    void saveRecords(@NotNull List<? extends PointRecord> records);

    /**
     * Kotlin suspend function as seen from Java: pass a Continuation; the returned Object is
     * either the result or the coroutine suspension marker.
     */
    @Nullable
    Object deleteRecordsBefore(long time, @NotNull Continuation<? super Unit> continuation);

    void saveRecord(@NotNull PointRecord record);

    int countRecords();

    @NotNull
    Observable<PointRecordResp> uploadRecords(@NotNull UserRecord user, @NotNull List<? extends PointRecord> records);
}
