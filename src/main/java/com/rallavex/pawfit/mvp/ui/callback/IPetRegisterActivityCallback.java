/*
 * Callbacks a pet registration flow uses to reach its host. It provides settable nullable
 * temporary tracker info and bind tag, a loading flag, and the bound state. It also receives bind
 * start, success and finish notifications.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag;
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo;

import org.jetbrains.annotations.Nullable;

public interface IPetRegisterActivityCallback {
    void setTempTrackerInfo(@Nullable TempTrackerInfo tempTrackerInfo);

    @Nullable TempTrackerInfo getTempTrackerInfo();

    @Nullable BindTrackerTag getBindTrackerTag();

    void setLoading(boolean loading);

    boolean isBound();

    void onBindStart();

    void onBindSuccess();

    void setBindTrackerTag(@Nullable BindTrackerTag tag);

    void onBindFinish();
}
