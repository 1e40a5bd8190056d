package com.rallavex.pawfit.mvp.ui.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IOnCameraMoveListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.DeviceOnlineBroadcast
import com.rallavex.pawfit.databinding.FragmentMainMapBinding
import com.rallavex.pawfit.ext.isPetConnected
import com.rallavex.pawfit.ext.isGpsLiveInTime
import com.rallavex.pawfit.ext.isLightLive
import com.rallavex.pawfit.ext.isAlarmLive
import com.rallavex.pawfit.ext.isSpeakerActive
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.isBluetoothTracker
import com.rallavex.pawfit.ext.currentLatLng
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.contract.InviteeSafeZoneContract
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.contract.PetSelectedContract
import com.rallavex.pawfit.mvp.contract.TrackerLocationContract
import com.rallavex.pawfit.mvp.holder.SafeZoneHolder
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.mixmap.OnMixSwitchShower
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerActiveStatus
import com.rallavex.pawfit.mvp.model.jsonbean.UserLocateOptions
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.callback.OnBackPressCallback
import com.rallavex.pawfit.mvp.ui.callback.PetSelectedStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.holder.CompressViewMarker
import com.rallavex.pawfit.mvp.ui.interfaces.RedPointShower
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.submitEventRecordByName
import com.rallavex.pawfit.service.MqttService
import com.rallavex.pawfit.value.ConstValue
import com.orhanobut.logger.Logger
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
open class BaseMainMapFragment : BaseMixMapHolderFragment(),
    TrackerLocationContract.IView,
    PetSelectedStatusRefreshListener,
    PetSelectedContract.IView,
    DeviceLocationContract.IView, OnBackPressCallback, InviteeSafeZoneContract.IView, RedPointShower, UiPointor, OnMixSwitchShower, LongBatteryCommandShower {
    private lateinit var binding: FragmentMainMapBinding
    private lateinit var safeZoneHolder: SafeZoneHolder
    private lateinit var deviceOnlineBroadcast: Lazy<DeviceOnlineBroadcast>
    private lateinit var petRefreshUtils: Lazy<PetRefreshUtils>
    private lateinit var lazyHelper: Lazy<BluetoothDeviceLazyHelper>
    private lateinit var loadingDialogHolder: Lazy<ChildHolder<Cancelable>>
    private lateinit var friendShareNetworkEndDialog: Lazy<ChildHolder<Cancelable>>
    private lateinit var compressViewMarker: CompressViewMarker
    private lateinit var cameraMoveListener: IOnCameraMoveListener
    private var hasLocated = false
    private var cameraPending = false
    private var pendingAction: (() -> Unit)? = null
    private val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout()
    private var busy = false
    private var skipNextRefresh = false
    private val layoutId: Int = 0

    override fun showActiveStatus(status: TrackerActiveStatus) {
        getLongBatteryCommandHelper().showStatusDefault(act,status)
    }

    override fun setDeviceLocation(
        latLng: ILatLng,
        options: UserLocateOptions
    ) {
        options.moveCamera
        options.zoomToBest
        getSelectPetHolder().getCurrentSelectPets().any { it.currentLatLng != null }
        isMapCreated()
        // The scale flag is passed only until the first scaled locate completes. After that,
        // locates keep the user's current zoom.
        getUserCardView().locateWithMatch(
            latLng,
            !hasLocated && options.isScale
        ) {
            // hasLocated is set from the completion callback, and only for scaled requests, so an
            // unscaled locate never ends the first-locate phase.
            if (options.isScale) {
                hasLocated = true
            }
        }
    }

    fun checkGuides() {
        // This can be called before createContentView, and reading the lateinit binding then would
        // throw.
        if (!this::binding.isInitialized) {
            return
        }
        AppLog.debug("checkGuides ${canGuideShow()}")
        // The help icon depends on any of the user's pets having a tracker, not just the selected
        // ones.
        binding.ivIconHelp.setVisibility(
            if (getUserRecord().getAllPets()
                    .any { pet -> pet.hasTracker() }) View.VISIBLE else View.GONE
        )
        checkGuides {
            getSelectPetHolder().showSelectGuide {
                // Cleared after running so a later guide completion cannot open the voice screen a
                // second time.
                pendingAction?.invoke()
                pendingAction = null
            }
        }
    }

    override fun onPetsSelectedRefresh() {
        // The shortcut is sent in lifecycleScope, so it is cancelled with the lifecycle. The rest
        // of the refresh does not wait for it.
        lifecycleScope.launch {
            getSelectPetHolder().getCurrentSelectPets().firstOrNull()?.let {
                getApp().shortcutsManager.sendShortcutToPet(it)
            }
        }
        applyUserTracking(false)
        val petRecords = getSelectPetHolder().getCurrentSelectPets()
        safeZoneHolder.refresh(petRecords)

        // With no selection, the card and presenter are left unchanged. With several pets, the
        // card selection is cleared and -1L is passed in place of a pid.
        when (petRecords.size) {
            0 -> {

            }

            1 -> {
                getMarkerCardHolder().selectPet(petRecords[0])
                getPetSelectedPresenter().selectPet(petRecords[0].getPid())
            }

            else -> {
                getMarkerCardHolder().selectPet()
                getPetSelectedPresenter().selectPet(-1L)
            }
        }
        getExtensionFloatActionButton().setSelectedPet(petRecords)
        Logger.d("audioPlayerDialog ${getAudioDialog().isShowing}")
        val firstSelect = petRecords.getOrNull(0)
        if (firstSelect != null) {
            // The audio dialog is cancelled only when it belongs to a pet other than the first
            // selected one. With no selection it stays open.
            if (getAudioDialog().currentPet != firstSelect) {
                getAudioDialog().cancel()
            }
        }
        // TR3 trackers show connection state, and every other case shows the normal card. This
        // mirrors updatePetCard.
        if (firstSelect != null) {
            if (firstSelect.isTr3Tracker) {
                if (firstSelect.isPetConnected) {
                    binding.vNewPetCard.showConnected()
                } else {
                    binding.vNewPetCard.showDisconnected()
                }
            } else {
                binding.vNewPetCard.showNormal()
            }
        } else {
            binding.vNewPetCard.showNormal()
        }
        if (isMapCreated()) {
            getIMap().refresh()
        }
    }


    protected fun getPetRefreshUtils(): PetRefreshUtils {
        return petRefreshUtils.value
    }

    override fun onStatusEmpty() {
        applyUserTracking(false)
        val firstSelect = getSelectPetHolder().getCurrentSelectPets().getOrNull(0)
        if (firstSelect != null) {
            getMarkerCardHolder().selectPet(firstSelect)
        }
    }

    protected open fun handleFunctionId(functionId: Int): Boolean {
        when (functionId) {
            4 -> {
                val pet = getSelectPetHolder().getCurrentSelectPets().getOrNull(0)
                // An active speaker consumes the id without reopening the voice screen.
                if (pet != null && pet.isSpeakerActive) {
                    return true
                }
                if (pet != null) {
                    if (canGuideShow()) {
                        // The voice action waits until the guide finishes. It re-checks that the
                        // pet still exists, because the pet may be removed while the guide is
                        // showing.
                        pendingAction = {
                            if (getUserRecord().getBasePetById(pet.pid) != null) {
                                showPawfitVoice(pet)
                            }
                        }
                        if (binding.guideMain.checkVoice(
                                getExtensionFloatActionButton().binding.fsVoice
                            )
                        ) {
                            return true
                        } else {
                            // The guide did not show, so the deferred action is dropped and the
                            // voice screen opens right away below.
                            pendingAction = null
                        }
                    }
                    showPawfitVoice(pet)
                }
                // Id 4 is reported as handled even when no pet is selected.
                return true
            }
        }
        // Other ids return false so overrides or callers can handle them.
        return false
    }

    protected open fun updatePetCard() {
        val service = MqttService.instance
        // A missing MqttService instance is shown as disconnected.
        getUserCardView().updateMqttState(service?.isConnected() ?: false)
        getExtensionFloatActionButton().refresh()
        val livePets = getSelectPetHolder().getCurrentEnablePets().filter {
            it.isGpsLiveInTime || it.isLightLive || it.isAlarmLive
        }
        val gpsLivePets = getSelectPetHolder().getCurrentEnablePets().filter {
            it.isGpsLiveInTime
        }
        // Only pets with live GPS make the live marker visible.
        compressViewMarker.setLiveVisible(gpsLivePets.isNotEmpty())
        getMarkerCardHolder().refresh()
        getAudioDialog().refreshPet()
        val firstSelect = getSelectPetHolder().getCurrentSelectPets().getOrNull(0)
        if (firstSelect == null) {
            binding.vNewPetCard.showNormal()
            return
        }
        if (firstSelect.isTr3Tracker) {
            if (firstSelect.isPetConnected) {
                binding.vNewPetCard.showConnected()
                return
            }
            binding.vNewPetCard.showDisconnected()
            return
        }
        binding.vNewPetCard.showNormal()
    }

    protected fun runOrFail(
        success: () -> Unit,
        fail: (requestRetry: Boolean) -> Unit,
        movePetTrue: Boolean,
    ) {
        success()
    }

    override fun onStatusStop() {

    }

    override fun onStatusError() {
        binding.guideMain.reset()
        if (isMapCreated()) {
            val currentEnablePets = getSelectPetHolder().getCurrentEnablePets()
            getMarkerCardHolder().setPets(getUserRecord(), currentEnablePets)

            // A null trackerExtras counts as offline. Bluetooth trackers are excluded here, and
            // checkBluetoothLocation runs next.
            getTrackerPresenter().queryLocations(currentEnablePets.filter {
                it.trackerExtras?.isOnline == true && !it.isBluetoothTracker
            })

            checkBluetoothLocation()

            // skipNextRefresh suppresses exactly one cache reload and then resets.
            if (skipNextRefresh) {
                skipNextRefresh = false
            } else {
                getLocationCacheListViewModel().reload()
            }
            // isAdded guards against locating once the fragment is detached. The scale is
            // requested only before the first locate.
            if (ConstValue.isTracking && isNewUserGuideNeeded() && isAdded) {
                locateWithOptions(
                    UserLocateOptions(
                        if (isMapCreated()) getIMap().isMyLocationEnabled() else false, true,
                        isScale = !hasLocated
                    ), false
                )
            }
        }
    }


    override fun showStartResult(
        record: BasePetRecord,
        actionId: Int,
        result: Boolean,
    ) {
        // Action ids 2 and 1 have their own failure texts. Every other case falls to the generic
        // request error.
        if (!result && actionId == 2) {
            showErrorText(act, getString2(R.string.failed_to_turn_light_off))
        } else if (!result && actionId == 1) {
            showErrorText(act, getString2(R.string.failed_to_turn_alarm_off))
        } else {
            showErrorText(act, getString2(R.string.error_send_request))
        }
    }

    override fun showNoPermission() {
    }

    override fun showSuccess(tag: String, s: String?) {
        // A safe-zone result refreshes only the safe zones. The location and function tags refresh
        // the card, and unknown tags are ignored.
        when (tag) {
            "QueryInviteeSafeZoneSuccess" -> {
                safeZoneHolder.refresh(getSelectPetHolder().getCurrentSelectPets())
                return
            }
            "queryLocationSuccess", "startFunctionSuccess", "stopFunctionSuccess" -> {
            }

            else -> return
        }
        updatePetCard()
        // Function status is refreshed only after a start, not after a stop.
        if (tag == "startFunctionSuccess") {
            getBaseApp().functionStatusHolder.refresh()
        }
    }

    override fun showDeviceLocation(location: DeviceLocation) {
        // Device positions move the camera only after the user has been located once. zoomToBest
        // is false so the current zoom is kept.
        if (hasLocated) {
            getUserCardView().locate(location.latLng, moveCamera = true, zoomToBest = false)
        }
    }

    protected fun getCameraMoveListener(): IOnCameraMoveListener {
        return cameraMoveListener
    }

    override fun getContentViewLayoutResId(): Int {
        return layoutId
    }

    override fun getPointName(): String {
        return "map"
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment returns the root for the framework to attach.
        binding = FragmentMainMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onPetSelectedClicked() {
        // Exactly one selected pet logs the one-pet event. Zero or several log the all-pet event.
        if (getSelectPetHolder().getCurrentSelectPets().size == 1) {
            submitEventRecordByName("clk_selected_one_pet")
            return
        }
        submitEventRecordByName("clk_selected_all_pet")
    }

    protected fun getDeviceOnlineBroadcast(): DeviceOnlineBroadcast {
        return deviceOnlineBroadcast.value
    }

    override fun hideRedPoint() {

    }
}
