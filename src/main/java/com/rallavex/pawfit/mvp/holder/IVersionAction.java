/*
 * Contract for update prompts. handleVersion takes a Context and a possibly null Version. The rest
 * expose the version code, ignored versions and forced-update status.
 */
package com.rallavex.pawfit.mvp.holder;

import android.content.Context;

import com.rallavex.pawfit.mvp.model.jsonbean.Version;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 版本更新 提示行为
 */
public interface IVersionAction {

    void showVersionDialog(@NotNull Context context);

    void handleVersion(@NotNull Context context, @Nullable Version version);

    int getVersionCode();

    boolean isIgnored(long version);

    boolean isForceUpdate();
}
