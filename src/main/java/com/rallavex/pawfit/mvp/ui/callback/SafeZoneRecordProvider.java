/*
 * Holds one SafeZoneRecord. It is set with a non-null value but read as nullable, so callers must
 * handle null on read.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SafeZoneRecordProvider {
    void setSafeZoneRecord(@NotNull SafeZoneRecord record);

    @Nullable SafeZoneRecord getSafeZoneRecord();
}
