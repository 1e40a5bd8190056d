/*
 * Declares a version check: a plain trigger, a suspending fetch completing with Unit, and a
 * callback taking a version code and forced minimum.
 */
package com.rallavex.pawfit.mvp.holder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IVersionCheck {
    void checkVersion();

    @Nullable Object fetchVersion(@NotNull Continuation<? super Unit> $completion);

    void onVersionCompared(int versionCode, int forceMinVersion);
}
