/*
 * Converts between geographic points and screen pixels. setUp and setViewSize do nothing by
 * default, as do their DefaultImpls counterparts. toScreenPointInto accepts a Point to reuse,
 * which may be null, and toScreenPointF works from a cached visible region and a view width and
 * height.
 */
package com.rallavex.imap;

import android.graphics.Point;
import android.graphics.PointF;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IProjection {

    default void setUp() {
    }

    default void setViewSize(float width, float height) {
    }

    @NotNull Point toScreenPointInto(@NotNull ILatLng latLng, @Nullable Point point);

    @NotNull Point toScreenPoint( @NotNull ILatLng latLng);

    @NotNull ILatLng fromScreenPoint(@NotNull Point point);

    @NotNull IVisibleRegion getVisibleRegion();

    @NotNull PointF toScreenPointF(@NotNull ILatLng latLng, @NotNull IVisibleRegion cacheRegion, float width, float height);

    final class DefaultImpls {
        public static void setViewSizeDefaults(@NotNull IProjection $this, float width, float height) {
        }

        public static void setUp(@NotNull IProjection $this) {
        }
    }
}
