package com.rallavex.pawfit.common.base;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base for a job awaited from a coroutine, where T is the wait result.
 */
@StabilityInferred(parameters = 2)
public abstract class WaitJob<T> {
    public static final int DEFAULT_STATE = 0;
    private boolean done = false;
    @NotNull
    private final String name;

    public WaitJob() {
        name = "WaitJob";
    }

    public boolean isDone() {
        return done;
    }

    @NotNull
    public String getName() {
        return name;
    }

    /**
     * Returns Unit at once, so callers never suspend here.
     */
    @Nullable
    public Object await(@NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Nullable
    public Object awaitCompletion(@NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    /**
     * Subclasses return either the result or the suspension marker, as in the usual Continuation
     * calling form.
     */
    @Nullable
    public abstract Object performWaitOrNull(@NotNull Continuation<? super T> continuation);

    @Nullable
    public abstract Object performSecondaryWait(@NotNull Continuation<? super T> continuation);

}
