/*
 * Kotlin suspend function seen from Java. The Object returned is either the Boolean result or the
 * coroutine suspension marker, with the Continuation resumed later.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnRequestBeforeListener {
    @Nullable Object onRequestBefore(@NotNull String function, @NotNull Continuation<? super Boolean> $completion);
}
