/*
 * Drawing side of the map. Each add method takes options or a provider and returns a handle; the
 * polyline, polygon, tile overlay and circle handles extend ICover, so each can be removed on its
 * own, while clear removes everything at once. Info windows take an adapter and a click listener,
 * and either may be null.
 */
package com.rallavex.imap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMapDrawer {

    /**
     * 添加Marker
     */
    @NotNull
    IMarker addMarker(@NotNull IMarkerOptions iMarkerOptions);

    /**
     * 删除所有 Cover
     * {@link #addMarker(IMarkerOptions)}
     * {@link #addPolyline(IPolylineOptions)}
     * {@link #addTileOverlay(IHeatmapTileProvider)}
     * {@link #addCircle(CircleOptions)}
     */
    void clear();

    /**
     * 刷新所有标记
     */
    void refresh();

    /**
     * 添加到 InfoWindow
     */
    void setInfoWindowAdapter(@Nullable BaseInfoWindowAdapter adapter);

    /**
     * 设置信息窗口（InfoWindow）点击事件
     */
    void setOnInfoWindowClickListener(@Nullable OnInfoWindowClickListener listener);

    /**
     * 绘制线
     */
    @NotNull
    IPolyline addPolyline(@NotNull IPolylineOptions lineOptions);

    /**
     * 绘制面
     */
    @NotNull
    IPolygon addPolygon(@NotNull IPolygonOptions lineOptions);

    @NotNull
    ITileOverlay addTileOverlay(@NotNull IHeatmapTileProvider provider);

    /**
     * 在地图上绘制一个圆形的区域
     */
    @NotNull
    ICircle addCircle(@NotNull CircleOptions circleOptions);

    /**
     * setUp has an empty body; IMap's setUp forwards here.
     */
    final class DefaultImpls{
        public static void setUp(@NotNull IMapDrawer $this){}
    }
}
