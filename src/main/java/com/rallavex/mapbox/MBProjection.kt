/*
 * Adapts a MapboxMap to IProjection, converting between geographic coordinates and screen pixels
 * and reporting the camera's visible bounds. At construction it reads the map's private nativeMap
 * field by reflection and caches that object's pixelsForCoordinates method. If either lookup
 * throws, both are left null. Screen-point conversion invokes the cached method with a one-element
 * list. It falls back to the public mapboxMap.pixelsForCoordinates when reflection is unavailable
 * or the call throws. Reverse conversion and the visible region use public MapboxMap calls
 * directly.
 */
package com.rallavex.mapbox

import android.graphics.Point
import android.graphics.PointF
import android.util.Log
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IProjection
import com.rallavex.imap.IVisibleRegion
import com.rallavex.imap.MapLog
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.toCameraOptions
import java.lang.reflect.Method

class MBProjection(private val mapboxMap: MapboxMap) : IProjection {
    private var nativeMap: Any? = null
    private var pixelsForCoordinatesMethod: Method? = null
    
    init {
        // 使用反射获取nativeMap实例
        try {
            val nativeMapField = mapboxMap.javaClass.getDeclaredField("nativeMap")
            nativeMapField.isAccessible = true
            nativeMap = nativeMapField.get(mapboxMap)
            
            // 缓存pixelsForCoordinates方法
            nativeMap?.let {
                // getDeclaredMethod searches only the runtime class's own methods, not inherited
                // ones; if none matches it throws, which lands in the catch below.
                pixelsForCoordinatesMethod = it.javaClass.getDeclaredMethod("pixelsForCoordinates", List::class.java)
                pixelsForCoordinatesMethod?.isAccessible = true
            }
        } catch (e: Exception) {
            // 如果反射失败，记录错误并设置为null
            MapLog.error("MBProjection", Log.getStackTraceString(e))
            // Clearing both makes a partial lookup (field found, method missing) behave like a
            // full failure.
            nativeMap = null
            pixelsForCoordinatesMethod = null
        }
    }

    override fun toScreenPoint(latLng: ILatLng): Point {
        return toScreenPointInto(latLng, null)
    }

    /**
     * The float point is the truncated integer point widened back, so any fractional pixel is
     * already lost.
     */
    override fun toScreenPointF(latlng: ILatLng, visibleRegion: IVisibleRegion, x: Float, y: Float): PointF {
        return toScreenPoint(latlng).toPointF()
    }

    // 传入point时复用该对象，否则创建新的Point
    override fun toScreenPointInto(latLng: ILatLng, point: Point?): Point {
        val coordinate = toScreenCoordinateReflective(latLng)
        if (point != null) {
            // toInt truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
            point.set(coordinate.x.toInt(), coordinate.y.toInt())
            return point
        }
        return Point(coordinate.x.toInt(), coordinate.y.toInt())
    }

    override fun fromScreenPoint(position: Point): ILatLng {
        return mapboxMap.coordinateForPixel(ScreenCoordinate(position.x.toDouble(), position.y.toDouble()))
            .toLatLng()
    }

    override fun getVisibleRegion(): MBVisibleRegion {
        // Bounds come from the current camera state, so each call reflects the camera at that
        // moment.
        return MBVisibleRegion(mapboxMap.coordinateBoundsForCamera(mapboxMap.cameraState.toCameraOptions()))
    }

    /**
     * 使用mapboxMap.pixelsForCoordinates获取屏幕坐标
     */
    private fun toScreenCoordinate(lng: ILatLng): ScreenCoordinate {
        return mapboxMap.pixelsForCoordinates(listOf(lng.toPoint())).first()
    }
    
    /**
     * 尝试使用nativeMap.pixelsForCoordinates方法获取屏幕坐标
     * 使用缓存的方法实例
     * 如果失败则回退到原始方法
     */
    private fun toScreenCoordinateReflective(lng: ILatLng): ScreenCoordinate {
        try {
            // If nativeMap or the cached method is null, the let blocks yield null without
            // returning, and control falls through to the public call.
            nativeMap?.let { map ->
                pixelsForCoordinatesMethod?.let { method ->
                    // 使用缓存的方法实例调用
                    val screenCoordinates = method.invoke(map, mutableListOf(lng.toPoint())) as MutableList<ScreenCoordinate>
                    // first() throws on an empty result list; the catch then retries through the
                    // public API.
                    return screenCoordinates.first()
                }
            }
            return toScreenCoordinate(lng)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            // 如果反射调用失败，回退到原始方法
            return toScreenCoordinate(lng)
        }
    }


}
