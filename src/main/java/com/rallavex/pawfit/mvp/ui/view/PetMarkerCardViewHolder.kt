/*
 * Places one card marker and one coloured dot marker per pet on an IMap, merges cards that crowd
 * each other on screen into cluster cards, and handles taps, selection, camera moves and live GPS
 * tracks. bindMap installs the map and a coroutine scope. bindPets then builds a PetMarkerCardView
 * per pet, whose data-update callback creates or moves that pet's markers through updatePetMarker,
 * and a per-pet location listener feeds subscribeLocation, which moves the markers and extends the
 * track. refreshMarkers rebuilds clusters from screen positions after binding and on camera idle,
 * and refreshAllMarkerZIndex restacks every marker after such changes. The many pid-keyed maps are
 * shared state that removeIrrelevantCards, removeIrrelevantCards2 and clearMarkers keep in step,
 * and unbindMap tears it all down.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent

import com.rallavex.base.ext.approxEquals
import com.rallavex.base.ext.distanceBetweenPointFs
import com.rallavex.base.ext.safeSubscribe
import com.rallavex.base.ext.toBitmap
import com.rallavex.base.ext.toPoint
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.CameraPosition
import com.rallavex.imap.ICancelableCallback
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ILatLng
import com.rallavex.imap.getVisibleDistance
import com.rallavex.imap.IMap
import com.rallavex.imap.IMapTouchListener
import com.rallavex.imap.IMarker
import com.rallavex.imap.IMarkerOptions
import com.rallavex.imap.IOnCameraIdleListener
import com.rallavex.imap.IOnMarkerClickListener
import com.rallavex.imap.ISphericalUtil
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.ISubscriptioner
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.constant.ColorsConstants
import com.rallavex.pawfit.databinding.VBgPetCardDotBinding
import com.rallavex.pawfit.ext.currentLatLng
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.isGpsLive
import com.rallavex.pawfit.ext.isBlankBitmap
import com.rallavex.pawfit.ext.toLocationData
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.getStatusBarHeight
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.mvp.holder.PolyLineHolder
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.holder.PetCardView
import com.rallavex.pawfit.value.ConstValue

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Camera-idle events re-run clustering. Hit testing of cards and clusters is done in onTouchEvent,
 * and onMarkerClick answers true for every marker.
 */
class PetMarkerCardViewHolder(private val context: Context) :
    IOnCameraIdleListener, IOnMarkerClickListener {

    /**
     * Holds the map while pauseMap has cleared map. While map is null, most methods here return
     * early and do nothing.
     */
    private var savedMap: IMap? = null
    private var map: IMap? = null

    private var subscriptioner: ISubscriptioner? = null
    /**
     * Set by bindMap and cleared by unbindMap, so unbindMap runs its teardown only once per bind.
     */
    private var isBound: Boolean = false
    /**
     * Last value passed to setPetCardsShown. Cards created later in bindMemberCard start with this
     * large state.
     */
    private var arePetCardsShown: Boolean = false

    /**
     * The first entry is the pid that refreshMarkers keeps expanded. Every selected pet's visible
     * markers get the highest z boost in refreshAllMarkerZIndex.
     */
    val selectedPets = mutableListOf<BasePetRecord>()

    private var pets = emptyList<BasePetRecord>()
    /**
     * Rebuilt in bindPets only after both removal passes, because removeIrrelevantCards2 compares
     * the new records with the old entries still held here.
     */
    private var petsByPid = HashMap<Long, BasePetRecord>()

    /**
     * Per-pet markers that show the card bitmap, keyed by pid. updatePetMarker creates them.
     */
    private val markers = HashMap<Long, IMarker>()
    /**
     * Per-pet dot markers built from createCardMarker, keyed by pid and placed at the same
     * position as the card marker.
     */
    private val cardMarkers = HashMap<Long, IMarker>()
    private val petCards = HashMap<Long, PetMarkerCardView>()
    /**
     * A pid maps to true once updatePetLocation has handled a fix for it. unbindTrackerExtras
     * removes the entry.
     */
    private val locatedPets = HashMap<Long, Boolean>()
    /**
     * allGpsCount recorded at a pet's first fix. The live track starts only after enough points
     * have arrived beyond this baseline.
     */
    private val gpsOnEventCount = HashMap<Long, Int>()
    private val petPolyLines = HashMap<Long, PolyLineHolder>()
    /**
     * Pids that the current clustering absorbed into a group. isMarkerDisplayVisible hides their
     * own markers until clearMarkers empties the set.
     */
    private val clusterMarkerExtras: HashSet<Long> by lazy {
        HashSet<Long>()
    }
    /**
     * Cluster views keyed by the pid of the first pet in their group. clusterMarkers and
     * clusterCardMarkers use the same key.
     */
    private val clusterCards: HashMap<Long, MultiPetMarkerCardView> by lazy {
        HashMap<Long, MultiPetMarkerCardView>()
    }
    private val clusterCardMarkers: HashMap<Long, IMarker> by lazy {
        HashMap<Long, IMarker>()
    }
    private val clusterMarkers: HashMap<Long, IMarker> by lazy {
        HashMap<Long, IMarker>()
    }
    /**
     * Filled by markPetPositionToCurrent. moveToCurrentLocation consumes an entry once and zooms
     * to 17 for that pet.
     */
    private val pendingMoveToCurrent = HashMap<Long, Boolean>()
    /**
     * Keyed by the pet record, but removeLocationListeners matches entries by pid, so a changed
     * record for the same pid is still found.
     */
    private val locationListeners = HashMap<BasePetRecord, FieldChangeRxListener>()
    private val locationDisposables = HashMap<FieldChangeRxListener, Disposable>()
    /**
     * When false, refreshMarkers returns at once and isMarkerDisplayVisible hides every per-pet
     * marker.
     */
    var showAllCard: Boolean = true
        private set
    private var recentClickPet = java.util.LinkedList<Long>()
    /**
     * checkOpenGpsMap drops tracking state only while this is true.
     */
    var autoMoveToCurrentLocation = true
    var displayMode = 0
    /**
     * lastZoom, lastTilt and markerCount are the snapshot that refreshMarkers(onlyOnChange = true)
     * compares against to skip re-clustering.
     */
    var lastZoom = 0f
    var lastTilt = 0f
    var markerCount = 0
    /**
     * The explicit setters carry a different JVM name because the generated property setter
     * already takes setMapHeight(int) on the JVM, and two identical signatures would clash.
     */
    @JvmName("putMapHeight")
    fun setMapHeight(value: Int) {
        mapHeight = value
    }

    /**
     * Defaults to screen height minus status bar minus 98dp. For example, 2400 − 80 − 294 (98dp at
     * density 3) = 2026 px. moveToCurrentLocation uses it as the height when fitting bounds.
     */
    var mapHeight: Int = context.resources.displayMetrics.heightPixels -
        getStatusBarHeight() - dpToPx(98f)
    @JvmName("putMapWidth")
    fun setMapWidth(value: Int) {
        mapWidth = value
    }

    /**
     * moveToCurrentLocation derives the fitting width from this value.
     */
    var mapWidth: Int = context.resources.displayMetrics.widthPixels

    @JvmName("putOnPetLocatedListener")
    fun setOnPetLocatedListener(value: (Long, ILatLng) -> Unit) {
        onPetLocatedListener = value
    }

    var onPetLocatedListener: ((Long, ILatLng) -> Unit)? = null

    /**
     * Created on the main dispatcher in bindMap and cancelled in unbindMap. The debounced
     * markerJob runs in it, so before bindMap no job is launched.
     */
    private var scope: CoroutineScope? = null
    /**
     * Touch state set on ACTION_DOWN: the topmost hit marker, the pet under the finger (if any)
     * and the cluster hit (if any).
     */
    private var currentTouchMarker: IMarker? = null
    private var currentTouchPet: BasePetRecord? = null
    private var currentTouchCluster: MultiPetMarkerCardView? = null
    private var hasSelectedTouch = false
    private var downX = 0f
    private var downY = 0f
    /**
     * zIndex of the best hit so far while ACTION_DOWN scans markers, so a lower marker cannot
     * replace a higher one.
     */
    private var downMarkerZ = 0f
    /**
     * Fixed at ACTION_DOWN. Slop is measured from here, while downX/downY follow each move.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f

    @JvmName("putOnPetClickListener")
    fun setOnPetClickListener(value: (BasePetRecord) -> Unit) {
        onPetClickListener = value
    }

    /**
     * Invoked on ACTION_UP with the pet that was under the finger.
     */
    var onPetClickListener: ((BasePetRecord) -> Unit)? = null
    /**
     * Debounces re-clustering while card markers are being created, and is cancelled whenever a
     * newer one is scheduled.
     */
    private var markerJob: Job? = null
    private var zoomCollectJob: Job? = null

    companion object {
        /**
         * Dots are stacked from 200 and cards from 5000. A boost of 1000 (GPS-live), 2000
         * (expanded cluster) or 3000 (selected) lifts one layer above the unboosted ones.
         */
        const val DOT_MARKER_Z_INDEX = 200
        const val CARD_MARKER_Z_INDEX = 5000
        const val Z_INDEX_STEP = 1000
        const val TAG = "PetMarkerCardViewHolder"

        // Screen distance below which two pet cards are merged into one cluster
        val CROSS_DISTANCE: Int by lazy {
            // Lazy because the dp conversion needs the app context. At density 3 this is 180 px.
            dpToPx(60f)
        }

        /**
         * 使用颜色创建一个标记点
         */
        @JvmStatic
        fun createCardMarker(color: Int): Bitmap {
            // Inflates the dot layout and renders it to a new bitmap on each call. If the drawable
            // is not a GradientDrawable, the dot keeps the background from its layout.
            val view =
                VBgPetCardDotBinding.inflate(getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            (getDrawable(R.drawable.bg_colorful_circle) as? GradientDrawable)?.let {
                it.setColor(ColorsConstants.getPetColor(color))
                view.vDot.background = it
            }
            return view.root.toBitmap()
        }
    }

    /**
     * Re-renders every cluster card bitmap after one pet card reports new data. A cluster marker
     * without a matching view is skipped.
     */
    private fun refreshClusterCardMarkers() {
        clusterMarkers.forEach {
            val cluster = clusterCards[it.key] ?: return@forEach
            it.value.setIcon2(cluster.buildBitmap())
        }
    }

    /**
     * A pet's own markers show only while cards are on and the pet is not absorbed into a cluster.
     */
    private fun isMarkerDisplayVisible(pid: Long): Boolean {
        return !clusterMarkerExtras.contains(pid) && showAllCard
    }

    /**
     * Two passes, one for card-type markers and one for dots. Each pass sorts by screen y so lower
     * markers draw on top, then adds one boost by priority. Example: three cards at indexes 0, 1
     * and 2 normally get 5000, 5001 and 5002. If index 1 is selected it gets 8001, and a GPS-live
     * card at index 0 gets 6000.
     */
    internal fun refreshAllMarkerZIndex() {
        val map = map ?: return
        SystemClock.uptimeMillis()
        val openGpsMapPidSet = pets.asSequence()
            .filter { it.isGpsLive() }
            .map { it.pid }
            .toHashSet()

        // Single-pet card markers and cluster card markers share one ordering, so a cluster can
        // sit above or below a lone card.
        val cardMarkerList = ArrayList<IMarker>()
        markers.asSequence().map { it.value }.toCollection(cardMarkerList)
        clusterMarkers.asSequence().map { it.value }.toCollection(cardMarkerList)
        // Only visible markers get the selected boost, so a selected pet hidden inside a cluster
        // does not raise its hidden card.
        val selectedMarkers = markers.asSequence()
            .filter { entry -> selectedPets.any { it.pid == entry.key } }
            .map { it.value }
            .filter { it.isVisible() }
            .toHashSet()
        val openGpsMarkers = markers.asSequence()
            .filter { openGpsMapPidSet.contains(it.key) }
            .map { it.value }
            .filter { it.isVisible() }
            .toHashSet()
        val expandedClusterMarkers = clusterCards.asSequence()
            .filter { it.value.isExpanded }
            .mapNotNull { clusterMarkers[it.key] }
            .toHashSet()
        // Markers lower on the screen are drawn above the ones behind them
        cardMarkerList.asSequence()
            .sortedBy { map.projection.toScreenPoint(it.position).y }
            .forEachIndexed { index, marker ->
                var zIndex = (CARD_MARKER_Z_INDEX + index).toFloat()
                // The branches are exclusive: selected wins over expanded, and expanded wins over
                // GPS-live.
                if (selectedMarkers.contains(marker)) {
                    zIndex += 3000
                } else if (expandedClusterMarkers.contains(marker)) {
                    zIndex += 2000
                } else if (openGpsMarkers.contains(marker)) {
                    zIndex += Z_INDEX_STEP
                }
                marker.setElevation(zIndex)
            }

        // Same ordering for dots. Boosted dots jump to card level minus 500, so they stay under
        // their boosted card but above ordinary cards.
        val dotMarkerList = ArrayList<IMarker>()
        cardMarkers.asSequence().map { it.value }.toCollection(dotMarkerList)
        clusterCardMarkers.asSequence().map { it.value }.toCollection(dotMarkerList)
        val selectedDotMarkers = cardMarkers.asSequence()
            .filter { entry -> selectedPets.any { it.pid == entry.key } }
            .map { it.value }
            .filter { it.isVisible() }
            .toHashSet()
        val expandedClusterDotMarkers = clusterCards.asSequence()
            .filter { it.value.isExpanded }
            .mapNotNull { clusterCardMarkers[it.key] }
            .toHashSet()
        val openGpsDotMarkers = cardMarkers.asSequence()
            .filter { openGpsMapPidSet.contains(it.key) }
            .map { it.value }
            .filter { it.isVisible() }
            .toHashSet()
        dotMarkerList.asSequence()
            .sortedBy { map.projection.toScreenPoint(it.position).y }
            .forEachIndexed { index, marker ->
                var zIndex = (DOT_MARKER_Z_INDEX + index).toFloat()
                if (selectedDotMarkers.contains(marker)) {
                    // Example: a selected dot at index 0 gets 5000 + 0 + 3000 − 500 = 7500. That
                    // is below the selected card (at least 8000) but above unboosted cards at 5000
                    // and up.
                    zIndex = CARD_MARKER_Z_INDEX + index + 3000 - 500f
                } else if (expandedClusterDotMarkers.contains(marker)) {
                    zIndex = CARD_MARKER_Z_INDEX + index + 2000 - 500f
                } else if (openGpsDotMarkers.contains(marker)) {
                    zIndex = CARD_MARKER_Z_INDEX + index + Z_INDEX_STEP - 500f
                }
                marker.setElevation(zIndex)
            }
    }

    fun toScreenPoint(map: IMap, latlng: ILatLng): Point {
        return map.projection.toScreenPoint(latlng)
    }

    fun markerToScreenPoint(map: IMap, marker: IMarker): Point {
        return map.projection.toScreenPoint(marker.position)
    }

    /**
     * Averages screen points in doubles. An empty array gives (0, 0). Example: (100, 200) and
     * (160, 260) give (130, 230).
     */
    private fun averagePoint(fs: Array<PointF>): PointF {
        if (fs.isEmpty()) {
            return PointF(0f, 0f)
        }
        var x = 0.0
        var y = 0.0
        for (p in fs) {
            x += p.x
            y += p.y
        }
        x /= fs.size
        y /= fs.size
        return PointF(x.toFloat(), y.toFloat())
    }

    /**
     * 地图开始移动时，复原所有紧缩的marker
     */
    fun restoreCardsVerticalScale() {
        // Only expanded clusters are redrawn. The touched pet's pid, or null, is passed to the
        // collapsed render. onTouchEvent calls this when a touch misses every marker or turns into
        // a drag.
        clusterMarkers.forEach {
            val cluster = clusterCards[it.key] ?: return@forEach
            if (!cluster.isExpanded) {
                return@forEach
            }
            it.value.setIcon2(cluster.buildCollapsedBitmap(currentTouchPet?.pid))
        }
    }

    fun hasPetLocation(): Boolean {
        return pets.any { it.currentLatLng() != null }
    }

    /**
     * False when the pid has no card marker.
     */
    fun isInfoWindowShown(pid: Long): Boolean {
        return markers[pid]?.isInfoWindowShown() == true
    }

    /**
     * Recomputes clusters from current screen positions. It discards old cluster markers, groups
     * nearby non-live pets, adds a cluster card and dot for each group of two or more, hides the
     * absorbed pets' own markers and restacks everything.
     */
    fun refreshMarkers(onlyOnChange: Boolean = false) {
        if (!showAllCard) {
            return
        }
        SystemClock.uptimeMillis()
        val map = map ?: return
        val zoom = map.cameraPosition.zoom
        val tilt = map.cameraPosition.tilt
        // Returns before the snapshot is updated, so the first call after markers appear still
        // does the full work.
        if (markers.size == 0) {
            return
        }
        // With onlyOnChange, nothing is rebuilt when zoom, tilt and marker count are unchanged.
        // Pure panning keeps screen distances between pets the same, so grouping would not change.
        if (zoom.approxEquals(lastZoom) && tilt.approxEquals(lastTilt) && onlyOnChange &&
            markerCount == markers.size
        ) {
            return
        }
        markerCount = markers.size
        lastZoom = zoom
        lastTilt = tilt

        // Clusters are rebuilt from scratch, so the pids of the first expanded cluster are
        // captured here to carry that expansion over.
        val expandedPids = (clusterCards.entries.firstNotNullOfOrNull { entry ->
            if (entry.value.isExpanded) {
                entry.value.markerViews?.map { it.pet.pid }
            } else {
                null
            }
        } ?: emptyList()).toSet()
        // 0 stands for no selection, so selectedExpanded is then true only if some expanded
        // cluster held pid 0.
        val selectedPid = selectedPets.getOrNull(0)?.pid ?: 0L
        val selectedExpanded = expandedPids.contains(selectedPid)
        // Clears the old cluster markers and clusterMarkerExtras, so every pet starts unclustered
        // and the visibility pass below decides again.
        clearMarkers()
        map.projection.visibleRegion.latLngBounds

        // GPS-live pets are left out and always keep their own markers. The map keeps the
        // descending zIndex order of its entries.
        val visiblePetPositions = markers.asSequence()
            .filter { entry -> petsByPid[entry.key]?.isGpsLive() != true }
            .sortedByDescending { it.value.zIndex }
            .map { it.key to PointF(map.projection.toScreenPoint(it.value.position)) }
            .toMap()

        // Greedily pick the largest group of cards that overlap each other
        val remainingPids = visiblePetPositions.map { it.key }.toHashSet()
        // For each seed, the group is the seed plus every remaining pid within CROSS_DISTANCE of
        // it. Members need only be near the seed, not near each other. Each round removes at least
        // the seed, so the loop ends. Example with a 180 px threshold, A–B 100, B–C 120, A–C 220:
        // seed A counts 2, seed B counts 3, seed C counts 2, so B's group {A, B, C} is taken.
        val groups = ArrayList<List<Long>>()
        while (remainingPids.isNotEmpty()) {
            var bestGroup: List<Long> = ArrayList()
            var bestCount = 0
            var bestDistance = 0.0
            for (pid in remainingPids) {
                val group = ArrayList<Long>()
                var count = 0
                var distance = 0.0
                for (other in remainingPids) {
                    if (pid == other) {
                        count++
                        group.add(other)
                        continue
                    }
                    val d = visiblePetPositions[pid]!!.distanceBetweenPointFs(visiblePetPositions[other]!!)
                    if (d <= CROSS_DISTANCE) {
                        distance += d
                        count++
                        group.add(other)
                    }
                }
                // Larger groups win. On equal counts, the group with the smaller summed distance
                // replaces the current best. The first seed always replaces the initial empty
                // best, since its count is at least 1.
                if (count > bestCount || count == bestCount && bestDistance > distance) {
                    bestCount = count
                    bestGroup = group
                    bestDistance = distance
                }
            }
            groups.add(bestGroup)
            remainingPids.removeAll(bestGroup)
        }

        var expandedUsed = false
        for (group in groups) {
            if (group.isEmpty()) {
                continue
            }
            // A lone pet forms no cluster and keeps its own markers.
            if (group.size == 0 || group.size == 1) {
                continue
            }
            val groupPets = group.asSequence().mapNotNull { petsByPid[it] }.toList()
            if (groupPets.isEmpty()) {
                continue
            }
            // The cluster key is the first pet in the group list. That pet's colour is also used
            // for the cluster's dot.
            val firstPet = groupPets.first()
            val clusterPid = firstPet.pid
            clusterMarkerExtras.addAll(group)
            val cards = groupPets.mapNotNull { petCards[it.pid] }
            val positions = visiblePetPositions.filterKeys { group.contains(it) }
            // The cluster sits at the mean screen position of its members, converted back to map
            // coordinates.
            val center = averagePoint(positions.values.toTypedArray())
            val cluster = MultiPetMarkerCardView(context, clusterPid)
            clusterCards[clusterPid] = cluster
            val position = map.projection.fromScreenPoint(center.toPoint())
            // A new cluster reopens expanded if it holds the selected pid that was expanded
            // before, or if all its members were expanded before. expandedUsed lets at most one
            // cluster render expanded.
            val expand = (selectedExpanded && group.contains(selectedPid)) ||
                group.all { expandedPids.contains(it) }
            val bitmap = cluster.renderMarkers(cards, selectedPets.firstOrNull()?.pid, expand && !expandedUsed)
            if (expand) {
                expandedUsed = true
            }
            // The cluster card is anchored at its bottom centre, and its dot is centred on the
            // same point beneath it.
            val options = IMarkerOptions()
            options.setPosition(position)
            options.setAlpha(0.9f)
            options.setIcon(bitmap)
            options.setAnchor(PointF(0.5f, 1.0f))
            options.setVisible(true)
            clusterMarkers[clusterPid] = map.addMarker(options)

            val dotOptions = IMarkerOptions()
            dotOptions.setVisible(true)
            dotOptions.setIcon(createCardMarker(firstPet.colorIndex))
            dotOptions.setPosition(position)
            dotOptions.setFlat(false)
            dotOptions.setAnchorXY(0.5f, 0.5f)
            clusterCardMarkers[clusterPid] = map.addMarker(dotOptions)
        }
        // Visibility is applied only after all groups are known, so absorbed pets disappear and
        // freed pets reappear in one step.
        markers.forEach {
            it.value.setVisible(isMarkerDisplayVisible(it.key))
        }
        cardMarkers.forEach {
            it.value.setVisible(isMarkerDisplayVisible(it.key))
        }
        refreshAllMarkerZIndex()
    }

    override fun onMarkerClick(marker: IMarker?): Boolean {
        return true
    }

    fun onPetSelectChanged(pid: Long, focus: Boolean = true) {
    }

    fun refreshPet(pid: Long) {
    }

    /**
     * Hit tests cards and clusters itself and returns true while a gesture that began on one is
     * still a tap. Once the finger moves past the slop it returns false for the rest of the
     * gesture.
     */
    fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        val map = map ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                currentTouchPet = null
                currentTouchCluster = null
                hasSelectedTouch = false
                downX = event.x
                downY = event.y
                touchDownX = event.x
                touchDownY = event.y
                currentTouchMarker = null
                downMarkerZ = 0f

                // Scans single cards whose marker is visible. A later hit replaces an earlier one
                // unless the earlier marker's zIndex is higher, so the topmost card wins.
                markers.forEach {
                    if (!isMarkerDisplayVisible(it.key)) {
                        return@forEach
                    }
                    val pet = petsByPid[it.key] ?: return@forEach
                    if (currentTouchMarker != null && downMarkerZ > it.value.zIndex) {
                        return@forEach
                    }
                    val card = petCards[it.key] ?: return@forEach
                    if (!card.getMarkerBounds(map, it.value.position).contains(event.x, event.y)) {
                        return@forEach
                    }
                    currentTouchPet = pet
                    currentTouchMarker = it.value
                    downMarkerZ = it.value.zIndex
                }

                // Clusters go through the same topmost rule. An expanded cluster reports which pet
                // lies under the finger. A collapsed one only reports a hit, with no pet.
                clusterCards.forEach {
                    val marker = clusterMarkers[it.key] ?: return@forEach
                    if (currentTouchMarker != null && downMarkerZ > marker.zIndex) {
                        return@forEach
                    }
                    if (it.value.isExpanded) {
                        val (inSpan, pet) = it.value.findRecordAt(
                            map,
                            marker.position,
                            event.x,
                            event.y
                        )
                        if (!inSpan) {
                            return@forEach
                        }
                        currentTouchCluster = it.value
                        currentTouchPet = pet
                    } else {
                        if (!it.value.hitTest(map, marker.position, event.x, event.y)) {
                            return@forEach
                        }
                        currentTouchCluster = it.value
                        currentTouchPet = null
                    }
                    currentTouchMarker = marker
                    downMarkerZ = marker.zIndex
                }
                hasSelectedTouch = currentTouchPet != null || currentTouchCluster != null
                // A tap on empty map collapses any expanded cluster.
                if (!hasSelectedTouch) {
                    restoreCardsVerticalScale()
                }
                return hasSelectedTouch
            }
            // On release, a touched pet is reported to the click listener, cluster icons are
            // redrawn, and the camera glides over 300 ms to the touched marker. After a drag these
            // references are null, so only expanded clusters collapse.
            MotionEvent.ACTION_UP -> {
                val selectedPet = currentTouchPet
                selectedPet?.let {
                    onPetClickListener?.invoke(it)
                }
                clusterMarkers.forEach {
                    val cluster = clusterCards[it.key] ?: return@forEach
                    val selectedCluster = currentTouchCluster
                    // An untouched expanded cluster collapses via buildCollapsedBitmap. The touched
                    // collapsed cluster also gets buildCollapsedBitmap. Other collapsed clusters,
                    // and the touched expanded one, get buildBitmapForPet when a pet was
                    // picked.
                    if ((selectedCluster != null && it.key == selectedCluster.groupId)
                        || !cluster.isExpanded
                    ) {
                        if (selectedCluster != null && it.key == selectedCluster.groupId
                            && !cluster.isExpanded
                        ) {
                            it.value.setIcon2(cluster.buildCollapsedBitmap(selectedPet?.pid))
                            return@forEach
                        }
                        if (selectedPet != null) {
                            it.value.setIcon2(cluster.buildBitmapForPet(selectedPet.pid))
                        }
                        return@forEach
                    }
                    // An expanded cluster that was not touched collapses.
                    it.value.setIcon2(cluster.buildCollapsedBitmap(selectedPet?.pid))
                }
                currentTouchMarker?.let {
                    refreshAllMarkerZIndex()
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(it.position), 300L)
                }
                // hasSelectedTouch keeps its value until the next ACTION_DOWN resets it.
                currentTouchPet = null
                currentTouchCluster = null
                return hasSelectedTouch
            }
            // Slop is measured from the down point, not the last move. Example: with a 24 px slop,
            // a drift of 30 px drops the touch, clears the targets and returns false from then on.
            MotionEvent.ACTION_MOVE -> {
                if (!hasSelectedTouch) {
                    return hasSelectedTouch
                }
                val moveX = event.x - touchDownX
                val moveY = event.y - touchDownY
                if (Math.abs(moveX) > getTouchSlop() ||
                    Math.abs(moveY) > getTouchSlop()
                ) {
                    currentTouchPet = null
                    currentTouchCluster = null
                    currentTouchMarker = null
                    hasSelectedTouch = false
                }
                downX = event.x
                downY = event.y
                if (!hasSelectedTouch) {
                    restoreCardsVerticalScale()
                }
                return hasSelectedTouch
            }
            else -> {
                return false
            }
        }
    }

    /**
     * With exactly one selected pet, centres on its tracker position. With several, fits them all
     * into a box sized from mapWidth and mapHeight. If the camera has no valid target yet, it
     * moves instantly; otherwise it animates.
     */
    fun moveToCurrentLocation(
        force: Boolean = false,
        showTracker: Boolean = false
    ) {
        val map = map ?: return
        if (pets.isEmpty()) {
            return
        }
        // bundlePet runs first only when forced.
        if (force) {
            bundlePet()
        }
        var zoom = map.cameraPosition.zoom

        // Zoom for a single pet: the current zoom by default, 17 once after
        // markPetPositionToCurrent for a located live pet, and 15.5 whenever showTracker is set,
        // since that check comes later.
        if (selectedPets.size == 1) {
            val pet = selectedPets[0]
            if (pet.isGpsLive() && locatedPets[pet.pid] == true) {
                if (pendingMoveToCurrent.containsKey(pet.pid)) {
                    pendingMoveToCurrent.remove(pet.pid)
                    zoom = 17f
                } else {
                    zoom = map.cameraPosition.zoom
                }
            }
            if (showTracker) {
                zoom = 15.5f
            }
            // A pet flagged isOpenByCache always goes to 15.5 and has its flag cleared, so later
            // calls take the other branch. Without a valid tracker position, neither branch moves
            // the camera.
            if (pet.isOpenByCache) {
                pet.trackerExtras?.let {
                    val target = ILatLng(it.latitude, it.longitude)
                    if (target.isValid()) {
                        map.stopAnimation()
                        val update = CameraUpdateFactory.newLatLngZoom(target, 15.5f)
                        if (!map.cameraPosition.target.isValid()) {
                            map.moveCamera(update)
                        } else {
                            map.animateCamera(update, 800L, null)
                        }
                        pet.isOpenByCache = false
                        return
                    }
                }
            } else {
                pet.trackerExtras?.let {
                    val target = ILatLng(it.latitude, it.longitude)
                    if (target.isValid()) {
                        map.stopAnimation()
                        val update = CameraUpdateFactory.newLatLngZoom(target, zoom)
                        if (map.cameraPosition.target.isValid()) {
                            map.animateCamera(update, 800L, null)
                            return
                        }
                        map.moveCamera(update)
                        return
                    }
                }
            }
        } else {
            // Also runs with no selection. Then has stays false and the camera is left alone.
            var has = false
            val boundBox = BaseLatLngBounds.Builder()
            selectedPets.forEach {
                it.trackerExtras?.let { trackerExtras ->
                    val location = ILatLng(trackerExtras.latitude, trackerExtras.longitude)
                    if (location.isValid()) {
                        boundBox.addPoint(location)
                        has = true
                    }
                }
            }
            if (has) {
                // Example: mapWidth 1080, cardExpandWidth 300, density 3 gives 1080 − 531 − 48 =
                // 501 px. The value is never below 32dp.
                val max = Math.max(
                    (mapWidth - PetCardView.cardExpandWidth * 1.77f - dpToPx(16f)).toInt(),
                    dpToPx(32f)
                )
                val update = CameraUpdateFactory.newLatLngBoundsWithSize(
                    boundBox.bounds,
                    max,
                    mapHeight,
                    0
                )
                if (map.cameraPosition.target.isValid()) {
                    val list = selectedPets.mapNotNull {
                        it.currentLatLng()
                    }
                    // When the length that ISphericalUtil.computeLength reports for the selected
                    // positions is at least the visible distance, fitting is skipped and the
                    // camera centres on the first valid position at the current zoom.
                    if (ISphericalUtil.computeLength(list) >= map.getVisibleDistance()) {
                        val target = selectedPets.asSequence()
                            .mapNotNull { it.currentLatLng() }
                            .firstOrNull { it.isValid() }
                        if (target != null) {
                            map.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    ILatLng(target.latitude, target.longitude),
                                    zoom
                                ), 400L, null
                            )
                        }
                        return
                    }
                    // Caps zoom at 15.5 for the fit, then gives the earlier cap back and re-clusters
                    // once the animation ends.
                    val maxZoom = map.maxZoomLevel
                    map.setMaxZoomLevel(15.5f)
                    map.animateCamera(update, 400L, object : ICancelableCallback {
                        override fun onFinish() {
                            map.setMaxZoomLevel(maxZoom)
                            refreshMarkers(true)
                        }

                        // A cancelled fit restores the zoom cap but does not re-cluster. A later
                        // camera-idle event does that.
                        override fun onCancel() {
                            map.setMaxZoomLevel(maxZoom)
                        }
                    })
                    return
                }
                // Without a prior camera target, the fit is applied instantly. The checks below
                // then correct a fit that came out too far out or too close in.
                map.moveCamera(update)
                val newZoom = map.cameraPosition.zoom
                // A zoom of 4 or less means the pets are far apart. The camera then centres on the
                // first pet at the zoom from before the fit.
                if (newZoom <= 4f) {
                    val target = selectedPets.asSequence()
                        .mapNotNull { it.currentLatLng() }
                        .firstOrNull { it.isValid() }
                    if (target != null) {
                        map.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                ILatLng(target.latitude, target.longitude),
                                zoom
                            )
                        )
                    }
                    return
                }
                if (newZoom > 15.5f) {
                    val builder = CameraPosition.Builder(map.cameraPosition)
                        .setZoom(15.5f)
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(builder.build()))
                }
            }
        }
    }

    /**
     * Order matters: clusters are dropped, pets that vanished or changed tid are fully removed,
     * changed records lose only their views, and then petsByPid is rebuilt, the selection cleared
     * and cards made for pids that lack one.
     */
    fun bindPets(user: UserRecord, newPets: List<BasePetRecord>) {
        clearMarkers()
        val newPids = newPets.map { it.pid }.toSet()
        val newTids = newPets.map { it.pid to it.tid }.toMap()
        val oldPets = pets
        pets = newPets.toList()
        // Full removal includes track and located state. Example: old pid 7 with tid 3, new pid 7
        // with tid 4, so pid 7 is removed and rebuilt.
        removeIrrelevantCards(oldPets.filter {
            !(newPids.contains(it.pid) && newTids[it.pid] == it.tid)
        })
        // Pets whose stored record or trackerExtras differ by == lose their card, markers and
        // listener. Their tracks and located state survive.
        removeIrrelevantCards2(pets.filter {
            !(petsByPid[it.pid] == it && petsByPid[it.pid]?.trackerExtras == it.trackerExtras)
        })

        petsByPid.clear()
        pets.map { it.pid to it }.toMap(petsByPid)
        selectedPets.clear()
        pets.forEach {
            bindMemberCard(user, it)
        }
        // Resetting lastZoom makes the next refreshMarkers(true) rebuild even at an unchanged
        // zoom.
        lastZoom = 0f
        refreshMarkers()
    }

    /**
     * Null selects every pet. Otherwise only the matching pid is selected, or none if it is
     * absent. Card sizes follow the selection, the topmost relevant marker is focused, and the
     * camera glides to it over 300 ms.
     */
    fun selectPet(pet: BasePetRecord? = null) {
        selectedPets.clear()
        pets.forEach {
            if (pet != null && it.pid != pet.pid) {
                return@forEach
            }
            selectedPets.add(it)
        }
        pets.forEach {
            petCards[it.pid]?.large = selectedPets.contains(it)
        }
        var focusMarker: IMarker? = null
        markers.forEach {
            if (it.value.isVisible() && pet != null && it.key == pet.pid) {
                focusMarker = it.value
            }
        }
        // The cluster loop runs after the single-marker loop, so a cluster containing the pet
        // takes the focus.
        clusterMarkers.forEach {
            val cluster = clusterCards[it.key] ?: return@forEach
            it.value.setIcon2(cluster.buildBitmapForPet(pet?.pid))
            if (cluster.containsPet(pet)) {
                focusMarker = it.value
            }
        }
        refreshAllMarkerZIndex()
        focusMarker?.position?.let { position ->
            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(position), 300L)
        }
    }

    /**
     * Applies the same large state to every existing card. selectPet later overrides it per pet.
     */
    fun setPetCardsShown(shown: Boolean) {
        arePetCardsShown = shown
        petCards.forEach {
            it.value.large = arePetCardsShown
        }
    }

    /**
     * Drops located state, baselines and tracks for pets not GPS-live, and re-clusters if any of
     * them had been located.
     */
    fun checkOpenGpsMap() {
        if (autoMoveToCurrentLocation) {
            pets.forEach {
                if (!it.isGpsLive()) {
                    unbindTrackerExtras(it)
                }
            }
        }
    }

    /**
     * Creates nothing for a pid that already has a card. The card's data callback places or
     * updates the pet's markers, then refreshes cluster bitmaps. Changes to the "Location"
     * property of the tracker extras go to subscribeLocation.
     */
    private fun bindMemberCard(user: UserRecord, pet: BasePetRecord) {
        AppLog.debug(TAG, "location = ${pet.currentLatLng()}")

        if (petCards.containsKey(pet.pid)) {
            return
        }
        val card = PetMarkerCardView(user, pet)
        petCards[pet.pid] = card
        card.large = arePetCardsShown
        card.setDataUpdateListener { record: BasePetRecord, bitmap: Bitmap, location: ILatLng, anchor: PointF ->
            AppLog.debug(TAG, "setDataUpdateListener = $location")
            updatePetMarker(record, bitmap, location, anchor)
            refreshClusterCardMarkers()
        }

        // This same tracker object gets the listener, and removeLocationListeners later detaches
        // the listener from notNullTrackerExtras.
        val gps = pet.notNullTrackerExtras
        val listener = FieldChangeRxListener()
        listener.addRxListener("Location") {
            subscribeLocation(
                gps,
                pet,
                listener,
                it
            )
        }
        gps.addPropertyChangeListener(listener)
        locationListeners[pet] = listener
    }

    /**
     * The parameter lists the pets to remove, and null means every current pet. Views, markers,
     * tracks and listeners are released first. Map entries are dropped in a second loop, because
     * removing them during forEach would break the iteration.
     */
    private fun removeIrrelevantCards(newPetList: List<BasePetRecord>? = null) {
        val validPids = newPetList?.map { it.pid }?.toSet() ?: pets.map { it.pid }.toSet()

        petCards.forEach { (pid, card) ->
            if (pid in validPids) {
                card.release()
            }
        }

        markers.forEach { (pid, marker) ->
            if (pid in validPids) {
                marker.remove()
            }
        }

        cardMarkers.forEach { (pid, marker) ->
            if (pid in validPids) {
                marker.remove()
            }
        }

        petPolyLines.forEach { (pid, polyLine) ->
            if (pid in validPids) {
                polyLine.detachMap()
            }
        }

        removeLocationListeners(validPids)

        validPids.forEach {
            recentClickPet.remove(it)
            gpsOnEventCount.remove(it)
            locatedPets.remove(it)
            petCards.remove(it)
            markers.remove(it)
            cardMarkers.remove(it)
            petPolyLines.remove(it)
        }
    }

    /** Drops the location listeners and their subscriptions of the listed pids. */
    private fun removeLocationListeners(validPids: Set<Long>) {
        // An explicit iterator lets entries be removed while walking the map.
        val iterator = locationListeners.iterator()
        while (iterator.hasNext()) {
            val (petRecord, listener) = iterator.next()
            if (petRecord.pid in validPids) {
                petRecord.notNullTrackerExtras.removePropertyChangeListener(listener)
                iterator.remove()

                // The disposable may be absent, so it is disposed quietly before its entry is
                // dropped.
                locationDisposables[listener].disposeQuietly()
                locationDisposables.remove(listener)
            }
        }
    }

    /**
     * Affects clusters only. Per-pet markers stay on the map, and clearing clusterMarkerExtras
     * lets them show again once visibility is next applied.
     */
    private fun clearMarkers() {
        clusterCards.clear()
        clusterMarkers.forEach {
            it.value.remove()
        }
        clusterCardMarkers.forEach {
            it.value.remove()
        }
        clusterMarkerExtras.clear()
        clusterMarkers.clear()
        clusterCardMarkers.clear()
    }

    /**
     * Lighter removal: only card views, markers, card markers and location listeners for the
     * listed pids, or all pets when null.
     */
    private fun removeIrrelevantCards2(newPetList: List<BasePetRecord>? = null) {
        // Leaves tracks, located state and GPS baselines for these pids in place.
        val validPids = newPetList?.map { it.pid }?.toSet() ?: pets.map { it.pid }.toSet()
        petCards.forEach { (pid, card) -> if (pid in validPids) card.release() }

        markers.forEach { (pid, marker) -> if (pid in validPids) marker.remove() }
        cardMarkers.forEach { (pid, marker) -> if (pid in validPids) marker.remove() }
        removeLocationListeners(validPids)
        validPids.forEach {
            petCards.remove(it)
            markers.remove(it)
            cardMarkers.remove(it)
        }
    }

    /**
     * Re-clusters only when the pet had a located entry, so repeated calls for an untracked pet
     * cause no rebuild.
     */
    private fun unbindTrackerExtras(record: BasePetRecord) {
        val shouldUpdate = locatedPets.containsKey(record.pid)
        locatedPets.remove(record.pid)
        gpsOnEventCount.remove(record.pid)
        pendingMoveToCurrent.remove(record.pid)
        petPolyLines[record.pid]?.let {
            it.detachMap()
            petPolyLines.remove(record.pid)
        }
        if (shouldUpdate) {
            refreshMarkers()
        }
    }

    /**
     * Each emission reads the tracker's current location rather than the emitted value, moves the
     * pet's markers and updates its track. The disposable is stored per listener so removal can
     * stop it.
     */
    private fun subscribeLocation(
        gps: TrackerExtras,
        member: BasePetRecord,
        listener: FieldChangeRxListener,
        observable: Observable<*>
    ) {
        val disposable = observable.safeSubscribe {
            gps.toLocationData()?.let { data ->
                movePetViewLocation(member, data.latLng)
                updatePetLocation(member, data)
            }
        }

        locationDisposables[listener] = disposable
    }

    /**
     * Creates each of the pet's two markers on first call and only moves them afterwards. A dot's
     * colour is fixed at creation. A blank bitmap is never used as the card icon.
     */
    private fun updatePetMarker(
        pet: BasePetRecord,
        bitmap: Bitmap?,
        mark: ILatLng,
        anchor: PointF
    ) {
        val map = map ?: return

        var dotMarker = cardMarkers[pet.pid]
        if (dotMarker != null) {
            dotMarker.setPosition(mark)
            dotMarker.setVisible(isMarkerDisplayVisible(pet.pid))
        }
        if (dotMarker == null) {
            val options = IMarkerOptions()
            options.setVisible(isMarkerDisplayVisible(pet.pid))
            options.setIcon(createCardMarker(pet.colorIndex))
            options.setPosition(mark)
            options.setFlat(false)
            options.setAnchorXY(0.5f, 0.5f)
            dotMarker = map.addMarker(options)
            cardMarkers[pet.pid] = dotMarker
        }
        dotMarker.setTag(pet.pid)

        var cardMarker = markers[pet.pid]
        if (cardMarker != null) {
            cardMarker.setPosition(mark)
            cardMarker.setAnchor(anchor.x, anchor.y)
            cardMarker.setVisible(isMarkerDisplayVisible(pet.pid))
        }
        if (cardMarker == null) {
            val options = IMarkerOptions()
            options.setAnchorXY(anchor.x, anchor.y)
            options.setPosition(mark)
            options.setAlpha(0.9f)
            options.setVisible(isMarkerDisplayVisible(pet.pid))
            options.setFlat(true)
            if (bitmap != null && !bitmap.isBlankBitmap()) {
                options.setIcon(bitmap)
            }
            cardMarker = map.addMarker(options)
            markers[pet.pid] = cardMarker
            // From the second card marker on, each creation restarts a 500 ms delay before
            // refreshMarkers(true). Example: five pets placed within 500 ms of each other cause
            // one re-cluster, 500 ms after the last one.
            if (markers.size > 1) {
                markerJob?.cancel()
                markerJob = scope?.launch {
                    delay(500)
                    if (isActive) {
                        refreshMarkers(true)
                    }
                }
            }
        }
        cardMarker.setTag(pet.pid)
        // A pet that is no longer live loses its tracking state right away.
        if (!pet.isGpsLive()) {
            unbindTrackerExtras(pet)
        }
        if (bitmap != null && !bitmap.isBlankBitmap()) {
            cardMarker.setIcon2(bitmap)
        }
    }

    /**
     * Should be paired with resumeMap. While paused, location updates move no markers and draw
     * nothing.
     */
    fun pauseMap() {
        savedMap = map
        map = null
    }

    fun resumeMap() {
        map = savedMap
        savedMap = null
    }

    /**
     * Moves both markers of the pet. Cluster positions are left as they are until the next
     * refreshMarkers.
     */
    internal fun movePetViewLocation(pet: BasePetRecord, location: ILatLng) {
        if (map == null) {
            return
        }
        cardMarkers[pet.pid]?.setPosition(location)
        markers[pet.pid]?.setPosition(location)
    }

    /**
     * A selected pet's first fix animates the camera to it at zoom 15.5 (another pet's, such as its
     * answer to a location query sent to all pets, leaves the camera alone), and re-clusters. Its
     * allGpsCount at that moment becomes the baseline for the track. Example: with a baseline of 120 and a
     * minimum of 3, drawing starts at count 123.
     */
    private fun updatePetLocation(pet: BasePetRecord, location: LocationData) {
        val map = map ?: return
        onPetSelectChanged(pet.pid, false)

        // Only the first fix re-clusters and, if the pet is selected, animates the camera.
        if (locatedPets[pet.pid] != true) {
            pet.trackerExtras?.takeIf { selectedPets.any { it.pid == pet.pid } }?.let {
                map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        ILatLng(
                            it.latitude,
                            it.longitude
                        ),
                        15.5f
                    ), 500L, null
                )
            }
            refreshMarkers()
        }
        // The baseline is taken once per tracking session. unbindTrackerExtras clears it, so the
        // next session starts a new baseline.
        if (!gpsOnEventCount.containsKey(pet.pid)) {
            gpsOnEventCount[pet.pid] = pet.allGpsCount
        }

        locatedPets[pet.pid] = true

        System.currentTimeMillis()
        pet.gpsLiveCheckTimer
        // Draw the live track only once enough new GPS points arrived since tracking started
        if (pet.allGpsCount - (gpsOnEventCount[pet.pid] ?: 0) >= ConstValue.versionCode) {
            // A new track is seeded with the tracker's stored location before the new point is
            // appended.
            val polyLine = petPolyLines[pet.pid] ?: PolyLineHolder(pet, true).also { holder ->
                holder.attachMap(map)
                petPolyLines[pet.pid] = holder
                pet.trackerExtras?.let { gps ->
                    gps.toLocationData()?.let { data ->
                        holder.addLocation(data)
                    }
                }
            }
            polyLine.addLocation(location)
        }
    }

    /**
     * Without a location, it adds a random point within ±0.025° of the last fix. Example: a
     * latitude of 30.000 gives a value between 29.975 and 30.025. The point is stored with 9.0 and
     * the current time.
     */
    fun showPetTrack(member: BasePetRecord, location: ILatLng?) {
        val map = map ?: return
        if (!member.hasTracker()) return
        val lastLocation = member.trackerExtras?.toLocationData()?.latLng ?: return
        val finalLocation = location ?: run {
            val lat =
                lastLocation.latitude + (Math.random() - 0.5) / 20.0
            val lng =
                lastLocation.longitude + (Math.random() - 0.5) / 20.0
            ILatLng(lat, lng)
        }

        val loc = LocationData(finalLocation, 9.0, System.currentTimeMillis())
        val polyLine = petPolyLines[member.pid] ?: PolyLineHolder(member, true).also { holder ->
            holder.attachMap(map)
            petPolyLines[member.pid] = holder
            member.trackerExtras?.let { gps ->
                gps.toLocationData()?.let { data ->
                    holder.addLocation(data)
                }
            }
        }
        polyLine.addLocation(loc)
    }

    /**
     * Acts only when exactly one pet is selected.
     */
    fun bundlePet() {
        if (selectedPets.size == 1) {
            selectedPets.getOrNull(0)?.let { pet: BasePetRecord ->
                onPetSelectChanged(pet.pid)
            }
        }
    }

    /**
     * Each bind gets a fresh coroutine scope and subscription holder, and camera-idle events start
     * re-clustering.
     */
    fun bindMap(map: IMap) {
        isBound = true
        scope = CoroutineScope(Job() + Dispatchers.Main)
        this.map = map
        subscriptioner = Subscriptioner()
        map.addCameraIdleListener(this)
        map.setMapTouchListener(object : IMapTouchListener {
            override fun onTouch(event: MotionEvent) {
            }
        })
    }

    /**
     * Jobs are cancelled before the scope. Clusters are removed while the map is still set. Then
     * every current pet's card, markers, track and listener is released.
     */
    fun unbindMap() {
        if (!isBound) return

        onPetLocatedListener = null

        zoomCollectJob?.cancel()
        zoomCollectJob = null

        markerJob?.cancel()

        scope?.cancel()
        scope = null
        clearMarkers()

        subscriptioner?.dispose()
        map?.removeCameraIdleListener(this)
        map?.setMapTouchListener(null)
        map = null
        removeIrrelevantCards()
        isBound = false
    }

    /**
     * Re-clusters only if zoom, tilt or marker count changed since the last rebuild.
     */
    override fun onCameraIdle() {
        refreshMarkers(true)
    }

    /**
     * The flag is consumed by the next moveToCurrentLocation for this pet while it is selected
     * alone, live and located.
     */
    fun markPetPositionToCurrent(pet: Long) {
        pendingMoveToCurrent[pet] = true
    }
}
