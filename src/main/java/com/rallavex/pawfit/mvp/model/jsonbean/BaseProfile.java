/*
 * Read-only view of a profile's image URI, name and display id, each of which may be null.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import org.jetbrains.annotations.Nullable;

public interface BaseProfile {
    @Nullable
    String getImageUri();

    @Nullable
    String getName();

    @Nullable
    String getDisplayId();
}
