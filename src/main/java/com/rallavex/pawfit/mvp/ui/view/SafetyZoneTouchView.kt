/*
 * Hosts two overlay editors for a safe zone drawn over a map, one for a circle and one for a
 * quadrilateral, and shows only the one matching currentShape. Colour, icon, text size, show mode
 * and the change and multi-touch callbacks are pushed to both children, so switching shape keeps
 * them in step. After attachMap, every camera move invalidates the visible child so the overlay
 * follows the map. Geometry comes from a default layout, a lat/lng or a stored record;
 * buildRequest reads the visible child back out, and changeShape converts one shape into the other
 * only once a map is attached and zoneReady is true. detachMap must be called to unregister the
 * camera listener.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IOnCameraMoveListener
import com.rallavex.imap.ISphericalUtil
import com.rallavex.imap.offsetByPoint
import com.rallavex.pawfit.constant.SafeZoneConstants
import com.rallavex.pawfit.databinding.ViewSafetyZoneHolderBinding
import com.rallavex.pawfit.ext.screenWidth
import com.rallavex.pawfit.mvp.model.jsonbean.SafeZoneRequest
import com.rallavex.pawfit.mvp.model.room.record.ISafeZoneRecord
import com.rallavex.pawfit.value.ConstValue
import kotlin.math.max
import kotlin.math.sqrt

/**
 * 既显示圆形区域，又显示多边形区域
 * 将底图的处理放到外部，让外部来决定显示 or 隐藏底图
 */
class SafetyZoneTouchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val safeZoneConstants = SafeZoneConstants()
    /**
     * Pair of lower and upper bounds used to clamp zone sizes; applyRecord can lower the first
     * element when a stored record is smaller, and the pair is copied into the circle child
     * whenever it changes.
     */
    var safetyZoneRange = ConstValue.safetyZoneRange

    //拖拽、缩放圆形区域大小的回调开始、没结束都触发
    var onChangeStartListener: (() -> Unit)? = null
    /**
     * Receives the active child's warning text when a drag or resize ends, and also after
     * changeShape has converted a zone into the other shape.
     */
    var onChangeFinishListener: ((warning: String?) -> Unit)? = null

    //多点触控的监听
    var onMultiTouchListener: ((event: MotionEvent) -> Unit)? = null
    /**
     * Non-null only between attachMap and detachMap; while null, applyRecord and setZoneRecord
     * return null and moveCameraToZone does nothing.
     */
    private var map: IMap? = null
    /**
     * Set true only after geometry is actually applied (default zone or a valid record);
     * attachMap, detachMap and setZoneRecord reset it, and changeShape converts geometry only
     * while it is true.
     */
    private var zoneReady = false//绘制完成?

    var onTouchingPointEvent: ((event: MotionEvent) -> Unit)? = null
        set(value) {
            field = value
            // Only the quadrilateral child receives this callback; the circle child is not given
            // it.
            binding.touchQuadZone.onTouchingPointEvent = value
        }
    var color: Int = 0
        set(value) {
            field = value
            binding.touchCircleZone.color = value
            binding.touchQuadZone.color = value
        }

    fun setIconDrawable(drawableIcon: Drawable) {
        binding.touchCircleZone.setIconDrawable(drawableIcon)
        binding.touchQuadZone.setIconDrawable(drawableIcon)
    }

    fun setPaintSize(size: Int) {
        binding.touchCircleZone.setTextPaintSize(size)
        binding.touchQuadZone.setTextPaintSize(size)
    }

    //仅仅只是用来显示
    var showMode = false
        set(value) {
            // Besides being forwarded to both children, show mode makes applyRecord and
            // setZoneRecord use a circle record's radius exactly as stored instead of clamping it
            // to safetyZoneRange.
            field = value
            binding.touchCircleZone.showMode = value
            binding.touchQuadZone.showMode = value
        }
    /**
     * Decides which child is visible, drawn, hit-tested, queried and serialized; outside code can
     * only change it through changeShape.
     */
    var currentShape = SHAPE.CIRCLE
        private set(value) {
            field = value
        }

    private val binding: ViewSafetyZoneHolderBinding

    /**
     * The child callbacks are lambdas that read the outer listener when they fire, so listeners
     * assigned after construction still receive events from both children.
     */
    init {
        // Inflating with this as the parent attaches both child views to this layout, and it has
        // to happen before any child is touched below.
        binding = ViewSafetyZoneHolderBinding.inflate(LayoutInflater.from(context), this)
        setShapeViewVisiable(currentShape)
        zoneReady = false
        binding.touchCircleZone.onChangeStartListener = { onChangeStartListener?.invoke() }
        binding.touchQuadZone.onChangeStartListener = { onChangeStartListener?.invoke() }
        binding.touchCircleZone.onChangeFinishListener = { warning -> onChangeFinishListener?.invoke(warning) }
        binding.touchQuadZone.onChangeFinishListener = { warning -> onChangeFinishListener?.invoke(warning) }
        binding.touchCircleZone.onMultiTouchListener = { event -> onMultiTouchListener?.invoke(event) }
        binding.touchQuadZone.onMultiTouchListener = { event -> onMultiTouchListener?.invoke(event) }
    }

    //销毁底图的地方要记得移除
    private val cameraMoveListener = object : IOnCameraMoveListener {
        override fun onCameraMove() {
            refreshZone()
        }

    }

    /**
     * Exposed to Java as putViewHeight; assigns the nullable viewHeight from a plain int.
     */
    @JvmName("putViewHeight")
    fun setViewHeight(value: Int) {
        viewHeight = value
    }

    /**
     * Reference height for prependExtrapolatedPoint; while null, camera bounds are built from the
     * zone points alone.
     */
    var viewHeight: Int? = null

    /*
       如果CameraUpdateFactory.newLatLngBoundsWithSize(bounds, w, h, padding)会因为Y轴类似墨卡托投影出现过度缩放时，可以给bounds加一个只移动纬度的参考线
       latLng是需要被中点，参考点是bounds中离center越远的点，此番容错计算用来抵消地图上墨卡托投影造成的翻倍缩放
    */
    private fun prependExtrapolatedPoint(h: Int, list: List<ILatLng>): List<ILatLng> {
        // Only applies once viewHeight is known; with fewer than two points there is no
        // north–south span to extend, so the list comes back unchanged.
        viewHeight?.let { viewHeight ->
            if (list.size < 2) return list
            // latLng is the northernmost point and anchor the southernmost one.
            val latLng = list.maxBy { it.latitudeValue }
            val anchor = list.minBy { it.latitudeValue }
            // Moves from the northern point toward the southern one by h/viewHeight of their span.
            // For example, north 10.0, south 9.0, h 2400, viewHeight 1200 gives 10 + 2 × (−1) =
            // 8.0, pushing the bounds one degree further south; with h below viewHeight the point
            // falls inside the span and changes nothing.
            val offsetLatLng = ILatLng(
                latLng.latitudeValue + h * 1.0 / viewHeight * (anchor.latitudeValue - latLng.latitudeValue),
                latLng.longitudeValue
            )
            // The extra point is put in front of the original points so the bounds built from the
            // list also cover it.
            return ArrayList<ILatLng>().apply {
                add(offsetLatLng)
                addAll(list)
            }
        }
        return list
    }

    /**
     * locationWidth, locationHeight and locationPadding override the view width, view height and
     * default padding when moveCameraToZone fits the camera; null falls back to w, h and a
     * golden-ratio padding.
     */
    var locationWidth: Int? = null
    @JvmName("putLocationHeight")
    fun setLocationHeight(value: Int) {
        locationHeight = value
    }

    var locationHeight: Int? = null
    @JvmName("putLocationPadding")
    fun setLocationPadding(value: Int) {
        locationPadding = value
    }

    var locationPadding: Int? = null

    /**
     * GONE rather than INVISIBLE, so the hidden child takes neither layout space nor touches.
     */
    private fun setShapeViewVisiable(shape: SHAPE) {
        if (shape == SHAPE.CIRCLE) {
            binding.touchCircleZone.visibility = View.VISIBLE
            binding.touchQuadZone.visibility = View.GONE
        } else if (shape == SHAPE.QUAD) {
            binding.touchCircleZone.visibility = View.GONE
            binding.touchQuadZone.visibility = View.VISIBLE
        }
    }

    /**
     * Resets zoneReady so changeShape will not convert stale geometry until a zone is set again,
     * hands the map to both children, redraws once, and only then starts listening to camera
     * moves.
     */
    fun attachMap(map: IMap) {
        this.map = map
        zoneReady = false
        binding.touchQuadZone.iMap = map
        binding.touchCircleZone.iMap = map
        refreshZone()
        map.addCameraMoveListener(cameraMoveListener)
    }

    /**
     * 判断传入的坐标是否都在当前区域内
     */
    fun containsLatLngs(latLngs: List<ILatLng>): Boolean {
        return when (currentShape) {
            SHAPE.CIRCLE -> binding.touchCircleZone.allInZone(latLngs)

            SHAPE.QUAD -> binding.touchQuadZone.isWithinZone(latLngs)
        }
    }

    /**
     * Clears the map from both children as well as from this view; afterwards record loading
     * returns null and camera moves no longer refresh the overlay.
     */
    fun detachMap() {
        map?.apply {
            removeCameraMoveListener(cameraMoveListener)
        }
        zoneReady = false
        binding.touchQuadZone.iMap = null
        binding.touchCircleZone.iMap = null
        map = null
    }

    /**
     * Draws the current shape's child onto a canvas supplied by the caller, whatever that child's
     * visibility.
     */
    fun drawZone(canvas: Canvas) {
        if (currentShape == SHAPE.QUAD) {
            binding.touchQuadZone.draw(canvas)
        } else {
            binding.touchCircleZone.draw(canvas)
        }
    }

    /**
     * 构造完整地理围栏信息
     */
    fun buildRequest(zoneName: String, zoneIcon: Int): SafeZoneRequest {
        val zoneRequest = SafeZoneRequest()
        zoneRequest.name = zoneName
        zoneRequest.icon = zoneIcon
        zoneRequest.type = 1

        when (currentShape) {
            SHAPE.CIRCLE -> {
                zoneRequest.shape = 0

                binding.touchCircleZone.apply {
                    realLatlng?.let {
                        zoneRequest.longitude = it.longitudeValue
                        zoneRequest.latitude = it.latitudeValue
                        zoneRequest.radius = realDistanceByM
                    }
                }
            }
            SHAPE.QUAD -> {
                zoneRequest.shape = 1
                binding.touchQuadZone.apply {
                    centerLatLng?.let {
                        val latlngs = zoneLatLngs
                        zoneRequest.longitude = it.longitudeValue
                        zoneRequest.latitude = it.latitudeValue
                        zoneRequest.radius = realDistanceByM
                        // Vertices are flattened into one comma list of latitude then longitude,
                        // e.g. (1.0, 2.0) and (3.0, 4.0) give "1.0,2.0,3.0,4.0".
                        zoneRequest.vertices = latlngs.joinToString(",") { latlng ->
                            "${latlng.latitudeValue},${latlng.longitudeValue}"
                        }
                    }
                }
            }
            else -> throwNotImplemented()
        }
        return zoneRequest
    }

    /**
     * Works in view pixels around (w/2, h/2), so it needs onSizeChanged to have run first; before
     * layout the centre is (0, 0). With a 1080 px screen the half size is 1080 × 0.618 / 2 =
     * 333.72 px for both the square and the circle radius.
     */
    fun setDefaultZone(act: Activity) {
        if (currentShape == SHAPE.QUAD) {
            val center = PointF(w / 2f, h / 2f)
            val width = act.screenWidth * 0.618f / 2
            // Corners go bottom-left, bottom-right, top-right, top-left in screen coordinates,
            // where y grows downward.
            binding.touchQuadZone.setViewPoints(
                arrayOf(PointF(center.x - width, center.y + width),
                    PointF(center.x + width, center.y + width),
                    PointF(center.x + width, center.y - width),
                    PointF(center.x - width, center.y - width)
                )
            )

        } else if (currentShape == SHAPE.CIRCLE) {
            val center = PointF(w / 2f, h / 2f)
            val radius = act.screenWidth * 0.618f / 2
            binding.touchCircleZone.setCenterAndRadius(center, radius)
        }
        zoneReady = true
    }

    /**
     * Places a default zone around a map coordinate instead of a pixel; 0.2 is given as the
     * square's half-size offset and as the circle radius, the same kind of values changeShape
     * passes as differenceKM and radius.
     */
    fun setDefaultZoneAt(act: Activity, latlng: ILatLng) {
        if (currentShape == SHAPE.QUAD) {
            val width = 0.2f
            binding.touchQuadZone.setViewLatlngs(
                arrayOf(
                    latlng.offsetByPoint(PointF(-width, width)),
                    latlng.offsetByPoint(PointF(width, width)),
                    latlng.offsetByPoint(PointF(width, -width)),
                    latlng.offsetByPoint(PointF(-width, -width))
                )
            )

        } else if (currentShape == SHAPE.CIRCLE) {
            binding.touchCircleZone.setLatLngWithRadius(latlng, 0.2)
        }
        zoneReady = true
    }

    /**
     * @return 是否设置成功？
     */
    fun applyRecord(act: Activity, zone: ISafeZoneRecord): Boolean? {
        if (map == null) return null

        val shape = currentShape
        when (zone.shape) {
            //是圆形
            0 -> {
                // Lowers the minimum for a small circle record, never below the default minimum.
                // For instance, with a range of (200, max), a default minimum of 100 and a record
                // radius of 150, the range becomes (150, max).
                if (zone.radius < safetyZoneRange.first) {
                    safetyZoneRange = max(
                        ConstValue.getDefaultRange().first,
                        zone.radius
                    ) to safetyZoneRange.second
                }
                AppLog.debug("safetyZoneRange = $safetyZoneRange")
                binding.touchCircleZone.safetyZoneRange = safetyZoneRange
            }
        }
        return when (zone.shape) {
            //是圆形
            0 -> {
                // zoneReady is not reset first, so if a zone is already ready and the shape
                // differs, changeShape converts the old geometry; setLatLngWithRadius below then
                // overwrites it.
                changeShape(SHAPE.CIRCLE)
                val latlng = ILatLng(zone.latitude, zone.longitude)
                // Outside show mode the stored radius is clamped into safetyZoneRange; the result
                // is divided by 1000 for setLatLngWithRadius, so 500 becomes 0.5.
                val circleRadius =
                    if (showMode) zone.radius else ConstValue.getValidSafetyZoneRangeM(
                        zone.radius,
                        safetyZoneRange
                    )
                if (latlng.isValid()) {
                    binding.touchCircleZone.mapMode = true
                    binding.touchCircleZone.setLatLngWithRadius(latlng, circleRadius / 1000)
                    zoneReady = true
                    true
                } else {
                    false
                }
            }
            //是多边形
            1 -> {
                changeShape(SHAPE.QUAD)
                val vertices = zone.vertices
                // A record with no vertices, or vertices that yield no coordinates, makes the
                // whole branch return false.
                vertices?.latLngs?.let { latLng ->
                    binding.touchQuadZone.mapMode = true
                    binding.touchQuadZone.setViewLatlngs(latLng)
                    val currentRadius = binding.touchQuadZone.realDistanceByM
                    // Lowers the minimum to the default minimum only when the polygon lies between
                    // the default minimum and the current one; smaller polygons leave the range as
                    // it is and get the square replacement below.
                    if (currentRadius < safetyZoneRange.first && currentRadius >= ConstValue.getDefaultRange().first) {
                        safetyZoneRange = ConstValue.getDefaultRange().first to safetyZoneRange.second
                    }
                    AppLog.debug("safetyZoneRange = $safetyZoneRange radius = $currentRadius")
                    binding.touchCircleZone.safetyZoneRange = safetyZoneRange
                    // When the polygon is still below the minimum, it is replaced by a square of
                    // four ±differenceKM offsets around the polygon's own centre.
                    if (currentRadius < safetyZoneRange.first) {
                        val center = binding.touchQuadZone.centerLatLng
                            ?: binding.touchCircleZone.realLatlng
                        //根据当前多边形的大小误差
                        val differenceKM =
                            ConstValue.getValidSafetyZoneRangeKM(
                                binding.touchQuadZone.realDistanceByKm,
                                safetyZoneRange
                            )
                                .toFloat()
                        binding.touchQuadZone.setViewLatlngs(
                            arrayOf(
                                center.offsetByPoint(PointF(-differenceKM, differenceKM)),
                                center.offsetByPoint(PointF(differenceKM, differenceKM)),
                                center.offsetByPoint(PointF(differenceKM, -differenceKM)),
                                center.offsetByPoint(PointF(-differenceKM, -differenceKM))
                            )
                        )
                    }
                    zoneReady = true
                    binding.touchQuadZone.mapMode = true
                    true
                } ?: false
            }
            else -> {
                false
            }
        }.apply {
            //设置完毕后仍要走改变形状的流程，顺便刷新
            if (currentShape != shape) {
                // After a successful load zoneReady is true, so this call converts the loaded
                // geometry into the entry shape rather than only swapping visibility.
                changeShape(shape)
            }
        }
    }

    fun isZoneReady() = zoneReady

    fun isShowMode(): Boolean {
        return showMode
    }

    /**
     * ignoreWarningDisappear picks a 400 ms animation when true and an immediate jump when false;
     * otherLatlngs are added to the bounds so they stay in view too.
     */
    fun moveCameraToZone(
        ignoreWarningDisappear: Boolean = true,
        record: ISafeZoneRecord? = null,
        otherLatlngs: List<ILatLng> = listOf()
    ) {
        val map = this.map ?: return
        when (currentShape) {
            SHAPE.CIRCLE -> {
                // A record's centre and radius take priority over the circle child's; with neither
                // centre available the method returns without moving.
                val center = record?.center ?: binding.touchCircleZone.realLatlng ?: return
                val w = locationWidth ?: this.w
                // Default padding is w × (1 − 0.618) / 2, e.g. 1080 px gives 206 px on each side.
                val p = locationPadding ?: (w * (1 - 0.618f) / 2).toInt()
                val h = locationHeight ?: this.h
                val r = record?.radius ?: binding.touchCircleZone.realDistanceByM
                // Offsets of r√2 at bearings 225° and 45° are the south-west and north-east
                // corners of the square around the circle; for r = 1000 each corner is about 1000
                // m south and west, or north and east, of the centre.
                val latlngs = listOf(
                    ISphericalUtil.offset(
                        center,
                        r * sqrt(2.0),
                        225.0
                    ),
                    ISphericalUtil.offset(
                        center,
                        r * sqrt(2.0),
                        45.0
                    ),
                )
                val latLngBounds = BaseLatLngBounds().apply {
                    prependExtrapolatedPoint(h, latlngs).forEach {
                        addPoint(it)
                    }
                    otherLatlngs.forEach {
                        addPoint(it)
                    }
                }
                val cameraUpdate =
                    CameraUpdateFactory.newLatLngBoundsWithSize(latLngBounds, w, h, p)
                if (ignoreWarningDisappear) {
                    map.animateCamera(cameraUpdate, 400)
                } else {
                    map.moveCamera(cameraUpdate)
                }
            }
            SHAPE.QUAD -> {
                val w = locationWidth ?: this.w
                val p = locationPadding ?: (w * (1 - 0.618f) / 2).toInt()
                val h = locationHeight ?: this.h
                val latLngBounds = BaseLatLngBounds().apply {
                    // The quadrilateral is framed by its own vertices, extended by the same height
                    // correction as the circle.
                    prependExtrapolatedPoint(h, binding.touchQuadZone.zoneLatLngs.toList()).forEach {
                        addPoint(it)
                    }
                    otherLatlngs.forEach {
                        addPoint(it)
                    }
                }

                val cameraUpdate =
                    CameraUpdateFactory.newLatLngBoundsWithSize(latLngBounds, w, h, p)
                if (ignoreWarningDisappear) {
                    map.animateCamera(cameraUpdate, 400)
                } else {
                    map.moveCamera(cameraUpdate)
                }
            }
        }
    }

    /**
     * Invalidates only the visible child, since the hidden one is GONE.
     */
    fun refreshZone() {
        when (currentShape) {
            SHAPE.QUAD -> {
                binding.touchQuadZone.invalidate()
            }
            SHAPE.CIRCLE -> {
                binding.touchCircleZone.invalidate()
            }
        }
    }

    /**
     * Unlike applyRecord, leaves safetyZoneRange alone, raises a circle radius to at least the
     * minimum with max instead of clamping it, applies polygon vertices unchanged and does not
     * restore the previous shape.
     */
    fun setZoneRecord(zone: ISafeZoneRecord): Boolean? {
        if (map == null) return null
        // With zoneReady false, the changeShape calls below only swap visibility and never convert
        // old geometry.
        zoneReady = false
        // The record's icon must have an entry in both colorMap and iconMap; a missing key throws
        // at the !!.
        color = safeZoneConstants.colorMap[zone.icon]!!
        setIconDrawable(safeZoneConstants.iconMap[zone.icon]!!)
        return when (zone.shape) {
            //圆
            0 -> {
                changeShape(SHAPE.CIRCLE)
                val latlng =
                    ILatLng(zone.latitude, zone.longitude)
                val circleRadius = if (showMode) zone.radius else max(
                    zone.radius,
                    safetyZoneRange.first
                )
                if (latlng.isValid()) {
                    binding.touchCircleZone.mapMode = true
                    binding.touchCircleZone.setLatLngWithRadius(latlng, circleRadius / 1000)
                    zoneReady = true
                    true
                } else {
                    false
                }
            }
            //多边形
            1 -> {
                changeShape(SHAPE.QUAD)
                binding.touchQuadZone.mapMode = true
                val vertices = zone.vertices
                vertices?.latLngs?.let { latLng ->
                    binding.touchQuadZone.setViewLatlngs(latLng)
                    zoneReady = true
                    true
                } ?: false
            }
            else -> {
                false
            }
        }

    }

    //区域尺寸
    var w = 0
        private set
    var h = 0
        private set

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.w = w
        this.h = h
    }

    /**
     * changeShape turns editing off on both children while it converts geometry and turns it back
     * on when it finishes.
     */
    fun setEditable(editable: Boolean) {
        binding.touchCircleZone.mapMode = editable
        binding.touchQuadZone.mapMode = editable
    }

    //地理区域形状改变
    fun changeShape(shape: SHAPE) {
        if (map == null || !zoneReady) {
            setShapeViewVisiable(shape)
            currentShape = shape
            return
        }
        // Choosing the current shape again only re-enables editing, with no conversion and no
        // listener call.
        if (shape == currentShape) {
            setEditable(true)
            return
        }
        setEditable(false)
        //先切换view 可见性
        setShapeViewVisiable(shape)
        //切换形状时 同步各view参数
        if (shape == SHAPE.CIRCLE) {
            //由多边形切换到圆时 取多边形中点为圆心
            //从多边形中取得中点后 再获取对于多边形外接圆半径
            val zoneView = binding.touchQuadZone
            val center = zoneView.centerLatLng
            if (center == null) {
                setShapeViewVisiable(currentShape)
                setEditable(true)
                return
            }
            val radius =
                ConstValue.getValidSafetyZoneRangeKM(zoneView.realDistanceByKm, safetyZoneRange)
            binding.touchCircleZone.safetyZoneRange = safetyZoneRange
            binding.touchCircleZone.setLatLngWithRadius(center, radius)
            binding.touchCircleZone.invalidate()
            // Reports the warning of the newly built circle, so callers learn about a clamped size
            // right after the switch.
            onChangeFinishListener?.invoke(binding.touchCircleZone.warning)
        } else if (shape == SHAPE.QUAD) {
            //圆参数同步到多边形
            val circleView = binding.touchCircleZone
            val center = circleView.realLatlng
            val differenceKM = ConstValue.getValidSafetyZoneRangeKM(
                binding.touchCircleZone.realRadius,
                safetyZoneRange
            ).toFloat()
            binding.touchQuadZone.setViewLatlngs(
                arrayOf(
                    center.offsetByPoint(PointF(-differenceKM, differenceKM)),
                    center.offsetByPoint(PointF(differenceKM, differenceKM)),
                    center.offsetByPoint(PointF(differenceKM, -differenceKM)),
                    center.offsetByPoint(PointF(-differenceKM, -differenceKM))
                )
            )
            // Reports the warning of the newly built quadrilateral.
            onChangeFinishListener?.invoke(binding.touchQuadZone.warning)
        }
        currentShape = shape
        setEditable(true)
    }

    /**
     * Always false unless the quadrilateral is the current shape, so circle zones never report a
     * vertex hit here.
     */
    fun hitTestQuad(x: Float, y: Float): Boolean {
        if (currentShape != SHAPE.QUAD) {
            return false
        }
        return binding.touchQuadZone.hitTest(x, y)
    }

    //支持的地理区域形状
    enum class SHAPE {
        CIRCLE, QUAD
    }

    /**
     * Returns the visible child's warning, so it follows the latest changeShape.
     */
    fun getWarning(): String? {
        return when (currentShape) {
            SHAPE.CIRCLE -> binding.touchCircleZone.warning
            SHAPE.QUAD -> binding.touchQuadZone.warning
            else -> null
        }
    }

    /**
     * Moves the touched vertex of the quadrilateral by (dx, dy) pixels while the map scrolls under
     * it; false when the move is refused or no vertex is held.
     */
    fun moveBy(dx: Float, dy: Float): Boolean = binding.touchQuadZone.dragBy(dx, dy)

}
