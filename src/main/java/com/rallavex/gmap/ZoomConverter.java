/*
 * Singleton that moves a zoom value by a fixed 0.2 step with no clamping. For example, zoomIn(10)
 * gives 10.2 and zoomOut(10) gives 9.8.
 */
package com.rallavex.gmap;

import org.jetbrains.annotations.NotNull;

public final class ZoomConverter {
    @NotNull
    public static final ZoomConverter INSTANCE = new ZoomConverter();

    public static final float ZOOM_STEP = 0.2F;

    private ZoomConverter() {
    }

    public final float zoomIn(float s) {
        return s + ZOOM_STEP;
    }

    public final float zoomOut(float s) {
        return s - ZOOM_STEP;
    }
}
