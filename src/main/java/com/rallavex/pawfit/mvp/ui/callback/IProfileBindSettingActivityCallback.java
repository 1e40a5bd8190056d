/*
 * Host callbacks for binding a tracker from a pet profile. It exposes a non-null PetRecord, a
 * settable nullable bind tag and temporary tracker info, a loading flag, the bound state, and bind
 * start and success notifications. Unlike the registration callback, it has no finish
 * notification.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag;
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IProfileBindSettingActivityCallback {
    @NotNull PetRecord getPetRecord();

    @Nullable BindTrackerTag getBindTrackerTag();

    void setLoading(boolean loading);

    boolean isBound();

    void onBindStart();

    void onBindSuccess();

    void setBindTrackerTag(@Nullable BindTrackerTag tag);

    void setTempTrackerInfo(@Nullable TempTrackerInfo tempTrackerInfo);

    @Nullable TempTrackerInfo getTempTrackerInfo();
}
