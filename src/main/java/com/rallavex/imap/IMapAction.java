/*
 * Camera, lifecycle and state controls for a map. init takes an optional OnMapLoadCallback.
 * moveCamera and animateCamera each take a flag for waiting on map load, and every default
 * overload and helper fills that flag with true. Camera listeners come in add and remove pairs.
 * getProjection and getVisibleRegion link coordinates to screen space, and getBoundsAround builds
 * a square area around a point.
 */
package com.rallavex.imap;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMapAction {

    void setMyLocationEnabled(boolean enabled);

    boolean isMyLocationEnabled();

    /**
     * 等到加载完成可对地图进行操作
     */
    void init(@Nullable OnMapLoadCallback callback);

    /**
     * Starts loading with no completion callback.
     */
    default void init() {
        init(null);
    }

    boolean isLoaded();

    boolean isAnimating();

    void stopAnimation();

    @NotNull IUiSettings getUiSettings();

    /**
     * The boolean corresponds to waitMapLoaded in moveCameraDefaults, and both the one-argument
     * overload and that helper supply true when it is omitted.
     */
    void moveCamera(@NotNull CameraUpdate update, boolean isMoved);

    /**
     * Moves the camera once the map has loaded.
     */
    default void moveCamera(@NotNull CameraUpdate update) {
        moveCamera(update, true);
    }

    /**
     * waitMapLoad selects whether the animation waits for the map to load; callback may be null
     * when no finish or cancel notice is needed.
     */
    void animateCamera(@NotNull CameraUpdate cameraUpdate, long duration, @Nullable ICancelableCallback callback, boolean waitMapLoad);

    /**
     * The two shorter overloads both pass waitMapLoad as true, and this one also passes a null
     * callback.
     */
    default void animateCamera(@NotNull CameraUpdate cameraUpdate, long duration) {
        animateCamera(cameraUpdate, duration, null, true);
    }

    default void animateCamera(@NotNull CameraUpdate cameraUpdate, long duration, @Nullable ICancelableCallback callback) {
        animateCamera(cameraUpdate, duration, callback, true);
    }

    /**
     * The captured Bitmap arrives through a Kotlin Function1 whose Unit result carries no value.
     */
    void snapshot(@NotNull Function1<? super Bitmap, Unit> callback);

    boolean isDestroyed();

    float getMaxZoomLevel();

    int getMapType();

    void setMaxZoomLevel(float zoomLevel);

    /**
     * 当前 视图 视角的数值
     * @return 当前 视图 视角的数值
     */
    @NotNull CameraPosition getCameraPosition();

    void setMinZoomLevel(float zoomLevel);

    void setMapType(int mapType);

    @NotNull
    String getTag();

    boolean isMapReady();

    void destroy();

    void onStart();

    void onStop();

    boolean isMoving();

    /**
    转换经纬度与地图对应的坐标
     */
    @NotNull
    IProjection getProjection();
    /**
    获取当前的可视区域
     */
    @NotNull
    IVisibleRegion getVisibleRegion();

    /**
     * Dark or light map colours, as the screens pick them from the app's dark mode.
     */
    void setDarkMode(boolean dark);

    /**
     * 添加地图移动的监听器
     */
    void addCameraMoveListener(@NotNull IOnCameraMoveListener onCameraMoveListener);

    void removeCameraMoveListener(@NotNull IOnCameraMoveListener onCameraMoveListener);

    /**
     * 添加地图开始移动的监听器
     */
    void addCameraMoveStartListener(@NotNull IOnCameraMoveStartListener onCameraMoveStartListener);

    void removeCameraMoveStartListener(@NotNull IOnCameraMoveStartListener onCameraMoveStartListener);

    /**
     * 地图空闲（缩放和平移都完毕）的监听器
     */
    void addCameraIdleListener(@NotNull IOnCameraIdleListener onCameraIdleListener);

    void removeCameraIdleListener(@NotNull IOnCameraIdleListener onCameraIdleListener);

    void setMapTouchListener(@Nullable IMapTouchListener mapTouchListener);

    /**
     * 计算以一个点位置经纬度为中心点，边长为 {@param radius} 的边界。
     * @param latLng 中心经纬度
     * @param radius 边长
     */
   @NotNull BaseLatLngBounds getBoundsAround(@NotNull ILatLng latLng, double radius);

    /**
     * Java bodies for Kotlin default arguments. Each helper takes a bit mask i in which a set bit
     * marks an omitted argument, plus a marker o that must be null, because super calls with
     * defaults are refused.
     */
    final class DefaultImpls {

        /**
         * @param cameraUpdate 镜头设置
         */
        public static void animateCameraDefaults(IMapAction $this, CameraUpdate cameraUpdate, long duration, ICancelableCallback mapLoadCallback, boolean waitMapLoaded, int i, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animateCamera");
            }

            // Bit 4 is the third argument (the callback) and bit 8 the fourth (waitMapLoaded). For
            // example, mask 12 turns (update, 300, cb, false) into (update, 300, null, true).
            if ((i & 4) != 0) {
                mapLoadCallback = null;
            }

            if ((i & 8) != 0) {
                waitMapLoaded = true;
            }

            $this.animateCamera(cameraUpdate, duration, mapLoadCallback, waitMapLoaded);
        }

        public static void moveCameraDefaults(IMapAction $this, CameraUpdate cameraUpdate, boolean waitMapLoaded, int i, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: moveCamera");
            }

            // Bit 2 marks the second argument as omitted, which restores the default of true.
            if ((i & 2) != 0) {
                waitMapLoaded = true;
            }

            $this.moveCamera(cameraUpdate, waitMapLoaded);
        }

        public static void initDefaults(IMapAction $this, OnMapLoadCallback callback, int i, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: init");
            }

            // Bit 1 marks the only argument as omitted, so callback becomes null.
            if ((i & 1) != 0) {
                callback = null;
            }

            $this.init(callback);
        }
    }
}
