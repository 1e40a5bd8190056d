/*
 * Converts between activity records and their history copies, making one new object per input in
 * the same order. Each direction writes its long argument into an id field of every output. A null
 * list yields an empty list. Both methods are static and keep no state.
 */
package com.rallavex.pawfit.mvp.model.convert;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.mvp.model.room.record.ActivityHistoryRecord;
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class ActivityHistoryConverter {
    private ActivityHistoryConverter() {
    }
    /**
     * pid comes from the argument, while tid, uid, fromLocal and the activity figures are copied
     * from each source, so the origin flag survives. Example: two records in give two history
     * records, both stamped with the given pid.
     */
    @JvmStatic
    @NotNull public static List<ActivityHistoryRecord> toActivityHistoryRecords(long pid,@Nullable List<? extends ActivityRecord> records){
        // A null list is swapped for an empty list, so null input never reaches the loop.
        if (records == null) {
            records = CollectionsKt.emptyList();
        }
        // A List is always a Collection, so collectionSizeOrDefault returns its size and the
        // default 10 is never used here. Three records give capacity 3; an empty list gives 0.
        List<ActivityHistoryRecord> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
        for (ActivityRecord record : records) {
            ActivityHistoryRecord newActivityHistoryRecord = new ActivityHistoryRecord();
            newActivityHistoryRecord.setPid(pid);
            newActivityHistoryRecord.setActive(record.getActive());
            newActivityHistoryRecord.setCalorie(record.getCalorie());
            newActivityHistoryRecord.setFromLocal(record.isFromLocal());
            newActivityHistoryRecord.setTid(record.getTid());
            newActivityHistoryRecord.setUid(record.getUid());
            newActivityHistoryRecord.setDistance(record.getDistance());
            newActivityHistoryRecord.setPace(record.getPace());
            newActivityHistoryRecord.setRest(record.getRest());
            newActivityHistoryRecord.setTime(record.getTime());
            list.add(newActivityHistoryRecord);
        }
        return list;
    }
    /**
     * The pid argument is written into tid, and the source tid is not read. fromLocal is forced to
     * true whatever the source held. A null list gives an empty result.
     */
    @JvmStatic
    @NotNull public static List<ActivityRecord> toActivityRecords(long pid,@Nullable List<? extends ActivityHistoryRecord> records){
        if (records == null) {
            records = CollectionsKt.emptyList();
        }
        List<ActivityRecord> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
        for (ActivityHistoryRecord record : records) {
            ActivityRecord newActivityHistoryRecord = new ActivityRecord();
            newActivityHistoryRecord.setTid(pid);
            newActivityHistoryRecord.setActive(record.getActive());
            newActivityHistoryRecord.setCalorie(record.getCalorie());
            newActivityHistoryRecord.setUid(record.getUid());
            newActivityHistoryRecord.setDistance(record.getDistance());
            newActivityHistoryRecord.setPace(record.getPace());
            newActivityHistoryRecord.setRest(record.getRest());
            newActivityHistoryRecord.setTime(record.getTime());
            newActivityHistoryRecord.setFromLocal(true);
            list.add(newActivityHistoryRecord);
        }
        return list;
    }

    /**
     * The private constructor leaves this as the only instance, although both methods are static
     * and need none.
     */
    @NotNull
    public static final ActivityHistoryConverter instance = new ActivityHistoryConverter();

}
