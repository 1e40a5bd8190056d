/*
 * Extends the profile bind setting activity callback with access to the holder itself, plus
 * Context attach and release hooks.
 */
package com.rallavex.pawfit.mvp.holder;

import android.content.Context;

import com.rallavex.pawfit.mvp.ui.callback.IProfileBindSettingActivityCallback;

import org.jetbrains.annotations.NotNull;

public interface INeoProfileBindSettingHolder extends IProfileBindSettingActivityCallback {

    @NotNull INeoProfileBindSettingHolder getBindSettingHolder();

    void attachContext(@NotNull Context context);

    void release();
}
