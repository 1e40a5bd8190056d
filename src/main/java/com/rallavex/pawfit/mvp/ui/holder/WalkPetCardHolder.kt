/*
 * Places a floating info card for each walking pet on a map and keeps the cards, the markers and
 * the walk lines in step with the pets' data. setPetsCard replaces all per-pet state: a card, a
 * card marker, an optional track start marker, a polyline holder and a location listener, each
 * kept in a map keyed by pid, and clearPets removes all of it. Touches arrive through
 * onTouchEvent. ACTION_DOWN hit-tests the cards, ACTION_MOVE beyond the touch slop cancels the
 * tap, and ACTION_UP toggles the touched card and, on phones, schedules a delayed camera re-fit
 * through locateInMap. Each camera idle runs compat, which picks a corner for each visible card so
 * that cards overlap each other and the screen edge as little as possible. bindMap must be called
 * before any marker, line or layout work, because every map step is skipped while map is null.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.rallavex.base.ext.approxEquals
import com.rallavex.base.ext.drawMeasuredViewToBitmap
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.toPointF
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker
import com.rallavex.imap.IMarkerOptions
import com.rallavex.imap.IOnCameraIdleListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.ColorsConstants
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.area
import com.rallavex.pawfit.ext.intersectionArea
import com.rallavex.pawfit.ext.getStatusBarHeight
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import me.jessyan.autosize.utils.ScreenUtils

/**
 * bindMap registers this class as the camera idle listener, so each idle calls compat; isTablet
 * only turns off the delayed re-fit on touch up.
 */
class WalkPetCardHolder(
    private val context: Context,
    private val isTablet: Boolean = false
) : IOnCameraIdleListener {

    /**
     * Recorded on ACTION_DOWN and compared with later ACTION_MOVE points against the touch slop.
     */
    private var touchStartX = 0f
    private var touchStartY = 0f
    /**
     * Card hit by the current ACTION_DOWN, or null. It is cleared when the finger moves past the
     * slop, so the matching ACTION_UP then toggles nothing.
     */
    private var touchedPet: IWalkPet? = null
    /**
     * Fixed for the whole gesture on ACTION_DOWN. While false, ACTION_MOVE and ACTION_UP are
     * passed on to markerHolder.
     */
    private var petCardTouched = false
    /**
     * startZoom is taken on ACTION_DOWN, and on ACTION_UP cameraZoomChanged becomes true if the
     * zoom no longer approximately matches it.
     */
    private var startZoom = 0f
    private var cameraZoomChanged = false
    /**
     * Holds the map between detachMap and attachMap.
     */
    private var savedMap: IMap? = null
    /**
     * Copied onto every card's attached flag, including cards created later in setPetsCard.
     */
    private var cardsExpanded = false
    /**
     * Last touch action seen. locateInMap does nothing unless it is ACTION_UP, so the camera is
     * never moved while a finger is down; the initial ACTION_UP lets calls made before any touch
     * through.
     */
    private var touchAction = MotionEvent.ACTION_UP
    /**
     * Inflated once and redrawn for every start marker, so createStartBitmap reuses this single
     * view.
     */
    private val startView: View by lazy {
        (getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_pet_trip_start_card, null)
    }
    /**
     * While null, runOnMap drops its callbacks, and onTouchEvent and compat return at once.
     */
    var map: IMap? = null
    private val markerHolder: WalkMarkerHolder by lazy {
        WalkMarkerHolder()
    }
    val markerCount: Int
        get() = markerHolder.countPhotoGroups()
    /**
     * Stored nowhere here; reads and writes go straight to markerHolder.onGroupShownListener.
     */
    var onMarkersUpdated: ((List<WalkMarkerRecord>) -> Unit)?
        get() = markerHolder.onGroupShownListener
        set(value) {
            markerHolder.onGroupShownListener = value
        }
    /**
     * The JvmName keeps this Java-facing setter from clashing with the generated setter of
     * onMarkersCleared.
     */
    @JvmName("putOnMarkersCleared")
    fun setOnMarkersCleared(value: (List<WalkMarkerRecord>) -> Unit) {
        onMarkersCleared = value
    }

    /**
     * Backed by markerHolder.onGroupClickListener, not by a field of this class.
     */
    var onMarkersCleared: ((List<WalkMarkerRecord>) -> Unit)?
        get() = markerHolder.onGroupClickListener
        set(value) {
            markerHolder.onGroupClickListener = value
        }
    /**
     * The order of allPets decides the z-index in computeZIndex. latestPets drives pet counting,
     * camera locations and the z-index boost. setPetsCard sets both to the same list, while
     * allPetsList changes only allPets.
     */
    private var allPets: List<IWalkPet> = emptyList()
    private var latestPets: List<IWalkPet> = emptyList()
    /**
     * Per-pet maps keyed by pid and emptied in clearPets. A later pet with a duplicate pid
     * overwrites the earlier entry. petMarkers is filled only by updatePetCardMarker.
     */
    val petMarkers = HashMap<Long, IMarker>()
    val trackStartMarkers = HashMap<Long, IMarker>()
    val petCards = HashMap<Long, WalkPetCard>()
    /**
     * Keeps the exact lambda given to each pet so clearPets can remove the same instance.
     */
    val locationListeners = HashMap<Long, (LocationData?) -> Unit>()
    val petsById = HashMap<Long, IWalkPet>()
    val polyLines = HashMap<Long, WalkPolyLineDrawHolder>()
    /**
     * When false, a tapped card is not expanded or collapsed, but the offline-pet callback still
     * fires.
     */
    var cardEnabled = true
    var allPetsList: List<IWalkPet>
        get() = allPets
        set(value) {
            allPets = value
        }
    /**
     * Handed to each polyline holder as onRedraw when the holder is created, so a later change
     * does not reach existing holders.
     */
    var onPetsChanged: (() -> Unit)? = null
    @JvmName("putShowWalkTrack")
    fun setShowWalkTrack(value: Boolean) {
        showWalkTrack = value
    }

    /**
     * Read only inside setPetsCard, so a change applies from the next setPetsCard call.
     */
    var showWalkTrack: Boolean = false
    var onOfflinePetClick: ((IWalkPet) -> Unit)? = null
    /**
     * Screen height minus the status bar and 98dp. Together with mapWidth it forms the screen
     * rectangle that compat scores cards against.
     */
    var mapHeight: Int = context.resources.displayMetrics.heightPixels - getStatusBarHeight() - dpToPx(98f)
    var mapWidth: Int = context.resources.displayMetrics.widthPixels
    /**
     * True while a 15-second re-fit delay is pending; it blocks locateInMap.
     */
    private var cameraMoving = false
    /**
     * Set when the single-pet delay is scheduled. locateInMap then centres on the pet at the
     * current zoom instead of fitting bounds.
     */
    private var focusPending = false
    private var locateDelay: Disposable? = null
    private var moveDelay: Disposable? = null
    /**
     * Not registered on the map: ACTION_UP calls it directly on phones. It cancels both earlier
     * delays first, so at most one re-fit is pending. The one-pet timer clears cameraMoving but
     * keeps focusPending, so the pet is re-centred; the multi-pet timer clears both, so the pets
     * are re-fitted. Errors from the timer are ignored.
     */
    private val mapMoveListener = object : IOnCameraIdleListener {
        override fun onCameraIdle() {
            cancelPendingTasks()
            val petCount = countActivePets()
            when {
                petCount == 0 -> return
                petCount == 1 -> {
                    focusPending = true
                    cameraMoving = true
                    moveDelay = Observable.just(0).delay(15L, TimeUnit.SECONDS).observeOnMainThread()
                        .subscribe({
                            cameraMoving = false
                            locateInMap()
                        }, { })
                }
                else -> {
                    cameraMoving = true
                    locateDelay = Observable.just(0).delay(15L, TimeUnit.SECONDS).observeOnMainThread()
                        .subscribe({
                            cancelPendingTasks()
                            locateInMap()
                        }, { })
                }
            }
        }
    }

    /**
     * Counts each pet with a non-empty deviceId once, plus one more if any pet uses the phone.
     * Example: pets A(device), B(device) and C(mobile, no device) give 2 + 1 = 3, and a single pet
     * with both a device and mobile use gives 2.
     */
    private fun countActivePets(): Int {
        if (latestPets.isEmpty()) {
            return 0
        }
        return latestPets.count { !it.walkExtras.deviceId.isNullOrEmpty() } + if (latestPets.firstOrNull { it.walkExtras.isUseMobile } != null) 1 else 0
    }

    fun getPetZIndex(pet: IWalkPet): Float {
        return computeZIndex(pet)
    }

    /**
     * Returns early while a delay is pending or a finger is down. With no active pets nothing
     * moves. Each camera change jumps instead of animating when the current target fails
     * isNotOrigin.
     */
    fun locateInMap(isMapSize: Boolean = false) {
        if (cameraMoving || touchAction != MotionEvent.ACTION_UP) return
        runOnMap updateCamera@{ map ->
            val petCount = countActivePets()
            if (petCount == 0) {
                return@updateCamera
            }
            // Positions pass through a HashSet, so pets at equal positions count once. The order
            // of the resulting list is whatever the set yields.
            var locations = latestPets.mapNotNull { it.walkExtras.position }.toHashSet().toList()
            when {
                petCount == 1 -> {
                    //only one pet focus it
                    if (focusPending) {
                        // With several pets but only one active, the centred position is simply
                        // the first element of the deduplicated list.
                        val position = locations.getOrNull(0)
                        if (position != null && position.isNotOrigin()) {
                            map.stopAnimation()
                            val newLatLngZoom = CameraUpdateFactory.newLatLngZoom(
                                position,
                                map.cameraPosition.zoom
                            )
                            if (map.cameraPosition.target.isNotOrigin()) {
                                map.animateCamera(
                                    newLatLngZoom,
                                    800L,
                                    null
                                )
                            } else {
                                map.moveCamera(newLatLngZoom)
                            }
                        }
                    } else if (locations.isNotEmpty()){
                        // addEdgePoint returns lists shorter than two unchanged, so a size of 1
                        // below means exactly one distinct position, shown at zoom 15.5.
                        locations = addEdgePoint(locations)
                        if (locations.size == 1) {
                            val newLatLngZoom = CameraUpdateFactory.newLatLngZoom(
                                locations.first(),
                                15.5f
                            )
                            if (map.cameraPosition.target.isNotOrigin()) {
                                map.animateCamera(
                                    newLatLngZoom,
                                    400L
                                )
                            } else {
                                map.moveCamera(newLatLngZoom)
                            }
                        } else {
                            // Points failing isNotOrigin are skipped; if none remain, the camera
                            // is left alone.
                            val builder = BaseLatLngBounds.Builder()
                            var hasPoint = false
                            locations.forEach {
                                if (it.isNotOrigin()) {
                                    builder.addPoint(it)
                                    hasPoint = true
                                }
                            }
                            if (hasPoint) {
                                // Target box: half the screen width but at least 32dp, and the raw
                                // screen height minus 300dp. Example: 1080 x 2400 px at density 3
                                // gives 540 x 1500.
                                val maxAllowWidth = max(context.resources.displayMetrics.widthPixels / 2, dpToPx(32f))
                                val maxAllowHeight = ScreenUtils.getRawScreenSize(context)[1] - dpToPx(150f) * 2
                                val newLatLngBounds =
                                    CameraUpdateFactory.newLatLngBoundsWithSize(builder.bounds, maxAllowWidth, maxAllowHeight, 0)
                                if (map.cameraPosition.target.isNotOrigin()) {
                                    map.animateCamera(
                                        newLatLngBounds,
                                        400L
                                    )
                                } else {
                                    map.moveCamera(newLatLngBounds)
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Same bounds fit as the one-pet path without focus, always using the extra
                    // point from addEdgePoint.
                    locations = addEdgePoint(locations)
                    val builder = BaseLatLngBounds.Builder()
                    var hasPoint = false
                    locations.forEach {
                        if (it.isNotOrigin()) {
                            builder.addPoint(it)
                            hasPoint = true
                        }
                    }
                    if (hasPoint) {
                        val maxAllowWidth = max(context.resources.displayMetrics.widthPixels / 2, dpToPx(32f))
                        val maxAllowHeight = ScreenUtils.getRawScreenSize(context)[1] - dpToPx(150f) * 2
                        val newLatLngBounds =
                            CameraUpdateFactory.newLatLngBoundsWithSize(builder.bounds, maxAllowWidth, maxAllowHeight, 0)
                        if (map.cameraPosition.target.isNotOrigin()) {
                            map.animateCamera(
                                newLatLngBounds,
                                400L
                            )
                        } else {
                            map.moveCamera(newLatLngBounds)
                        }
                    }
                }
            }
        }
    }

    /**
     * Markers, lines and listeners stay on the map; only the reference is parked, so map-based
     * work is skipped until attachMap.
     */
    fun detachMap() {
        savedMap = map
        map = null
    }

    /**
     * Rebuilds every photo marker from the markers of allPets; does nothing without a map.
     */
    fun refreshMarker() {
        runOnMap {
            markerHolder.clearMarkers()
            markerHolder.addMarkers(allPets.map { it.walkExtras.markers }.flatten())
        }
    }

    fun removeMarkerRecord(recordId: Long) {
        markerHolder.clearPhotoMarkersAt(recordId)
    }

    /**
     * Reads map once so the callback gets a non-null value. Without a map the callback is dropped,
     * not queued.
     */
    fun runOnMap(callback: (IMap) -> Unit) {
        val map = this.map
        if (map != null) {
            callback(map)
        }
    }

    /**
     * Without an earlier detachMap, savedMap is null and this clears map.
     */
    fun attachMap() {
        map = savedMap
        savedMap = null
    }

    fun setCardsExpanded(expanded: Boolean) {
        cardsExpanded = expanded
        petCards.forEach { (_, card) ->
            card.attached = cardsExpanded
        }
    }

    /**
     * A full replace: clearPets runs first. No card marker is added directly here.
     * updatePetCardMarker creates it when the card reports a bitmap or the pet's location listener
     * fires, and the location path reuses the card's current bitmap and gravity.
     */
    fun setPetsCard(pets: List<IWalkPet>) {
        clearPets()
        latestPets = pets
        allPets = pets
        markerHolder.walkPets = pets
        pets.forEach { pet ->
            petsById[pet.pid] = pet
            val petCardView = WalkPetCard(pet)
            petCardView.bitmapListener = { bitmap: Bitmap, gravity ->
                updatePetCardMarker(pet, bitmap, gravity.getAnchor())
            }
            petCardView.attach()
            petCardView.attached = cardsExpanded
            petCards[pet.pid] = petCardView
            val listener: (LocationData?) -> Unit = {
                updatePetCardMarker(pet, petCardView.captureBitmap(), petCardView.gravity.getAnchor())
            }
            pet.walkExtras.locationListeners.addListener(listener)
            locationListeners[pet.pid] = listener
            // A start marker appears only for tracks of at least two points. It is anchored near
            // its bottom centre (0.95) and uses elevation 10000.
            if (showWalkTrack && pet.walkExtras.walkCoords.size > 1) {
                runOnMap { map ->
                    IMarkerOptions().run {
                        setAnchorXY(0.5f, 0.95f)
                        setIconWithScale(createStartBitmap(pet.walkExtras.colorIndex))
                        setElevation(10000f)
                        setPosition(pet.walkExtras.walkCoords.first().latLng)
                        trackStartMarkers[pet.pid] = map.addMarker(this)
                    }
                }
            }
            // Without a map, no polyline is made, and a later bindMap does not add it.
            runOnMap { map ->
                addPolyLine(map, pet)
            }
        }
        markerHolder.addMarkers(pets.map { it.walkExtras.markers }.flatten())
        // Runs before any card marker may exist, in which case it returns early because no marker
        // is visible.
        compat()
    }

    fun addMarkers(markers: List<WalkMarkerRecord>) {
        markerHolder.addMarkers(markers)
    }

    fun removeMarkers(markers: List<WalkMarkerRecord>) {
        markerHolder.removeMarkers(markers)
    }

    /**
     * Tints the header background with the pet's colour, sets the start label on the shared view
     * and renders that view to a bitmap.
     */
    private fun createStartBitmap(colorIndex: Int): Bitmap {
        val drawable = getDrawable(R.drawable.bg_pet_header) as GradientDrawable
        drawable.setColor(ColorsConstants.getPetColor(colorIndex))
        startView.findViewById<TextView>(R.id.tv_start).run {
            background = drawable
            text = getString2(R.string.Start)
        }
        return startView.drawMeasuredViewToBitmap()
    }

    private fun setFocusPending(boolean: Boolean) {
        focusPending = boolean
    }

    /**
     * Returns when the pet has neither a position nor a marker. An existing marker changes only
     * for non-null arguments, but its elevation is always refreshed. A new marker is made only
     * when the position is non-null, so it always has one.
     */
    private fun updatePetCardMarker(pet: IWalkPet, cacheBitmap: Bitmap? = null, anchorPoint: PointF? = null) {
        runOnMap { map ->
            val position = pet.walkExtras.position
            val marker = petMarkers[pet.pid]
            if (position == null && marker == null) {
                return@runOnMap
            }

            if (marker != null) {
                cacheBitmap?.let { bitmap ->
                    marker.setIcon2(bitmap)
                }
                if (position != null) {
                    marker.setPosition(position)
                }
                anchorPoint?.let {
                    marker.setAnchorPoint(anchorPoint)
                }
                marker.setElevation(getPetZIndex(pet))
            } else {
                val options = IMarkerOptions()
                cacheBitmap?.let { bitmap ->
                    options.setIconWithScale(bitmap)
                }
                if (position != null) {
                    options.setPosition(position)
                }
                if (anchorPoint != null) {
                    options.setAnchor(anchorPoint)
                }
                options.setElevation(getPetZIndex(pet))
                val newMarker = map.addMarker(options)
                petMarkers[pet.pid] = newMarker
            }
        }
    }

    /**
     * Earlier pets in allPets sit higher. Example: for three pets, index 0 gives (3 - 0 + 2) x
     * 2.147e9 ≈ 1.07e10, and the boost adds 3 x 2.147e9 for a total of about 1.72e10. A pet
     * missing from allPets has index -1, which gives (3 + 1 + 2) and puts it on top.
     */
    fun computeZIndex(pet: IWalkPet): Float {
        val zIndexBase = (allPets.size - allPets.indexOf(pet) + 2) * 2.1474836E9f
        // Pets of the latest set are raised above all others
        return if (latestPets.contains(pet)) {
            zIndexBase + allPets.size * 2.1474836E9f
        } else{
            zIndexBase
        }
    }

    /**
     * Adds one point north of the highest pet so fitted bounds leave room above it. Example:
     * screen 2400, status bar 80, density 3 gives actual = 2400 - (80 + 798) x 2 = 644 and focus =
     * 1500. offsetLat is bottom minus top, which is negative, so with top 10.00 and bottom 9.99
     * the new top becomes 10.00 + 0.01 x 856/2144 ≈ 10.004.
     */
    private fun addEdgePoint(list: List<ILatLng>): List<ILatLng> {
        if (list.size < 2) {
            return list
        }
        val top = list.maxByOrNull { it.latitudeValue }!!
        val bottom = list.minByOrNull { it.latitudeValue }!!
        val screenHeight = ScreenUtils.getRawScreenSize(context)[1]
        val actualMapHeight = screenHeight - (getStatusBarHeight() + dpToPx(48f) + dpToPx(70f) + dpToPx(88f) + dpToPx(60f)) * 2
        val focusMapHeight = screenHeight - dpToPx(150f) * 2
        val offsetLat = bottom.latitudeValue - top.latitudeValue
        val extendTop = ILatLng(top.latitudeValue - offsetLat * (focusMapHeight - actualMapHeight) / (focusMapHeight + actualMapHeight), top.longitudeValue)
        val resultList = ArrayList<ILatLng>()
        resultList.add(extendTop)
        resultList.addAll(list)
        return resultList
    }

    /**
     * For a phone-tracked pet, the return leaves the whole function if any existing line belongs
     * to a phone-tracked pet in allPets, so at most one such line is made per setPetsCard.
     */
    private fun addPolyLine(map: IMap, pet: IWalkPet) {
        if (pet.walkExtras.isUseMobile) {
            polyLines.forEach { (pid, _) ->
                if (allPets.any { it.pid == pid && it.walkExtras.isUseMobile }) {
                    return
                }
            }
        }
        pet.pid.let { pid ->
            val holder = WalkPolyLineDrawHolder(pet, !pet.walkExtras.isUseMobile)
            holder.attach(map)
            holder.onRedraw = onPetsChanged
            polyLines[pid] = holder
        }
    }

    /**
     * Clears both flags and disposes both delays, so no pending re-fit survives a new touch, a new
     * idle or clearPets.
     */
    private fun cancelPendingTasks() {
        setFocusPending(false)
        cameraMoving = false
        locateDelay = locateDelay?.disposeQuietly()
        moveDelay = moveDelay?.disposeQuietly()
    }

    override fun onCameraIdle() {
        compat()
    }

    /**
     * Nothing happens without a map. touchAction is stored before handling, so locateInMap stays
     * blocked until the next ACTION_UP.
     */
    fun onTouchEvent(event: MotionEvent?) {
        if (event == null) return
        val map = map ?: return
        Logger.d("touchPetCard ${event.action}")
        touchAction = event.action
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                cancelPendingTasks()
                startZoom = map.cameraPosition.zoom
                cameraZoomChanged = false
                touchedPet = null
                touchStartX = event.x
                touchStartY = event.y
                Logger.d("touchPetCard event $touchStartX,${touchStartY}")
                // Iteration order over the HashMap is arbitrary. A card is tested only if its
                // z-index is at least that of the current hit, so among overlapping cards the
                // highest wins, and ties go to the later one.
                petMarkers.forEach { (pid, marker) ->
                    val pet = petsById[pid] ?: return@forEach
                    if (touchedPet == null || getPetZIndex(touchedPet!!) <= getPetZIndex(pet)) {
                        val card = petCards[pid] ?: return@forEach
                        val bounds = card.getBoundsOnMap(map, marker.position)
                        Logger.d("touchPetCard pet ${pet.name}: $bounds")
                        if (bounds.contains(event.x, event.y)) {
                            touchedPet = pet
                            Logger.d("touchPetCard pet ${pet.name}")
                        }
                    }
                }
                petCardTouched = touchedPet != null
                if (!petCardTouched) {
                    markerHolder.handleMarkerTouch(event)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (petCardTouched) {
                    val deltaX = event.x - touchStartX
                    val deltaY = event.y - touchStartY
                    // Only touchedPet is cleared; petCardTouched stays true, so the rest of the
                    // gesture still bypasses markerHolder.
                    if (abs(deltaX) > getTouchSlop() || abs(deltaY) > getTouchSlop()) {
                        touchedPet = null
                    }
                } else {
                    markerHolder.handleMarkerTouch(event)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!isTablet) {
                    // Schedules the 15-second re-fit after each lift on phones.
                    mapMoveListener.onCameraIdle()
                }
                if (!startZoom.approxEquals(map.cameraPosition.zoom)) {
                    cameraZoomChanged = true
                }
                if (!petCardTouched) {
                    markerHolder.handleMarkerTouch(event)
                } else {
                    touchedPet?.let {
                        petCards[it.pid]?.let { card ->
                            if (cardEnabled) {
                                card.expanded = !card.expanded
                            }
                        }
                    }
                    // Fires for offline pets even when cardEnabled is false.
                    touchedPet?.let {
                        if (!it.walkExtras.online) {
                            onOfflinePetClick?.invoke(it)
                        }
                    }
                    touchedPet = null
                }
            }
        }
    }

    fun bindMap(map: IMap) {
        this.map = map
        map.addCameraIdleListener(this)
        markerHolder.attach(map)
    }

    // Picks for every visible pet card the corner position that overlaps least with other cards and the screen edge
    fun compat() {
        // Markers outside the visible region are ignored, and the rest are processed in descending
        // zIndex.
        val map = map ?: return
        System.currentTimeMillis()
        val visibleRegion = map.projection.visibleRegion.latLngBounds
        val visiablePetPositions = petMarkers.asSequence()
            .filter { it.value.position in visibleRegion } //only visible
            .sortedByDescending { it.value.zIndex }
            .map { it.key to map.projection.toScreenPoint(it.value.position).toPointF() }
            .toList()
        if (visiablePetPositions.isEmpty()) {
            return
        }
        val cardPositions = listOf(0, 1, 2, 3)
        // Chosen corner index per pet, aligned with visiablePetPositions and starting at 0.
        val microsCard = MutableList(visiablePetPositions.size) {
            0
        }
        val rectsInPixelStates = visiablePetPositions.associate { (petId, points) ->
            val card = petCards[petId]
            petId to (card?.let { WalkPetCard.buildPointRects(points, it.expanded) } ?: LinkedHashMap())
        }

        val screenArea = RectF(0f, 0f, mapWidth.toFloat(), mapHeight.toFloat())
        // Round 0 scores each corner against the least overlap the other cards could reach in any
        // corner. Rounds 1 to 3 score against the corners the others have chosen so far, so
        // choices settle over four passes.
        repeat(4) { iteration ->
            visiablePetPositions.forEachIndexed { petIndex, (petId, points) ->
                val currentCardRects = rectsInPixelStates[petId] ?: return@forEachIndexed
                // Strict less-than keeps the first corner on a tie. If a card has no rect for any
                // corner, its choice stays 0.
                val bestPosition = cardPositions.fold(Float.MAX_VALUE to 0) { best, position ->
                    val newRect = currentCardRects[position] ?: return@fold best
                    val otherPetsOverlapCount = visiablePetPositions.foldIndexed(0f){ index, acc, pair ->
                        if (index != petIndex) {
                            val otherCardRects = rectsInPixelStates[pair.first]
                            if (otherCardRects != null) {
                                acc + if (iteration >= 1) {
                                    //check same state
                                    val state = microsCard[index]
                                    otherCardRects[state]?.let { rect -> newRect.intersectionArea(rect) } ?: 0f
                                } else {
                                    otherCardRects.map {
                                        val rect = it.value
                                        newRect.intersectionArea(rect)
                                    }.min()
                                }
                            } else {
                                acc
                            }
                        } else {
                            acc //same pet
                        }
                    }
                    // Area of the card outside the screen, kept at or above 0 and weighted by a
                    // third. Example: a 100 x 50 card half off screen adds 2500/3 ≈ 833, so with
                    // 1000 of overlap its cost is about 1833.
                    val outOfBoundsArea = (newRect.area - newRect.intersectionArea(screenArea))
                    val selfOverlap = (outOfBoundsArea).coerceAtLeast(0f)
                    val totalCost = otherPetsOverlapCount + selfOverlap / 3f
                    if (totalCost < best.first) {
                        totalCost to position
                    } else {
                        best
                    }
                }.second

                microsCard[petIndex] = bestPosition
            }
        }
        // Corner choices become card gravity, and the card's bitmap listener then redraws its
        // marker with the new anchor.
        microsCard.forEachIndexed { index, position ->
            //get pet id
            val petInfo = visiablePetPositions.getOrNull(index) ?: return@forEachIndexed
            //get pet card
            val card = petCards[petInfo.first] ?: return@forEachIndexed
            //update gravity
            card.gravity = WalkPetCard.Gravity.create15(position, card.expanded)
        }
    }

    fun onPetSelected(pet: IWalkPet?) {

    }

    /**
     * Leaves savedMap as it is, so bindMap is needed before this holder draws on a map again.
     */
    fun release() {
        clearPets()
        showWalkTrack = false
        map?.removeCameraIdleListener(this)
        markerHolder.detach()
        onOfflinePetClick = null
        map = null
    }

    /**
     * Listeners are removed before petsById is cleared, because each removal looks up its pet
     * there. Pets without an entry keep their listener.
     */
    fun clearPets() {
        cancelPendingTasks()
        petCards.forEach { (_, card) ->
            card.detach()
        }
        petMarkers.forEach { (_, marker) ->
            marker.remove()
        }
        trackStartMarkers.forEach { (_, marker) ->
            marker.remove()
        }
        locationListeners.forEach { (petId, listener) ->
            val pet = petsById[petId] ?: return@forEach
            locationListeners[petId] ?: return@forEach
            pet.walkExtras.locationListeners.removeListener(listener)
        }
        polyLines.forEach { (_, polyLine) ->
            polyLine.detach()
        }
        markerHolder.clearPhotoMarkers()
        locationListeners.clear()
        petMarkers.clear()
        trackStartMarkers.clear()
        petsById.clear()
        petCards.clear()
        polyLines.clear()
        allPets = emptyList()
        latestPets = emptyList()
    }

}
