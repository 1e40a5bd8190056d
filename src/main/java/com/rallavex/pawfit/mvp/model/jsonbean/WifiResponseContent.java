/*
 * Holds a single int value plus a list of integers. The list is created once and never replaced,
 * so callers add to it or clear it through getValues rather than through a setter.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class WifiResponseContent {

    public static final int STABLE_VERSION = 8;

    @NotNull
    private final LinkedList<Integer> values = new LinkedList<>();

    private int value;

    @NotNull
    public final LinkedList<Integer> getValues() {
        return values;
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int i) {
        this.value = i;
    }
}
