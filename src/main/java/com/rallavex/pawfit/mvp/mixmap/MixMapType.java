/*
 * Holds the string keys that name the map kinds. The class can't be built outside itself, so
 * instance is the only object of it.
 */
package com.rallavex.pawfit.mvp.mixmap;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class MixMapType {

    private MixMapType() {
    }
    @NotNull public static final String gMapType = "GMap";
    @NotNull public static final String mbMapType = "MBMap";

    @NotNull public static final String dMapType = "DMap";
    @NotNull public static final String osmMapType = "OSMMap";

    @NotNull
    public static final MixMapType instance = new MixMapType();
}
