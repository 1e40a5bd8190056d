/*
 * Drives the screen for creating or editing one safe zone on a map: the zone's shape, icon, name,
 * Wi-Fi networks and tracker voice are edited here and sent through five view models, whose
 * results come back through observed LiveData. Setup runs in onViewReady. Then onMapReady attaches
 * the map to the zone, marker and Wi-Fi views, and placement of the zone waits in delayWithOnce
 * for a delay and two layout passes before revealContent fades out the cover. Saving runs
 * checkAndSave, then an add or update request, then on success runAfterVoiceSaved, which may wait
 * for a voice update before finishWithResult closes the activity. Flags such as isCreating,
 * isDirty, isZoneReady, needsInitialLocation and pendingAction are shared between these callbacks
 * and decide which step runs.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.common.base.BaseSimpleActivity
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.applySchedulers
import com.rallavex.base.ext.clickWithSelf
import com.rallavex.base.ext.isPointInsideView
import com.rallavex.base.ext.equalsApprox
import com.rallavex.base.ext.getScreenLocation
import com.rallavex.base.utils.AppLog
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ILatLng
import com.rallavex.imap.mockmap.MockMap
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.SizeFilterWithTextAndLetter
import com.rallavex.pawfit.common.base.ISubscriptioner
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.databinding.FragmentSafetyZoneBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.containsSameWifiInfos
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.ext.showInfoRes
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isVoiceTracker
import androidx.core.widget.doAfterTextChanged
import kotlin.coroutines.resume
import com.rallavex.pawfit.mvp.holder.AppLocationHolder
import com.rallavex.pawfit.mvp.holder.GetTrackerLocationHolder
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.mixmap.MixMapCopyRightView
import com.rallavex.pawfit.mvp.mixmap.MixMapViewHelper
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity
import com.rallavex.pawfit.mvp.ui.activity.SafetyZonePawfitVoiceActivity
import com.rallavex.pawfit.mvp.ui.activity.SafetyZoneWifiSelectedActivity
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.OnSaveClickListener
import com.rallavex.pawfit.mvp.ui.callback.SafeZoneRecordProvider
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.DeleteSafetyZoneWarningDialog
import com.rallavex.pawfit.mvp.ui.dialog.FailToDeletePetsDialog
import com.rallavex.pawfit.mvp.ui.holder.CheckWiFiNeedUpdateUtils
import com.rallavex.pawfit.mvp.ui.holder.SafetyZoneWifiHolder
import com.rallavex.pawfit.mvp.ui.holder.UserCardView
import com.rallavex.pawfit.mvp.ui.view.SafeZoneTypeIconView
import com.rallavex.pawfit.mvp.ui.view.SafetyZoneTouchView
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneAddViewModel
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneDeleteViewModel
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneToggleViewModel
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneUpdateViewModel
import com.rallavex.pawfit.mvp.viewmodel.SafetyZoneVoiceViewModel
import com.rallavex.pawfit.point.recordPoint
import io.reactivex.Observable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the zone editor inside a map fragment; onSaveClick and hasEdits are the entry points it
 * offers through OnSaveClickListener and HasEditListener.
 */
class NeoSafetyZoneFragment : BaseMixMapHolderFragment(), OnSaveClickListener, HasEditListener {

    /**
     * The host activity, for the lambda classes of this screen.
     */
    internal val baseActivity: BaseSimpleActivity
        get() = act
    override fun getContainerId(): Int = R.id.fragment_google_map
    override val layoutRes: Int = R.layout.fragment_safety_zone

    /**
     * Index of the chosen icon, 0 to 7 for the views in getIconView; -1 until initView selects
     * one, and checkAndSave refuses to save while it is -1.
     */
    private var selectedIcon: Int = -1
    /**
     * Set when the user drags the zone, locates the device or picks Wi-Fi networks; while set,
     * hasEdits reports edits even if every field matches the record. It is cleared after a
     * successful add or update.
     */
    private var isDirty: Boolean = false
    /**
     * The zone being edited, taken from the host activity in onViewReady; null while creating, and
     * replaced by the returned record after an add.
     */
    private var safeZoneRecord: SafeZoneRecord? = null
    private var isCreating: Boolean = false
    /**
     * Set through revealContent; saving and the reveal of the zone views both wait until it and
     * mapLoaded are true.
     */
    private var isZoneReady: Boolean = false

    /**
     * Reads the pet id from the arguments, -1 when absent, and looks the pet up on the current
     * user on first use.
     */
    internal val pet by lazy {
        val pid: Long = this.arguments?.getLong(PID_ARG) ?: -1
        user.getPetsById(pid)
    }

    /**
     * Voice picked for this zone; null and 0 count as the same value in isVoiceChanged.
     */
    internal var selectedVoiceId: Long? = null
    /**
     * Action held while a voice update is in flight; onVoiceSuccess runs and clears it on
     * UpdateSafetyZoneVoiceSuccess, and onVoiceError drops it on failure, so the screen stays
     * open.
     */
    private var pendingAction: (() -> Unit)? = null

    // Saves the chosen voice first when the zone's voices are loaded, then runs the action
    private fun runAfterVoiceSaved(run: () -> Unit) {
        val safe = safeZoneRecord
        val tracker = pet.tracker
        // Any action left from an earlier call is dropped, so at most one waits at a time.
        pendingAction = null
        // With no zone or no tracker there is no voice to store, so the action runs at once.
        if (safe == null || tracker == null) {
            run()
            return
        }
        // A voice request is sent only when the holder has this zone's voices; otherwise the
        // action runs without one.
        if (user.safetyZoneVoiceHolder.containsPet(safe.sid)) {
            loadingDialogHolder.show()
            pendingAction = run
            voiceViewModel.updateVoice(safe, tracker, selectedVoiceId)
            return
        }
        run()
    }

    /**
     * True until the first automatic placement is scheduled; loadSafetyZone and setDeviceLocation
     * clear it so only one placement starts, and loadSafetyZone sets it again when the record
     * cannot be applied.
     */
    private var needsInitialLocation: Boolean = true

    /**
     * revealContent() with no argument only reveals if the zone was already marked ready;
     * loadSafetyZone then places an existing zone.
     */
    override fun onMapLoaded() {
        super.onMapLoaded()
        revealContent()
        loadSafetyZone()
    }

    /**
     * Runs only for an existing zone and only once; a new zone gets its first placement through
     * setDeviceLocation instead.
     */
    private fun loadSafetyZone() {
        val temp = safeZoneRecord
        if (temp != null && needsInitialLocation) {
            delayWithOnce {
                AppLog.debug("delayWithOnce initSafetyZone")
                // A false result means the record could not be drawn, so the flag is set back and
                // the last known location is used with animate set, which lets setDeviceLocation
                // place a zone even though isCreating is false.
                if (binding.vSafeZoneTouch.applyRecord(baseActivity, temp) == false) {
                    needsInitialLocation = true
                    val lng = AppLocationHolder.getLastLocation()?.latLng
                    if (lng != null) {
                        setDeviceLocation(lng, true, true)
                    }
                    return@delayWithOnce
                }
                // After a good apply the camera frames the zone without animation, and
                // revealContent(true) marks the zone ready, which shows the views and enables
                // save.
                binding.vSafeZoneTouch.moveCameraToZone(false)
                revealContent(true)
                showFloatingInfo(binding.vSafeZoneTouch.getWarning())
            }
            // Cleared before the delayed action runs, so a second call during the 500 ms wait
            // schedules nothing.
            needsInitialLocation = false
        }
    }

    // Waits briefly and for two layout passes, then runs the action with the zone view sized to the screen
    private fun delayWithOnce(
        onNext: () -> Unit
    ) {
        // While creating, the user marker is hidden before the zone is placed.
        if (isCreating) {
            userCardView.setMarkerVisible(false)
        }
        // Held by subscriptioner, so onViewDestroyed disposes a pending delay. Errors are only logged.
        subscriptioner.addSubscription(
            Observable.just(0)
                .delay(500L, TimeUnit.MILLISECONDS)
                .applySchedulers()
                .subscribe(
                    {
                        // Waits for both the zone view and vScreen to be laid out, so
                        // vScreen.height is a real size when it is copied into the zone view; the
                        // isDetached checks skip the action if the fragment was detached in the
                        // meantime.
                        ViewGlobal.runOnceLaidOut(binding.vSafeZoneTouch) {
                            if (!isDetached) {
                                ViewGlobal.runOnceLaidOut(binding.vScreen) {
                                    if (!isDetached) {
                                        binding.vSafeZoneTouch.setViewHeight(binding.vScreen.height)
                                        onNext()
                                    }
                                }
                            }
                        }
                    },
                    NeoSafetyZoneDelayErrorLogger
                )
        )
    }

    /**
     * A new zone or a dirty screen always counts as edited; otherwise every field is compared with
     * the record. For example, a record with shape 1 and icon 2 has no edits while the view shows
     * QUAD, icon 2 is selected, and the name, Wi-Fi list and voice are unchanged.
     */
    override fun hasEdits(): Boolean {
        if (!isCreating && !isDirty) {
            val record = safeZoneRecord
            // Shape 1 in the record means QUAD and any other value means CIRCLE, the same mapping
            // initView uses.
            val shape = if (record != null && record.shape == 1) SafetyZoneTouchView.SHAPE.QUAD
            else SafetyZoneTouchView.SHAPE.CIRCLE
            if (shape == binding.vSafeZoneTouch.currentShape
                && safeZoneRecord?.icon == selectedIcon
                && safeZoneRecord?.name == binding.etContentZone.text.toString()
                && (safeZoneRecord?.wifis ?: emptyList()).containsSameWifiInfos(wifiList)
                && !isVoiceChanged()
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Ignored until the zone is ready and the map has loaded; isSaving stops a second tap from
     * starting another save while the first is suspended in the Wi-Fi dialog.
     */
    override fun onSaveClick() {
        if (isZoneReady && mapLoaded) {
            lifecycleScope.launch {
                recordPoint("clk_safety_zone_user_save")
                if (!isSaving) {
                    isSaving = true
                    checkAndSave()
                    isSaving = false
                }
            }
        }
    }

    private suspend fun checkAndSave() {
        if (selectedIcon == -1) {
            //not happen
            return
        }
        val name = binding.etContentZone.text
        // A blank name shows a message built from the name label and stops the save.
        if (name.isNullOrBlank()) {
            baseActivity.showInfoText(language.format2("TYPE_NOT_BE_EMPTY", getString2(R.string.name)))
            return
        }
        val loc = binding.vSafeZoneTouch
        val wifiLocs = wifiList.mapNotNull { it.latLng }
        // When some Wi-Fi lies outside the zone, the user decides whether to go on
        val ok: Boolean = if (loc.containsLatLngs(wifiLocs)) {
            // When every located Wi-Fi network lies inside the zone, nothing is asked and false is
            // passed on as the answer.
            false
        } else {
            // Suspends until one of the two dialog listeners resumes the continuation through the
            // wrapper; the value it resumes with becomes ok, which the add or update request
            // receives.
            suspendCancellableCoroutine { cont ->
                val wrapper = ContinuationWrapper(cont)
                AppInfoDialogFragment.Builder()
                    .setContentRes(R.string.tip_wifi_outsize_safety_zone)
                    .setPositiveRes(R.string.choice_yes)
                    .setNegativeRes(R.string.choice_no)
                    .setPositiveListener(NeoSafetyZoneWifiOutsideYesListener(wrapper))
                    .setNegativeListener(NeoSafetyZoneWifiOutsideNoListener(wrapper))
                    .build2()
                    .show2(childFragmentManager)
            }
        }
        // The name sent is trimmed, while the blank check above ran on the untrimmed text.
        val name1 = binding.etContentZone.text?.toString()?.trim()?:""
        val request = binding.vSafeZoneTouch.buildRequest(name1, selectedIcon)
        val safe = safeZoneRecord
        // No record means a new zone, so an add request is sent.
        if (safe == null) {
            request.setEnable(true)//强制开启
            loadingDialogHolder.show()
            addViewModel.addSafetyZone(request, wifiList, ok)
        } else {
            // toChangeMap compares the request with the saved record. When no field changed, the
            // Wi-Fi list is the same and there are no pet Wi-Fi updates to push, the server call
            // is skipped and only the voice step runs before closing.
            val map = request.toChangeMap(safe)
            if (map.isEmpty() && wifiList.containsSameWifiInfos(safe.wifis) && CheckWiFiNeedUpdateUtils.buildPetWifis(user, wifiList).isEmpty()) {
                runAfterVoiceSaved { finishWithResult() }
                return
            }
            loadingDialogHolder.show()
            updateViewModel.updateSafetyZone(safe, map, wifiList, ok)
        }
    }


    /**
     * Finishes the activity and returns false when the pet is missing; otherwise it hands the pet
     * to run, which may be null, and returns true.
     */
    private fun runWithPet(run: ((pet: PetRecord?) -> Unit)? = null): Boolean {
        val pet = pet
        if (pet == null) {
            baseActivity.finish()
            return false
        }
        run?.invoke(pet)
        return true
    }

    private val userLazy = lazy { currentUser }

    internal val user by userLazy

    private val loadingDialogHolderLazy = lazy {
        LoadingDialogHolder(baseActivity)
    }
    internal val loadingDialogHolder by loadingDialogHolderLazy

    /**
     * Holds the delayWithOnce subscriptions until onViewDestroyed disposes them.
     */
    private val subscriptioner: ISubscriptioner = Subscriptioner()



    /**
     * Guards onSaveClick against overlapping saves.
     */
    private var isSaving = false


    /**
     * Koin view models for this fragment; each reports through LiveData that initViewModel
     * observes.
     */
    private val deleteViewModelLazy = viewModel<NeoSafetyZoneDeleteViewModel>()
    internal val deleteViewModel by deleteViewModelLazy
    private val addViewModelLazy = viewModel<NeoSafetyZoneAddViewModel>()
    private val addViewModel by addViewModelLazy

    private val toggleViewModelLazy = viewModel<NeoSafetyZoneToggleViewModel>()
    private val toggleViewModel by toggleViewModelLazy

    private val updateViewModelLazy = viewModel<NeoSafetyZoneUpdateViewModel>()
    private val updateViewModel by updateViewModelLazy

    private val voiceViewModelLazy = viewModel<SafetyZoneVoiceViewModel>()
    internal val voiceViewModel by voiceViewModelLazy




    /**
     * Maps icon type 0 to 7 to its view in the icon row; any other value, such as the starting -1,
     * gives null, so callers skip it.
     */
    private fun getIconView(iconType: Int): SafeZoneTypeIconView? {
        return when (iconType) {
            0 -> binding.ivSafeHome
            1 -> binding.ivSafePet
            2 -> binding.ivSafeFriend
            3 -> binding.ivSafePag
            4 -> binding.ivSafeForest
            5 -> binding.ivSafeCoffee
            6 -> binding.ivSafeShopping
            7 -> binding.ivSafeVacation
            else -> null
        }
    }

    /**
     * Marker for the device location; attached to the map in onMapReady and detached in
     * onViewDestroyed.
     */
    private val userCardView: UserCardView = UserCardView(false)

    /**
     * Working list of Wi-Fi networks. It is filled from the record in onViewReady, replaced by the
     * picker result or by appended networks, compared with the record in hasEdits and sent with a
     * save.
     */
    internal val wifiList: MutableList<WifiInfo> = ArrayList()
    /**
     * Built by NeoSafetyZoneWifiHolderFactory on first use; attached to the map in onMapReady and
     * released in onViewDestroyed.
     */
    private val safetyZoneWifiHolderLazy = lazy(NeoSafetyZoneWifiHolderFactory)
    private val safetyZoneWifiHolder: SafetyZoneWifiHolder by safetyZoneWifiHolderLazy



    /**
     * Asks for the tracker's location in setDeviceLocation when startType is not 0.
     */
    private val getTrackerLocationHolderLazy = lazy {
        GetTrackerLocationHolder(
            app, user, pet
        )
    }
    private val getTrackerLocationHolder by getTrackerLocationHolderLazy


    /**
     * Auto-scroll state: whether the loop runs, its job, and the per-step pixel offsets set by the
     * edge checks in initFunctionButton.
     */
    var isAutoMoving = false
    var autoMoveJob: Job? = null
    var autoMoveDx = 0f
    var autoMoveDy = 0f

    /**
     * Wi-Fi networks passed in through newInstance, with entries that are not WifiInfo dropped;
     * null when the argument is absent.
     */
    private val appendWifisLazy = lazy {
        this.arguments?.getParcelableArray(APPEND_WIFI_LIST_ARG)?.mapNotNull {
            it as? WifiInfo
        }
    }

    private val appendWifis by appendWifisLazy

    /**
     * 0 when absent. With 0 a new zone starts at the phone's location; any other value asks the
     * tracker for its location first, and 1 also skips opening the zone for the pet after an add.
     */
    private val startTypeLazy = lazy {
         arguments?.getInt(START_TYPE_ARG)?:0
    }

    private val startType by startTypeLazy

    /**
     * Built lazily because it reads binding, which exists only after createContentView.
     */
    private val mixMapViewHelperLazy = lazy {
        MixMapViewHelper(
            this,
            user,
            binding.ivIconMap,
            user.mixMapHelper.safeZoneMapType,
            onMapTypeChanged = NeoSafetyZoneMapTypeListener(this)
        )
    }

    private val mixMapViewHelper: MixMapViewHelper by mixMapViewHelperLazy

    /**
     * Current cover fade; kept so a new fade or onViewDestroyed can cancel it.
     */
    private var fadeAnimator: ValueAnimator? = null

    /**
     * Set in createContentView; any access before that throws.
     */
    internal lateinit var binding: FragmentSafetyZoneBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentSafetyZoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * One network shows its SSID and any other count shows the number, so an empty list shows 0.
     * Map markers update only once the map has loaded, and onMapReady calls this again to draw
     * them.
     */
    private fun updateWifiCount() {
        if (wifiList.size == 1) {
            val firstWi = wifiList.firstOrNull()
            binding.tvWifiCount.text = firstWi?.ssid ?: ""
        } else {
            binding.tvWifiCount.text = wifiList.size.toString()
        }
        if (mapLoaded) {
            safetyZoneWifiHolder.showWifis(wifiList)
        }
    }

    /**
     * Moves the camera so the zone and every located Wi-Fi network are in view; nothing moves when
     * none has a location.
     */
    private fun updateWifiMarkers() {
        if (mapLoaded) {
            val wifiLocs = wifiList.mapNotNull { it.latLng }
            if (wifiLocs.isNotEmpty()) {
                binding.vSafeZoneTouch.setEditable(true)
                binding.vSafeZoneTouch.moveCameraToZone(
                    otherLatlngs = wifiLocs
                )
            }
        }
    }

    /**
     * Without a tracker the label is left alone. An existing zone whose voices are not in the
     * holder shows empty text; otherwise the label shows the pet audio matching selectedVoiceId,
     * or the None string.
     */
    private fun updateVoiceName() {
        if (!pet.hasTracker()) {
            return
        }
        val list = pet.audios.orEmpty()
        val pointRecord = safeZoneRecord
        if (pointRecord != null && user.safetyZoneVoiceHolder.containsPet(pointRecord.sid).not()) {
            binding.tvVoiceName.text = ""
            return
        }
        val info = list.firstOrNull {
            it.audioId == selectedVoiceId
        }
        if (info != null) {
            binding.tvVoiceName.text = info.name
        } else {
            binding.tvVoiceName.text = getString2(R.string.None)
        }
    }

    /**
     * Reads the saved voice for this zone and the pet's tracker; selectedVoiceId is left unchanged
     * when either is missing.
     */
    private fun refreshVoiceId() {
        val rs = safeZoneRecord
        val tracker = pet.tracker
        if (rs != null && tracker != null) {
            selectedVoiceId = user.safetyZoneVoiceHolder.getVoice(rs.sid, tracker.tid)
        }
    }

    /**
     * Null on either side counts as 0, so no saved voice against no selection is unchanged, while
     * a saved 5 against a null selection is a change. A zone whose voices are not in the holder
     * never reports a change.
     */
    private fun isVoiceChanged(): Boolean {
        val rs = safeZoneRecord
        val tracker = pet.tracker
        if (rs != null && tracker != null && user.safetyZoneVoiceHolder.containsPet(rs.sid)) {
            val savedId = user.safetyZoneVoiceHolder.getVoice(rs.sid, tracker.tid) ?: 0L
            if (savedId != (selectedVoiceId ?: 0L)) {
                return true
            }
        }
        return false
    }


    /**
     * Cancelling the job makes its catch block send the closing ACTION_UP to the map.
     */
    private fun stopAutoMove() {
        isAutoMoving = false
        autoMoveJob?.cancel()
        autoMoveJob = null
    }

    /**
     * Always moves the user marker. The first placement runs only while needsInitialLocation holds
     * and either a zone is being created or animate is set; attach is passed to the marker as is.
     */
    private fun setDeviceLocation(center: ILatLng, attach: Boolean, animate: Boolean = false) {
        userCardView.locate(center, attach)
        if (needsInitialLocation && (isCreating || animate)) {
            lifecycleScope.launch {
                val lng: ILatLng
                // startType 0 uses the given point; any other value waits for a tracker location
                // and falls back to center when the response is not Content.
                if (startType == 0) {
                    lng = center
                } else {
                    loadingDialogHolder.show()
                    val result = getTrackerLocationHolder.requestLocation(true)
                    lng = (result as? HttpResponse.Content<Pair<ILatLng, Int>>)?.value?.first ?: center
                    loadingDialogHolder.dismiss()
                }
                val appendList = appendWifis
                // When creating with networks passed in, they replace the list and all take the
                // chosen location as their own.
                if (isCreating && appendList != null) {
                    wifiList.clear()
                    wifiList.addAll(appendList)
                    for (info in wifiList) {
                        info.latitude = lng.latitude
                        info.longitude = lng.longitude
                    }
                    updateWifiCount()
                }
                delayWithOnce(NeoSafetyZonePlaceDefaultZoneAction(this@NeoSafetyZoneFragment, lng))
            }
            // Cleared at once, before the coroutine finishes, so later location updates do not
            // schedule a second placement.
            needsInitialLocation = false
        }
    }

    /**
     * Unchecks the old icon, checks the new one, and gives the zone view its colour and drawable.
     * A type with no view still becomes selectedIcon, but the zone keeps its previous look.
     */
    private fun selectIconType(iconType: Int) {
        if (selectedIcon != iconType) {
            getIconView(selectedIcon)?.setIsCheck(false)
            val view = getIconView(iconType)
            if (view != null) {
                view.setIsCheck(true)
                binding.vSafeZoneTouch.color = view.color
                val drawableIcon = view.drawableIcon
                binding.vSafeZoneTouch.setIconDrawable(drawableIcon)
                binding.vSafeZoneTouch.refreshZone()
            }
            selectedIcon = iconType
        }
    }


    /**
     * Sets RESULT_OK and closes the host; in this class every call comes through
     * runAfterVoiceSaved, so the voice step runs first.
     */
    internal fun finishWithResult() {
        activity?.setResult(Activity.RESULT_OK)
        (activity as? SafeZoneActivity)?.setResultUpdated(true) // the zone's id, for the list to redraw its row
        activity?.finish()
    }

    /**
     * Null or empty messages are ignored; any other message stays for 5000 ms.
     */
    internal fun showFloatingInfo(message: String?) {
        if (!message.isNullOrEmpty()) {
            binding.fivInfo.showMessage(message, 5000L)
        }
    }

    private fun showDeleteItemDialog(sn: SafeZoneRecord) {
        runWithPet { currentPet ->
            val list = user.pets
                .filter { it.safeZones.contains(sn.sid) }
            // A zone used only by the current pet needs no warning list
            val onlyCurrentPet = list.size == 1 && currentPet != null &&
                list.firstOrNull { it.pid == currentPet.pid } != null
            // Other pets also use the zone, so the warning dialog lists them and confirms through
            // NeoSafetyZoneWarningDeleteConfirmAction.
            if (list.isNotEmpty() && !onlyCurrentPet) {
                val dialog = DeleteSafetyZoneWarningDialog.newInstance()
                dialog.setPets(list)
                dialog.onConfirm = NeoSafetyZoneWarningDeleteConfirmAction(this, sn)
                dialog.showDialog(childFragmentManager)
                return@runWithPet
            }
            // No other pet uses the zone, so a plain confirm dialog runs
            // NeoSafetyZoneDeleteConfirmAction on Delete.
            AppInfoDialogFragment.Builder()
                .setContentRes(R.string.delete_safety_zone_warning)
                .setPositiveRes(R.string.Delete)
                .setNegativeRes(R.string.choice_cancel)
                .setPositiveListener(NeoSafetyZoneDeleteConfirmAction(this, sn))
                .build2()
                .show2(childFragmentManager)
        }
    }

    /**
     * The result arrives in onDeleteSuccess, onDeleteError or onDeletePetsFailed, and each of them
     * dismisses the loading dialog.
     */
    private fun deleteZone(sn: SafeZoneRecord) {
        loadingDialogHolder.show()
        deleteViewModel.deleteSafetyZone(sn)
    }


    /**
     * A non-null argument updates isZoneReady. Nothing is shown until the zone is ready and the
     * map has loaded, so onMapLoaded and the placement callbacks can call this in either order;
     * once both hold, save is enabled, the zone views appear and the cover fades.
     */
    internal fun revealContent(wifiLocs: Boolean? = null) {
        if (wifiLocs != null) {
            isZoneReady = wifiLocs
        }
        if (isZoneReady && mapLoaded) {
            val activity = activity as? SafeZoneActivity
            activity?.enableSaveButton()
            binding.scaleView.visibility = View.VISIBLE
            binding.vSafeZoneTouch.visibility = View.VISIBLE
            binding.mapCover.visibility = View.VISIBLE
            startFadeOutAnimation()
        }
    }

    /**
     * Pending subscriptions, the tracker-location holder and the animator are stopped before
     * super.onViewDestroyed, while binding is still reachable.
     */
    override fun onViewDestroyed() {
        getTrackerLocationHolder.dispose()
        safetyZoneWifiHolder.release()
        subscriptioner.dispose()
        fadeAnimator?.cancel()
        fadeAnimator = null
        binding.vSafeZoneTouch.detachMap()
        userCardView.detachMap()
        loadingDialogHolder.release()
        super.onViewDestroyed()
    }

    /**
     * Replaces the networks, then refreshes the count label, the map markers and the camera.
     */
    private fun updateWifiList(list: List<WifiInfo>) {
        wifiList.clear()
        wifiList.addAll(list)
        updateWifiCount()
        updateWifiMarkers()
    }

    // Feeds synthetic drag events to the map while the finger rests on an edge of the screen
    private fun startAutoMove(event: MotionEvent) {
        // A later edge event while moving only changes autoMoveDx and autoMoveDy, which the
        // running loop reads on each step.
        if (isAutoMoving) {
            return
        }
        isAutoMoving = true
        var x = event.x
        var y = event.y
        var time = SystemClock.uptimeMillis()
        // ACTION_DOWN at the finger's position starts a drag on the map view.
        binding.fragmentGoogleMap.dispatchTouchEvent(
            MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0)
        )
        // Every 8 ms a MOVE at the current point is sent, then the point advances by the offsets,
        // so if dpToPx(2f) returns 6 the map is dragged 6 px per step; the event time advances 20
        // ms per step.
        autoMoveJob = lifecycleScope.launch {
            while (isActive) {
                try {
                    delay(8L)
                    binding.fragmentGoogleMap.dispatchTouchEvent(
                        MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0)
                    )
                    x += autoMoveDx
                    y += autoMoveDy
                    // The zone view is shifted by the opposite amount, and a false result stops
                    // the scrolling.
                    if (!binding.vSafeZoneTouch.moveBy(-autoMoveDx, -autoMoveDy)) {
                        stopAutoMove()
                    }
                    time += 20
                } catch (e: CancellationException) {
                    binding.fragmentGoogleMap.dispatchTouchEvent(
                        MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0)
                    )
                }
            }
        }
    }

    /**
     * Cancels a running fade, then fades viewTouch from opaque to transparent over 500 ms; at the
     * end its background is cleared and it leaves the layout.
     */
    private fun startFadeOutAnimation() {
        fadeAnimator?.cancel()
        fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            interpolator = LinearInterpolator()

            addUpdateListener { animation ->
                updateFadeAlpha(animation)
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding.viewTouch.background = null
                    binding.viewTouch.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }


    private fun updateFadeAlpha(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        binding.viewTouch.alpha = 1f - fraction // 从1逐渐到0
    }

    /**
     * Connects the zone view's touch callback to edge auto-scroll, and wires the shape, zoom and
     * locate buttons.
     */
    private fun initFunctionButton() {
        // Auto-scroll step of 2 dp, converted to pixels.
        val newZoom = dpToPx(2f)
        binding.vSafeZoneTouch.onTouchingPointEvent = { e ->
            if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
                // When the finger lifts or the gesture is cancelled, the offsets reset and
                // scrolling stops.
                autoMoveDx = 0f
                autoMoveDy = 0f
                stopAutoMove()
            } else {
                // The offsets are recomputed from zero on each event, so leaving every edge area
                // stops the scroll.
                autoMoveDx = 0f
                autoMoveDy = 0f
                // The edge areas decide the direction in which the map scrolls
                if (binding.vAutoMoveTop.isPointInsideView(
                        e.rawX,
                        max(e.rawY, (binding.vAutoMoveTop.getScreenLocation().y + dpToPx(1f)).toFloat())
                    )
                ) {
                    autoMoveDy = newZoom * 1f
                }
                // The left edge uses the same clamp, and the right edge clamps to its right side
                // minus 1 dp. Later checks override earlier ones, so right wins over left and
                // bottom wins over top.
                if (binding.vAutoMoveLeft.isPointInsideView(
                        max(e.rawX, (binding.vAutoMoveLeft.getScreenLocation().x + dpToPx(1f)).toFloat()),
                        e.rawY
                    )
                ) {
                    autoMoveDx = newZoom * 1f
                }
                if (binding.vAutoMoveRight.isPointInsideView(
                        min(
                            e.rawX,
                            binding.vAutoMoveRight.getScreenLocation().x.toFloat() + binding.vAutoMoveRight.width - dpToPx(1f)
                        ),
                        e.rawY
                    )
                ) {
                    autoMoveDx = newZoom * -1f
                }
                if (binding.vAutoMoveBottom.isPointInsideView(e.rawX, e.rawY)) {
                    autoMoveDy = newZoom * -1f
                }
                // With both offsets near zero the scroll stops; otherwise it starts only once the
                // map is ready.
                if (autoMoveDx.equalsApprox(0f) && autoMoveDy.equalsApprox(0f)) {
                    stopAutoMove()
                } else {
                    if (iMap.isMapReady()) {
                        startAutoMove(e)
                    }
                }
            }
        }
        binding.ivZoneCircle.clickWithSelf {
            selectShape(SafetyZoneTouchView.SHAPE.CIRCLE)
        }
        binding.ivZoneQuad.clickWithSelf {
            selectShape(SafetyZoneTouchView.SHAPE.QUAD)
        }
        // Each zoom button sets the zone view editable, then changes zoom by one level over 200
        // ms, for example from 19 to 20.
        binding.vMapZoom.setOnScaleUpListener {
            if (mapLoaded.not()) {
                return@setOnScaleUpListener
            }
            binding.vSafeZoneTouch.setEditable(true)
            val zoom = iMap.cameraPosition.zoom
            val delta = zoom + 1f
            iMap.animateCamera(CameraUpdateFactory.zoomTo(delta), 200L)
        }
        binding.vMapZoom.setOnScaleDownListener {
            if (mapLoaded.not()) {
                return@setOnScaleDownListener
            }
            binding.vSafeZoneTouch.setEditable(true)
            val zoom = iMap.cameraPosition.zoom
            val delta = zoom - 1f
            iMap.animateCamera(CameraUpdateFactory.zoomTo(delta), 200L)
        }

        // Marks the screen dirty and recentres on the app's last location; the error message
        // depends on a different call, getLastLocation, being null.
        binding.ivIconPosition.clickWithSelf {
            if (mapLoaded) {
                binding.vSafeZoneTouch.setEditable(true)
                isDirty = true
                recordPoint("clk_safety_zone_user_pos")
                val lng = AppLocationHolder.getAppLastLocation()?.latLng
                if (lng != null) {
                    setDeviceLocation(lng, attach = true)
                }
                if (AppLocationHolder.getLastLocation() == null) {
                    baseActivity.showInfoRes(R.string.error_device_location)
                }
            }
        }
        // Frames the zone only when the map has loaded and the zone view reports its zone ready.
        binding.ivZonePosition.clickWithSelf {
            if (mapLoaded.not()) {
                return@clickWithSelf
            }
            if (binding.vSafeZoneTouch.isZoneReady().not()) {
                return@clickWithSelf
            }
            recordPoint("clk_safety_zone_zone_pos")
            binding.vSafeZoneTouch.setEditable(true)
            binding.vSafeZoneTouch.moveCameraToZone()
        }
    }

    /**
     * Highlights the chosen shape button with the light or dark background, clears the other, then
     * changes the zone view's shape; onDarkModeChanged calls it again to pick the background anew.
     */
    fun selectShape(shape: SafetyZoneTouchView.SHAPE) {
        val binding = binding
        if (shape === SafetyZoneTouchView.SHAPE.CIRCLE) {
            binding.ivZoneCircle.setBackgroundResource(
                darkUtils.pickResource(
                    R.drawable.bg_safe_icon_circle, R.drawable.bg_safe_icon_circle_dark
                )
            )
            binding.ivZoneQuad.setBackground(null)
        } else {
            binding.ivZoneQuad.setBackgroundResource(
                darkUtils.pickResource(
                    R.drawable.bg_safe_icon_circle, R.drawable.bg_safe_icon_circle_dark
                )
            )
            binding.ivZoneCircle.setBackground(null)
        }
        binding.vSafeZoneTouch.changeShape(shape)
    }

    private fun initView() {
        // Icon 0 is selected first so a new zone always has an icon; an existing record's icon
        // replaces it below.
        selectIconType(0)
        for (i in 0..7) {
            val view = getIconView(i) ?: continue
            view.clickWithSelf {
                selectIconType(i)
            }
        }

        val record = safeZoneRecord
        binding.etContentZone.filters = arrayOf<InputFilter>(SizeFilterWithTextAndLetter(20))
        if (record == null) {
            // The default name is numbered one past the user's zones, so with 3 zones the format
            // gets 4.
            binding.etContentZone.setText(
                String.format(
                    getString2(R.string.default_safe_zone_name), user.safeZoneRecords.size + 1
                )
            )
            binding.etContentZone.moveCursorToEnd()
            binding.tvDelete.visibility = View.GONE
            selectShape(SafetyZoneTouchView.SHAPE.CIRCLE)
        } else {
            binding.etContentZone.setText(record.name)
            binding.etContentZone.moveCursorToEnd()
            binding.tvDelete.visibility = View.VISIBLE
            // The delete button exists only for a saved zone and is bound to that record.
            binding.tvDelete.clickWithSelf { showDeleteItemDialog(record) }
            selectShape(if (record.shape == 1) SafetyZoneTouchView.SHAPE.QUAD else SafetyZoneTouchView.SHAPE.CIRCLE)
            selectIconType(record.icon)
        }
        binding.etContentZone.doAfterTextChanged {
        }
        // The zone view stays INVISIBLE until revealContent shows it.
        binding.vSafeZoneTouch.visibility = View.INVISIBLE
        binding.vSafeZoneTouch.onChangeFinishListener = { showFloatingInfo(it) }
        // Any drag of the zone marks the screen dirty and hides the floating hint;
        // onChangeFinishListener shows the view's message afterwards.
        binding.vSafeZoneTouch.onChangeStartListener = {
            isDirty = true
            binding.fivInfo.hideImmediately()
        }
        // Multi-touch on the zone view is passed to the map, so pinch gestures still reach it.
        binding.vSafeZoneTouch.onMultiTouchListener = { ev -> binding.fragmentGoogleMap.dispatchTouchEvent(ev) }

        initFunctionButton()
        initWifiNetworks()
        val tracker = pet.tracker
        // The voice row appears only for a pet whose tracker is a voice tracker.
        if (tracker != null && pet.isVoiceTracker()) {
            binding.vLineVoice.visibility = View.VISIBLE
            binding.llSafetyZoneVoice.visibility = View.VISIBLE
            binding.llSafetyZoneVoice.clickWithSelf {
                showVoiceDialogOrPicker(tracker)
            }
            updateWifiCount()
        } else {
            binding.vLineVoice.visibility = View.GONE
            binding.llSafetyZoneVoice.visibility = View.GONE
            updateWifiCount()
        }
    }

    /**
     * An existing zone whose voices are missing from the holder gets a retry dialog that reloads
     * them through NeoSafetyZoneReloadVoicesAction; otherwise the picker opens through runOnce.
     */
    private fun showVoiceDialogOrPicker(tracker: TrackerRecord) {
        val pointRecord = safeZoneRecord
        val voiceDownloadFail =
            pointRecord != null && user.safetyZoneVoiceHolder.containsPet(pointRecord.sid)
                .not()
        if (pointRecord != null && voiceDownloadFail) {
            AppInfoDialogFragment.Builder()
                .setContentRes(R.string.fail_to_load_safety_zone_pawfit_voice)
                .setPositiveRes(R.string.choice_retry)
                .setPositiveListener(NeoSafetyZoneReloadVoicesAction(this, pointRecord, tracker))
                .setNegativeRes(R.string.choice_cancel)
                .build2().show2(childFragmentManager)
        } else {
            runOnce(NeoSafetyZoneOpenVoicePickerAction(this))
        }
    }

    /**
     * Without a tracker, the row shows a message naming the pet and the return leaves the method,
     * so no picker is wired; with a tracker, a tap opens the Wi-Fi picker through runOnce.
     */
    private fun initWifiNetworks() {
        val pet = pet
        val hasTracker = pet.hasTracker()
        binding.llWifis.visibility = View.VISIBLE
        binding.vLineWifis.visibility = View.VISIBLE
        binding.llWifis.run {
            if (!hasTracker) {
                clickWithSelf {
                    val format = String.format(
                        getString2(R.string.pet_without_tracker), pet.name
                    )
                    baseActivity.showInfoText(format)
                }
                return
            }
            clickWithSelf {
                runOnce(NeoSafetyZoneOpenWifiSelectAction(this@NeoSafetyZoneFragment))
            }
        }
    }


    /**
     * Observers are bound to the fragment's lifecycle and route each result to the handlers below,
     * which tell results apart by tagName.
     */
    private fun initViewModel() {
        voiceViewModel.successLiveData.observe(this) {
            onVoiceSuccess(it)
        }
        voiceViewModel.errorLiveData.observe(this) {
            onVoiceError(it)
        }

        deleteViewModel.deletedSidLiveData.observe(this) {
            onDeleteSuccess(it)
        }
        deleteViewModel.deleteErrorLiveData.observe(this) {
            onDeleteError(it)
        }
        deleteViewModel.petsInUseLiveData.observe(this) {
            onDeletePetsFailed(it)
        }

        addViewModel.getSafeZoneResult().observe(this) {
            onAddSuccess(it)
        }
        addViewModel.errorLiveData.observe(this) {
            onAddError(it)
        }

        toggleViewModel.successLiveData.observe(this) {
            onToggleSuccess(it)
        }
        toggleViewModel.errorLiveData.observe(this) {
            onToggleError(it)
        }

        updateViewModel.successLiveData.observe(this) {
            onUpdateSuccess(it)
        }
        updateViewModel.errorLiveData.observe(this) {
            onUpdateError(it)
        }
    }

    /**
     * List success reads and shows the saved voice, and update success runs the action that
     * runAfterVoiceSaved stored; ListSafetyZoneVoiceUpdate marks the host result with
     * setResultUpdated(false).
     */
    private fun onVoiceSuccess(it: TagSuccess) {
        when (it.tagName) {
            "ListSafetyZoneVoiceSuccess" -> {
                loadingDialogHolder.dismiss()
                refreshVoiceId()
                updateVoiceName()
            }

            "UpdateSafetyZoneVoiceSuccess" -> {
                loadingDialogHolder.dismiss()
                pendingAction?.invoke()
                pendingAction = null
            }

            "ListSafetyZoneVoiceUpdate" -> {
                val activity = baseActivity
                if (activity is SafeZoneActivity) {
                    activity.setResultUpdated(false)
                }
            }
        }
    }

    /**
     * Either failure dismisses the loading dialog; only an update failure shows the error and
     * drops the waiting action.
     */
    private fun onVoiceError(it: TagThrowable) {
        when (it.tagName) {

            "UpdateSafetyZoneVoiceFail" -> {
                baseActivity.showInfoText(it.throwableCause.getErrorMessage())
                loadingDialogHolder.dismiss()
                pendingAction = null
            }
            "ListSafetyZoneVoiceFail" -> {
                loadingDialogHolder.dismiss()
            }
        }
    }

    /**
     * Both success and error of the toggle close the screen after the voice step, so a failed
     * toggle does not keep the new zone's screen open.
     */
    private fun onToggleSuccess(it: TagSuccess) {
        when (it.tagName) {
            "SuccessOpenToggle" -> {
                runAfterVoiceSaved {
                    finishWithResult()
                }
            }
        }
    }

    private fun onToggleError(it: TagThrowable) {
        when (it.tagName) {
            "ErrorOpenToggle" -> {
                runAfterVoiceSaved {
                    finishWithResult()
                }
            }
        }
    }

    /**
     * Clears the dirty flag and closes only while a record exists and the fragment is still added.
     */
    private fun onUpdateSuccess(it: TagSuccess) {
        when (it.tagName) {
            "SuccessUpdateSafetyZone" -> {
                isDirty = false
                safeZoneRecord?.run {
                    if (isAdded) {
                        runAfterVoiceSaved {
                            finishWithResult()
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the screen open with the error shown, so the user can retry the save.
     */
    private fun onUpdateError(it: TagThrowable) {
        when (it.tagName) {
            "ErrorUpdateSafetyZone" -> {
                loadingDialogHolder.dismiss()
                baseActivity.showInfoText(it.throwableCause.getErrorMessage())
            }
        }
    }

    private fun onDeleteSuccess(it: Long?) {
        // Only a SafeZoneActivity host gets the result and is finished.
        loadingDialogHolder.dismiss()
        val activity = baseActivity
        if (activity is SafeZoneActivity) {
            activity.setResultSaved() // the list takes this result as the zone's delete and drops its row
            activity.finish()
        }
    }

    /**
     * The delete failed, so the error is shown and the host result is marked as updated rather
     * than deleted.
     */
    private fun onDeleteError(it: Pair<Long, Throwable>) {
        loadingDialogHolder.dismiss()
        baseActivity.showInfoText(it.second.getErrorMessage())
        val activity = baseActivity
        if (activity is SafeZoneActivity) {
            activity.setResultUpdated(false)
        }
    }

    /**
     * Reported through petsInUseLiveData; the dialog lists the pets from the pair's second value.
     */
    private fun onDeletePetsFailed(it: Pair<Long, List<PetRecord>>) {
        loadingDialogHolder.dismiss()
        val activity = baseActivity
        if (activity is SafeZoneActivity) {
            activity.setResultUpdated(false)
        }
        val dialog = FailToDeletePetsDialog.newInstance()
        dialog.setPets(it.second)
        dialog.showDialog(childFragmentManager)
    }


    /**
     * Switches the screen to edit mode with the new record and shares it through app.shareBox and
     * the host provider. For startType other than 1 it then opens the zone for the pet, and the
     * toggle result closes the screen; startType 1 closes after the voice step.
     */
    private fun onAddSuccess(it: SafeZoneRecord) {
        isDirty = false
        safeZoneRecord = it
        isCreating = false

        app.shareBox.put("SAFE_ZONE_NEW_RECORD", it)
        val provider = baseActivity as? SafeZoneRecordProvider
        provider?.setSafeZoneRecord(it)
        val pet = pet
        if (pet != null && startType != 1) {
            toggleViewModel.openForPet(pet, it)
        } else {
            runAfterVoiceSaved { finishWithResult() }
        }
    }

    private fun onAddError(it: TagThrowable) {
        when (it.tagName) {
            "ErrorAddSafeZone" -> {
                loadingDialogHolder.dismiss()
                baseActivity.showInfoText(it.throwableCause.getErrorMessage())
            }
        }
    }

    internal fun onMapTypeChanged() {
        binding.mapLogo.setMapValueWithOutDefault(mapType2)
        MixMapCopyRightView.updateCopyright(binding.tvCopyRight, mapType2)
    }

    /**
     * Disables tilt, sets zoom 19, attaches the marker and zone views, and wraps the map in a
     * MockMap over mapCover for the Wi-Fi markers. It then draws the Wi-Fi list and places the
     * marker without animation.
     */
    override fun onMapReady() {
        super.onMapReady()
        updateMapStyle()
        iMap.uiSettings.setTiltGesturesEnabled(false)
        iMap.moveCamera(CameraUpdateFactory.zoomTo(19f))
        userCardView.attachMap(iMap)
        binding.vSafeZoneTouch.attachMap(iMap)
        binding.mapCover.setCanTouch(false)
        val mockMap = MockMap(iMap, binding.mapCover, false)
        mockMap.init()
        safetyZoneWifiHolder.attachMap(mockMap)
        updateWifiCount()
        val lng = AppLocationHolder.getLastLocation()?.latLng
        if (lng != null) {
            // With attach false, this call also starts the first placement of a new zone.
            setDeviceLocation(lng, false)
        }
        binding.mapLogo.setMapValueWithOutDefault(mapType2)
        MixMapCopyRightView.updateCopyright(binding.tvCopyRight, mapType2)
    }

    /**
     * Map style follows the dark mode only once the map has loaded.
     */
    private fun updateMapStyle() {
        if (mapLoaded) {
            iMap.setDarkMode(darkUtils.dark)
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws the zone when the screen returns, for example from the Wi-Fi or voice picker.
        binding.vSafeZoneTouch.refreshZone()
    }

    /**
     * Order matters here: the record and isCreating are set first because initView, the Wi-Fi list
     * and the voice load read them, and initViewModel registers observers before loadVoices can
     * report.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        val provider = baseActivity as? SafeZoneRecordProvider
        val record = provider?.getSafeZoneRecord()
        safeZoneRecord = record
        isCreating = record == null
        // Reads binding, which createContentView has set by now.
        mixMapViewHelper.start()
        getTrackerLocationHolder.cancel()
        wifiList.clear()
        wifiList.addAll(safeZoneRecord?.wifis ?: emptyList())
        initView()
        initViewModel()
        val savedRecord = safeZoneRecord
        if (savedRecord != null && pet != null) {
            val tracker = pet.tracker
            if (tracker != null) {
                // Voices already loaded are shown at once; otherwise the loading dialog stays
                // until ListSafetyZoneVoiceSuccess or ListSafetyZoneVoiceFail arrives.
                if (voiceViewModel.hasLoadedVoices(savedRecord)) {
                    refreshVoiceId()
                    updateVoiceName()
                } else {
                    loadingDialogHolder.show()
                    voiceViewModel.loadVoices(savedRecord, tracker)
                }
            }
        }
        notifyDarkMode(true)
    }

    /**
     * On later changes the map style, buttons, shape and icon highlight are repainted; the tool
     * backgrounds and the cover colour are set on every call, the first one included.
     */
    override fun onDarkModeChanged(isInit: Boolean) {
        super.onDarkModeChanged(isInit)
        if (!isInit) {
            updateMapStyle()
            binding.ivIconMap.setDarkMode(darkUtils.dark)
            binding.ivZonePosition.setDarkMode(darkUtils.dark)
            binding.ivIconPosition.setDarkMode(darkUtils.dark)
            binding.vMapZoom.setDarkMode(darkUtils.dark)
            selectShape(binding.vSafeZoneTouch.currentShape)
            getIconView(selectedIcon)?.setIsCheck(true)
        }
        val toolsBackground = darkUtils.pickResource(
            R.drawable.bg_safe_zone_tools, R.drawable.bg_safe_zone_tools_dark
        )
        binding.constraintLayout4.setBackgroundResource(toolsBackground)
        binding.tvDelete.setBackgroundResource(toolsBackground)
        binding.viewTouch.setBackgroundColor(darkUtils.getMapInitColor())
    }


    /**
     * A Wi-Fi pick replaces the list and marks the screen dirty. A voice pick only changes the
     * selection, which hasEdits sees through isVoiceChanged. Other results and cancelled picks are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_WIFI_SELECT && resultCode == Activity.RESULT_OK) {
            isDirty = true
            updateWifiList(SafetyZoneWifiSelectedActivity.parseWifiList(data))
            return
        }
        if (requestCode == REQUEST_VOICE_SELECT && resultCode == Activity.RESULT_OK) {
            val voiceId = SafetyZonePawfitVoiceActivity.getAudioIdFromIntent(data)
            if (voiceId != null) {
                selectedVoiceId = voiceId
                updateVoiceName()
            }
        }
    }


    /**
     * Argument keys and request codes shared with the pickers and the host.
     */
    companion object {
        const val PID_ARG = "Pid"
        private const val APPEND_WIFI_LIST_ARG = "AppendWifiList"
        private const val START_TYPE_ARG = "StartType"
        const val REQUEST_WIFI_SELECT = 801
        const val REQUEST_VOICE_SELECT = 802
        const val TAG = "NeoSafetyZoneFragment"

        /**
         * Packs the pet id, startType and optional Wi-Fi networks into the arguments that pet and
         * the lazies above read; the array is stored only when given.
         */
        @JvmStatic
        fun newInstance(
            pid: Long,
            startType: Int = 0,
            appendWifiList: Array<WifiInfo>? = null,
        ): NeoSafetyZoneFragment {
            return NeoSafetyZoneFragment().apply {
                arguments = Bundle().apply {
                    putLong(PID_ARG, pid)
                    putInt(START_TYPE_ARG, startType)
                    appendWifiList?.let {
                        putParcelableArray(
                            APPEND_WIFI_LIST_ARG,
                            it
                        )
                    }
                }
            }
        }
    }
}
