/*
 * Keeps a set of no-argument callbacks and runs them when clear is called, then empties the set.
 */
package com.rallavex.pawfit.mvp.ui.adapter;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ClearAdapterImpl implements IClearAdapter {
    public static final int STABILITY_PARAMS = 8;
    @NotNull
    private final HashSet<Function0<Unit>> callbacks = new HashSet<Function0<Unit>>();

    @Override
    @NotNull
    public HashSet<Function0<Unit>> getCallbacks() {
        return this.callbacks;
    }

    @Override
    public void clear() {
        // Iterates over a list copy, so a callback that changes the set cannot break the loop.
        // Callbacks added during the run are removed by the following clear without ever being
        // invoked.
        for(final Function0<Unit> callback : CollectionsKt.toList(this.getCallbacks())) {
            callback.invoke();
        }

        this.getCallbacks().clear();
    }
}
