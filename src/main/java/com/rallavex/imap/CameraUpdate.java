/*
 * Mutable description of a camera move, given in one of three forms: a target point with optional
 * zoom and bearing, a bounds area with optional width, height and padding, or a full
 * CameraPosition. Every field is nullable except padding, which defaults to 0. syncFromPosition
 * copies target, zoom and bearing out of position into the separate fields. hasVisibleLatLng
 * checks the sources in a fixed order: position, then bounds, then latLng.
 */
package com.rallavex.imap;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CameraUpdate {
    @Nullable
    private ILatLng latLng;
    @Nullable
    private Float zoom;
    @Nullable
    private Float bearing;
    @Nullable
    private BaseLatLngBounds bounds;
    @Nullable
    private Integer width;
    @Nullable
    private Integer height;
    private int padding;
    @Nullable
    private CameraPosition position;

    /**
     * 从 position 同步镜头 配置缓存
     */
    public final void syncFromPosition() {
        // When position is null, latLng, zoom and bearing keep their earlier values rather than
        // being cleared.
        if (position != null) {
            latLng = position == null ? null : position.getTarget();
            zoom = position == null ? null :position.getZoom();
            bearing = position == null ? null : position.getBearing();
        }
    }

    @Nullable
    public final Float getBearing() {
        return bearing;
    }

    @Nullable
    public final BaseLatLngBounds getBounds() {
        return bounds;
    }

    @Nullable
    public final Integer getHeight() {
        return height;
    }

    @Nullable
    public final ILatLng getLatLng() {
        return latLng;
    }

    public final int getPadding() {
        return padding;
    }

    @Nullable
    public final CameraPosition getPosition() {
        return position;
    }

    @Nullable
    public final Integer getWidth() {
        return width;
    }

    @Nullable
    public final Float getZoom() {
        return zoom;
    }

    /**
     * Answers from the first non-null source only. A set position decides the result from its
     * target's isFar, and bounds and latLng are then not examined, even if they are set.
     */
    public final boolean hasVisibleLatLng() {
        if (position!=null){
            return position.getTarget().isFar();
        }

        // For bounds, the result is true as soon as any point reports isFar and false for an empty
        // list. For example, points [a, b] where only b is far give true at b.
        if (bounds!=null){
            List<ILatLng> points = bounds.getPoints();
            if (Objects.nonNull(points)&&points.isEmpty()){
                return false;
            }
            for (ILatLng point : points) {
                if (point.isFar()) {
                    return true;
                }
            }
            return false;
        }

        if (latLng!=null){
            return latLng.isFar();
        }

        // When none of position, bounds or latLng is set, the result is false.
        return false;
    }

    public final void setBearing(@Nullable Float bearing) {
        this.bearing = bearing;
    }

    public final void setBounds(@Nullable BaseLatLngBounds bounds) {
        this.bounds = bounds;
    }

    public final void setHeight(@Nullable Integer height) {
        this.height = height;
    }

    public final void setLatLng(@Nullable ILatLng latLng) {
        this.latLng = latLng;
    }

    public final void setPadding(int padding) {
        this.padding = padding;
    }

    public final void setPosition(@Nullable CameraPosition position) {
        this.position = position;
    }

    public final void setWidth(@Nullable Integer width) {
        this.width = width;
    }

    public final void setZoom(@Nullable Float zoom) {
        this.zoom = zoom;
    }

    @Override
    @NotNull
    public String toString() {
        // Reads each field once into a local and prints all eight fields, with null fields printed
        // as "null".
        ILatLng latLng = this.latLng;
        Float zoom = this.zoom;
        Float bearing = this.bearing;
        BaseLatLngBounds bounds = this.bounds;
        Integer width = this.width;
        Integer height = this.height;
        int padding = this.padding;
        CameraPosition position = this.position;
        return "CameraUpdate(latLng=" + latLng + ", zoom=" + zoom + ", bearing=" + bearing + ", bounds=" + bounds + ", width=" + width + ", height=" + height + ", padding=" + padding + ", position=" + position + ")";
    }
}
