/*
 * Contract for supplying a PawfitWalkRecord; the getter may return null, so callers must check it.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord;

import org.jetbrains.annotations.Nullable;

public interface WalkReportProvider {
    @Nullable
    PawfitWalkRecord getWalkRecord();
}
