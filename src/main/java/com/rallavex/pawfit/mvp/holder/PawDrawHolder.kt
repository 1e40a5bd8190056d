/*
 * Draws a pet's trip records as tappable markers on an IMap and manages selection, touch
 * hit-testing and info windows for them. setMap must come first, because drawTrips stops without
 * drawing when no map is set. drawTrips adds markers in batches on the main thread from a timed IO
 * emitter. The first and last records get pet-card icons, and each record in between gets a paw
 * bitmap whose color follows a gradient along the trip. Raw map touches pass through
 * handleGoogleMapTouchEvent, which picks a marker index and then drives selectMarker and
 * showTouchIndex. Those share markers, scales, selectedMarker, touchIndex and showingIndex, and
 * clear resets all of them.
 */
package com.rallavex.pawfit.mvp.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.rallavex.base.ext.createTransparentBitmap
import com.rallavex.base.ext.drawMeasuredViewToBitmap
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.imap.BaseInfoWindowAdapter
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker
import com.rallavex.imap.IMarkerOptions
import com.rallavex.imap.ISphericalUtil
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewPawNormalBinding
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
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Holds per-map drawing state, so one instance serves one map at a time; destroy detaches it and
 * recycles its bitmap.
 */
class PawDrawHolder:ITripDrawHolder {

    companion object{
        /**
         * RGB components, 0..255, at the first point of the gradient used by interpolateColor;
         * endColors holds the components at the last point.
         */
        private val startColors = intArrayOf(0xFF,0xDB,0x11)
        private val endColors = intArrayOf(0xF7,0x94,0x1D)

        /**
         * Linear per-channel blend using integer division, which truncates toward zero. With start
         * (255,219,17), end (247,148,29), index 1 and total 3: r = 255 + (-8*1)/2 = 251, g = 219 +
         * (-71)/2 = 184, b = 17 + 12/2 = 23. A total of 0 or 1 returns the end color, which also
         * avoids dividing by zero.
         */
        fun interpolateColor(index: Int, total: Int): Int {
            if (total <= 1) {
                return Color.argb(255, endColors[0], endColors[1], endColors[2])
            }
            val r = (startColors[0] + (endColors[0] - startColors[0]) * index / (total - 1))
            val g = (startColors[1] + (endColors[1] - startColors[1]) * index / (total - 1))
            val b = (startColors[2] + (endColors[2] - startColors[2]) * index / (total - 1))
            return Color.argb(255, r, g, b)
        }

    }

    private var map : IMap? = null
    private var canvasBitmap: Bitmap? = null
    private var canvas: Canvas? = null
    /**
     * Side of the square bitmap created in setMap, converted from dp once on first use.
     */
    private val width by lazy { 17f.dpToPx() }

    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    private val bgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    /**
     * Markers in the order drawTrips adds them; select and ACTION_UP treat a position in this list
     * as the trip index.
     */
    private val markers : ArrayList<IMarker> = ArrayList()

    private var indexMarker:IMarker? = null

    private var touchMarker:IMarker? = null

    /**
     * Holds the value each marker was given through setAlpha when drawn; selectMarker reads it by
     * trip index and passes it to setScale when a marker loses selection.
     */
    private val scales = ArrayList<Float>()

    private var onIndexSelected:((index: Int) -> Unit)? = null

    private var onInfoText:((msg :String) -> Unit)? = null

    private var onEmpty:(() -> Unit)? = null

    // ✅ 只创建一次
    private val transBitmap: Bitmap by lazy { createTransparentBitmap(38f.dpToPx()) }

    private var selectedMarker: IMarker? = null

    /**
     * Trip index whose info window showTouchIndex opened, or -1 when none is open; ACTION_UP
     * compares against it to toggle.
     */
    private var showingIndex: Int = -1

    /**
     * The three interface callbacks are stored in private fields so internal code can call them
     * directly.
     */
    override var onIndexChanged: ((Int) -> Unit)?
        get() = onIndexSelected
        set(value) {onIndexSelected = value}

    override var onMessage: ((String) -> Unit)?
        get() = onInfoText
        set(value) { onInfoText = value }

    override var onComplete: (() -> Unit)?
        get() = onEmpty
        set(value) { onEmpty = value }

    private val normalViewBinding: ViewPawNormalBinding by lazy {
        ViewPawNormalBinding.inflate(getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
    }

    private val infoViewBinding: ViewTripInfoWindowBinding by lazy {
        ViewTripInfoWindowBinding.inflate(getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
    }

    private val selectedViewBinding: ViewPawSelectedBinding by lazy {
        ViewPawSelectedBinding.inflate(getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
    }

    /**
     * Touch hit radii in pixels, measured from the last rendered paw bitmaps; both stay 0 until a
     * bitmap of that kind has been drawn.
     */
    private var selectedRadius = 0
    private var normalRadius = 0

    private val df by lazy { createFormat("HH:mm") }

    private val statusFormat = "%s \u2014 %s"

    override fun setMap(map: IMap) {
        this.map = map
        // Clicking an open info window closes it.
        map.setOnInfoWindowClickListener { marker -> hideMarker(marker) }
        map.setInfoWindowAdapter(object : BaseInfoWindowAdapter{
            override fun getInfoWindow(marker: IMarker?): View? {
                return null
            }

            override fun getInfoContents(marker: IMarker?): View? {
                // Only markers tagged with TripWithIndex get contents; any other marker falls back
                // to the map's default.
                val tripWithIndex = marker?.getTag() as? ITripDrawHolder.TripWithIndex ?: return null
                val record = tripWithIndex.trip ?: return null
                // Wifi and GPS records share the good-status dot and differ only in label; every
                // other record gets the weak dot. The time always comes from updateTime as HH:mm.
                if(record.isWifi()){
                    infoViewBinding.tvStatus.text = String.format(statusFormat,getString2(R.string.title_pet_settings_home_wifi),df.format(record.updateTime))
                    infoViewBinding.vStatus.setBackgroundResource(R.drawable.bg_locate_good_circle)
                }else if(record.isGps()){
                    infoViewBinding.tvStatus.text = String.format(statusFormat,getString2(R.string.text_locate_good),df.format(record.updateTime))
                    infoViewBinding.vStatus.setBackgroundResource(R.drawable.bg_locate_good_circle)
                }else{
                    infoViewBinding.tvStatus.text = String.format(statusFormat,getString2(R.string.text_locate_poor),df.format(record.updateTime))
                    infoViewBinding.vStatus.setBackgroundResource(R.drawable.bg_locate_weak_circle)
                }
                return infoViewBinding.root
            }
        })
        /** ✅ 只创建一次 Canvas*/
        canvasBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
        canvas = Canvas(canvasBitmap!!)
        // A new map starts with no info window open.
        showingIndex = -1
    }

    private var trips : List<TripRecord> = emptyList()

    override fun destroy() {
        // clear runs first, while map is still set, so the markers and overlay are removed from
        // this map before the listeners are detached.
        clear()
        map?.run {
            setOnInfoWindowClickListener(null)
            setInfoWindowAdapter(null)
        }
        map = null
        canvas = null
        canvasBitmap?.recycle()
        canvasBitmap = null
    }

    override fun select(index: Int, fromUser: Boolean, anim: Boolean) {
        // An out-of-range index yields a null marker, which only restores the current selection's
        // normal look without choosing a new one.
        selectMarker(markers.getOrNull(index), fromUser, anim)
    }

    override fun pause() {
        // Any earlier timer is disposed first, so repeated pauses keep a single pending hide that
        // fires 2 seconds after the last call.
        dismissTimer = dismissTimer?.disposeQuietly()
        dismissTimer = countDown(2L, TimeUnit.SECONDS) {
            hideTouchIndex()
        }
    }

    override fun drawTrips(pet: BasePetRecord, trips: List<TripRecord>) {
        // Removes the previous drawing and cancels any batch still running, so two trips never mix
        // on the map.
        clear()
        this.trips = trips
        if (trips.isEmpty()) {
            onEmpty?.invoke()
            return
        }
        val map = map ?: return
        val size = trips.size
        this.trips = trips
        Logger.d("latLngs size = ${trips.size}")
        var scale = 0f



        val batchSize = 100
        // Batch count for the emitter below, which runs 0..pieces inclusive. With 250 records
        // pieces = 2, so batches 0, 1 and 2 cover 0..99, 100..199 and 200..249. With 200 records,
        // batch 2 stops at once on the index check.
        val pieces = size / batchSize

        petCard = PetTripCard()

        // Emission runs on an IO thread and pauses 160 ms between batches, while marker creation
        // runs on the main thread, so a long trip appears gradually without one long main-thread
        // block.
        drawSubscription = Observable.create<Int> {
            emitter ->
            for(i in 0 .. pieces){
                emitter.onNext(i)
                try {
                    Thread.sleep(160)
                } catch (e: InterruptedException) {
                    // An interrupted sleep ends emission without onComplete, so neither the pet
                    // card attach nor onComplete runs for that drawing.
                    return@create
                }
            }
            emitter.onComplete()
        }.subscribeOnIo()
            .observeOnMainThread()
            .subscribe({ piece ->
                for (i in 0 until batchSize) {
                    val index = i + piece * batchSize
                    if (index >= size) break
                    val record = trips[index]
                    val startPosition = record.toPosition()

                    // The last record is checked before the first, so a one-record trip gets only
                    // the end marker.
                    if (index == size - 1) {

                        /* 终点标记（宠物）*/
                        val markerOptions = IMarkerOptions()
                        val scale = petCard?.scale
                        if (scale != null) markerOptions.setAnchor(scale)

                        petCard?.createPlaceholderBitmap()?.run {
                            markerOptions.setIconWithScale(this)
                        }

                        // The value passed to setAlpha is also stored in scales, so selectMarker
                        // can later pass it to setScale; the end uses 10001 and the start 10000.
                        markerOptions.setAlpha(10001f)
                        markerOptions.setFlat(true)
                        markerOptions.setPosition(startPosition)

                        val marker = map.addMarker(markerOptions)
                        marker.setTag(ITripDrawHolder.TripWithIndex(record, index))
                        markers.add(marker)
                        scales.add(10001f)
                    } else if (index == 0) {
                        /* 起点标记（宠物）*/
                        val markerOptions = IMarkerOptions()
                        petCard?.captureStartBitmap()?.run {
                            markerOptions.setIconWithScale(this)
                        }
                        markerOptions.setAlpha(10000f)

                        val scale = petCard?.scale
                        if (scale != null) markerOptions.setAnchor(scale)
                        markerOptions.setFlat(true)
                        markerOptions.setPosition(startPosition)

                        val marker = map.addMarker(markerOptions)
                        scales.add(10000f)
                        marker.setTag(ITripDrawHolder.TripWithIndex(record, index))
                        markers.add(marker)
                    } else {

                        // When the paw bitmap cannot be rendered, no marker is added for that
                        // record.
                        val bitmap = createNormalBitmap(index, size)

                        if (bitmap != null) {

                            /* 中间轨迹点标记 */
                            val markerOptions = IMarkerOptions()

                            // The outer scale counter starts at 0 and grows by 0.01 for each
                            // middle marker, so later points get larger values; the same value
                            // goes into scales.
                            markerOptions.setAlpha(scale)

                            markerOptions.setIconWithScale(bitmap)

                            markerOptions.setAnchorXY(0.5f,0.5f)
                            markerOptions.setFlat(true)
                            markerOptions.setPosition(startPosition)

                            markerOptions.setDraggable(true)

                            // Middle records always satisfy index < size - 1, so elevation is the
                            // distance from this point to the next one.
                            val elevation =  when{
                                size<=1 -> 0f
                                index < size - 1 -> {
                                    val endPosition = trips[index + 1].toPosition()
                                    ISphericalUtil.distanceBetween(startPosition,endPosition)
                                }
                                else -> {
                                    val positon = trips[index - 1].toPosition()
                                    ISphericalUtil.distanceBetween(positon,startPosition)
                                }
                            }
                            markerOptions.setElevation(elevation)

                            val marker = map.addMarker(markerOptions)

                            scale += 0.01f

                            scales.add(scale)

                            marker.setTag(ITripDrawHolder.TripWithIndex(record,index))
                            markers.add(marker)
                        }
                    }
                }
            }, { onEmpty?.invoke() }, {
                // Once every batch is drawn, the pet card bitmap is attached to the last marker,
                // the pet's current position, and the callback sets it as that marker's icon.
                petCard?.attachPetCard(pet) { bitmap ->
                    if(markers.size >= 1){
                        markers.last().setInfoIcon(bitmap)
                    }
                }
                onEmpty?.invoke()
            })
    }

    override fun hide() {
        hideTouchIndex()
    }

    private var dismissTimer: Disposable? = null

    private var drawSubscription: Disposable? = null

    /**
     * Renders the shared normal-paw layout with the gradient color for this index. Because the
     * binding is reused, each call overwrites the previous background before drawing.
     */
    private fun createNormalBitmap(index: Int, total: Int): Bitmap? {
        normalViewBinding.flNormalBg.apply {
            val bg = getDrawable(R.drawable.bg_paw_circle) as GradientDrawable
            bg.setColor(interpolateColor(index, total))
            background = bg
        }
        return normalViewBinding.root.drawMeasuredViewToBitmap()?.also {
            if(it.width != 0){
                // Half the bitmap width becomes the square hit radius for unselected middle
                // markers.
                normalRadius = it.width / 2
            }
        }
    }

    private fun createSelectedBitmap(index: Int, total: Int): Bitmap? {
        selectedViewBinding.vBg.apply {
            val bg = getDrawable(R.drawable.bg_paw_circle) as GradientDrawable
            bg.setColor(interpolateColor(index, total))
            background = bg
        }
        return selectedViewBinding.root.drawMeasuredViewToBitmap()?.also {
            if(it.width != 0){
                // The hit radius is scaled from the full bitmap width with integer math; a 116 px
                // wide bitmap gives 116*96/116/2 = 48.
                selectedRadius = it.width * 96 / 116 / 2
            }
        }
    }

    /**
     * Reselecting the same marker skips the icon swap and elevation change but still reports the
     * time, moves the camera and reopens the info window. A null marker only restores the previous
     * selection.
     */
    fun selectMarker(marker: IMarker?, scaleMap: Boolean, fromUser: Boolean = true) {
        val map = map ?: return
        // A pending pause-hide is canceled so it cannot close the window this selection opens.
        dismissTimer = dismissTimer?.disposeQuietly()

        val theSame = selectedMarker != null && selectedMarker == marker // 判断是否为同一个 Marker

        // 1. 恢复当前选中的 Marker (selectedMarker)
        selectedMarker?.run {
            val trip = getTag() as? ITripDrawHolder.TripWithIndex
            val index = trip?.index

            if (index != null && !theSame) {
                // 恢复为普通图标
                if (index != trips.size - 1 && index != 0) {
                    createNormalBitmap(index, trips.size)?.run {
                        setInfoIcon(this)
                    }
                }
                scales.getOrNull(index)?.run {
                    setScale(this)
                }
                hideTouchIndex()
            }
        }
        // 2. 设置新的选中 Marker (marker)
        val trip = marker?.getTag() as? ITripDrawHolder.TripWithIndex
        if(marker != null && trip != null) {

            val index = trip.index
            val status = df.format(trip.trip.updateTime)

            /* 选中 marker 放大 */
            marker.run {
                if (!theSame) {
                    if (index != trips.size - 1 && index != 0) {
                        createSelectedBitmap(index, trips.size)?.run {
                            setInfoIcon(this)
                        }
                    }
                    // Raises the selected marker above all others, which are ordered by elevation
                    // set from point distances.
                    setElevation(Int.MAX_VALUE.toFloat())
                }
            }
            onInfoText?.invoke(status)
            selectedMarker = marker

            if (scaleMap) {
                map.apply {
                    stopAnimation()
                    // Centers on the marker over 300 ms after stopping any running camera
                    // animation, so quick reselections do not stack animations.
                    animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position),300)
                }
            }

            if(fromUser){
                showTouchIndex(marker)
            }
        }
    }

    override fun clear() {
        // The overlay marker and timers go before the trip markers, and drawSubscription is
        // disposed before the markers are removed, so no further batch adds markers after the list
        // is emptied.
        hideTouchIndex()
        showingIndex = -1
        indexMarker?.remove()
        indexMarker = null
        petCard?.detach()
        petCard = null
        dismissTimer = dismissTimer?.disposeQuietly()
        drawSubscription = drawSubscription?.disposeQuietly()
        selectedMarker = null
        markers.forEach { it.remove() }
        markers.clear()
        scales.clear()
    }

    /**
     * Returns true to consume the event while a marker touch is tracked, and false to let the map
     * handle it.
     */
    fun handleGoogleMapTouchEvent(motionEvent: MotionEvent?): Boolean {
        val map = map ?: return false
        val event = motionEvent ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                // The press point is the origin for the slop check in ACTION_MOVE.
                lastTouchX = x
                lastTouchY = y
                val size = trips.size
                val selected = selectedMarker?.getTag() as? ITripDrawHolder.TripWithIndex
                val index = selected?.index
                for (i in (size - 1) downTo -1){
                    // The loop runs from the last index down to -1, so later points win when
                    // markers overlap; -1 finds no record and is skipped.
                    val trip = trips.getOrNull(i) ?: continue
                    val markPosition = map.projection.toScreenPoint(trip.toPosition())
                    // End markers are hit-tested against the pet card rectangle, which spans half
                    // the card width on each side and the full card height above the point. With
                    // no pet card, end points cannot be touched.
                    if(i == size - 1 || i == 0){
                        petCard?.run {
                            val w = cardWidth / 2
                            val h = cardHeight
                            if(x >= markPosition.x - w && x <= markPosition.x + w){
                                if(y >= markPosition.y - h && y <= markPosition.y){
                                    Logger.d("TouchIndex = $i, selected ${w}")
                                    touchIndex = i
                                    return true
                                }
                            }
                        }
                        continue
                    }else{
                        // Middle markers use a square of ±radius around the point, the larger
                        // selectedRadius for the selected marker. With radius 20 and point
                        // (100,200), a touch at (115,190) hits.
                        if(index == null || index != i){
                            normalRadius.run {
                                if(x >= markPosition.x - this && x <= markPosition.x + this){
                                    if(y >= markPosition.y - this && y <= markPosition.y + this){
                                        Logger.d("TouchIndex = $i, normal $this")
                                        touchIndex = i
                                        return true
                                    }
                                }
                            }
                        }else{
                            selectedRadius.run {
                                if(x >= markPosition.x - this && x <= markPosition.x + this){
                                    if(y >= markPosition.y - this && y <= markPosition.y + this){
                                        Logger.d("TouchIndex = $i, selected $this")
                                        touchIndex = i
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }
                touchIndex = null
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val diffX = event.x - lastTouchX
                val diffY = event.y - lastTouchY
                // Moving past the touch slop, measured from the press, cancels the pending tap, so
                // a drag that starts on a marker becomes a map pan.
                if(abs(diffX) > getTouchSlop() || abs(diffY) > getTouchSlop()){
                    touchIndex = null
                }
                // The event stays consumed only while a marker tap is still pending.
                return touchIndex != null
            }

            MotionEvent.ACTION_UP -> {
                val index = touchIndex ?: return false
                val marker = markers.getOrNull(index) ?: return false
                Logger.d("TouchIndex, showingIndex =  $showingIndex")
                // Tapping the marker whose window is open closes it; any other marker is selected
                // after 300 ms.
                if(showingIndex == index){
                    hideTouchIndex()
                }else{
                    // A newer tap replaces a pending one, so only the last tap within 300 ms
                    // selects.
                    touchTimer?.disposeQuietly()
                    touchTimer = countDown(300L, TimeUnit.MILLISECONDS) {
                        onIndexSelected?.invoke(index)
                        // Selects through this holder's own path with the default fromUser = true,
                        // so the info window opens and the camera recenters.
                        selectMarker(marker, scaleMap = true)
                    }
                }
                return true
            }
            else -> {
                return false
            }
        }
    }

    private var touchTimer: Disposable? = null

    private var petCard: PetTripCard? = null

    private var touchIndex: Int? = null

    private var lastTouchX: Float = 0f
    private var lastTouchY: Float = 0f

    fun hideTouchIndex() {
        // Also cancels a pending tap selection, so hiding can never be followed by a delayed
        // reselect.
        touchTimer = touchTimer?.disposeQuietly()
        Logger.i("TouchIndex: hide")
        touchMarker?.run {
            hideInfoWindow()
        }
        // Only the transparent overlay is removed; end markers are trip markers and stay.
        indexMarker?.remove()
        indexMarker = null
        touchMarker = null
        showingIndex = -1
    }

    private fun hideMarker(marker: IMarker?){
        marker?.hideInfoWindow()
    }

    private fun showTouchIndex(marker: IMarker) {
        // Closes any window already open, so at most one info window and one overlay exist at a
        // time.
        hideTouchIndex()
        val map = map ?: return
        val size = trips.size
        val trip = marker.getTag() as? ITripDrawHolder.TripWithIndex ?: return
        showingIndex = trip.index

        // End markers open their own info windows; a middle point gets a separate transparent
        // marker.
        if(trip.index == size -1){
            touchMarker = marker
        }else if(trip.index == 0){
            touchMarker = marker
        }else{
            val position = trips[trip.index].toPosition()
            val markerOptions = IMarkerOptions()
            markerOptions.setAlpha(2147483647f) // <-- 必须为 float
            markerOptions.setIconWithScale(transBitmap) // 使用透明 Bitmap
            markerOptions.setAnchorXY(0.5f,0.5f)
            markerOptions.setFlat(true)
            markerOptions.setPosition(position)
            markerOptions.setDraggable(true)
            markerOptions.setElevation(0f)

            val addMarker = map.addMarker(markerOptions)
            // The overlay carries the same TripWithIndex tag, so the info window adapter renders
            // the same record's contents, and indexMarker lets hideTouchIndex remove it later.
            addMarker.setTag(trip)
            indexMarker = addMarker
            touchMarker = addMarker
        }
        Logger.i("TouchIndex: show $touchMarker")
        // touchMarker stays set until hideTouchIndex, so clicks, pauses and clear can close this
        // window.
        touchMarker?.run {
            showInfoWindow()
        }
    }
}
