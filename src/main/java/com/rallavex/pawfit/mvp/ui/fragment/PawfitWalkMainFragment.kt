/*
 * Drives the pet-walk map screen. It asks PawfitWalkViewModel for the current walk, and each
 * LiveData event it observes (current walk, start success, stop, errors, offline pets) sets the
 * single `status` field and then calls setViewStatus, which rebuilds button visibility and click
 * handlers for Loading, Pending or Started. Map callbacks from the base class attach
 * WalkPetCardHolder, UserCardView and compressViewMarker to `iMap` and detach them again. A
 * one-second interval refreshes the elapsed time and the floating error banner. Every dialog
 * opened during a walk puts a dismiss lambda into pendingDismissCallbacks, so that onWalkStop can
 * close all of them.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.common.base.BaseSimpleActivity
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallavex.base.ext.applySchedulers
import com.rallavex.base.ext.click
import com.rallavex.base.ext.isPointInsideView
import com.rallavex.base.utils.AppLog
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.IOnCameraMoveListener
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.common.util.observable.BluetoothListenerObservable
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.databinding.FragmentPawfitWalkMainBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.removeItemAnimator
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isWalkStarted
import com.rallavex.pawfit.ext.isVoiceTracker
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.ext.showInfoRes
import com.rallavex.pawfit.ext.getHourMinFormat
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.holder.AppLocationHolder
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.LowBatteryDialogHolder
import com.rallavex.pawfit.mvp.holder.PayMessageHolder
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.mixmap.MixMapCopyRightView
import com.rallavex.pawfit.mvp.mixmap.MixMapViewHelper
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMainStatus
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerGroup
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.model.jsonbean.ReUploadFileData
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WalkAlmostOverInfo
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkSelectedPetRecord
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity
import com.rallavex.pawfit.mvp.ui.activity.WalkFriendsListActivity
import com.rallavex.pawfit.mvp.ui.activity.WalkPetHistoryActivity
import com.rallavex.pawfit.mvp.ui.activity.MarkerViewMediaActivity
import com.rallavex.pawfit.mvp.ui.activity.WalkPetListActivity
import com.rallavex.pawfit.mvp.ui.activity.WalkReportMapActivity
import com.rallavex.pawfit.mvp.ui.adapter.ReuploadFileAdapter
import com.rallavex.pawfit.mvp.ui.adapter.WalkStatusAdapter
import com.rallavex.pawfit.mvp.ui.dialog.AddWalkMarkerDialog
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog
import com.rallavex.pawfit.mvp.ui.dialog.PawfitVoiceUnsupportedDialogCreator
import com.rallavex.pawfit.mvp.ui.dialog.WalkMarkerDialog
import com.rallavex.pawfit.mvp.ui.dialog.WalkMarkerNoDialog
import com.rallavex.pawfit.mvp.ui.dialog.WalkNotLocationPetsDialog
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.holder.CompressHolder
import com.rallavex.pawfit.mvp.ui.holder.CompressViewMarker
import com.rallavex.pawfit.mvp.ui.holder.LottieLoadingHolder
import com.rallavex.pawfit.mvp.ui.holder.MapCheckBluetoothHolder
import com.rallavex.pawfit.mvp.ui.holder.UserCardView
import com.rallavex.pawfit.mvp.ui.holder.WalkPetCardHolder
import com.rallavex.pawfit.mvp.ui.interfaces.ISetStatusFont
import com.rallavex.pawfit.mvp.ui.messenger.message.NewLocationMessage
import com.rallavex.pawfit.mvp.ui.messenger.message.StopWalkMessage
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.length.Length
import com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit
import com.rallavex.pawfit.mvp.ui.view.CircleFunctionView
import com.rallavex.pawfit.mvp.ui.view.CropPhotoView
import com.rallavex.pawfit.mvp.ui.view.PickPhotoView
import com.rallavex.pawfit.mvp.ui.view.RecordVideoView
import com.rallavex.pawfit.mvp.ui.view.TakePhotoView
import com.rallavex.pawfit.mvp.viewmodel.PawfitWalkBluetoothViewModel
import com.rallavex.pawfit.mvp.viewmodel.PawfitWalkViewModel
import com.rallavex.pawfit.service.PawfitWalkDeviceLocationService
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements Function1<DeviceLocation, Unit> so the fragment itself can be added to
 * app().deviceListeners in onMapLoading and removed in onViewDestroyed. Its invoke forwards each
 * location to onUserLocationChanged.
 */
@StabilityInferred(parameters = 0)
class PawfitWalkMainFragment : BaseMixMapHolderFragment(), Function1<DeviceLocation, Unit> {

    /**
     * The host activity, for the lambda classes of this screen.
     */
    internal val baseActivity: BaseSimpleActivity
        get() = act
    companion object {
        /**
         * Checked only together with RESULT_OK in onActivityResult, where it refreshes the pet
         * markers and stops any further handling of the result.
         */
        private const val REQUEST_PET_ADD = 1109

        /**
         * Any result code for this request shows the take-photo guide on cvPhoto, and the result
         * is then not passed to the photo, video or Bluetooth handlers.
         */
        private const val REQUEST_WALK_GUIDE = 1108

        @JvmStatic
        fun newInstance(): PawfitWalkMainFragment {
            // Takes no arguments because all state comes from the view models and AppUser, not
            // from a Bundle.
            return PawfitWalkMainFragment()
        }
    }

    private val layoutId = R.layout.fragment_pawfit_walk_main

    override val layoutRes: Int get() {
        return layoutId
    }

    /**
     * Assigned in createContentView. Any access before that, including the first read of lazy
     * fields that touch the binding such as mixMapViewHelper, throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentPawfitWalkMainBinding

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Passing false leaves the inflated root unattached; the root is returned for the caller
        // to place.
        binding = FragmentPawfitWalkMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val mapViewId = R.id.fragment_google_map

    override fun getContainerId(): Int {
        return mapViewId
    }

    /**
     * Starts as Loading. onCurrentWalk and onWalkStop set it to Pending, and onCurrentWalk and the
     * SuccessStartWalk case set a fresh Started(). Each assignment is followed by setViewStatus so
     * the views match. Loading and Pending are compared as single values, while Started is a new
     * instance that carries its own `started` lock flag.
     */
    private var status: PawfitWalkMainStatus = PawfitWalkMainStatus.Loading

    internal val walkViewModel: PawfitWalkViewModel by viewModel()

    private val bluetoothViewModel: PawfitWalkBluetoothViewModel by viewModel()

    /**
     * Shown before startWalk, stopWalk and removeMarker calls. It is dismissed by whichever result
     * event comes back: onSuccess, onWalkError, onWalkStopEvent or onStartWalkError.
     */
    internal val loadingDialogHolder: LoadingDialogHolder by lazy {
        LoadingDialogHolder(act)
    }

    /**
     * Read once on first use, so the whole fragment works on the same UserRecord instance and its
     * pawfitWalkStatus.
     */
    internal val userRecord: UserRecord by lazy {
        AppUser.getCurrentUser()
    }

    private val walkPetCardHolder: WalkPetCardHolder by lazy {
        WalkPetCardHolder(act)
    }

    internal val takePhotoView by lazy {
        TakePhotoView()
    }

    private val cropPhotoView by lazy {
        CropPhotoView()
    }

    internal val recordVideoView by lazy {
        RecordVideoView()
    }

    internal val pickPhotoView by lazy {
        PickPhotoView()
    }

    internal val userCardView: UserCardView by lazy {
        UserCardView()
    }

    private val walkStatusAdapter by lazy {
        WalkStatusAdapter()
    }

    private var isWalkStarting: Boolean = false
    /**
     * Guards startWalkReportMap against launching a second report while one is loading. It is
     * cleared in that method's finally block and again on SuccessStartWalk.
     */
    private var isReportingWalk: Boolean = false

    /**
     * whether the marker and photo buttons are enabled
     */
    private var isWalkButtonEnabled: Boolean = false

    /**
     * Holds the one-second ticker created in onViewReady so that onViewDestroyed can dispose it.
     */
    private var queryDisposable: Disposable? = null

    /**
     * Whether guides are shown again the next time the fragment is shown; set in
     * onVisibilityChanged.
     */
    private var isGuideNeeded: Boolean = true

    /**
     * Registered with the broadcaster in onViewReady and unregistered in onViewDestroyed.
     * checkBluetoothOpen hands it to bluetoothViewModel.startScan.
     */
    private val bluetoothListenerObservable by lazy {
        BluetoothListenerObservable()
    }

    /**
     * Time of the last pet-driven map re-locate; the location listeners in onWalkPetStart compare
     * against it to throttle.
     */
    private var lastLocateMillis = 0L

    private val lottieLoadingHolder by lazy {
        LottieLoadingHolder()
    }

    /**
     * Ensures the first map-ready camera move happens only once per view. It is set after that
     * move, or when a user location arrives while the map is loaded. onViewDestroyed resets it so
     * a recreated view centers again.
     */
    private var isCameraCentered = false

    /**
     * Each dialog opened here adds its own `toDismiss` lambda and removes it again from its
     * dismiss listener. Removal works because the same lambda reference is captured in both
     * places, and lambdas in a set compare by identity.
     */
    internal val pendingDismissCallbacks: MutableSet<() -> Unit> = mutableSetOf()

    internal val reuploadFileAdapter: ReuploadFileAdapter by lazy {
        ReuploadFileAdapter()
    }

    internal val compressViewMarker: CompressViewMarker = CompressViewMarker()

    internal val compressHolder by lazy {
        CompressHolder(app())
    }

    /**
     * Built from small wrapper objects that each hold this fragment, giving the holder
     * permissions, the child fragment manager and the scan request without a direct fragment
     * reference.
     */
    private val mapCheckBluetoothHolder by lazy {
        MapCheckBluetoothHolder(WalkRxPermissionsFactory(this), ChildFragmentManagerProvider(this), RequestBluetoothScan(this))
    }

    /**
     * The lazy block reads binding.ivSwitchMap, so its first use (start() in onViewReady) must
     * come after createContentView. Map type changes are not acted on here.
     */
    private val mixMapViewHelper: MixMapViewHelper by lazy {
        MixMapViewHelper(
            mixMapHolder = this,
            user = userRecord,
            view = binding.ivSwitchMap,
            mapType = userRecord.mixMapHelper.walkMapType,
            onMapTypeChanged = { }
        )
    }

    /**
     * On every camera move, passes the current azimuth from compressHolder to compressViewMarker.
     * startQueryMode adds this one shared instance and stopQueryMode removes it, which works only
     * because both use the same object.
     */
    internal val cameraMoveListener: IOnCameraMoveListener = object : IOnCameraMoveListener {
        override fun onCameraMove() {
            compressViewMarker.onCompressProgress(compressHolder.azimuth)
        }
    }

    /**
     * The running title bar animation. Show and hide both cancel it first, so the two animations
     * never run against each other.
     */
    private var titleAnimator: Animator? = null

    /**
     * The order matters. initView runs setViewStatus while status is still Loading, so the buttons
     * start disabled. initViewModel then subscribes, and loadWalk shows the spinner and requests
     * the walk whose result moves the screen to Pending or Started.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Clears state left over from a previous view before anything can request a Bluetooth
        // check.
        mapCheckBluetoothHolder.resetCheckFlag()
        pendingDismissCallbacks.clear()
        mixMapViewHelper.start()
        initView()
        initViewModel()
        userRecord.pawfitWalkStatus.restoreSelection()
        // The first time the map is ready, moves the camera to the app's last known position at
        // zoom 15.5. If no position is known yet, the flag stays false and a later ready callback
        // can still center the map.
        setMapReadyCallback { map ->
            if (!isCameraCentered) {
                AppLocationHolder.getAppLatLng()?.let { latLng ->
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.5f))
                    isCameraCentered = true
                }
            }
        }
        // The three media views receive the fragment so they can start their capture or pick
        // activities; results come back through onActivityResult.
        recordVideoView.attachFragment(this)
        takePhotoView.attachFragment(this)
        pickPhotoView.attachFragment(this)
        // Once a second, redraws the elapsed walk time and re-checks the floating error. Disposed
        // in onViewDestroyed().
        queryDisposable = Observable.interval(1L, TimeUnit.SECONDS)
            .applySchedulers()
            .subscribe({
                updateWalkTime()
                updateFloatingError()
            }, {

            })
        // Every touch inside the map view is forwarded to the pet card holder before the map
        // handles it.
        binding.fragmentGoogleMap.onInnerTouchEventListener = {
            walkPetCardHolder.onTouchEvent(it)
            null
        }
        // flTouch is visible only in the locked Started state, so this listener only runs while
        // the screen is locked.
        binding.flTouch.setOnTouchListener { view1, event ->
            onTouchWalkButton(view1, event)
        }
        // Binds the Lottie spinner layout before loadWalk calls show on it.
        lottieLoadingHolder.bindLoadingLayout(binding.layoutLottieLoading.root)
        loadWalk()
        bluetoothListenerObservable.register(broadcaster)
        // Unregistered in onViewDestroyed. EventBus throws if the same subscriber is registered
        // twice, so the two calls must stay paired.
        EventBus.getDefault().register(this)
        mixMapViewHelper.onResume()
    }

    override fun onMapStart() {
        super.onMapStart()
        userCardView.resumeMap()
        compressViewMarker.restoreMap()
        walkPetCardHolder.attachMap()
        compressHolder.enable()
        binding.mapLogo.updateLogo(getMapType2())
        MixMapCopyRightView.updateCopyright(binding.tvCopyRight, getMapType2())
    }

    override fun onMapLoaded() {
        super.onMapLoaded()
    }

    /**
     * Runs once iMap exists. It applies dark mode, caps the zoom at 18, binds the pet card holder
     * and installs its callbacks, then places the user card at the last known position.
     */
    override fun onMapLoading() {
        super.onMapLoading()
        applyDarkMode()
        iMap.setMaxZoomLevel(18f)
        walkPetCardHolder.bindMap(iMap)
        walkPetCardHolder.onPetsChanged = {
            walkViewModel.refreshWalk()
        }
        // The activity, reaction and media marker guides all use the first marker in the list as
        // their anchor.
        walkPetCardHolder.onMarkersUpdated = {
            if (it.isNotEmpty()) {
                val firstMarker = it.first()
                binding.guideLayout.requestActivityMarkerGuide(binding.fragmentGoogleMap, firstMarker)
                binding.guideLayout.requestReactionMarkerGuide(binding.fragmentGoogleMap, firstMarker)
                binding.guideLayout.requestMediaMarkerGuide(binding.fragmentGoogleMap, firstMarker)
            }
        }
        walkPetCardHolder.onOfflinePetClick = { pet ->
            showOfflinePets(listOf(pet))
        }
        // The first marker's type decides the handling for the whole list. Activity and reaction
        // markers open the marker dialog. Photo and video markers open MarkerViewMediaActivity
        // with a map from selected pet id to marker id. Other media types and other groups do
        // nothing.
        walkPetCardHolder.onMarkersCleared = { markers ->
            if (markers.isNotEmpty()) {
                val type = markers.first().type
                when (type.group) {
                    PawfitWalkMarkerGroup.ACTIVITY, PawfitWalkMarkerGroup.REACTION -> {
                        showMarkerDialog(markers)
                    }

                    PawfitWalkMarkerGroup.MEDIA -> {
                        if (type == PawfitWalkMarkerType.VIDEO || type == PawfitWalkMarkerType.PHOTO) {
                            // `!!` throws if a marker has no selectedPetId. toMap keeps the last
                            // marker per pet, so markers (pet 7, id 1) and (pet 7, id 2) give
                            // {7=2}.
                            val petToMarkersId = markers.map {
                                it.selectedPetId!! to it.id
                            }.toMap(HashMap())
                            runOnce {
                                startActivity(MarkerViewMediaActivity.createIntent(act, petToMarkersId))
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
        userCardView.attachMap(iMap)
        AppLocationHolder.getAppLatLng()?.let {
            userCardView.locate(it, false)
        }
        // From here on, each device location reaches invoke and therefore onUserLocationChanged.
        // onViewDestroyed removes the listener.
        app().deviceListeners.addListener(this)
        // If the current walk was already reported as started before the map loaded, its pets are
        // placed on the now-bound map here.
        val pawfitWalkRecord = walkViewModel.currentWalkEvent.getValue()
        if (pawfitWalkRecord != null && pawfitWalkRecord.isWalkStarted) {
            onWalkPetStart(pawfitWalkRecord.pets)
        }

        binding.mapLogo.updateLogo(getMapType2())
        MixMapCopyRightView.updateCopyright(binding.tvCopyRight, getMapType2())
    }

    /**
     * Mirrors onMapStart. It pauses the user card, detaches the pet cards, stops compass updates
     * and saves compressViewMarker's state for the next onMapStart.
     */
    override fun onMapDestroy() {
        super.onMapDestroy()
        userCardView.pauseMap()
        walkPetCardHolder.detachMap()
        compressHolder.disable()
        compressViewMarker.saveMap()
    }

    /**
     * Fills the status strip and the pet cards, moves the map to the pets, then adds a location
     * listener to each pet's walkExtras. Each listener re-locates the user card and the pets at
     * most once per 5 seconds.
     */
    private fun onWalkPetStart(runningPets: List<IWalkPet>) {
        walkStatusAdapter.setNewData(runningPets)

        walkPetCardHolder.setPetsCard(runningPets)
        walkPetCardHolder.locateInMap(true)
        for (pet in runningPets) {
            pet.walkExtras.locationListeners.addListener { _: LocationData? ->
                // throttled to once every 5 seconds
                val now = System.currentTimeMillis()
                // Example: after a re-locate at 10 000 ms, an update at 13 000 ms is skipped (3
                // 000 ≤ 5 000), and one at 15 500 ms passes (5 500 > 5 000) and becomes the new
                // mark. Because the field starts at 0, the first update always passes.
                if (now - lastLocateMillis > 5000L) {
                    app().deviceLocation?.let {
                        userCardView.locate(it.latLng, false)
                    }
                    walkPetCardHolder.locateInMap(true)
                    lastLocateMillis = now
                }
            }
        }
    }

    private fun clearWalk() {
        walkPetCardHolder.clearPets()
    }

    /**
     * Reached through walkStopEvent. It shows the title bar, closes every tracked dialog and tells
     * other subscribers the walk stopped. It may open the report, then clears pets, moves to
     * Pending and starts the next guide cycle.
     */
    private fun onWalkStop(showReport: Boolean) {
        showTitleBar()
        // Iterates over a copy because each dismiss fires a dismiss listener that removes its
        // lambda from the set. Iterating the live set would throw ConcurrentModificationException.
        for (dismiss in pendingDismissCallbacks.toList()) {
            dismiss()
        }
        // Also drops lambdas whose dialogs never reported a dismissal.
        pendingDismissCallbacks.clear()
        AppLog.debug("stopWalk onWalkStop $showReport")
        EventBus.getDefault().post(StopWalkMessage())
        // The report needs both the flag and a stored last walk record. In the foreground it opens
        // the report map; in the background it shows the auto-finish dialog instead.
        if (showReport) {
            val record = userRecord.pawfitWalkStatus.lastWalkRecord
            if (record != null) {
                AppLog.debug("stopWalk startActivity")
                if (app().isAppForeground()) {
                    startWalkReportMap(record)
                } else {
                    showAutoFinishDialog()
                }
            }
        }
        binding.fevError.fadeOut()
        clearWalk()
        status = PawfitWalkMainStatus.Pending
        setViewStatus()
        binding.guideLayout.advanceGuideCycle()
        binding.guideLayout.requestWalkHistoryGuide(binding.ivWalkHistory, false)
    }

    /**
     * The spinner shown here is hidden in onCurrentWalk or in onWalkError for the ErrorListWalk
     * tag.
     */
    private fun loadWalk() {
        lottieLoadingHolder.show()
        walkViewModel.loadWalk()
    }

    /**
     * Before the map has loaded, iMap cannot take the call. onMapLoading calls this again once it
     * can.
     */
    private fun applyDarkMode() {
        if (mapLoaded) {
            iMap.setDarkMode(darkUtils.dark)
        }
    }

    /**
     * When disabled, the marker and photo cards use the disabled color for the current theme with
     * white icons and text, and they stop accepting clicks.
     */
    fun setFunctionEnabled(enabled: Boolean) {
        // Remembered so onDarkModeChanged can reapply the same state.
        isWalkButtonEnabled = enabled
        val bgButtonColor = if (enabled) darkUtils.getCardColor()
        else getColor2(darkUtils.pickColor(R.color.colorWalkButtonDisable, R.color.colorButtonDisableDark))
        binding.cvPhoto.setCardBackgroundColor(bgButtonColor)
        binding.cvMarker.setCardBackgroundColor(bgButtonColor)
        val fontColor = if (enabled) darkUtils.getPrimaryTextColor()
        else getColor2(R.color.white)
        binding.ivMarker.setTintColor(fontColor)
        binding.ivPhoto.setTintColor(fontColor)
        binding.tvMark.setTextColor(fontColor)
        binding.tvPhoto.setTextColor(fontColor)
        binding.cvMarker.isEnabled = enabled
        binding.cvPhoto.isEnabled = enabled
    }

    /**
     * Maps the flag onto the CircleFunctionView's active or disabled look.
     */
    fun setCircleButtonEnabled(cardView: CircleFunctionView, enabled: Boolean) {
        if (enabled) {
            cardView.activateStatus()
        } else {
            cardView.disableStatus()
        }
    }

    /**
     * Draws the card-colored shadow background behind llFunctionStatus. onDarkModeChanged calls it
     * again because the card color depends on the theme.
     */
    private fun applyFunctionStatusShadow() {
        ShadowDrawable.applyShadowWithColor(
            binding.llFunctionStatus,
            darkUtils.getCardColor(),
            dpToPx(7.5f),
            getColor2(R.color.colorTripDay),
            dpToPx(5.0f),
            0,
            0
        )
    }

    /**
     * Rebuilds the screen for `status`. flTouch is hidden first and only the locked Started branch
     * shows it again. Each branch sets or clears the button click listeners, so handlers from the
     * previous state don't stay active.
     */
    internal fun setViewStatus() {
        AppLog.debug("stopWalk setViewStatus $status")
        binding.guideLayout.setCurrentStatus(status)
        binding.flTouch.visibility = View.GONE
        when (val tStatus = status) {
            is PawfitWalkMainStatus.Loading -> {
                binding.layoutLockGuide.root.visibility = View.GONE
                reuploadFileAdapter.clearData()
                setFunctionEnabled(false)
                walkStatusAdapter.setNewData(null)
                binding.vTouchStopWalk.visibility = View.GONE
                binding.llWalkMenu.visibility = View.VISIBLE
                binding.flButtonStart.visibility = View.GONE
                binding.flButtonEnd.visibility = View.GONE
                binding.layoutSelectedPets.visibility = View.GONE
                binding.llFunctionStatus.visibility = View.GONE
                binding.ivStartWalk.setImageResource(R.drawable.ic_start_pawfit_walk_ban)
                binding.cvButtonStart.setOnClickListener(null)
                binding.cvButtonEnd.setOnClickListener(null)
                stopQueryMode()
            }

            is PawfitWalkMainStatus.Started -> {
                // Returns without doing anything if the map has not loaded yet.
                startQueryMode()
                setFunctionEnabled(true)
                updateWalkTime()
                binding.llFunctionStatus.visibility = View.VISIBLE
                binding.vTouchStopWalk.visibility = View.GONE
                binding.llWalkMenu.visibility = View.VISIBLE
                binding.layoutSelectedPets.visibility = View.GONE
                // started true is the locked mode. Title and bottom bar slide away, flTouch
                // swallows touches outside ivStartWalk, and tapping the lock icon unlocks.
                if (tStatus.started) {
                    binding.flTouch.visibility = View.VISIBLE
                    hideTitleBar()
                    binding.ivStartWalk.visibility = View.VISIBLE
                    binding.ivStartWalk.setImageResource(R.drawable.ic_pawfit_walk_locked)
                    binding.flButtonStart.visibility = View.GONE
                    binding.flButtonEnd.visibility = View.GONE
                    binding.ivStartWalk.click {
                        // started lives on this Started instance, so replacing status with a new
                        // Started() drops the lock state.
                        tStatus.started = false
                        setViewStatus()
                    }
                } else {
                    // Unlocked mode: the start button opens sharing, the end button locks the
                    // screen again, and the stop icon starts the stop flow.
                    binding.layoutLockGuide.root.visibility = View.GONE
                    showTitleBar()
                    binding.ivStartWalk.visibility = View.VISIBLE
                    binding.ivStartWalk.setImageResource(R.drawable.ic_stop_pawfit_walk)
                    binding.flButtonStart.visibility = View.VISIBLE
                    setCircleButtonEnabled(binding.cvButtonStart, true)
                    binding.flButtonEnd.visibility = View.VISIBLE
                    setCircleButtonEnabled(binding.cvButtonEnd, true)
                    // If a guide is showing on this button, the first tap only closes the guide; a
                    // second tap sets started back to true and locks.
                    binding.cvButtonEnd.click {
                        if (binding.guideLayout.isGuideShowing(binding.cvButtonEnd)) {
                            binding.guideLayout.dismissGuide()
                            return@click
                        }
                        binding.guideLayout.dismissGuide()
                        tStatus.started = true
                        setViewStatus()
                    }
                    binding.ivStartWalk.click {
                        showNotLocationPetDialog()
                    }
                    binding.cvButtonStart.click {
                        if (binding.guideLayout.isGuideShowing(binding.cvButtonStart)) {
                            binding.guideLayout.dismissGuide()
                            return@click
                        }
                        binding.guideLayout.dismissGuide()
                        runOnce(ShareWalkLauncher(this@PawfitWalkMainFragment))
                    }
                }
            }

            is PawfitWalkMainStatus.Pending -> {
                stopQueryMode()
                binding.layoutLockGuide.root.visibility = View.GONE
                reuploadFileAdapter.clearData()
                setFunctionEnabled(false)
                walkStatusAdapter.setNewData(null)
                binding.vTouchStopWalk.visibility = View.GONE
                binding.llWalkMenu.visibility = View.VISIBLE
                binding.layoutSelectedPets.visibility = View.VISIBLE
                binding.llFunctionStatus.visibility = View.GONE
                binding.cvButtonStart.setOnClickListener(null)
                binding.cvButtonEnd.setOnClickListener(null)
                // Checks run in order. With no pets selected, a message is shown. While a guide
                // covers the icon, the tap is ignored. Otherwise the loop looks for the first
                // selected pet whose device id matches a user pet that is not a voice tracker.
                binding.ivStartWalk.click {
                    val selectedPets = binding.layoutSelectedPets.selectedPets
                    if (selectedPets.isEmpty()) {
                        act.showInfoRes(R.string.add_pet_to_continue_walk)
                        return@click
                    }
                    if (binding.guideLayout.isGuideShowing(binding.ivStartWalk)) {
                        return@click
                    }
                    var petRecord: PetRecord? = null
                    var petName: String? = ""
                    for (pet in selectedPets) {
                        val deviceId = pet.walkExtras.deviceId
                        if (deviceId.isNullOrEmpty()) {
                            continue
                        }
                        val device = userRecord.pets.firstOrNull {
                            it.deviceId == deviceId
                        }
                        if (device == null || device.isVoiceTracker()) {
                            continue
                        }
                        petName = pet.name
                        petRecord = device
                        break
                    }
                    // The walk only starts when no such pet was found. Example: a pet without a
                    // device id plus a pet on a voice tracker starts the walk after the battery
                    // dialog. Any pet matched to a non-voice-tracker device instead gets the
                    // unsupported dialog naming that pet, and no walk starts.
                    if (petRecord == null) {
                        LowBatteryDialogHolder.show(
                            selectedPets,
                            childFragmentManager
                        ) {
                            loadingDialogHolder.showLoading()
                            // The result comes back as successEvent "SuccessStartWalk" or as
                            // startWalkErrorEvent.
                            walkViewModel.startWalk(selectedPets)
                        }
                        return@click
                    }
                    val dialog =
                        PawfitVoiceUnsupportedDialogCreator.createDialogWithName(
                            act, petRecord,
                            petName
                        )
                    PawfitVoiceUnsupportedDialogCreator.showDialog(childFragmentManager, dialog)
                }
                binding.flButtonStart.visibility = View.GONE
                binding.flButtonEnd.visibility = View.GONE
                setCircleButtonEnabled(binding.cvButtonStart, false)
                setCircleButtonEnabled(binding.cvButtonEnd, false)
                // The banned icon is set first; updateStartButton then switches it to the active
                // icon when the walk status already has selected pets.
                binding.ivStartWalk.setImageResource(R.drawable.ic_start_pawfit_walk_ban)
                updateStartButton()
                showStatusGuide()
            }

            else -> {

            }
        }
    }

    /**
     * Pairs each marker with the pet of the current walk that has the same selectedPetId and drops
     * markers with no such pet. With no current walk record, or no pairs, no dialog opens.
     */
    private fun showMarkerDialog(markers: List<WalkMarkerRecord>) {
        val record = userRecord.pawfitWalkStatus.walkRecord ?: return
        val petMarker = ArrayList<Pair<IWalkPet, WalkMarkerRecord>>()
        for (marker in markers) {
            val pet =
                record.pets?.firstOrNull { it.walkExtras.selectedPetId == marker.selectedPetId }
            if (pet != null) {
                petMarker.add(Pair(pet, marker))
            }
        }
        if (petMarker.isNotEmpty()) {
            val dialog = WalkMarkerDialog.newInstance()
            dialog.setActionListener { pet, marker ->
                loadingDialogHolder.showLoading()
                // Each marker reported back through markerEvent is removed from the open dialog.
                walkViewModel.markerEvent.observe(this@PawfitWalkMainFragment) {
                    dialog.removeMarker(it!!)
                }
                walkViewModel.removeMarker(pet, marker)
            }
            dialog.showDialog(childFragmentManager)
            dialog.dispatchData(petMarker)
            val toDismiss: () -> Unit = { dialog.dismiss() }
            dialog.withDismissListener {
                pendingDismissCallbacks.remove(toDismiss)
            }
            pendingDismissCallbacks.add(toDismiss)
        }
    }

    /**
     * Uses the host activity's marker picker. A chosen type hides the picker and goes through the
     * pet selection before addMarker is called.
     */
    private fun showMarkerSelected() {
        val dialog = getWalkMarkerNoDialog()
        if (dialog != null && !dialog.isShowing) {
            dialog.clickListener = { type ->
                dialog.hide()
                showMarkerSelectedDialog(type) { markerType, pets ->
                    walkViewModel.addMarker(pets.toList(), markerType)
                }
            }
            dialog.show()
        }
    }

    /**
     * With fewer than two pets on the card holder there is nothing to choose: onAdd runs at once
     * with all of them (one pet, or an empty set for none). Otherwise the dialog opens with the
     * first pet preselected.
     */
    internal fun showMarkerSelectedDialog(
        type: PawfitWalkMarkerType,
        onAdd: (type: PawfitWalkMarkerType, hashSetOf: HashSet<IWalkPet>) -> Unit
    ) {
        val pets = walkPetCardHolder.allPetsList.toList()
        if (pets.size < 2) {
            onAdd(type, pets.toHashSet())
            return
        }
        val dialog = AddWalkMarkerDialog.newInstance(type)
        dialog.onConfirm = onAdd
        dialog.showDialog(childFragmentManager)
        dialog.updatePets(pets, pets.take(1).toHashSet())
        val toDismiss: () -> Unit = { dialog.dismiss() }
        dialog.withDismissListener {
            pendingDismissCallbacks.remove(toDismiss)
        }
        pendingDismissCallbacks.add(toDismiss)
    }

    /**
     * Merges weak-GPS pets into the banner's pet list. If the banner is tracking offline pets,
     * this update is dropped, so offline takes precedence. Merge example: tracked [A, B] plus new
     * [B, C] gives [A, B, C], with B taken from the new list.
     */
    private fun showGpsWeakPets(disconnectedPets: List<IWalkPet>) {
        val oldTag = binding.fevError.getTagClearOnShow() as? PetsWithOnline
        if (oldTag != null && !oldTag.online) {
            return
        }
        val hasIds = disconnectedPets.map { it.pid }.toSet()
        val oldPets = oldTag?.pets ?: emptyList()
        val retainPets = oldPets.filter {
            !hasIds.contains(it.pid)
        }
        val mergedPets = ArrayList<IWalkPet>()
        mergedPets.addAll(retainPets)
        mergedPets.addAll(disconnectedPets)
        val newPets = mergedPets.toList()
        binding.fevError.setTagClearOnShow(PetsWithOnline(newPets, true))
        updateFloatingError()
    }

    /**
     * If no pet has located yet (this includes a walk with no pets, since 0 ≤ 0), the
     * unable-to-stop dialog appears, yet its yes button still stops the walk. If every pet has
     * located, the plain stop dialog appears. Otherwise the unlocated pets are listed first and
     * the stop dialog follows when that list is dismissed.
     */
    private fun showNotLocationPetDialog() {
        val pets = userRecord.pawfitWalkStatus.walkRecord?.pets ?: emptyList()
        val notLocatedPets = pets.filter {
            !it.walkExtras.hasLocated
        }
        if (pets.size <= notLocatedPets.size) {
            val dialog = AppInfoDialogFragment.Builder()
                .setTitleRes(R.string.title_unable_stop_walk)
                .setContentRes(R.string.content_unable_stop_walk)
                .setPositiveRes(R.string.choice_yes)
                .setNegativeRes(R.string.choice_no)
                .setPositiveListener {
                    loadingDialogHolder.showLoading()
                    walkViewModel.stopWalk()
                }
                .build2()
            val toDismiss: () -> Unit = { dialog.dismiss() }
            dialog.withDismissListener {
                pendingDismissCallbacks.remove(toDismiss)
            }
            pendingDismissCallbacks.add(toDismiss)
            dialog.show2(childFragmentManager)
            return
        }
        if (notLocatedPets.isEmpty()) {
            showStopDialog()
            return
        }
        val dialog = WalkNotLocationPetsDialog.create()
        dialog.dismissListener2 = {
            showStopDialog()
        }
        dialog.showDialog(childFragmentManager)
        dialog.dispatchPets(notLocatedPets)
    }

    /**
     * Replaces the banner's tag outright with an offline list, so later weak-GPS updates are
     * ignored until it clears.
     */
    private fun showOfflinePets(petList: List<IWalkPet>) {
        binding.fevError.setTagClearOnShow(PetsWithOnline(petList, false))
        updateFloatingError()
    }

    private fun showStopDialog() {
        val dialog = AppInfoDialogFragment.Builder()
            .setContentRes(R.string.dialog_content_stop_walk)
            .setPositiveRes(R.string.choice_ok)
            .setPositiveListener {
                loadingDialogHolder.showLoading()
                walkViewModel.stopWalk()
            }
            .setNegativeRes(R.string.choice_cancel)
            .build2()
        val toDismiss: () -> Unit = { dialog.dismiss() }
        dialog.withDismissListener {
            pendingDismissCallbacks.remove(toDismiss)
        }
        pendingDismissCallbacks.add(toDismiss)
        dialog.show2(childFragmentManager)
    }

    /**
     * The compressViewMarker is attached at the user card's last position once the user card
     * enters query mode. From then on it follows the compass on each ready callback and each
     * camera move.
     */
    private fun startQueryMode() {
        if (!mapLoaded) {
            return
        }
        userCardView.enterQueryMode {
            compressViewMarker.attachMap(iMap, userCardView.lastPosition)
            compressViewMarker.setCompressed(true)
            userCardView.setReadyCallback {
                compressViewMarker.onCompressProgress(compressHolder.azimuth)
            }
            // Removed again in stopQueryMode.
            iMap.addCameraMoveListener(cameraMoveListener)
        }
    }

    /**
     * Undoes startQueryMode after the user card leaves query mode and clears both compressHolder
     * listeners.
     */
    private fun stopQueryMode() {
        userCardView.exitQueryMode {
            compressViewMarker.release()
            userCardView.setReadyCallback(null)
            compressHolder.setOnValueChangeListener(null)
            compressHolder.setOnDismissListener(null)
            iMap.removeCameraMoveListener(cameraMoveListener)
        }
    }

    /**
     * Loads the report data in a coroutine tied to the lifecycle and opens WalkReportMapActivity
     * only after refreshWalkReport returns. The finally block clears the guard even if loading
     * fails.
     */
    private fun startWalkReportMap(record: PawfitWalkRecord) {
        if (isReportingWalk) {
            return
        }

        isReportingWalk = true
        lifecycleScope.launchWhenCreated {
            try {
                loadingDialogHolder.show()
                walkViewModel.refreshWalkReport(record)
                loadingDialogHolder.dismiss()
                act.startActivity(WalkReportMapActivity.createIntent(act))
            } finally {
                isReportingWalk = false
            }
        }
    }

    /**
     * handle photo file
     *
     * @param file photo or video file
     */
    private fun handlePhotoFile(file: File) {
        // The extension decides the marker type regardless of case: "clip.MP4" gives VIDEO,
        // "a.jpg" gives PHOTO. The type passed back to onAdd is not used; addMediaMarker receives
        // the file itself.
        val nameRight = file.name
        showMarkerSelectedDialog(
            if (nameRight.endsWith("mp4", true)) PawfitWalkMarkerType.VIDEO else PawfitWalkMarkerType.PHOTO
        ) { _, selectPets ->
            walkViewModel.addMediaMarker(selectPets.toList(), file)
        }
    }

    /**
     * The fragment is registered in app().locationObservers() in onMapCreated and removed in
     * onViewDestroyed(). Each device location is forwarded here.
     */
    override fun invoke(deviceLocation: DeviceLocation) {
        onUserLocationChanged(deviceLocation)
    }

    /**
     * While a walk is Started, the pets drive the map and user locations are ignored. Otherwise
     * the user card moves with animation. When the map is loaded, the flag stops the first ready
     * callback from moving the camera afterwards.
     */
    fun onUserLocationChanged(deviceLocation: DeviceLocation) {
        if (status !is PawfitWalkMainStatus.Started) {
            AppLog.debug("LocationMap user")
            if (mapLoaded) {
                isCameraCentered = true
            }
            userCardView.locate(deviceLocation.latLng, true)
        }
    }

    /**
     * Delivered on the main thread. Unlike device locations it moves the user card in every
     * status, without animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewLocationMessage(newLocationMessage: NewLocationMessage) {
        userCardView.locate(newLocationMessage.latLng, false)
    }

    /**
     * Only runs during a started walk. findBluetoothPets is evaluated again inside the coroutine
     * and after checkBluetooth, so a scan starts only if Bluetooth is on and Bluetooth pets still
     * remain at that point.
     */
    private fun checkBluetoothOpen() {
        if (status is PawfitWalkMainStatus.Started && userRecord.pawfitWalkStatus.isWalking()) {
            val pets = userRecord.pawfitWalkStatus.walkRecord?.pets ?: emptyList()
            if (bluetoothViewModel.findBluetoothPets(userRecord, pets).isNotEmpty()) {
                lifecycleScope.launch {
                    if (bluetoothViewModel.findBluetoothPets(userRecord, pets).isEmpty()) {
                        return@launch
                    }
                    mapCheckBluetoothHolder.checkBluetooth(this@PawfitWalkMainFragment, "walk")
                    val bluetoothPets = bluetoothViewModel.findBluetoothPets(userRecord, pets)
                    AppLog.debug("MapCheckBluetoothHolder finish")
                    if (CheckBleHolder.isBluetoothEnabled() && bluetoothPets.isNotEmpty()) {
                        bluetoothViewModel.startScan(bluetoothListenerObservable, bluetoothPets)
                    }
                }
            }
        }
    }

    /**
     * Elapsed whole seconds since the walk started are split into hours, minutes and seconds.
     * Example: 3725 s becomes 01:02:05. Hours are not capped, so 90 000 s shows 25:00:00. Without
     * a walk record the text is left unchanged.
     */
    private fun updateWalkTime() {
        val walk = userRecord.pawfitWalkStatus.walkRecord ?: return
        val time = (System.currentTimeMillis() - walk.startTime) / 1000
        val second = time % 60
        val minutes = time / 60
        val hour = minutes / 60
        val min = minutes % 60
        binding.tvTime.text = TextStyleBuilder()
            .appendText(
                String.format("%02d", hour) + ":" +
                    String.format("%02d", min) + ":" +
                    String.format("%02d", second)
            )
            .addTextSize(20)
            .toSpannable()
    }

    private fun updateFloatingError() {
        // This runs every second from the interval set in onViewReady, so pets leave the banner as
        // soon as their flags clear. Without a PetsWithOnline tag nothing is shown.
        val tag = binding.fevError.getTagClearOnShow() as? PetsWithOnline ?: return
        // Offline branch: only pets still reporting GPS offline are kept. The ten-minute text is
        // used if any of them has check10MinOffline set, and the tag is narrowed to those pets so
        // later ticks follow only them. If none remain, the banner fades out.
        if (!tag.online) {
            val offlinePets = mutableListOf<IWalkPet>()
            for (pet in tag.pets) {
                if (pet.walkExtras.isGpsOffline()) {
                    offlinePets.add(pet)
                }
            }
            if (offlinePets.isEmpty()) {
                binding.fevError.fadeOut()
                return
            }
            val pet =
                offlinePets.firstOrNull { it.walkExtras.check10MinOffline }
            val isDetect = pet != null
            val key =
                if (isDetect) "WALK_PET_DEVICE_OFFLINE_TEN_MINUTE" else "WALK_PET_DEVICE_OFFLINE_NAME"
            AppLog.debug("is10min $isDetect")
            val text = LanguageBuilder.currentLanguage().format2(key, offlinePets).toString()
            // An empty translated text leaves both the banner and the tag unchanged.
            if (text.isNotEmpty()) {
                binding.fevError.show(text, 1, callback = {
                    binding.fevError.fadeOut()
                })
                binding.fevError.setTagClearOnShow(
                    PetsWithOnline(
                        offlinePets,
                        false
                    )
                )
            }
            return
        }
        // Weak-GPS branch: the same narrowing, using isGpsNoNice, with the pet names joined into
        // the tip string.
        val badOnlineOfflinePets = mutableListOf<IWalkPet>()
        for (pet in tag.pets) {
            if (pet.walkExtras.isGpsNoNice()) {
                badOnlineOfflinePets.add(pet)
            }
        }
        if (badOnlineOfflinePets.isEmpty()) {
            binding.fevError.fadeOut()
            return
        }
        binding.fevError.show(
            String.format(
                getString2(R.string.pawfit_walk_gps_walk_tip),
                badOnlineOfflinePets.joinToString {
                    it.name.orEmpty()
                }
            ), 1, callback = {
                binding.fevError.fadeOut()
            })
        binding.fevError.setTagClearOnShow(
            PetsWithOnline(
                badOnlineOfflinePets,
                true
            )
        )
    }

    /**
     * Passes the walk status to the pet selector. The start icon switches only while Pending,
     * active when at least one pet is selected and banned otherwise.
     */
    private fun updateStartButton() {
        binding.layoutSelectedPets.setPawfitWalkStatus(userRecord.pawfitWalkStatus)
        if (status == PawfitWalkMainStatus.Pending) {
            if (userRecord.pawfitWalkStatus.selectedPets.isNotEmpty()) {
                binding.ivStartWalk.setImageResource(R.drawable.ic_start_pawfit_walk)
            } else {
                binding.ivStartWalk.setImageResource(R.drawable.ic_start_pawfit_walk_ban)
            }
        }
    }

    //guide
    private fun showStatusGuide() {
        val guideStatus = this.status
        if (guideStatus is PawfitWalkMainStatus.Started) {
            binding.guideLayout.requestDisabledGuide(binding.flButtonStart)
            binding.guideLayout.requestHiddenGuide(binding.flButtonEnd)
        } else if (guideStatus is PawfitWalkMainStatus.Pending) {
            binding.guideLayout.requestAppendPetGuide(
                binding.layoutSelectedPets,
                binding.layoutSelectedPets.selectedPets.size
            )
            binding.guideLayout.checkStartWalk(binding.ivStartWalk)
            binding.guideLayout.requestFriendListGuide(binding.ivWalkFriends)
        }
    }

    /**
     * Distance is read as kilometres and converted to the user's unit by UnitHolder. Speed uses
     * the same distance over the time elapsed since the walk started. The number is set at size 20
     * and the unit label at size 14.
     */
    private fun updateWalkStats() {
        if (userRecord.pawfitWalkStatus.isWalking()) {
            val record = userRecord.pawfitWalkStatus.walkRecord ?: return
            val distance = record.walkStat.avgDistance
            val responseUnit = UnitHolder.unit
            val lengthUnit = LengthUnit.KM
            val (left, right) = responseUnit.formatLengthParts(Length(distance, lengthUnit), 2)
            binding.tvDistance.text = TextStyleBuilder()
                .appendText(left)
                .addTextSize(20)
                .appendText(getString2(right.nameResource))
                .addTextSize(14)
                .toSpannable()
            binding.tvSpeed.text = TextStyleBuilder()
                .appendText(
                    responseUnit.formatSpeed(
                        Length(distance, lengthUnit),
                        System.currentTimeMillis() - record.startTime,
                        false,
                        1
                    )
                )
                .addTextSize(20)
                .appendText(responseUnit.unitLabel)
                .addTextSize(14)
                .toSpannable()
        }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
    }

    /**
     * Waits until the toolbar has been laid out so that measuredHeight, which the animation
     * divides by, is known.
     */
    fun showTitleBar() {
        ViewGlobal.runOnceLaidOut(binding.tbTitle) {
            animateShowTitle()
        }
    }

    /**
     * Animates from the current offset back to 0 and shows the logo and bottom bar. The duration
     * scales with the distance left to travel: with height 200 px and offset 100 px it lasts 125
     * ms, and when fully hidden it lasts 250 ms.
     */
    private fun animateShowTitle() {
        binding.mapLogo.visibility = View.VISIBLE
        val activity = act as? BaseMainActivity
        activity?.showBottomBar()
        titleAnimator?.cancel()
        val currentHeight = -binding.tbTitle.translationY
        val height = binding.tbTitle.measuredHeight
        val customHeight = dpToPx(28f)
        val valueAnimatorShow = ValueAnimator.ofFloat(currentHeight, 0f)
        valueAnimatorShow.interpolator = LinearInterpolator()
        valueAnimatorShow.duration =
            ((250L * currentHeight) / height).toLong()
        valueAnimatorShow.addUpdateListener {
            updateTitleTranslation(height, customHeight, it)
        }
        valueAnimatorShow.start()
        titleAnimator = valueAnimatorShow
    }

    /**
     * Moves the toolbar up by the animated value. The fraction value/height scales the side
     * shifts: at height 200 and value 100 the fraction is 0.5, so the marker buttons and map
     * switch move 33 dp right, scaleView and compressview move 14 dp down, and the status rows
     * move up by half the toolbar's travel.
     */
    private fun updateTitleTranslation(
        height: Int,
        customHeight: Int,
        it: ValueAnimator
    ) {
        val animValue = it.animatedValue as Float

        val animatedFloat = animValue / height

        val translation = -animValue

        binding.tbTitle.translationY = translation
        binding.llFunctionStatus.translationY = translation / 2
        binding.flWalkStatus.translationY = translation / 2
        binding.llMarkerButton.translationX = dpToPx(66f) * animatedFloat
        binding.ivSwitchMap.translationX = dpToPx(66f) * animatedFloat
        binding.scaleView.translationY = customHeight * animatedFloat
        binding.compressview.translationY = customHeight * animatedFloat
    }

    /**
     * A single-button dialog. It is not added to pendingDismissCallbacks, so onWalkStop does not
     * close it.
     */
    private fun showAutoFinishDialog(listener: (() -> Unit)? = null) {
        val dialogBuilder = AppInfoDialogFragment.Builder()
            .setContentRes(R.string.content_walk_auto_finish)
        if (listener != null) {
            dialogBuilder.setPositiveListener(listener)
        }
        val dialog = dialogBuilder
            .setSignalMode(true)
            .setPositiveRes(R.string.choice_ok)
            .build2()
        dialog.show2(childFragmentManager)
    }

    fun hideTitleBar() {
        ViewGlobal.runOnceLaidOut(binding.tbTitle) {
            animateHideTitle()
        }
    }

    /**
     * Animates from the current offset to the full toolbar height and hides the logo and bottom
     * bar. With height 200 px and offset 50 px the duration is 250·150/200 = 187 ms after long
     * division.
     */
    private fun animateHideTitle() {
        binding.mapLogo.visibility = View.GONE
        val activity = act as? BaseMainActivity
        activity?.hideBottomBar()
        titleAnimator?.cancel()
        val currentHeight = -binding.tbTitle.translationY
        val height = binding.tbTitle.measuredHeight
        val customHeight = dpToPx(28f)

        val valueAnimatorShow = ValueAnimator.ofFloat(currentHeight, height.toFloat())
        valueAnimatorShow.interpolator = LinearInterpolator()
        valueAnimatorShow.duration =
            ((250L * (height - currentHeight)) / height).toLong()
        valueAnimatorShow.addUpdateListener {
            updateTitleTranslation(height, customHeight, it)
        }
        valueAnimatorShow.start()
        titleAnimator = valueAnimatorShow
    }

    private fun getWalkMarkerNoDialog(): WalkMarkerNoDialog? {
        // This is a plain cast, not as?. It gives null only when act is null and throws
        // ClassCastException when the host is some other activity.
        val activity = act as BaseMainActivity?
        return activity?.getWalkMarkerDialog()
    }

    /**
     * All observers use the fragment as lifecycle owner. onHiddenChanged moves that lifecycle
     * between CREATED and RESUMED, so LiveData holds events while the fragment is hidden and
     * delivers the latest ones when it is shown.
     */
    private fun initViewModel() {
        walkViewModel.reUploadFileEvent.observe(this) {
            onReUploadFile(it)
        }

        walkViewModel.selectedPetsEvent.observe(this) {
            updateStartButton()
        }

        walkViewModel.errorEvent().observe(this) {
            onWalkError(it)
        }

        walkViewModel.markersEvent.observe(this) {
            onMarkersLoaded(it)
        }

        walkViewModel.selectedPetIdEvent.observe(this) {
            onSelectedPetChanged(it)
        }

        walkViewModel.walkAlmostOverEvent.observe(this) {
            onWalkAlmostOver(it)
        }

        walkViewModel.successEvent().observe(this) {
            onSuccess(it)
        }

        walkViewModel.walkStopEvent.observe(this) {
            onWalkStopEvent(it)
        }

        walkViewModel.currentWalkEvent.observe(this) {
            onCurrentWalk(it)
        }

        walkViewModel.startWalkErrorEvent.observe(this) {
            onStartWalkError(it)
        }

        walkViewModel.walkPetsRefreshEvent.observe(this) {
            checkBluetoothOpen()
            updateWalkStats()
        }

        walkViewModel.offlinePetsEvent.observe(this) {
            onOfflinePets(it)
        }
    }

    /**
     * Only queued while a walk is Started; a null value throws at `!!`.
     */
    private fun onReUploadFile(it: ReUploadFileData?) {
        if (status is PawfitWalkMainStatus.Started) {
            reuploadFileAdapter.addFileData(it!!)
        }
    }

    /**
     * A failure to load the walk hides the spinner and shows the retry banner. Any other error
     * closes the loading dialog and shows a short message.
     */
    private fun onWalkError(throwable: TagThrowable) {
        val (tag, error) = throwable.tagName to throwable.throwableCause
        if (tag == "ErrorListWalk") {
            lottieLoadingHolder.hide()
            binding.fevError.show(error.getErrorMessage())
            return
        }
        loadingDialogHolder.dismiss()
        act.showInfoText(error.getErrorMessage())
    }

    private fun onMarkersLoaded(it: List<WalkMarkerRecord>?) {
        val markers = it!!
        markers.firstOrNull()?.type
        walkPetCardHolder.addMarkers(markers)
    }

    /**
     * Looks up the pet by id on the card holder, which passes null to onPetSelected when the id is
     * unknown.
     */
    private fun onSelectedPetChanged(it: Long?) {
        walkPetCardHolder.onPetSelected(walkPetCardHolder.petsById[it!!])
    }

    /**
     * data class of pets with an error state, online means gps is weak instead of offline
     */
    private data class PetsWithOnline(val pets: List<IWalkPet>, val online: Boolean)

    /**
     * The components unpack in the order remindAdvance, startTime, endTime. In the background only
     * a notification is posted. In the foreground a tracked dialog shows the minutes left, the
     * formatted start time and the end time.
     */
    private fun onWalkAlmostOver(it: WalkAlmostOverInfo) {
        val (remindAdvance, startTime, endTime) = it
        if (!app().isAppForeground()) {
            PawfitWalkDeviceLocationService.showTimeLeftNotification(remindAdvance, startTime, endTime)
            return
        }

        val formatter = createFormat(getHourMinFormat())
        val toDismissDialog = AppInfoDialogFragment.Builder()
            .setContent(
                String.format(
                    getString2(R.string.content_walk_time_left),
                    remindAdvance.toString(),
                    formatter.format(startTime),
                    endTime
                )
            )
            .setSignalMode(true)
            .setPositiveRes(R.string.choice_ok)
            .build2()
        val toDismiss: () -> Unit = { toDismissDialog.dismiss() }
        toDismissDialog.withDismissListener {
            pendingDismissCallbacks.remove(toDismiss)
        }
        toDismissDialog.show2(childFragmentManager)
        pendingDismissCallbacks.add(toDismiss)
    }

    /**
     * The loading dialog closes after any tag, known or not.
     */
    private fun onSuccess(it: TagSuccess) {
        val success = it.tagName
        when (success) {
            "SuccessRemoveMarker" -> {
                walkPetCardHolder.refreshMarker()
            }

            "SuccessAddMarker" -> {

            }

            "SuccessLastWalkFinish" -> {
                showAutoFinishDialog()
            }

            "SuccessStartWalk" -> {
                // A new Started instance replaces the old status, so any lock flag from an earlier
                // walk is gone. The device location service is then checked.
                isReportingWalk = false
                status = PawfitWalkMainStatus.Started()
                setViewStatus()
                binding.guideLayout.finishWalkStartCycle()
                binding.guideLayout.checkLockScreen(binding.ivStartWalk)
                PawfitWalkDeviceLocationService.checkRunning()
            }
        }
        loadingDialogHolder.dismiss()
    }

    private fun onWalkStopEvent(it: Boolean?) {
        loadingDialogHolder.dismiss()
        onWalkStop(it!!)
    }

    /**
     * Hides the spinner and chooses Pending or Started from the record. Stats are refreshed in
     * both cases, and for a started walk the pets, guides and Bluetooth check are set up.
     */
    private fun onCurrentWalk(it: PawfitWalkRecord?) {
        lottieLoadingHolder.hide()
        if (it != null && it.isWalkStarted) {
            AppLog.debug("stopWalk call start ")
            status = PawfitWalkMainStatus.Started()
            onWalkPetStart(it.pets)
            setViewStatus()
            PawfitWalkDeviceLocationService.checkRunning()
            showStatusGuide()
            checkBluetoothOpen()
        } else {
            status = PawfitWalkMainStatus.Pending
            setViewStatus()
        }
        updateWalkStats()
    }

    /**
     * "ErrorStartWalkUsed" tells the user the device is busy. "ErrorStartWalkInactive" opens the
     * payment flow when the user owns a pet with that device id, and a plain inactive message
     * otherwise. Other codes only close the loading dialog.
     */
    private fun onStartWalkError(it: Pair<String, WalkSelectedPetRecord>) {
        val (code, record) = it
        loadingDialogHolder.dismiss()
        if (code == "ErrorStartWalkUsed") {
            //walk device in use
            val dialog = AppInfoDialogFragment.Builder()
                .setSignalMode(true)
                .setPositiveRes(R.string.choice_ok)
                .setContent(
                    String.format(
                        getString2(R.string.walk_device_in_used),
                        record.name
                    )
                )
                .build2()
            dialog.show2(childFragmentManager)
            return
        }

        if (code == "ErrorStartWalkInactive") {
            val magnetic = AppUser.getCurrentUser().pets.firstOrNull { it.deviceId == record.deviceId }
            if (magnetic != null) {//open buy dialog activity
                PayMessageHolder.showExpiredForPets(
                    act,
                    listOf(magnetic)
                )
                return
            }
            val petName = record.name
            val dialog = AppInfoDialogFragment.Builder()
                .setSignalMode(true)
                .setPositiveRes(R.string.choice_ok)
                .setContent(
                    String.format(
                        getString2(R.string.walk_device_inactive),
                        petName
                    )
                )
                .build2()
            dialog.show2(childFragmentManager)
        }
    }

    private fun onOfflinePets(it: Pair<List<IWalkPet>, Boolean>) {
        val (disconnectedPets, isOnlinePets) = it
        if (isOnlinePets) {
            showGpsWeakPets(disconnectedPets)
            return
        }
        showOfflinePets(disconnectedPets)
    }

    /**
     * Undoes what onViewReady and onMapLoading set up: EventBus, Bluetooth, dialogs, listeners,
     * media views, the ticker and the pet cards. super runs last so the map base class is torn
     * down after them.
     */
    override fun onViewDestroyed() {
        isCameraCentered = false
        EventBus.getDefault().unregister(this)
        mapCheckBluetoothHolder.resetAll()
        mixMapViewHelper.destroy()
        pendingDismissCallbacks.clear()
        bluetoothListenerObservable.unregister()
        walkStatusAdapter.setNewData(null)
        app().deviceListeners.removeListener(this)
        userCardView.detachMap()
        recordVideoView.release()
        pickPhotoView.detach()
        takePhotoView.detach()
        queryDisposable = queryDisposable?.disposeQuietly()
        walkPetCardHolder.release()
        binding.guideLayout.dismissGuide()
        super.onViewDestroyed()
    }

    /**
     * On hide, compass and view model queries stop. Guides are dismissed and requested again next
     * time only if the fragment itself is hidden; otherwise they stay and are not requested again.
     * On show, the screen is refreshed and the walk or pet selection is queried again depending on
     * status.
     */
    override fun onVisibilityChanged(hide: Boolean) {
        super.onVisibilityChanged(hide)
        walkPetCardHolder.cardEnabled = !hide
        if (hide) {
            compressHolder.stopListening()
            walkViewModel.shouldQuery = false
            if (isHidden) {
                binding.guideLayout.dismissGuide()
                isGuideNeeded = true
                return
            }
            isGuideNeeded = false
            return
        }
        setStatusFont()
        mixMapViewHelper.onResume()
        compressHolder.startListening()
        binding.layoutSelectedPets.refreshSelectedPets()
        walkStatusAdapter.notifyDataSetChanged()
        updateWalkTime()
        updateWalkStats()
        if (isGuideNeeded) {
            binding.guideLayout.attach(this)
            binding.guideLayout.requestIdleGuide(binding.ivStartWalk)
            showStatusGuide()
        }
        PawfitWalkDeviceLocationService.checkRunning()
        checkBluetoothOpen()
        walkViewModel.shouldQuery = true
        if (status is PawfitWalkMainStatus.Started) {
            walkViewModel.refreshWalk()
        }
        if (status is PawfitWalkMainStatus.Pending) {
            userRecord.pawfitWalkStatus.refreshSelectedPets()
        }
    }

    private fun setStatusFont() {
        if (isAdded) {
            val activity = act as? ISetStatusFont
            activity?.setStatusFont(1)
        }
    }

    /**
     * The theme-dependent button, shadow, map and adapter updates only run when switching to light
     * mode. The title texts, toolbar, selector and root background follow either mode.
     */
    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)
        if (!dark) {
            applyFunctionStatusShadow()
            applyDarkMode()
            walkStatusAdapter.notifyDataSetChanged()
            // Reapplies the last enabled state remembered by setFunctionEnabled so the colors
            // match the new theme.
            setFunctionEnabled(isWalkButtonEnabled)
            binding.ivSwitchMap.setDarkMode(dark)
            setCircleButtonEnabled(binding.cvButtonStart, isWalkButtonEnabled)
            setCircleButtonEnabled(binding.cvButtonEnd, isWalkButtonEnabled)
        }
        binding.tvTitleTime.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleSpeed.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleDistance.setTextColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.layoutSelectedPets.setDarkMode(dark)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    /**
     * The two fixed request codes are handled first and return. Every other result goes to the
     * Bluetooth holder and then to each media parser in turn, and each file they return is turned
     * into a media marker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_WALK_GUIDE) {
            binding.guideLayout.requestTakePhotoGuide(binding.cvPhoto, true)
            return
        }
        if (requestCode == REQUEST_PET_ADD && resultCode == Activity.RESULT_OK) {
            walkPetCardHolder.refreshMarker()
            return
        }
        mapCheckBluetoothHolder.onActivityResult(requestCode, resultCode, data)
        val r = takePhotoView.getResultPair(requestCode, resultCode, data)
        if (r != null) {
            handlePhotoFile(r.second)
        }
        val pickedUri = pickPhotoView.parseResultUri(requestCode, resultCode, data)
        if (pickedUri != null) {
            // A picked URI that cannot be resolved to a file is skipped.
            val path = StoreConstant.uriToFile(act, pickedUri)
            if (path != null) {
                handlePhotoFile(path)
            }
        }
        val recordedFile = recordVideoView.parseRecordedFile(requestCode, resultCode, data)
        if (recordedFile != null) {
            handlePhotoFile(recordedFile)
        }
    }

    /**
     * Drives the fragment's lifecycle by hand. Hidden drops it to CREATED, which pauses LiveData
     * delivery to the observers from initViewModel. Shown raises it to RESUMED, which delivers
     * pending values.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val registry = lifecycle as LifecycleRegistry
        if (hidden) {
            registry.currentState = Lifecycle.State.CREATED
            return
        }
        registry.currentState = Lifecycle.State.RESUMED
    }

    override fun onStart() {
        super.onStart()
        // Runs a Bluetooth step that was waiting for the fragment to start.
        mapCheckBluetoothHolder.runPendingCallback()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // fragment state is not saved
    }

    /**
     * Coordinates are raw screen positions. A touch on the lock icon passes through (false) so its
     * click can unlock; any other touch is consumed and shows the lock guide.
     */
    private fun onTouchWalkButton(view: View, event: MotionEvent): Boolean {
        if (binding.ivStartWalk.isPointInsideView(event.rawX, event.rawY)) {
            binding.layoutLockGuide.root.visibility = View.GONE
            return false
        } else {
            binding.layoutLockGuide.root.visibility = View.VISIBLE
            return true
        }
    }

    private fun initView() {
        initToolbar()
        setViewStatus()

        walkStatusAdapter.bindToRecyclerView(binding.flWalkStatus)
        binding.flWalkStatus.layoutManager =
            LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false)
        applyFunctionStatusShadow()

        binding.ivWalkFriends.click {
            runOnce {
                startActivity(WalkFriendsListActivity.createIntent(act))
            }
        }
        binding.ivWalkHistory.click {
            binding.guideLayout.dismissGuide()
            runOnce {
                startActivity(WalkPetHistoryActivity.buildIntent(act))
            }
        }

        // The refresh is posted through lifecycleScope, so it runs on the main dispatcher while
        // the lifecycle is active.
        binding.layoutSelectedPets.setOnDataChangeRefresh {
            lifecycleScope.launch {
                updateStartButton()
            }
        }
        // requestAppendPetGuide returns false when it shows no guide; only then does the tap open
        // the pet list. Otherwise the tap just dismisses the guide.
        binding.layoutSelectedPets.setOnAddClickListener {
            if (!binding.guideLayout.requestAppendPetGuide(binding.layoutSelectedPets, 0)) {
                binding.guideLayout.dismissGuide()
                runOnce(OpenWalkPetList(this@PawfitWalkMainFragment))
                return@setOnAddClickListener
            }
            binding.guideLayout.dismissGuide()
        }
        binding.cvMarker.click {
            if (status is PawfitWalkMainStatus.Started) {
                showMarkerSelected()
            }
        }
        binding.cvPhoto.visibility = View.VISIBLE
        // During a walk, media is capped at 10, counted as distinct media marker times plus
        // markerCount plus pending uploads. Two pets marked at the same time count once. Example:
        // 6 + 2 + 1 = 9 opens the sheet; 7 + 2 + 1 = 10 offers the pending upload; with 10 and no
        // pending files the limit message appears.
        binding.cvPhoto.click {
            if (status is PawfitWalkMainStatus.Started) {
                val pets = userRecord.pawfitWalkStatus.walkRecord?.pets ?: emptyList()
                val mediaTimes = pets.map { pet ->
                    pet.walkExtras.markers.filter {
                        it.type.group == PawfitWalkMarkerGroup.MEDIA
                    }.map {
                        it.time
                    }
                }.flatten().toSet()
                val pendingCount = reuploadFileAdapter.getFileCount()
                if (mediaTimes.size + walkPetCardHolder.markerCount + pendingCount < 10) {
                    binding.guideLayout.dismissGuide()
                    val dialog = BottomSheetItemDialog.newInstance(
                        items = mutableListOf<CharSequence>(
                            getString2(R.string.record_video),
                            getString2(R.string.take_photo),
                            getString2(R.string.select_from_gallery)
                        )
                    )
                    dialog.setOnItemSelectedListener(PhotoOptionSelectedHandler(this@PawfitWalkMainFragment))
                    val toDismiss: () -> Unit = { dialog.dismiss() }
                    dialog.withDismissListener {
                        pendingDismissCallbacks.remove(toDismiss)
                    }
                    dialog.show(childFragmentManager, "walk_photo")
                    pendingDismissCallbacks.add(toDismiss)
                    return@click
                }
                if (pendingCount == 0) {
                    act.showInfoRes(R.string.walk_media_out_of_size)
                    return@click
                }
                reuploadFileAdapter.onErrorClickListener?.invoke(true)
            }
        }
        // Retry closes the banner and loads the walk again with the spinner.
        binding.fevError.setOnRefreshClickListener {
            binding.fevError.fadeOut()
            loadWalk()
        }
        binding.rvReuploadFile.removeItemAnimator()
        reuploadFileAdapter.bindToRecyclerView(binding.rvReuploadFile)
        // Pending files, reported from the photo button, get an upload-or-discard prompt.
        // Otherwise a failed-upload prompt appears. Upload runs ReUploadFilesOnConfirm, discard
        // runs ReUploadFileListRefresh, and the dialog is tracked for onWalkStop.
        reuploadFileAdapter.onErrorClickListener = { isPending ->
            val dialogBuilder = AppInfoDialogFragment.Builder()
            if (isPending) {
                dialogBuilder
                    .setContentRes(R.string.walk_pending_upload)
                    .setPositiveRes(R.string.Upload)
            } else {
                dialogBuilder
                    .setTitleRes(R.string.Uh_oh)
                    .setContentRes(R.string.content_upload_media_again)
                    .setPositiveRes(R.string.Upload)
            }
            val dialog = dialogBuilder
                .setPositiveListener(ReUploadFilesOnConfirm(this@PawfitWalkMainFragment))
                .setNegativeRes(R.string.Discard)
                .setNegativeListener(ReUploadFileListRefresh(this@PawfitWalkMainFragment))
                .build2()
            val toDismiss: () -> Unit = { dialog.dismiss() }
            dialog.withDismissListener {
                pendingDismissCallbacks.remove(toDismiss)
            }
            pendingDismissCallbacks.add(toDismiss)
            dialog.show2(childFragmentManager)
        }
    }
}
