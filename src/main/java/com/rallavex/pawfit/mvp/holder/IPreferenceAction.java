/*
 * Single-method contract whose execute call suspends and finishes with Unit through the given
 * continuation.
 */
package com.rallavex.pawfit.mvp.holder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Preference 行为，以挂起方式执行
 */
public interface IPreferenceAction {
    @Nullable Object execute(@NotNull Continuation<? super Unit> $completion);
}
