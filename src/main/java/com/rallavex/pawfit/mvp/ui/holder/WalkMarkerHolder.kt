/*
 * Places walk markers on an IMap and turns taps on them into group click events. addMarkers splits
 * records by time and type, addSameTimeAndTypeMarkers merges nearby records greedily into groups,
 * and each group is drawn by type: as a bubble bitmap from one shared inflated view, through a
 * PhotoMarkerPool, or as loading markers kept per time. Bubble and photo groups are stored in
 * markerGroups in drawing order, and handleMarkerTouch searches that list from the newest entry
 * back on each DOWN event. Nothing is drawn until attach supplies a map, and detach removes every
 * marker, both listeners and the pool.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rallavex.base.ext.distanceBetweenPointFs
import com.rallavex.base.ext.drawMeasuredViewToBitmapWithDefaults
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker
import com.rallavex.imap.IMarkerOptions
import com.rallavex.imap.IOnCameraIdleListener
import com.rallavex.imap.distance
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.ColorsConstants
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.ext.setTintRes
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerGroup
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRvData
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import kotlin.math.abs

/**
 * Works with one map at a time: attach sets map and detach clears it, and every drawing step goes
 * through runOnMap, so records added while no map is attached are consumed without being drawn.
 */
class WalkMarkerHolder : IOnCameraIdleListener {


    var map: IMap? = null

    /**
     * Inflated once, without a parent, from the application context and reused for every bubble;
     * each bubble resets its background, tint, icon and count before the view is turned into a
     * bitmap, so earlier bubbles do not affect later ones.
     */
    private val walkMarkerViewLazy = lazy {
        (getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.view_walk_marker, null
        )
    }

    private fun getWalkMarkerView(): View {
        return walkMarkerViewLazy.value
    }

    /**
     * Created on first use; attach, clearMarkers and detach all reach the same instance through
     * getPhotoMarkerPool.
     */
    private val photoMarkerPoolLazy = lazy {
        PhotoMarkerPool(5)
    }

    private fun getPhotoMarkerPool(): PhotoMarkerPool {
        return photoMarkerPoolLazy.value
    }

    /**
     * Holds only bubble markers; photo markers belong to the pool and loading markers to
     * photoMarkersByTime.
     */
    private val markers = mutableListOf<IMarker>()
    /**
     * Keyed by record time; loading markers are never put in markerGroups, so they cannot be
     * tapped and removeMarkers does not rebuild them.
     */
    private val photoMarkersByTime = hashMapOf<Long, ArrayList<PhotoLoadingMarkerViewAndMarker>>()

    /**
     * Each entry is one drawn group: the key record gives the position and the value holds the
     * records merged into it; list order matches elevation order.
     */
    private val markerGroups = mutableListOf<MutableMap.MutableEntry<WalkMarkerRecord, HashSet<WalkMarkerRecord>>>()

    companion object {
        // 时间相同且类型相同的标注点相距多远要锁为一个标注点
        const val MARKER_CLUSTER_RADIUS = 10

    }

    /**
     * Starts at 1000 and grows by 0.01 per marker, so later markers sit above earlier ones; after
     * a reset the third marker gets 1000.03.
     */
    private var zIndex = 1000f

    private fun nextZIndex(): Float {
        zIndex += 0.01f
        return zIndex
    }

    var walkPets = listOf<IWalkPet>()


    /**
     * The group under the finger since DOWN; a MOVE beyond the touch slop clears it, and so does
     * UP.
     */
    private var pressedGroup: Map.Entry<WalkMarkerRecord, HashSet<WalkMarkerRecord>>? = null
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    var onGroupClickListener: ((List<WalkMarkerRecord>) -> Unit)? = null

    /**
     * Whether the current gesture began on a group; MOVE and UP return it so the whole gesture
     * stays consumed even after the click is cancelled.
     */
    private var touchHandled = false

    var onGroupShownListener: ((List<WalkMarkerRecord>) -> Unit)? = null

    fun handleMarkerTouch(event: MotionEvent?): Boolean {
        if (event == null) return false
        map ?: return false
        //处理点击bubble
        val bubbleBoundSize = dpToPx(19f).toFloat()
        val  photoMarkerRadius = dpToPx(16f).toFloat()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //记录触摸坐标，用于后续事件判断

                lastTouchX = event.x
                lastTouchY = event.y
                // Searched from the end because later groups have higher elevation and draw on
                // top, so the visible one wins where markers overlap.
                for (i in markerGroups.size - 1 downTo 0) {
                    val group = markerGroups[i]

                    val markerRecord = group.key

                    val markerScreenPoint =
                        map!!.projection.toScreenPoint(markerRecord.postion)
                    // ACTIVITY and REACTION groups are tested as circles and PHOTO/VIDEO as
                    // rectangles; a group of any other type is never hit.
                    if (markerRecord.type.group == PawfitWalkMarkerGroup.ACTIVITY
                        || markerRecord.type.group == PawfitWalkMarkerGroup.REACTION
                    ) {
                        val bubbleRect = RectF(
                            markerScreenPoint.x - bubbleBoundSize,
                            markerScreenPoint.y - dpToPx(9f) - 2 * bubbleBoundSize,
                            markerScreenPoint.x + bubbleBoundSize,
                            (markerScreenPoint.y - dpToPx(9f)).toFloat()
                        )
                        val distanceToBubbleCenter = PointF(
                                bubbleRect.centerX(),
                                bubbleRect.centerY()
                            ).distanceBetweenPointFs(
                            PointF(
                                lastTouchX,
                                lastTouchY
                            )
                        )
                        if (distanceToBubbleCenter <= bubbleBoundSize) {
                            pressedGroup = group
                            break
                        }
                    } else if (markerRecord.type == PawfitWalkMarkerType.PHOTO ||
                        markerRecord.type == PawfitWalkMarkerType.VIDEO
                    ) {
                        val photoRectF = RectF(
                            markerScreenPoint.x - photoMarkerRadius,
                            markerScreenPoint.y - dpToPx(5f) - 2 * photoMarkerRadius,
                            markerScreenPoint.x + photoMarkerRadius,
                            (markerScreenPoint.y - dpToPx(5f)).toFloat()
                        )
                        if (photoRectF.contains(lastTouchX, lastTouchY)) {
                            pressedGroup = group
                            break
                        }
                    }
                }

                touchHandled = pressedGroup != null
                return touchHandled
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastTouchX
                val dy = event.y - lastTouchY
                // Moving past the touch slop from the DOWN point cancels the click, but the
                // gesture stays consumed.
                if (abs(dx) > getTouchSlop() || abs(dy) > getTouchSlop()) {
                    pressedGroup = null
                }
                return touchHandled
            }
            // The listener gets the key record first, then the merged records in set order.
            MotionEvent.ACTION_UP -> {
                pressedGroup?.let {
                    val group = mutableListOf<WalkMarkerRecord>()
                    group.add(it.key)
                    group.addAll(it.value)
                    onGroupClickListener?.invoke(group)
                }
                pressedGroup = null
                return touchHandled
            }
        }
        // Any other action, such as ACTION_CANCEL, returns false and leaves pressedGroup as it is.
        return false
    }

    /**
     * Records are only ever merged when time and type both match; for example times 1, 1, 2 with
     * types POO, PEE, POO give three single-record calls.
     */
    fun addMarkers(markers: List<WalkMarkerRecord>) {

        //对缓存列表以标注点的时间进行分组
        val groupedByTime = markers.groupBy { it.time }

        // This loop variable hides the markers field, which is why the bubble code reaches the
        // field through this@WalkMarkerHolder.
        for ((time, markers) in groupedByTime) {
            //对同一个时间的标注点列表对类别进行分组
            val groupedByTypeAtTheSameTime = markers.groupBy { it.type }
            for ((_, records) in groupedByTypeAtTheSameTime) {
                addSameTimeAndTypeMarkers(records)
            }
        }
    }

    /**
     * Builds the same key-first list that click listeners get.
     */
    private fun notifyGroupShown(group: Map.Entry<WalkMarkerRecord, HashSet<WalkMarkerRecord>>) {
        val groupList = mutableListOf<WalkMarkerRecord>()
        groupList.add(group.key)
        groupList.addAll(group.value)
        onGroupShownListener?.invoke(groupList)
    }

    /**
     * Public, so a caller may pass mixed types, but each group is drawn by its key's type alone.
     * Equal records share one neighbour entry and never count as neighbours of each other.
     */
    fun addSameTimeAndTypeMarkers(markers: List<WalkMarkerRecord>) {
        // 2. 创建距离权重表
        val neighbors = hashMapOf<WalkMarkerRecord, HashSet<WalkMarkerRecord>>()
        for (markerA in markers) {
            neighbors[markerA] = hashSetOf()
            for (markerB in markers) {
                if (markerA == markerB) continue
                // The scaled distance must be under 10: a raw distance of 0.005 gives 5 and joins,
                // 0.02 gives 20 and does not.
                if (markerA.postion.distance(markerB.postion) * 1000 < MARKER_CLUSTER_RADIUS) {
                    neighbors[markerA]?.add(markerB)
                }
            }
        }
        // 3. 挑选每个一组的占位标注点
        var group: MutableMap.MutableEntry<WalkMarkerRecord, HashSet<WalkMarkerRecord>>?
        while (run {
                group = pollLargestGroup(neighbors)
                group
            } != null
        ) {
            val markerRecord = group!!.key
            val groupMarkerIds = group!!.value
            val markerType = markerRecord.type
            // Groups of types not listed below are consumed by the poll but never drawn.
            when (markerType) {

                // 显示为气泡的标注点
                PawfitWalkMarkerType.POO,
                PawfitWalkMarkerType.PEE,
                PawfitWalkMarkerType.FOOD,
                PawfitWalkMarkerType.WATER,
                PawfitWalkMarkerType.CAT,
                PawfitWalkMarkerType.DOG,
                PawfitWalkMarkerType.CHILD,
                PawfitWalkMarkerType.ADULT,
                PawfitWalkMarkerType.BIKE,
                PawfitWalkMarkerType.CAR,
                PawfitWalkMarkerType.NOISE,
                PawfitWalkMarkerType.UNKNOWN -> {
                    runOnMap {
                        //获取气泡背景
                        val drawable = getDrawable(R.drawable.bg_colorful_circle) as GradientDrawable

                        //设置背景的颜色
                        val selectedPetIdSet = groupMarkerIds.map { it.selectedPetId }.toHashSet()
                        selectedPetIdSet.add(group!!.key.selectedPetId)
                        val colorIndex = walkPets.filter {
                            selectedPetIdSet.contains(it.walkExtras.selectedPetId)
                        }.map {
                            it.walkExtras.colorIndex
                        }.firstOrNull()
                        drawable.setColor(ColorsConstants.getPetColor(colorIndex ?: 0))

                        // 获取盛放图片的ImgeView
                        val imageView = getWalkMarkerView().findViewById<ImageView>(R.id.iv_icon)

                        //设置气泡背景和ImgeView的颜色
                        imageView.background = drawable
                        imageView.setTintRes(R.color.white)

                        //设置ImgeView的图标
                        val walkMarkerRvType = WalkMarkerRvData.forType(markerType)
                        val imgRes = walkMarkerRvType?.icon
                        imageView.setImageDrawable(imgRes?.invoke())

                        //设置总数量
                        val countTextView = getWalkMarkerView().findViewById<TextView>(R.id.tv_count)
                        // The key counts as one: a lone record hides the label, a key with two
                        // merged records shows "+3".
                        val markerCount = groupMarkerIds.size + 1
                        if (markerCount < 2) {
                            countTextView.visibility = View.GONE
                        } else {
                            countTextView.visibility = View.VISIBLE
                            countTextView.text = "+$markerCount"
                        }

                        // Added before the marker is created, so markerGroups order follows the
                        // rising elevation.
                        markerGroups.add(group!!)

                        val createImgeMarkerOptions = IMarkerOptions().apply {
                            setElevation(nextZIndex())
                            // Snapshots the shared view, so every setter above must run first.
                            setIconWithScale(getWalkMarkerView().drawMeasuredViewToBitmapWithDefaults())
                            setAnchorXY(0.5F, 0.93037975F)
                            setPosition(markerRecord.postion)
                        }
                        val marker = it.addMarker(createImgeMarkerOptions)
                        this@WalkMarkerHolder.markers.add(marker)
                        // Bubble groups are reported at once; photo groups are reported when the
                        // pool calls onEntryAdded.
                        notifyGroupShown(group!!)
                    }
                }
                PawfitWalkMarkerType.PHOTO, PawfitWalkMarkerType.VIDEO -> {
                    runOnMap {
                        // Stored for hit testing here, while the pool does the drawing with the
                        // elevation given.
                        markerGroups.add(group!!)
                        getPhotoMarkerPool().send(group!!, nextZIndex())
                    }
                }
                // 显示为图标的标注点
                PawfitWalkMarkerType.MEDIA_LOADING -> {
                    // Gives one loading marker per polled group, at the key record's position.
                    runOnMap {

                        // 对loading进行分组
                        val loadingTime = markerRecord.time
                        // Lists grow over calls for the same time; clearPhotoMarkersAt removes
                        // their markers and empties them.
                        val photoLoadingMarkerViewAndMarkers =
                            photoMarkersByTime[loadingTime] ?: arrayListOf()
                        val photoLoadingMarkerViewAndMarker = PhotoLoadingMarkerViewAndMarker()
                        photoLoadingMarkerViewAndMarker.attach(
                            it,
                            markerRecord.postion,
                            nextZIndex()
                        )
                        photoLoadingMarkerViewAndMarkers.add(photoLoadingMarkerViewAndMarker)

                        photoMarkersByTime[loadingTime] = photoLoadingMarkerViewAndMarkers
                    }
                }
                else -> {}
            }


        }
    }

    /**
     * The strict < keeps the first entry in HashMap order among ties; if no record has neighbours,
     * any single record may come out first.
     */
    private fun pollLargestGroup(neighbors: HashMap<WalkMarkerRecord, HashSet<WalkMarkerRecord>>): MutableMap.MutableEntry<WalkMarkerRecord, HashSet<WalkMarkerRecord>>? {
        var maxGroup: MutableMap.MutableEntry<WalkMarkerRecord, HashSet<WalkMarkerRecord>>? = null
        for ( neighborsKV in neighbors.entries) {
            val neighborValue = neighborsKV.value
            if (maxGroup == null || maxGroup!!.value.size < neighborValue.size) {
                maxGroup = neighborsKV
            }
        }
        if (maxGroup == null) return null
        // Removing the key and its members, also from the other records' neighbours, means none
        // of them is chosen again. The loop ends once the map is empty.
        neighbors.remove(maxGroup!!.key)
        // Example: A near B and C, B and C apart; A has two neighbours and is chosen, B and C
        // leave the map, and the loop ends.
        for (neighborID in maxGroup!!.value) {
            neighbors.remove(neighborID)
        }
        for (others in neighbors.values) {
            others.remove(maxGroup!!.key)
            others.removeAll(maxGroup!!.value)
        }
        return maxGroup!!
    }

    /**
     * The pool is attached and its onEntryAdded wired before any records arrive, and elevations
     * restart at 1000.
     */
    fun attach(map: IMap) {
        this.map = map
        getPhotoMarkerPool().attach(map)
        getPhotoMarkerPool().onEntryAdded = { group ->
            notifyGroupShown(group)
        }
        this.map!!.addCameraIdleListener(this)
        zIndex = 1000F
    }

    /**
     * Removes every kind of marker: bubbles and pool markers through clearMarkers, then all
     * loading markers.
     */
    fun clearPhotoMarkers() {
        clearMarkers()
        for (photoMarkersAndWorker in photoMarkersByTime.values) {
            for (photoMarkerAndWorker in photoMarkersAndWorker) {
                photoMarkerAndWorker.removeMarker()
            }
        }
        photoMarkersByTime.clear()
    }

    /**
     * Leaves loading markers in photoMarkersByTime on the map.
     */
    fun clearMarkers() {
        zIndex = 1000f
        for (marker in markers) {
            marker.remove()
        }
        markerGroups.clear()
        markers.clear()
        getPhotoMarkerPool().clear()
    }

    /**
     * The listeners are cleared first; the map is nulled last so removeCameraIdleListener and the
     * clearing still reach it.
     */
    fun detach() {
        onGroupShownListener = null
        onGroupClickListener = null
        map?.removeCameraIdleListener(this)
        walkPets = emptyList()
        clearPhotoMarkers()
        getPhotoMarkerPool().release()
        map = null
    }

    /**
     * The time keeps an empty list; with loading markers at times 5 and 7, clearPhotoMarkersAt(5)
     * makes countPhotoGroups return 1.
     */
    fun clearPhotoMarkersAt(time: Long) {
        val photoLoadingMarkerViewAndMarkers = photoMarkersByTime[time]
        if (photoLoadingMarkerViewAndMarkers.isNullOrEmpty()) {
        } else {
            for (photoMarkerAndWorker in photoLoadingMarkerViewAndMarkers) {
                photoMarkerAndWorker.removeMarker()
            }
        }
        photoMarkersByTime[time] = arrayListOf()
    }

    /**
     * Counts only times whose list is non-empty, so emptied times are not counted.
     */
    fun countPhotoGroups(): Int {
        return if (photoMarkersByTime.isEmpty()) {
            0
        } else {
            photoMarkersByTime.entries.count { entry -> entry.value.isNotEmpty() }
            }
    }

    override fun onCameraIdle() {
    }

     /**
      * Runs the callback right away with the current map; when map is null the callback is
      * skipped.
      */
     fun runOnMap(callback: (IMap) -> Unit) {
        this.map?.let {
            callback(it)
        }
    }

    /**
     * Pairs one loading view with its map marker: the first bitmap from the view creates the
     * marker and later bitmaps swap its icon.
     */
    class PhotoLoadingMarkerViewAndMarker {
        private val markerView = PhotoLoadingMarkerView()

        var marker: IMarker? = null

        fun attach(iMap: IMap, latLng: ILatLng, zIndex: Float) {
            // The callback is assigned before markerView.attach() is called, and the elevation and
            // position are captured here for the first bitmap.
            markerView.callback = { bm ->
                if (marker == null) {
                    val createImgeMarkerOptions = IMarkerOptions().apply {
                        setElevation(zIndex)
                        setIconWithScale(bm)
                        setAnchorXY(0.5F, 0.9104478F)
                        setPosition(latLng)
                    }
                    val marker = iMap.addMarker(createImgeMarkerOptions)
                    this.marker = marker
                } else {
                    marker?.setIcon2(bm)
                }
            }
            markerView.attach()
        }

        /**
         * Stops the view's animation, then removes the marker if one was ever created.
         */
        fun removeMarker() {
            markerView.stopAnimation()
            marker?.remove()
        }
    }

    /** Takes the given records off the map; the markers of the other records are laid out again. */
    fun removeMarkers(records: List<WalkMarkerRecord>) {
        // Records are matched with equals; the rest are clustered again, so groups may change and
        // elevations restart at 1000.
        val remaining = markerGroups.flatMap { listOf(it.key) + it.value }.filterNot { it in records }
        clearMarkers()
        addMarkers(remaining)
    }
}
