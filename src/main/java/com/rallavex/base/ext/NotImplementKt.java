package com.rallavex.base.ext;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class NotImplementKt {
    @NotNull
    public static final Void throwNotImplemented() {
        throw new NotImplementedError("not implemented");
    }

    /**
     * Despite the Throwable return type, this always throws and never returns anything.
     */
    @NotNull
    public static final Throwable createEmptyError() {
        throw new NotImplementedError("empty");
    }
}
