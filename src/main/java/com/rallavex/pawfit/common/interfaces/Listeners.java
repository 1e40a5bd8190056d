package com.rallavex.pawfit.common.interfaces;

import java.util.AbstractCollection;

import org.jetbrains.annotations.NotNull;

public interface Listeners<T> {

    void clearListeners();

    void removeListener(T t);

    void addListener(T t);

    @NotNull
    AbstractCollection<T> getListeners();

    /**
     * Shared bodies for implementers; each delegates to the collection from getListeners(), so
     * duplicate and null handling follow that collection.
     */
    final class DefaultImpls {

        public static <T> void clearListeners(@NotNull Listeners<T> instance) {
            instance.getListeners().clear();
        }

        public static <T> void addListener(@NotNull Listeners<T> instance, T listener) {
            instance.getListeners().add(listener);
        }

        public static <T> void removeListener(@NotNull Listeners<T> instance, T listener) {
            instance.getListeners().remove(listener);
        }
    }
}
