/*
 * Keeps pet cards, map markers and live-GPS trails on a map in step with a list of pet records,
 * and arranges the camera and card pop-out directions around them. setPets rebuilds per-pet cards,
 * whose data callbacks create or move two markers per pet, while a location listener on each
 * record feeds updateTrack to open cards and grow trails. All per-pet state lives in maps keyed by
 * pid and is torn down together in removePets. create must run before the map-dependent calls do
 * anything, because most public methods return early while map is null; destroy and detachMap
 * clear it again.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import com.rallavex.base.ext.drawMeasuredViewToBitmap
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.base.ext.toPointF
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.CameraPosition
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ICancelableCallback
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IMapTouchListener
import com.rallavex.imap.IMarker
import com.rallavex.imap.IMarkerOptions
import com.rallavex.imap.IOnCameraIdleListener
import com.rallavex.imap.IOnMarkerClickListener
import com.rallavex.imap.ISphericalUtil
import com.rallavex.imap.getVisibleDistance
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.ISubscriptioner
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.constant.ColorsConstants
import com.rallavex.pawfit.databinding.VBgPetCardDotBinding
import com.rallavex.pawfit.ext.currentLatLng
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.area
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.intersectionArea
import com.rallavex.pawfit.ext.getStatusBarHeight
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.ext.isBlankBitmap
import com.rallavex.pawfit.ext.isGpsLive
import com.rallavex.pawfit.ext.toLocationData
import com.rallavex.pawfit.mvp.holder.PolyLineHolder
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.value.ConstValue
import com.orhanobut.logger.Logger
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.max

/**
 * Also acts as the map's camera-idle and marker-click listener; create registers the camera-idle
 * side, and the marker-click side only reports clicks as handled because taps are resolved in
 * onTouchEvent.
 */
class PetCardViewHolder(private val context: Context) : IOnCameraIdleListener,
    IOnMarkerClickListener {

    /**
     * Set on ACTION_DOWN, so the slop check measures the distance from the down point.
     */
    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f

    /**
     * Card chosen on ACTION_DOWN and dispatched on ACTION_UP; cleared when the finger moves past
     * the touch slop.
     */
    private var touchedPet: BasePetRecord? = null
    /**
     * Chooses which callback ACTION_UP fires for touchedPet; it is true whenever the touched card
     * is collapsed.
     */
    private var headerTouched = false

    /**
     * Whether ACTION_DOWN hit any card; MOVE and UP return it so the whole gesture stays consumed
     * even after a slop move clears touchedPet.
     */
    private var touchHandled = false

    /**
     * Assigned by create to toggle the tapped pet's card open or closed; destroy sets it back to
     * null.
     */
    var onPetClick: ((BasePetRecord) -> Unit)? = null

    var onPetHeaderClick: ((BasePetRecord) -> Unit)? = null

    /**
     * Created in create and disposed in destroy.
     */
    private var subscriptioner: ISubscriptioner? = null

    /**
     * create完成的标记
     * 用于区分是否释放资源对象
     */
    private var created = false

    /**
     * Copied into every card's attached flag, both when the card is built and in setShowHeader.
     */
    private var showHeader: Boolean = false

    /**
     * Null before create, after destroy and while detached; every map-dependent method returns
     * early then.
     */
    private var map: IMap? = null

    /**
     * Holds the map between detachMap and attachMap so it can be restored without calling create
     * again.
     */
    private var pausedMap: IMap? = null

    /**
     * Selected subset of allPets, filled by selectPet; setPets empties it. Selected pets get
     * raised z-values and drive locatedInMap.
     */
    private var pets: MutableList<BasePetRecord> = mutableListOf()

    /**
     * Full pet list from the last setPets; also the default set removed when removePets or
     * removePetCards get no list.
     */
    private var allPets: List<BasePetRecord> = listOf()

    /**
     * Records from the previous setPets, compared by equality and trackerExtras to decide which
     * cards must be rebuilt.
     */
    private var petById: HashMap<Long, BasePetRecord> = hashMapOf()

    /**
     * Pet icon markers by pid; their positions and z-values drive compatPetCards and the hit test
     * in onTouchEvent.
     */
    private val petMarkers = hashMapOf<Long, IMarker>()

    /**
     * Colored dot markers by pid, drawn below the icon markers.
     */
    private val headerMarkers = hashMapOf<Long, IMarker>()

    private val petCards = hashMapOf<Long, PetCardView>()

    /**
     * 标记是否显示了轨迹
     */
    private val openStates = hashMapOf<Long, Boolean>()

    /**
     * 记录宠物进入打开状态时的gps数量
     */
    private val gpsCounts = hashMapOf<Long, Int>()

    /**
     * Live trail per pid, created once enough GPS fixes arrive after the card opened.
     */
    private val polyLines = hashMapOf<Long, PolyLineHolder>()

    /**
     * Pids flagged by markOpenByCache; locatedInMap consumes the flag once to zoom a single live
     * pet to 17.
     */
    private val openByCache = hashMapOf<Long, Boolean>()

    /**
     * 维护位置变化的监听器
     */
    private val fieldListeners: HashMap<BasePetRecord, FieldChangeRxListener> = hashMapOf()
    /**
     * Subscription for each location listener, disposed when its pet is removed.
     */
    private val listenerDisposables = hashMapOf<FieldChangeRxListener, Disposable>()

    /**
     * Remembered so markers created later in updateMarkers start with the same visibility.
     */
    private var markersVisible = true

    // 已弹出来的宠物卡片id
    private val openedQueue = LinkedList<Long>()

    /**
     * Screen height minus the status bar and 98dp; used as the height in bounds fitting and as the
     * bottom edge when scoring card directions.
     */
    var mapHeight: Int =
        context.resources.displayMetrics.heightPixels - getStatusBarHeight() - dpToPx(98f)

    var mapWidth: Int = context.resources.displayMetrics.widthPixels

    /**
     * Applies the flag to both marker kinds of every pet and stores it for markers made later.
     */
    private fun setMarkersVisible(visible: Boolean) {
        markersVisible = visible
        petMarkers.forEach { (_, marker) ->
            marker.setVisible(visible)
        }
        headerMarkers.forEach { (_, marker) ->
            marker.setVisible(visible)
        }
    }

    /**
     * Runs on the UI thread for each location change of a live pet. Opens the pet's card with
     * limited = false, so when MAX_OPEN_CARDS cards are already open and this pet's is not among
     * them, the card stays closed rather than evicting another.
     */
    private fun updateTrack(record: BasePetRecord, data: LocationData) {
        AppLog.debug("Polyline position track: $data")
        val t = map ?: return

        // 有定位的宠物自动弹出宠物信息框
        openPetCard(record.pid, false)
        // 当前宠物不是已打开状态，执行一次拉近相机
        if (openStates[record.pid] != true) {
            // Only the first fix after opening (or after removeTrack reset the state) moves the
            // camera to the tracker position at zoom 15.5 over 500 ms; later fixes leave the
            // camera alone.
            record.trackerExtras?.let {
                t.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        ILatLng(
                            it.latitude,
                            it.longitude
                        ), 15.5f
                    ), 500, null
                )
            }
        }

        //记录打开时的GPS数量，并标记该宠物已经打开
        if (!gpsCounts.containsKey(record.pid)) {
            // Baseline GPS count taken once per opening; trail drawing is measured from here, and
            // removeTrack clears it so the next live session starts a fresh baseline.
            gpsCounts[record.pid] = record.getAllGpsCount()
            Logger.d("GpsTest: allCountOpen :" + gpsCounts[record.pid].toString())
        }
        openStates[record.pid] = true

        System.currentTimeMillis()
        record.getGpsLiveCheckTimer()
        Logger.d("GpsTest:  allCount = " + record.getAllGpsCount() + ", gpsCount = " + gpsCounts[record.pid].toString())
        //打开后新增的GPS数量达到阈值时开始绘制轨迹
        if (record.getAllGpsCount() - (gpsCounts[record.pid] ?: 0) >= ConstValue.versionCode) {
            // Reached once the fixes added since the baseline reach ConstValue.versionCode. A new
            // trail is seeded with the tracker's stored position before the incoming fix, so its
            // first segment starts at the last known point.
            var polyLine = polyLines[record.pid]
            if (polyLine == null) {
                polyLine = PolyLineHolder(record, true)
                polyLine.attachMap(t)
                polyLines[record.pid] = polyLine
                record.trackerExtras?.toLocationData()?.let {
                    polyLine.addLocation(it)
                }
            }
            polyLine.addLocation(data)
        }
    }

    /**
     * Resets the live-tracking state of one pet so its next live fix zooms the camera again, takes
     * a new baseline and starts a new trail.
     */
    private fun removeTrack(record: BasePetRecord) {
        openStates.remove(record.pid)
        gpsCounts.remove(record.pid)
        openByCache.remove(record.pid)
        polyLines.remove(record.pid)?.detachMap()
    }

    /**
     * Data callback of a PetCardView: moves or creates the pet's dot marker and icon marker at
     * lng. f is the icon anchor as fractions of the bitmap, so the icon can sit offset from the
     * point while the dot stays centred on it.
     */
    private fun updateMarkers(
        record: BasePetRecord,
        bitmap: Bitmap?,
        lng: ILatLng,
        f: PointF
    ) {
        // Existing markers are updated in place; new ones are only created while a map is
        // attached.
        val t = map ?: return

        //更新圆点Marker
        var headerMarker = headerMarkers[record.pid]?.also { marker ->
            marker.setPosition(lng)
            marker.setElevation(getPetZIndex(record))
            marker.setVisible(markersVisible)
        }
        if (headerMarker == null) {
            // The dot marker is non-flat and centred (anchor 0.5, 0.5), with its color picked by
            // the pet's color index.
            headerMarker = t.addMarker(IMarkerOptions().apply {
                setVisible(markersVisible)
                setIconWithScale(Companion.createDotBitmap(record.getColorIndex()))
                setPosition(lng)
                setFlat(false)
                setAnchorXY(0.5f, 0.5f)
                setElevation(getPetZIndex(record))
            })
            headerMarkers[record.pid] = headerMarker
        }
        // Tag holds the pid so a marker can be traced back to its pet.
        headerMarker.setTag(record.pid)

        //Record latest PetIcon Marker change
        var petMarker = petMarkers[record.pid]?.also { marker ->
            marker.setPosition(lng)
            marker.setAnchor(f.x, f.y)
            marker.setElevation(getHeaderZIndex(record))
            marker.setVisible(markersVisible)
        }
        if (petMarker == null) {
            // The icon marker is flat and stacked above the dot via getHeaderZIndex; a null or
            // blank bitmap leaves it without an icon until a later call brings a usable one.
            petMarker = t.addMarker(IMarkerOptions().apply {
                setAnchorXY(f.x, f.y)
                setPosition(lng)
                setVisible(markersVisible)
                setFlat(true)
                setElevation(getHeaderZIndex(record))
                if (bitmap != null && !bitmap.isBlankBitmap()) {
                    setIconWithScale(bitmap)
                }
            })
            // A newly created icon can overlap others, so with two or more icons the card
            // directions are chosen again.
            petMarkers[record.pid] = petMarker
            //有多个宠物头像Marker时，重新排布宠物卡片
            if (petMarkers.size > 1) {
                compatPetCards()
            }
        }
        petMarker.setTag(record.pid)

        // 关闭轨迹追踪
        if (!record.isGpsLive()) {
            // A pet that is not GPS-live loses its open state, baseline and trail, even when the
            // call only reports a bitmap change.
            removeTrack(record)
        }

        // 只有有效的位图才更新图标
        if (bitmap != null && !bitmap.isBlankBitmap()) {
            // A blank or missing render keeps the previous icon instead of replacing it with an
            // empty one.
            petMarker.setIcon2(bitmap)
        }
    }

    /**
     * Builds the card and location listener for a pid only once; cards removed by removePetCards
     * are rebuilt here on the next setPets, and existing cards are left as they are.
     */
    private fun addPetCard(record: BasePetRecord) {
        if (!petCards.containsKey(record.pid)) {
            val petCard = PetCardView(record)
            petCards[record.pid] = petCard

            petCard.attached = showHeader
            // The card pushes its rendered bitmap, position and anchor back here, which keeps the
            // markers in step with the card.
            petCard.setDataUpdateListener { pet, bm, location, center ->
                updateMarkers(pet, bm, location, center)
            }

            // The tracker-extras object captured here is the one observed and read for the
            // lifetime of this listener; removePets detaches the listener from the record's
            // notNullTrackerExtras.
            val notNullTrackerExtras = record.notNullTrackerExtras
            // Keyed by the record, so removePets can match listeners to pids and unregister them.
            fieldListeners[record] = FieldChangeRxListener().also { listener ->
                listener.addRxListener("Location") { observable ->
                    listenerDisposables[listener] = observable.runOnUiThread {
                        // Only live pets extend trails; changes on other pets are ignored here.
                        if (record.isGpsLive()) {
                            val locationData: LocationData? = notNullTrackerExtras.toLocationData()
                            if (locationData != null) {
                                updateTrack(record, locationData)
                            }
                        }
                    }
                }
                notNullTrackerExtras.addPropertyChangeListener(listener)
            }
        }
    }

    /**
     * Fully removes the given pets, or all of allPets when list is null: releases cards, removes
     * both markers, detaches trails, unregisters and disposes location listeners, then drops every
     * per-pid entry.
     */
    private fun removePets(list: List<BasePetRecord>? = null) {
        // Example: list [A, B] gives the pid set {A.pid, B.pid}; with null every pid in allPets is
        // used.
        val set = list?.map { it.pid }?.toSet() ?: allPets.map { it.pid }.toSet()

        //remove petCards
        petCards.forEach { (l, holder) ->
            if (set.contains(l)) {
                holder.release()
            }
        }

        //remove petMarkers
        petMarkers.forEach { (l, marker) ->
            if (set.contains(l)) {
                marker.remove()
            }
        }

        //remove headerMarkers
        headerMarkers.forEach { (l, marker) ->
            if (set.contains(l)) {
                marker.remove()
            }
        }

        //remove polyLines
        polyLines.forEach { (l, holder) ->
            if (set.contains(l)) {
                holder.detachMap()
            }
        }

        //移除被删除宠物的位置监听器
        val iterator = fieldListeners.iterator()
        // Entries are removed through the iterator because the map is changed while it is being
        // walked.
        while (iterator.hasNext()) {
            val fieldListenerHolder = iterator.next()
            val listener = fieldListenerHolder.key
            val rxListener = fieldListenerHolder.value
            // Each listener is detached from the record's tracker extras and its subscription
            // disposed, so later location changes no longer reach updateTrack.
            if (set.contains(listener.pid)) {
                listener.notNullTrackerExtras.removePropertyChangeListener(rxListener)
                //remove完成后Iterator移除
                iterator.remove()

                //释放对应的订阅
                listenerDisposables[rxListener].disposeQuietly()
                listenerDisposables.remove(rxListener)
            }
        }

        // Map entries are dropped only after the loops above, which read these maps while
        // iterating them.
        set.forEach {
            openedQueue.remove(it)
            gpsCounts.remove(it)
            openStates.remove(it)
            petCards.remove(it)
            petMarkers.remove(it)
            headerMarkers.remove(it)
            polyLines.remove(it)
        }
    }


    /**
     * Only the card, icon marker and dot marker entries are dropped. Tracks, listeners, GPS
     * baselines and the opened queue are kept, so addPetCard rebuilds the card while the track
     * continues.
     */
    private fun removePetCards(list: List<BasePetRecord>? = null) {
        val set = list?.map { it.pid }?.toSet() ?: allPets.map { it.pid }.toSet()

        //remove petCards
        petCards.forEach { (l, holder) ->
            if (set.contains(l)) {
                holder.release()
            }
        }

        //remove petMarkers
        petMarkers.forEach { (l, marker) ->
            if (set.contains(l)) {
                marker.remove()
            }
        }

        //remove headerMarkers
        headerMarkers.forEach { (l, marker) ->
            if (set.contains(l)) {
                marker.remove()
            }
        }

        set.forEach {
            petCards.remove(it)
            petMarkers.remove(it)
            headerMarkers.remove(it)
        }
    }


    /**
     * 判断某个宠物的Marker是否显示
     */
    fun isMarkerVisible(pid: Long): Boolean {
        // False when the pet has no icon marker yet.
        return petMarkers[pid]?.isVisible() ?: false
    }

    fun isMarkersVisible(): Boolean {
        return markersVisible
    }

    /**
     * 定位地图
     * @param [force] 是否先打开单个选中宠物的信息框
     * @param [follow] 单个宠物时是否使用默认缩放级别
     */
    fun locatedInMap(
        force: Boolean = false,
        follow: Boolean = false
    ) {
        // Nothing happens without a map or with no pets at all.
        val t = map ?: return
        if (allPets.isEmpty()) {
            return
        }
        // With force and exactly one selected pet, its card is opened before the camera moves.
        if (force) {
            focusSinglePet()
        }

        // One selected pet centres on it; otherwise the selected pets with positions are fitted
        // into the view.
        val size = pets.size
        if (size == 1) {
            val pet = pets[0]
            // Default zoom 15.5; a live pet whose card was opened by updateTrack zooms to 17 once
            // when flagged by markOpenByCache, else keeps the current zoom. follow forces 15.5
            // again.
            var zoom = 15.5f

            if (pet.isGpsLive() && openStates[pet.pid] == true) {
                //已标记的宠物放大显示，否则保持当前缩放级别
                if (openByCache.containsKey(pet.pid)) {
                    zoom = 17f
                    openByCache.remove(pet.pid)
                } else {
                    zoom = t.cameraPosition.zoom
                }
            }
            if (follow) {
                zoom = 15.5f
            }
            // A pet flagged by isOpenByCache is centred at 15.5 whatever zoom was computed, and
            // the flag is cleared only when the jump happens.
            if (pet.isOpenByCache()) {
                pet.trackerExtras?.let {
                    val lng = ILatLng(it.latitude, it.longitude)
                    // The camera only moves for a position that passes isFar; the move is animated
                    // over 800 ms when the current camera target also passes isFar, otherwise it
                    // jumps.
                    if (lng.isFar()) {
                        t.stopAnimation()
                        val updateCild = CameraUpdateFactory.newLatLngZoom(lng, 15.5f)
                        if (t.cameraPosition.target.isFar()) {
                            t.animateCamera(updateCild, 800L, null)
                        } else {
                            t.moveCamera(updateCild)
                        }
                        pet.setOpenByCache(false)
                    }
                }
            } else {
                pet.trackerExtras?.let {
                    val lng = ILatLng(it.latitude, it.longitude)
                    if (lng.isFar()) {
                        t.stopAnimation()
                        val simpleUpdateCild = CameraUpdateFactory.newLatLngZoom(lng, zoom)
                        if (t.cameraPosition.target.isFar()) {
                            t.animateCamera(simpleUpdateCild, 800L, null)
                        } else {
                            t.moveCamera(simpleUpdateCild)
                        }
                    }
                }
            }
        } else {
            // 将有位置的宠物装填进范围
            var isOperatePet = false
            // Bounds cover only selected pets whose tracker position passes isFar; with none,
            // isOperatePet stays false and the camera does not move.
            val builder = BaseLatLngBounds.Builder()
            pets.forEach {
                val trackerExtras = it.trackerExtras
                if (trackerExtras != null) {
                    val latLng = ILatLng(trackerExtras.latitude, trackerExtras.longitude)
                    if (latLng.isFar()) {
                        isOperatePet = true
                        builder.addPoint(latLng)
                    }
                }
            }

            //当记录过宠物位置才会刷新，否则不会触发相机变动
            if (isOperatePet) {
                //距离窗口左右留边距离
                val bounds = builder.bounds
                val window_gap_width = dpToPx(16f)
                // Fitting width leaves room for an expanded card: with mapWidth 1080,
                // cardExpandWidth 300 and 16dp as 48px, width = 1080 − 531 − 48 = 501, never below
                // 32dp.
                val width = max(
                    (mapWidth - PetCardView.cardExpandWidth * 1.77f - window_gap_width).toInt(),
                    dpToPx(32f)
                )
                val boundsUpdate =
                    CameraUpdateFactory.newLatLngBoundsWithSize(bounds, width, mapHeight, 0)

                //相机目标有效时使用动画，否则直接移动
                if (t.cameraPosition.target.isFar()) {
                    //宠物位置之间的距离
                    val max = pets.mapNotNull {
                        val location = it.currentLatLng()
                        location
                    }

                    // Length of the path through the selected pets' positions in list order,
                    // compared with the distance the map currently shows.
                    val maxLatLngDistance = ISphericalUtil.computeLength(max)

                    val positions = ArrayList<ILatLng>()
                    pets.forEach {
                        val location = it.currentLatLng()
                        location?.let { op -> positions.add(op) }
                    }
                    Logger.d("MaxLatLngDistance = ${ISphericalUtil.computeLength(positions)}")

                    // When that path is at least as long as the visible distance, the camera
                    // animates to the first selected pet whose position passes isFar, at zoom
                    // 15.5, and skips the bounds fit.
                    if (maxLatLngDistance >= t.getVisibleDistance()) {
                        //聚焦第一个有位置的宠物
                        val first = pets.asSequence().map {
                            it.currentLatLng()
                        }.firstOrNull {
                            it?.isFar() == true
                        }

                        // If no pet passes isFar nothing moves, but the method still returns here.
                        first?.let {
                            t.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    ILatLng(
                                        it.latitudeValue,
                                        it.longitudeValue
                                    ),
                                    15.5f
                                ), 400, null
                            )
                        }

                        return
                    }

                    //设置先拉到指定比例，然后再按照建议的比例拉回来
                    t.maxZoomLevel = 15.5f
                    // maxZoomLevel is capped at 15.5 for this animation so close pets are not
                    // zoomed in too far; both callbacks and any map touch (see create) put it back
                    // to 19.
                    t.animateCamera(boundsUpdate, 400, object : ICancelableCallback {
                        override fun onFinish() {
                            t.maxZoomLevel = 19f
                            // Zoom read after the cap is lifted; above 15.5 it is pulled back to
                            // 15.5 unless any selected pet is GPS-live, in which case the fitted
                            // zoom is kept.
                            val zoomLevel = t.cameraPosition.zoom

                            //如果已经缩小到默认ZoomLevel，不需要找回来执行动画
                            if (zoomLevel > 15.5f) {
                                //只要存在可移动的宠物不会强制将缩放等级回调
                                val cameraPosition = CameraPosition.Builder(
                                    t.cameraPosition
                                ).setZoom(15.5f).build()
                                for (pet in pets) {
                                    if (pet.isGpsLive()) {
                                        return
                                    }
                                }
                                t.moveCamera(
                                    CameraUpdateFactory.newCameraPosition(cameraPosition)
                                )
                            }
                        }

                        override fun onCancel() {
                            //动画取消时恢复最大缩放级别
                            t.maxZoomLevel = 19f
                        }
                    })
                } else {
                    // Without a valid camera target the bounds are applied immediately and the
                    // result is corrected below.
                    t.moveCamera(boundsUpdate)
                    val z = t.cameraPosition.zoom
                    //缩放级别过小时聚焦第一个有位置的宠物，过大时缩小到默认级别
                    when {
                        // At zoom 4 or less the pets are too far apart to be useful together, so
                        // the camera jumps to the first pet passing isFar at 15.5.
                        z <= 4f -> {
                            val zoom = 15.5f
                            val first = pets.asSequence().map {
                                it.currentLatLng()
                            }.firstOrNull {
                                it?.isFar() == true
                            }
                            first?.let {
                                t.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        ILatLng(
                                            it.latitudeValue, it.longitudeValue
                                        ), zoom
                                    )
                                )
                            }
                        }
                        // Pets very close together would zoom past 15.5, so the zoom is reset to
                        // 15.5 at the same target.
                        z > 15.5f -> {
                            val cameraPosition = CameraPosition.Builder(
                                t.cameraPosition
                            ).setZoom(15.5f).build()
                            t.moveCamera(
                                CameraUpdateFactory.newCameraPosition(cameraPosition)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the card of the only selected pet; with zero or several selected pets nothing happens.
     */
    fun focusSinglePet() {
        val size = pets.size
        // 只选中了一个宠物时打开它的信息框
        if (size == 1) {
            pets.getOrNull(0)?.let {
                openPetCard(it.pid)
            }
        }
    }

    /**
     * 打开宠物信息框
     * @param [pid] 宠物id
     * @param [limited] 达到数量上限时是否关闭最早打开的卡片，否则不打开
     */
    fun openPetCard(pid: Long, limited: Boolean = true) {
        // 地图检测
        map ?: return

        // Reopening a card already in the queue neither evicts another nor changes its place in
        // the queue.
        val alreadyExists = openedQueue.contains(pid)

        // 新卡片达到数量上限时，先进先出关闭最早的卡片
        if (!alreadyExists && openedQueue.size >= MAX_OPEN_CARDS) {
            // limited = true evicts the oldest open card. Example: with 8 open cards a ninth pid
            // closes the first queued card, then joins at the end.
            if (limited) {
                // 取出并移除第一个对象
                val remove = openedQueue.pollFirst()
                if (remove != null) {
                    petCards[remove]?.expanded = false
                }
            } else {
                // limited = false leaves the new card closed when the queue is full.
                return
            }
        }

        if (!alreadyExists) {
            // 记录新的卡片id
            openedQueue.add(pid)
        }

        // Has no effect on the card when the pid has no PetCardView, though the pid is still
        // queued.
        petCards[pid]?.expanded = true
    }

    /**
     * 关闭宠物信息框
     * @param [pid] 宠物id
     */
    fun closePetCard(pid: Long) {
        // 地图检测
        map ?: return

        // 从队列中移除
        openedQueue.remove(pid)

        // Removing the pid frees a slot, so the next openPetCard adds without evicting.
        petCards[pid]?.expanded = false
    }

    /**
     * 为可见的宠物卡片选择重叠最少的弹出方向
     */
    fun compatPetCards() {
        // Chooses a pop-out direction for each visible card so cards overlap each other and leave
        // the map as little as possible; runs on camera idle and when a second icon marker
        // appears.
        val t = map ?: return

        val currentTimeMillis = System.currentTimeMillis()
        //只有当前窗口上显示的宠物才参与计算，并转换为屏幕坐标
        val visibleRegion = t.projection.visibleRegion.latLngBounds
        // Off-screen markers are skipped, and sorting by zIndex descending lets higher cards
        // choose first in each round.
        val petMarkersWithPosition = petMarkers.asSequence().filter {
            visibleRegion.contains(it.value.position)
        }.sortedByDescending {
            it.value.zIndex
        }.map {
            it.key to t.projection.toScreenPoint(it.value.position).toPointF()
        }.toList()

        //如果当前并没有显示的marker，不进行操作
        if (petMarkersWithPosition.isEmpty()) {
            return
        }

        // Direction indexes 0 to 3 are the keys looked up in the rect maps from calculateRects.
        val compatIndexes = listOf(0, 1, 2, 3)
        // Every card starts at direction 0 before the rounds refine it.
        val indexes = petMarkersWithPosition.map {
            0
        }.toMutableList()

        //每个宠物卡片各方向对应的区域
        val compatPoints =
            petMarkersWithPosition.map { (pid, l) ->
                val petCardView: PetCardView? = petCards[pid]
                // A pet without a card gets an empty map, so it takes no part as a candidate and
                // adds no overlap.
                pid to if (petCardView == null) {
                    linkedMapOf<Int, RectF>()
                } else {
                    PetCardView.calculateRects(l, petCardView.expanded)
                }
            }.toMap()
        // Map area in screen pixels, used to measure how much of a card would fall off the map.
        val mapRect = RectF(0f, 0f, mapWidth.toFloat(), mapHeight.toFloat())

        // Four rounds: each card picks its best direction against the other cards' current picks,
        // so earlier choices feed later ones.
        repeat(4) { round ->
            petMarkersWithPosition.forEachIndexed { index, (pid, _) ->
                val candidates = compatPoints[pid]
                if (candidates != null) {
                    var minSum = Float.MAX_VALUE
                    var bestIndex = 0
                    // A direction missing from the card's rect map is skipped; if none exist
                    // bestIndex stays 0.
                    for (i in 0 until compatIndexes.size) {
                        val currentRect = candidates[i] ?: continue
                        // 与其他卡片的重叠面积，首轮取其他卡片各方向的最小值
                        var total = 0f
                        petMarkersWithPosition.forEachIndexed { j, (pid2, _) ->
                            if (j != index) {
                                val candidates2 = compatPoints[pid2]
                                if (candidates2 != null) {
                                    // From round two on, overlap is taken against each other
                                    // card's current pick; in the first round against that card's
                                    // least-overlapping direction, since no picks exist yet.
                                    if (round >= 1) {
                                        val rect = candidates2[indexes[j]]
                                        if (rect != null) {
                                            total += currentRect.intersectionArea(rect)
                                        }
                                    } else {
                                        total += candidates2.map {
                                            currentRect.intersectionArea(it.value)
                                        }.min()
                                    }
                                }
                            }
                        }
                        // 超出地图范围的面积
                        val insectRect = max(
                            currentRect.area - currentRect.intersectionArea(mapRect), 0f
                        )
                        // Off-map area counts a third as much as overlap. Example: a 5000 px² rect
                        // with 3800 px² off the map and 2000 px² of overlap scores 2000 + 3800 / 3
                        // ≈ 3266.7.
                        val sum = total + insectRect / 3
                        if (sum < minSum) {
                            bestIndex = i
                            minSum = sum
                        }
                    }
                    // Strict < keeps the lowest index on ties.
                    indexes[index] = bestIndex
                }
            }
        }

        //将有偏好的位置依次覆盖
        indexes.forEachIndexed { index, i ->
            petMarkersWithPosition.getOrNull(index)?.first?.let {
                // Writing pointIndex is what moves the cards; indexes follow the same order as
                // petMarkersWithPosition.
                petCards[it]?.pointIndex = i
            }
        }

        AppLog.debug("compatCardTime = ${System.currentTimeMillis() - currentTimeMillis}ms")
    }

    /**
     * Attaches the map and wires listeners; must run before any other map-dependent call takes
     * effect.
     */
    fun create(map: IMap) {
        created = true
        this.map = map

        subscriptioner = Subscriptioner()

        //地图静止后，需要展示一次宠物卡片位置
        map.addCameraIdleListener(this)
        // Any touch lifts the 15.5 zoom cap that locatedInMap may have left if its animation was
        // interrupted.
        map.setMapTouchListener(object : IMapTouchListener {
            override fun onTouch(e: MotionEvent) {
                //触摸地图时恢复最大缩放级别
                map.maxZoomLevel = 19f
            }
        })
        // A tap on a pet toggles its card, with the usual eviction when opening; pets without a
        // card are ignored.
        onPetClick = { pet ->
            petCards[pet.pid]?.let { petCard ->
                if (petCard.expanded) {
                    closePetCard(pet.pid)
                } else {
                    openPetCard(pet.pid)
                }
            }
        }
    }

    //地图相机静止状态监听器
    override fun onCameraIdle() {
        compatPetCards()
    }

    /**
     * Does nothing unless create ran. The map is cleared before removePets, which removes the
     * markers, trails and listeners held for allPets.
     */
    fun destroy() {
        if (!created) {
            return
        }
        onPetClick = null
        subscriptioner?.dispose()
        map?.removeCameraIdleListener(this)
        map?.setMapTouchListener(null)
        map = null
        removePets()
        created = false
    }

    /**
     * Read once by locatedInMap, which then zooms this live pet to 17.
     */
    fun markOpenByCache(pid: Long) {
        openByCache[pid] = true
    }

    /**
     * Selected pets are lifted by Long.MAX_VALUE so their markers draw above unselected ones; the
     * value changes only when markers are updated or selectPet runs.
     */
    fun getPetZIndex(pet: BasePetRecord): Float {
        return if (pets.contains(pet)) {
            pet.zIndex + Long.MAX_VALUE
        } else {
            pet.zIndex
        }
    }

    /**
     * 考虑到头像要放在更上面，加上了3*Long.MAX_VALUE
     */
    fun getHeaderZIndex(pet: BasePetRecord): Float {
        // The icon marker uses this value, so it always stacks above the same pet's dot marker.
        return getPetZIndex(pet) + 3 * Long.MAX_VALUE.toFloat()
    }

    /**
     * Reconciles the held state with a new pet list, in three steps: full removal of pets that
     * disappeared or whose tid changed, card rebuild for pets whose record or tracker extras
     * changed, then addPetCard for any pid without a card.
     */
    fun setPets(pets: List<BasePetRecord>) {
        //移除已删除或tid发生变化的宠物
        val first = pets.map { it.pid }.toSet()
        val map = pets.associate { it.pid to it.tid }
        // Example: old [A(tid 1), B] and new [A(tid 2)] removes both A and B, so A is rebuilt from
        // scratch, listener included.
        val lastRemoved = allPets.filter {
            if (first.contains(it.pid)) {
                val pid = map[it.pid]
                val tid = it.tid
                pid != tid
            } else {
                true
            }
        }

        allPets = pets
        removePets(lastRemoved)

        //移除数据或位置发生变化的宠物卡片
        val lastCard = allPets.filter {
            // New pids and changed records lose only their card and markers; trail, baseline and
            // listener survive.
            val pet = petById[it.pid]
            if (pet == null) {
                true
            } else {
                pet != it || pet.trackerExtras != it.trackerExtras
            }
        }
        removePetCards(lastCard)
        petById.clear()

        pets.forEach {
            petById[it.pid] = it
        }
        // The selection is emptied, so selectPet must run again to restore selected flags and
        // raised z-values.
        this.pets.clear()

        pets.forEach {
            addPetCard(it)
        }
    }

    /**
     * True when any pet, selected or not, has a current position.
     */
    fun hasLocatedPets(): Boolean {
        return allPets.any {
            it.currentLatLng() != null
        }
    }

    /**
     * Parks the map so map-dependent calls become no-ops until attachMap restores it; listeners
     * registered by create stay on the map.
     */
    fun detachMap() {
        pausedMap = map
        map = null
    }

    /**
     * Restores only what detachMap parked; a second call without a detach sets map to null.
     */
    fun attachMap() {
        map = pausedMap
        pausedMap = null
    }

    /**
     * @param [pet] 为null全部选择
     */
    fun selectPet(pet: BasePetRecord? = null) {
        // Null selects all of allPets; otherwise only the record with the same pid, so a pid
        // absent from allPets leaves nothing selected.
        pets.clear()
        for (it in allPets) {
            if (pet != null && it.pid != pet.pid) {
                continue
            }
            pets.add(it)
        }

        // Raises the z-values of the selected pets; markers of pets no longer selected keep their
        // earlier values until updateMarkers runs for them.
        pets.forEach {
            petMarkers[it.pid]?.run {
                setElevation(getHeaderZIndex(it))
            }
            headerMarkers[it.pid]?.run {
                setElevation(getPetZIndex(it))
            }
        }

        allPets.forEach {
            petCards[it.pid]?.selected = pets.contains(it)
        }
    }

    /**
     * Applies to existing cards now and to new ones through addPetCard.
     */
    fun setShowHeader(show: Boolean) {
        showHeader = show
        petCards.forEach { (_, petCard) ->
            petCard.attached = showHeader
        }
    }

    fun showMarkers() {
        setMarkersVisible(true)
    }

    fun hideMarkers() {
        setMarkersVisible(false)
    }

    /**
     * 处理地图上宠物卡片的触摸事件
     */
    fun onTouchEvent(event: MotionEvent?): Boolean {
        //判断是否点中最上方的某个宠物
        event ?: return false
        // Touches are ignored without a map; false lets the map handle them.
        val t = map ?: return false

        Logger.d("touchPetCard ${event.action}")
        when (event.action) {
            // Hit-tests every card at the touch point; among hits the one with the highest zIndex
            // wins, ties going to the later pet in map order.
            MotionEvent.ACTION_DOWN -> {
                touchedPet = null
                touchHandled = false

                touchDownX = event.x
                touchDownY = event.y

                Logger.d("touchPetCard event $touchDownX,$touchDownY")
                // Only pets with an icon marker, a current record and a card can be hit.
                petMarkers.forEach { (pid, marker) ->
                    petById[pid]?.let { pet ->
                        //只查看当前最高层级以上的宠物状态
                        if (touchedPet == null || touchedPet!!.zIndex <= pet.zIndex) {
                            //判断拦截点击规则
                            petCards[pid]?.let {
                                val projectRect = it.projectRect(t, marker.position)
                                val projectFlippedRect =
                                    it.projectFlippedRect(t, marker.position)
                                Logger.d("touchPetCard pet ${pet.name}: $projectRect")
                                Logger.d("touchPetCard pet header ${pet.name}: $projectFlippedRect")
                                // For an expanded card, headerTouched is set only inside its
                                // flipped rect; a collapsed card always sets it.
                                if (projectRect.contains(event.x, event.y)) {
                                    touchedPet = pet
                                    headerTouched = false

                                    if (it.expanded) {
                                        if (projectFlippedRect.contains(event.x, event.y)) {
                                            //头像点击事件
                                            headerTouched = true
                                            Logger.d("touchPetCard pet ${pet.name} header")
                                        }
                                    } else {
                                        //头像点击事件
                                        headerTouched = true
                                    }
                                    Logger.d("touchPetCard pet ${pet.name}")
                                }
                            }
                        }
                    }
                }
                // Returning true consumes the whole gesture from here on.
                touchHandled = touchedPet != null
                return touchedPet != null
            }
            // Beyond the slop the gesture is treated as a drag: no callback fires on UP, but the
            // event stays consumed.
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - touchDownX
                val dy = event.y - touchDownY
                if (abs(dx) > getTouchSlop() || abs(dy) > getTouchSlop()) {
                    touchedPet = null
                }
                return touchHandled
            }
            // headerTouched selects onPetClick, otherwise onPetHeaderClick runs; neither runs
            // after a drag or when nothing was hit.
            MotionEvent.ACTION_UP -> {
                touchedPet?.let { pet ->
                    if (headerTouched) {
                        onPetClick?.invoke(pet)
                    } else {
                        onPetHeaderClick?.invoke(pet)
                    }
                }
                // Cleared so a later UP without a matching DOWN fires nothing.
                touchedPet = null
                return touchHandled
            }
        }

        return false
    }

    /**
     * Returning true reports every marker click as handled, leaving tap handling to onTouchEvent.
     */
    override fun onMarkerClick(marker: IMarker?): Boolean {
        //点击已经在onTouchEvent中处理
        return true
    }

    companion object {
        /**
         * Cap on open cards; openPetCard evicts or refuses beyond it.
         */
        const val MAX_OPEN_CARDS = 8

        @JvmStatic
        fun createDotBitmap(index: Int): Bitmap {
            // Inflates the dot layout with the application context, tints the circle drawable with
            // the pet's color and renders the measured view into a bitmap; if the drawable is not
            // a GradientDrawable the dot keeps its layout background.
            val dotBinding = VBgPetCardDotBinding.inflate(
                getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            )
            val bg = getDrawable(R.drawable.bg_colorful_circle) as? GradientDrawable
            bg?.run {
                setColor(ColorsConstants.getPetColor(index))
                dotBinding.vDot.background = this
            }
            return dotBinding.root.drawMeasuredViewToBitmap()
        }
    }
}
