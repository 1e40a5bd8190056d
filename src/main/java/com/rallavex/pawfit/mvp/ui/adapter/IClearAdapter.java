package com.rallavex.pawfit.mvp.ui.adapter;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface IClearAdapter {
    @NotNull
    HashSet<Function0<Unit>> getCallbacks();

    /**
     * Runs the registered callbacks; ClearAdapterImpl also empties the set afterwards.
     */
    void clear();
}
