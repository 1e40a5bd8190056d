/*
 * Converts between trip points and their history copies, one new object per input in input order,
 * with a null list giving an empty list. Each direction stamps its long argument on every output.
 * Accuracy, coordinates, rid, LBS type, project, tenant, uid and update time are copied both ways.
 * The class keeps no state.
 */
package com.rallavex.pawfit.mvp.model.convert;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.mvp.model.room.record.TripHistoryRecord;
import com.rallavex.pawfit.mvp.model.room.record.TripRecord;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class TripHistoryConverter {

    private TripHistoryConverter() {
    }

    /**
     * The tid argument replaces any source id, and fromLocal is set to true for every output
     * whatever the source held. Example: three history points in give three trip records, each
     * with the given tid.
     */
    @JvmStatic
    @NotNull
    public static List<TripRecord> toTripRecords(long tid, @Nullable List<? extends TripHistoryRecord> records) {
        // A null list is swapped for CollectionsKt.emptyList(), so null input never reaches the loop.
        if (records == null) {
            records = CollectionsKt.emptyList();
        }
        // collectionSizeOrDefault returns the list's size because a List is a Collection, so the
        // 10 fallback is never used.
        List<TripRecord> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
        for (TripHistoryRecord record : records) {
            TripRecord newTripRecord = new TripRecord();
            newTripRecord.setTid(tid);
            newTripRecord.setAccuracy(record.getAccuracy());
            newTripRecord.setLatitude(record.getLatitude());
            newTripRecord.setLongitude(record.getLongitude());
            newTripRecord.setRid(record.getRid());
            newTripRecord.setLBSType(record.getLBSType());
            newTripRecord.setFromLocal(true);
            newTripRecord.setProjectId(record.getProjectId());
            newTripRecord.setTenantId(record.getTenantId());
            newTripRecord.setUid(record.getUid());
            newTripRecord.setUpdateTime(record.getUpdateTime());
            list.add(newTripRecord);
        }
        return list;
    }

    /**
     * pid comes from the argument, while the source's own tid and fromLocal are kept. This lets a
     * point restored through toTripRecords be told apart only by pid, since fromLocal is reset
     * there.
     */
    @JvmStatic
    @NotNull
    public static List<TripHistoryRecord> toTripHistoryRecords(long pid, @Nullable List<? extends TripRecord> records) {
        if (records == null) {
            records = CollectionsKt.emptyList();
        }
        // Sized to the input, so an empty input allocates capacity 0.
        List<TripHistoryRecord> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
        for (TripRecord record : records) {
            TripHistoryRecord newActivityHistoryRecord = new TripHistoryRecord();
            newActivityHistoryRecord.setPid(pid);
            newActivityHistoryRecord.setAccuracy(record.getAccuracy());
            newActivityHistoryRecord.setLatitude(record.getLatitude());
            newActivityHistoryRecord.setLongitude(record.getLongitude());
            newActivityHistoryRecord.setTid(record.getTid());
            newActivityHistoryRecord.setRid(record.getRid());
            newActivityHistoryRecord.setLBSType(record.getLBSType());
            newActivityHistoryRecord.setFromLocal(record.isFromLocal());
            newActivityHistoryRecord.setProjectId(record.getProjectId());
            newActivityHistoryRecord.setTenantId(record.getTenantId());
            newActivityHistoryRecord.setUid(record.getUid());
            newActivityHistoryRecord.setUpdateTime(record.getUpdateTime());
            list.add(newActivityHistoryRecord);
        }
        return list;
    }

    /**
     * The only instance, because the constructor is private. Both methods are static and need no
     * instance.
     */
    @NotNull
    public static final TripHistoryConverter instance = new TripHistoryConverter();

}
