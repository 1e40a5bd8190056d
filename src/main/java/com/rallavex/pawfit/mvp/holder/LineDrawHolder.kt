/*
 * Draws one pet's trip on an IMap as a gradient-colored dashed polyline, with a pet-card marker at
 * the last point and a start marker at the first. It also tracks which point is selected.
 * drawTrips stores the records and runs drawLines. select, or a tap on the start or end card
 * routed through handleMapTouch, focuses a point and shows an info window built from that marker's
 * TripWithIndex tag. Selection state lives in focusMarker, selectedMarker, arrowMarker and
 * selectedRecord, which clearSelection, cancelPendingSelect and clear reset to different depths.
 * setMap must come before drawing or selecting, since both return early while map is null.
 */
package com.rallavex.pawfit.mvp.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.rallavex.base.ext.createTransparentBitmap
import com.rallavex.base.ext.drawMeasuredViewToBitmapWithDefaults
import com.rallavex.imap.BaseInfoWindowAdapter
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker
import com.rallavex.imap.IMarkerOptions
import com.rallavex.imap.IPolyline
import com.rallavex.imap.IPolylineOptions
import com.rallavex.imap.SphericalUtil
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewPawSelectedBinding
import com.rallavex.pawfit.databinding.ViewTripInfoWindowBinding
import com.rallavex.pawfit.ext.countDown
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.TripRecord
import com.rallavex.pawfit.mvp.ui.holder.PetTripCard
import com.orhanobut.logger.Logger
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class LineDrawHolder: ITripDrawHolder {
    override var onIndexChanged: ((Int) -> Unit)? = null

    override var onMessage: ((String) -> Unit)? = null

    override var onComplete: (() -> Unit)? = null

    companion object{
        /**
         * Interpolates each RGB channel linearly from START_RGB to END_RGB by index/sum using
         * integer division, so index 0 gives the start color and index == sum gives the end color.
         * For index 25 of sum 49, red is 255 + (-8*25)/49 = 255 - 4 = 251. A sum of 0 or 1 returns
         * the end color directly, which also keeps the division away from zero.
         */
        fun getGradientColor(index: Int, sum:Int): Int {
            Logger.d("getColor index = $index,sum = $sum")
            if (sum <= 1){
                return Color.argb(255,END_RGB[0],
                    END_RGB[1],END_RGB[2])
            }
            return Color.argb(255,
                START_RGB[0] + (END_RGB[0]-START_RGB[0])*index/sum,
                START_RGB[1] + (END_RGB[1]-START_RGB[1])*index/sum,
                START_RGB[2] + (END_RGB[2]-START_RGB[2])*index/sum)
        }
        private val START_RGB = intArrayOf(0xFF, 0xDB, 0x11)
        private val END_RGB = intArrayOf(0xF7, 0x94, 0x1D)
        private const val SEGMENT_COUNT = 50
    }


    /**
     * Set by setMap and cleared by destroy; drawing, touch handling and selection all return early
     * while it is null.
     */
    private var map: IMap? = null

    private var endMarker: IMarker? =null

    private var startMarker: IMarker? = null

    private var arrowMarker:IMarker? = null
    /**
     * Transparent marker on a middle point that carries the TripWithIndex tag and hosts the info
     * window, while arrowMarker shows the visible paw arrow.
     */
    private var selectedMarker: IMarker? = null
    /**
     * The marker whose info window is shown or hidden: endMarker, startMarker, or selectedMarker
     * for a middle point.
     */
    private var focusMarker: IMarker? = null

    private var petCard: PetTripCard? = null

    /**
     * Record currently marked selected; comparing against it lets a second tap on the same card
     * cancel instead of selecting again.
     */
    private var selectedRecord: TripRecord? = null

    /**
     * Delayed select scheduled on tap release, kept so a newer tap or a cancel can dispose it
     * first.
     */
    private var pendingSelect: Disposable? = null

    /**
     * Timer started by pause that hides the info window after two seconds; select and clear
     * dispose it.
     */
    private  var dismissTask: Disposable? = null

    /**
     * Index of the start or end card under the current press, or null when the press missed or
     * moved past touch slop.
     */
    private var selectedIndex: Int?= null

    /**
     * Press position that move events measure slop against.
     */
    private var downX = 0f

    private var downY = 0f


    /**
     * Undoes a selection's marker changes: restores the start marker's elevation if it had been
     * raised, hides the info window and removes the arrow and transparent markers. endMarker,
     * startMarker and the polylines stay.
     */
    private fun clearSelection() {
        if (focusMarker == startMarker) {
            startMarker?.setElevation(startZIndex)
        }
        focusMarker?.hideInfoWindow()
        selectedMarker?.remove()
        selectedMarker = null
        arrowMarker?.remove()
        arrowMarker = null
        selectedRecord = null
        focusMarker = null
    }

    /**
     * Returns without change when the map is missing, the index is out of range or the record is
     * already selected. The last index focuses the end card and index 0 the start card. With a
     * single record, index 0 is also lastIndex, so the end card wins.
     */
    private fun selectIndex(index: Int) {
        val amap = map ?: return
        val list = trips
        val trip = list.getOrNull(index) ?: return
        if (selectedRecord == trip) {
            return
        }
        clearSelection()
        val size = list.size
        val lastIndex = size - 1
        if (index == lastIndex) {
            focusMarker = endMarker
        }else if (index == 0) {
            focusMarker = startMarker
            startMarker?.setElevation(2147483647f) // bring to front
        }
        // Middle points get an arrow marker whose paw icon is tinted by index over lastIndex.
        if (index in 1 until lastIndex) {
            val latlng = trip.toPosition()

            val options = IMarkerOptions()
            options.setElevation(2147483647f)
            createTagBitmap(index, lastIndex)?.let {
                options.setIcon(it)
            }
            options.setAnchorXY(0.5f, 0.5f)
            options.setFlat(true)
            options.setPosition(latlng)
            options.setDraggable(true)
            // the arrow points along the track towards the next point
            options.setRotation(when {
                size <= 1 -> 0f
                index < lastIndex -> SphericalUtil.computeHeading(latlng, list[index+1].toPosition()).toFloat()
                else -> SphericalUtil.computeHeading(list[index-1].toPosition(), latlng).toFloat()
            })
            arrowMarker = amap.addMarker(options)
            // The same options object is reused for the second marker, so every setting not
            // overwritten here, such as position and draggable, carries over.
            options.setElevation(2147483647f)
            options.setAnchorXY(0.5f,0.5f)
            // The transparent icon keeps this marker invisible; it holds the tag and shows the
            // info window, and is not flat.
            options.setIcon(transBitmap)
            options.setRotation(0f)
            options.setFlat(false)
            val marker = amap.addMarker(options)
            marker.setTag(ITripDrawHolder.TripWithIndex(trip,index))
            selectedMarker = marker
            focusMarker = marker
        }
    }

    /**
     * Clears any pending select and selectedRecord through cancelPendingSelect, then shows the
     * focused marker's info window.
     */
    private fun hideSelectedInfo(){
        cancelPendingSelect()
        focusMarker?.showInfoWindow()
    }

    /**
     * Clock time used for onMessage and info windows, such as 14:05.
     */
    private val timeFormat by lazy { createFormat("HH:mm") }

    /**
     * Recolors the shared paw view's circle with the gradient color for index/sum, then renders
     * the measured view into a bitmap for the arrow icon.
     */
    private fun createTagBitmap(index: Int, sum: Int): Bitmap? {
        val binding = selectedBinding
        binding.vBg.background = (getDrawable(R.drawable.bg_paw_circle) as GradientDrawable).apply {
            setColor(getGradientColor(index,sum))
        }
        return binding.root.drawMeasuredViewToBitmapWithDefaults()
    }

    /**
     * Records in drawing order: index 0 is the start and the last index holds the end card.
     */
    private var trips: List<TripRecord> = emptyList()
    /**
     * Every polyline drawn, so clear can remove them all.
     */
    private val polylines: LinkedList<IPolyline> = LinkedList()
    /**
     * Adds the end card marker when there is at least one record; with two or more it also adds
     * the start marker and the gradient segments. The pet card is attached last, and the bitmap it
     * hands back becomes the end marker's info icon.
     */
    private fun drawLines(pet: BasePetRecord) {
        val amap = map ?: return
        val list = trips
        val size = list.size

        if (size >= 1) {
            val lastIndex = size - 1
            val end = list[lastIndex]
            val options = IMarkerOptions().apply {
                petCard?.scale?.let {
                    setAnchor(it)
                }
                petCard?.createPlaceholderBitmap()?.let {
                    setIcon(it)
                }
                setElevation(endZIndex)
                setFlat(true)
                setPosition(end.toPosition())
            }
            endMarker = amap.addMarker(options).apply {
                setTag(ITripDrawHolder.TripWithIndex(end,lastIndex))
            }
            if (size > 1) {
                val start = list.first()
                val options4 = IMarkerOptions().apply {
                    petCard?.captureStartBitmap()?.let {
                        setIcon(it)
                    }
                    setElevation(startZIndex)
                    setFlat(true)
                    petCard?.scale?.let {
                        setAnchor(it)
                    }
                    setPosition(start.toPosition())
                }
                startMarker = amap.addMarker(options4).apply {
                    setTag(ITripDrawHolder.TripWithIndex(start,0))
                }

                // split the track into at most SEGMENT_COUNT segments with a color gradient
                val groupSize = lastIndex / SEGMENT_COUNT
                // The lastIndex steps are spread over the segments: each gets groupSize steps and
                // the first extra segments get one more. For 120 steps, groupSize is 2 and extra
                // is 20, so 20 segments of 3 steps plus 30 of 2 make 120.
                val extra = lastIndex % SEGMENT_COUNT
                var zIndex = 0f

                var startIndex = 0
                for (i in 0 until SEGMENT_COUNT) {
                    // minOf clamps to the last point. With fewer than 50 steps groupSize is 0, so
                    // only the first extra segments get a step; for 10 steps the loop draws 10
                    // one-step segments and breaks at i = 10, where endIndex equals startIndex.
                    val endIndex = minOf(startIndex + groupSize + if (i < extra) 1 else 0, lastIndex)
                    Logger.d("drawLines $startIndex->$endIndex, count = ${endIndex - startIndex+1}")
                    if (endIndex<= startIndex) {
                        break
                    }

                    val options8 = IPolylineOptions().apply {
                        // With groupSize 0 there are size - 1 segments, so coloring i over size -
                        // 2 spans the whole gradient; otherwise i runs over 49 across 50 segments.
                        if (groupSize == 0) {
                            setColor(getGradientColor(i, size - 2))
                        }else {
                            setColor(getGradientColor(i, SEGMENT_COUNT - 1))
                        }
                        setWidth(lineWidth)
                        (withDashed(true))
                        isGeodesic = true
                        // Each later segment sits 0.0001 higher, so where segments overlap at a
                        // join, the later color shows.
                        this.setZIndex(zIndex)
                        zIndex += 0.0001f

                        // subList's end is exclusive, hence endIndex + 1; neighbouring segments
                        // share their boundary point, leaving no gap.
                        addPoints(list.subList(startIndex,endIndex + 1).map { it.toPosition() })
                    }

                    val polyline = amap.addPolyline(options8)
                    polylines.add(polyline)
                    startIndex = endIndex
                }
            }

        }
        petCard?.attachPetCard(pet) { bitmap ->
            if (size >= 1) {
                endMarker?.setInfoIcon(bitmap)
            }
        }
    }

    /**
     * A click on an info window hides it. The adapter builds contents only for markers tagged with
     * a TripWithIndex that holds a record, and returns null otherwise.
     */
    override fun setMap(map: IMap) {
        this.map = map
        map.setOnInfoWindowClickListener { marker -> marker?.hideInfoWindow() }
        map.setInfoWindowAdapter(object : BaseInfoWindowAdapter {
            override fun getInfoWindow(marker: IMarker?): Nothing? {
                return null
            }
            override fun getInfoContents(marker: IMarker?): View? {
                val any = marker?.getTag()
                val trip = any as? ITripDrawHolder.TripWithIndex ?: return null
                val record = trip.trip ?: return null
                when {
                    // Wi-Fi records show the home Wi-Fi label and GPS records the good-location
                    // label, both with the good icon; any other record gets the poor label and the
                    // weak icon.
                    record.isWifi() -> {
                        infoBinding.tvStatus.text = String.format(titleFormat, getString2(R.string.title_pet_settings_home_wifi),
                            timeFormat.format(record.updateTime))
                        infoBinding.vStatus.setBackgroundResource(R.drawable.bg_locate_good_circle)
                    }

                    record.isGps() -> {
                        infoBinding.tvStatus.text = String.format(titleFormat, getString2(R.string.text_locate_good),
                            timeFormat.format(record.updateTime))
                        infoBinding.vStatus.setBackgroundResource(R.drawable.bg_locate_good_circle)
                    }

                    else -> {
                        infoBinding.tvStatus.text = String.format(titleFormat, getString2(R.string.text_locate_poor),
                            timeFormat.format(record.updateTime))
                        infoBinding.vStatus.setBackgroundResource(R.drawable.bg_locate_weak_circle)
                    }
                }
                // One inflated view is shared by every marker and refilled on each call.
                return infoBinding.root
            }
        })

    }

     private val lineWidth by lazy { dpToPx(6.5F).toFloat() }

    /**
     * After this, drawing, touch handling and selecting do nothing until setMap is called again.
     */
    override fun destroy() {
        clear()
        map?.setInfoWindowAdapter(null)
        map = null
    }

    /**
     * Only the start and end cards are hit-tested on press, and the candidate is then tracked
     * through move and up. The loop runs from the last index down to -1, and -1 yields no record.
     * The hit box spans half the card width on each side of the point's screen position and the
     * full card height above it.
     */
    fun handleMapTouch(event: MotionEvent?): Boolean {
        val amap = map ?: return false
        val event = event ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                for (i in trips.size-1 downTo -1) {
                    val trip = trips.getOrNull(i) ?: continue
                    val point = amap.projection.toScreenPoint(trip.toPosition())
                    if (i != trips.size-1 && i != 0) {
                        continue
                    }
                    val card = petCard ?: continue
                    val diffMax = card.cardWidth / 2
                    val cardHeight = card.cardHeight
                    if (downX >= point.x - diffMax && downX <= point.x + diffMax &&
                        downY >= point.y - cardHeight && downY <= point.y) {
                        Logger.d("TouchIndex = $i, selected $diffMax")
                        selectedIndex = i
                        // A hit returns true at once; a miss clears selectedIndex and falls
                        // through to false.
                        return true
                    }
                }
                selectedIndex = null
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                val dx = x - downX
                val dy = y - downY
                // downX/downY stay at the initial press, so the slop is measured from the press,
                // not between consecutive events.
                if (abs(dx) > getTouchSlop() || abs(dy) > getTouchSlop()) {
                    selectedIndex = null
                }
                // Returns true when no card is pressed or the press has moved past slop, and false
                // while a card press is still a candidate.
                return selectedIndex == null
            }
            MotionEvent.ACTION_UP -> {
                val selectIndex= selectedIndex
                if (selectIndex != null) {
                    // Only the end and start cards can be candidates; with one record, index 0
                    // equals lastIndex and resolves to the end marker.
                    val trip = when (selectIndex) {
                        trips.lastIndex -> endMarker ?: return false
                        0 -> startMarker ?: return false
                        else -> return false
                    }
                    val any = trip.getTag()
                    val record = any as? ITripDrawHolder.TripWithIndex ?: return true
                    val index = record.index
                    // A different record schedules select 300 ms later, replacing any earlier
                    // pending one. Releasing on the already selected record cancels instead,
                    // hiding its info window.
                    if (selectedRecord == null || record.trip != selectedRecord) {
                        pendingSelect = pendingSelect?.disposeQuietly()
                        pendingSelect = countDown(300,TimeUnit.MILLISECONDS) {
                            onIndexChanged?.invoke(index)
                            select(index, moveCamera = true, updateSelected = true)
                        }
                    }else {
                        cancelPendingSelect()
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Drops a scheduled select, hides the focused info window and forgets selectedRecord, so the
     * next tap on the same card selects it again; markers stay in place.
     */
    fun cancelPendingSelect() {
        pendingSelect = pendingSelect?.disposeQuietly()
        focusMarker?.hideInfoWindow()
        selectedRecord = null
    }

    /**
     * Tears down timers, markers, the pet card and the polylines, but keeps trips and map.
     */
    override fun clear() {
        pendingSelect = pendingSelect?.disposeQuietly()
        dismissTask = dismissTask?.disposeQuietly()
        selectedRecord = null
        selectedMarker?.hideInfoWindow()
        endMarker?.remove()
        endMarker = null
        startMarker?.remove()
        startMarker = null
        arrowMarker?.remove()
        arrowMarker = null
        selectedMarker?.remove()
        selectedMarker = null
        petCard?.detach()
        petCard = null
        polylines.forEach(IPolyline::remove)
        polylines.clear()
        focusMarker = null
    }


    /**
     * cancelPendingSelect clears selectedRecord before selectIndex runs, so selectIndex's
     * same-record early return never blocks an explicit select. With updateSelected, the info
     * window is shown and the record is stored, so a later tap on that card toggles the selection
     * off. onMessage always receives the record's clock time.
     */
    override fun select(
        index: Int,
        moveCamera: Boolean,
        updateSelected: Boolean
    ) {
        val amap = map ?: return
        val trip = trips.getOrNull(index) ?: return
        dismissTask = dismissTask?.disposeQuietly()
        cancelPendingSelect()
        selectIndex(index)
        if (updateSelected) {
            hideSelectedInfo()
            selectedRecord = trip
        }
        onMessage?.invoke(timeFormat.format(trip.updateTime))

        if (moveCamera) {
            amap.stopAnimation()
            amap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                trip.toPosition()), 300)
        }
    }

    /**
     * Restarts a two-second timer that hides the info window and clears selectedRecord; calling it
     * again resets the timer.
     */
    override fun pause() {
        dismissTask = dismissTask?.disposeQuietly()
        dismissTask = countDown(2,TimeUnit.SECONDS) {
            cancelPendingSelect()
        }
    }

    /**
     * The end card sits one level above the start card where they overlap; selecting the start
     * raises it to Int.MAX_VALUE as a float, and clearSelection restores this value.
     */
    private val startZIndex = 10000f

    private val endZIndex = 10001f

    private val transBitmap by lazy {
        val dp38 = dpToPx(38f)
        createTransparentBitmap(dp38)
    }

    /**
     * Removes nothing from an earlier draw; clear does that. A fresh PetTripCard is made for each
     * draw, and onComplete fires right after drawLines returns, even when map is null.
     */
    override fun drawTrips(pet: BasePetRecord, trips: List<TripRecord>) {
        this.trips = trips

        petCard = PetTripCard()
        drawLines(pet)
        onComplete?.invoke()
    }

    /**
     * Removes the selection markers and hides the info window, but leaves the trip drawn and any
     * dismiss timer running.
     */
    override fun hide() {
        clearSelection()
        cancelPendingSelect()
    }

    /**
     * Inflated once from the application context and reused for every info window.
     */
    private val infoBinding by lazy {
        (getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).let {
            ViewTripInfoWindowBinding.inflate(it)
        }
    }

    private val selectedBinding by lazy {
        (getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).let {
            ViewPawSelectedBinding.inflate(it)
        }
    }

    /**
     * Joins the label and the time with an em dash.
     */
    private val titleFormat = "%s \u2014 %s"
}
