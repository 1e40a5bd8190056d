/*
 * Contract for turning raw reply bytes, plus an optional tag, into a typed value, or into null.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BLEResponseValueFactory<T extends BLEResponseValue> {
    
    @Nullable
    T parse(@NotNull byte[] data, @Nullable String tag);
}
