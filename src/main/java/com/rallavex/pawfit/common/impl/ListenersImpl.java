/*
 * Keeps a set of listeners of type T and hands that set out through getListeners. addListener,
 * removeListener and clearListeners each forward to the Listeners interface's default method
 * rather than touching the field directly, so the returned set is the only state this class owns.
 */
package com.rallavex.pawfit.common.impl;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.common.interfaces.Listeners;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 0
)
public final class ListenersImpl<T> implements Listeners<T> {

    /**
     * A HashSet holds a listener equal to one already present only once, and iteration does not
     * follow the order of adding.
     */
    @NotNull
    private final HashSet<T> listeners = new HashSet<>();
    public static final int STABILITY_PARAMETERS = 8;

    @Override
    public void clearListeners() {
        Listeners.super.clearListeners();
    }

    @Override
    public void removeListener(T listener) {
        Listeners.super.removeListener(listener);
    }

    @Override
    public void addListener(T listener) {
        Listeners.super.addListener(listener);
    }

    @Override
    @NotNull
    public HashSet<T> getListeners() {
        return this.listeners;
    }
}
