package com.rallavex.pawfit.mvp.ui.fragment

import android.annotation.SuppressLint
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.QueryPowerBroadcast
import com.rallavex.pawfit.common.base.BaseDialogFragment
import com.rallavex.pawfit.databinding.FragmentMainMapBinding
import com.rallavex.pawfit.ext.animateCameraOrMove
import com.rallavex.pawfit.ext.isLongBatteryDevice
import com.rallavex.pawfit.ext.lastLocation
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.supportsBle
import com.rallavex.pawfit.ext.toast
import com.rallavex.pawfit.ext.showInfoRes
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.contract.InviteeSafeZoneContract
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.contract.PetSelectedContract
import com.rallavex.pawfit.mvp.contract.TrackerLocationContract
import com.rallavex.pawfit.mvp.holder.MqttFuncHolder
import com.rallavex.pawfit.mvp.holder.SafeZoneHolder
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.mixmap.OnMixSwitchShower
import com.rallavex.pawfit.mvp.model.exceptions.MqttTimeOutException
import com.rallavex.pawfit.mvp.model.jsonbean.UserLocateOptions
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.activity.MainActivity
import com.rallavex.pawfit.mvp.ui.callback.OnBackPressCallback
import com.rallavex.pawfit.mvp.ui.callback.PetSelectedStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.holder.CompressViewMarker
import com.rallavex.pawfit.mvp.ui.holder.UserCardView
import com.rallavex.pawfit.mvp.ui.interfaces.RedPointShower
import com.rallavex.pawfit.mvp.ui.view.NeoPetSelectedCardView
import com.rallavex.pawfit.mvp.ui.view.PetMarkerCardViewHolder
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.service.LiveTrackDeviceLocationService
import com.orhanobut.logger.Logger
import io.reactivex.disposables.Disposable
import kotlin.math.abs

@SuppressLint("MissingPermission")
open class BaseMainMapFragment : BaseMixMapHolderFragment(), TrackerLocationContract.IView, PetSelectedStatusRefreshListener,
    PetSelectedContract.IView, DeviceLocationContract.IView, OnBackPressCallback, InviteeSafeZoneContract.IView, RedPointShower,
    UiPointor, OnMixSwitchShower, LongBatteryCommandShower {

    companion object {
        const val TAG = "MainMapFragment"
    }

    private lateinit var binding: FragmentMainMapBinding

    private val containerViewId = R.id.containerLocation

    protected val selectPetHolder by lazy { binding.petSelectedCard }
    protected val petMarkerCardHolder: PetMarkerCardViewHolder by lazy { PetMarkerCardViewHolder(act) }
    protected val userCardView: UserCardView by lazy { UserCardView(act) }
    protected val queryPowerBroadcast: QueryPowerBroadcast by lazy { QueryPowerBroadcast() }
    protected val userRecord: UserRecord by lazy { app.userRecord() }
    protected val safeZoneHolder: SafeZoneHolder = SafeZoneHolder()
    protected val mqttFuncHolder: MqttFuncHolder = MqttFuncHolder()
    private val compressViewMarker: CompressViewMarker = CompressViewMarker()
    protected var disposable: Disposable? = null

    private var lastLocateTime = 0L

    private var hasLocated = false

    private var skipUserLocate = false

    // 地图操作
    private var isLoaded = false
    /**
     * Reports the isLoaded flag that setLocateEnabled writes.
     */
    protected fun isLocateEnabled(): Boolean {
        return isLoaded
    }

    protected fun setLocateEnabled(enabled: Boolean) {
        isLoaded = enabled
    }

    private val checkBleHolder by lazy { CheckBleHolder(act) }
    override fun getCheckBleHolder(): CheckBleHolder {
        return checkBleHolder
    }

    override fun swtichSucess(pet: BasePetRecord, timeOutActionType: Int, success: Boolean) {
        super<TrackerLocationContract.IView>.swtichSucess(pet, timeOutActionType, success)
        // Only action type 0 goes on to the Bluetooth check, live-track refresh and guide; other
        // types stop after the interface default has run.
        if (timeOutActionType != 0) return
        if (success) {
            checkBluetoothLocation()
            LiveTrackDeviceLocationService.refresh()
            if (!app.guideRecord()
                    .isStudentPersonAssisted()
            ) {
                checkGuides {
                    binding.guideMain.checkFindBle(selectPetHolder)
                }
            }
        }
    }

    override fun showNoPermission() {
        val dialog: BaseDialogFragment = PermissionDialog.noPermissionDialog(act)
        dialog.show(childFragmentManager, "LocationPermissionDialog")
    }

    override fun showPermissionDenied() {
        val dialog: BaseDialogFragment = PermissionDialog.permissionDeniedDialog(act)
        dialog.show(childFragmentManager, "LocationPermissionDialog")
    }

    override fun showFail(tag: String, errorMsg: String?) {
        when (tag) {
            "queryLocationFail" -> {
                act.showInfoRes(R.string.error_send_tracker)
                updatePetCard()
            }
            "startFunctionFail", "stopFunctionFail" -> {
                if (errorMsg != null) {
                    act.toast(errorMsg)
                }
                updatePetCard()
            }
        }
    }

    override fun showMapSettings(mapType: Int, callback: (Int) -> Unit) {
        mapSwitchDialog?.run {
            // The dialog is configured and shown only if it exists and is not already visible.
            // runOnce keeps repeated clicks from opening settings more than once.
            if (!isShowing) {
                setOnMapSelected(callback)
                setOnSettingsClick {
                    runOnce { openMapSettings() }
                }
                show(mapType)
            }
        }
    }

    override fun getContainerId(): Int {
        return containerViewId
    }

    override fun showQueryTimeout(pid: Long) {
        petMarkerCardHolder.markPendingZoom(pid)
    }

    override fun showBatchError(errors: Map<BasePetRecord, Throwable>) {
        super<TrackerLocationContract.IView>.showBatchError(errors)
    }

    override fun onMapStart() {
        super.onMapStart()
        shareFriendCardHolder.resumeMap()
        petMarkerCardHolder.resumeMap()
        userCardView.resumeMap()
        compressHolder.resumeMap()
        compressViewMarker.restoreMap()
        binding.vNewPetCard.setMapValue(mapType2)
        // The status font update needs the fragment attached, which the map start callback does
        // not guarantee.
        if (isAdded) {
            updateStatusFontByDarkMode()
        }
    }

    override fun onMapReady() {
        applyUserTracking(false)
    }

    override fun onMapCreated() {
        super.onMapCreated()
        updateMapTheme()
        updateStatusFontByDarkMode()
        // Zoom is capped at 19 whatever the map provider allows.
        getIMap().maxZoomLevel = 19f
        petMarkerCardHolder.bindMap(getIMap())
        petMarkerCardHolder.setOnPetClickListener { record ->
            selectPetHolder.scrollToPet(record.pid)
        }
        petMarkerCardHolder.setOnPetLocatedListener { pid, latLng ->
            if (!isFragmentAttached || isSafeZoneVisible) {
                return@setOnPetLocatedListener
            }
            // While the map reports not loaded, the camera follows only the first selected pet's
            // located event, over 300 ms. Once loaded, a location just sets hasLocated and the
            // camera stays put.
            if (!getMap().isLoaded) {
                selectPetHolder.currentSelectPets.firstOrNull()?.pid?.let { cardPid ->
                    if (cardPid == pid) {
                        hasLocated = true
                        getMap().animateCameraOrMove(
                            CameraUpdateFactory.newLatLng(latLng),
                            durationMs = 300
                        )
                    }
                }
            } else {
                hasLocated = true
            }
        }
        safeZoneHolder.attachMap(getIMap())
        userCardView.attachMap(getIMap())
        // The compass marker starts from the user card's last position, so userCardView must be
        // attached first.
        compressViewMarker.attachMap(getIMap(), userCardView.lastPosition)
        shareFriendCardHolder.attachMap(getIMap())
        // Status callbacks run after every holder is bound to the map, so they can draw on it.
        onStatusError()
        onStatusRefreshed()
        val pets = selectPetHolder.currentSelectPets
        // Without any pet position, center the map on the user's last known location
        if (pets.none { it.lastLocation != null }) {
            val currentLocation = app.userLocationHolder().lastLatLng()
            if (currentLocation != null) {
                // Falls back to the user's position at zoom 15.5 only when it is known; otherwise
                // the camera is left unchanged.
                getIMap().moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15.5f))
            }
        }
        startCompressMode()
        binding.vNewPetCard.setMapValue(mapType2)
    }

    /**
     * Loading is shown the same as the empty state.
     */
    override fun onStatusLoading() {
        onStatusEmpty()
    }

    override fun showPetQuerying(pet: BasePetRecord) {
    }

    override fun showPetError(record: BasePetRecord, e: Throwable) {
        super<TrackerLocationContract.IView>.showPetError(record, e)
    }

    override fun showFunctionState(start: Boolean) {
        updateUserCard(start)
        // The user is relocated only when no pet card is open, so an open card is not pushed off
        // screen.
        if (!petMarkerCardHolder.isCardOpened()) {
            locateWithOptions(UserLocateOptions(false, false, true), false)
        }
    }

    override fun openPetCards(pid: Long, isOpen: Boolean) {
        petMarkerCardHolder.onPetSelectChanged(pid, isOpen)
    }

    override fun onDataRefreshed() {}

    override fun locatePetCards(pid: Long) {
        // The card guide keeps being offered until both the locate and card guides have been
        // shown.
        if (!app.guideRecord().hasShownLocateGuide() || !app.guideRecord().hasShownCardGuide()) {
            checkGuides {
                selectPetHolder.doOnCardReady { view -> binding.guideMain.showCardGuide(view) }
            }
        }
        petMarkerCardHolder.onPetSelectChanged(pid, false)
        Logger.g("saveLastDeviceLocation locatePetCard Make user card update")
        // When skipUserLocate is set, neither the user locate nor the user card refresh happens.
        if (!skipUserLocate) {
            deviceLocationPresenter.locateUser(UserLocateOptions(false, false))
            val currentSelectPets = selectPetHolder.currentSelectPets
            when (currentSelectPets.size) {
                0 -> {}
                // With a single pet selected, only that pet's own location refreshes the user
                // card.
                1 -> if (pid == currentSelectPets[0].pid) {
                    updateUserCard(false)
                }
                else -> {
                    // With several pets selected, refresh the user card at most every 4 seconds
                    val currentTimeMillis = System.currentTimeMillis()
                    // abs() lets a clock that jumped backwards by more than 4 s also trigger a
                    // refresh. For example, with the last refresh at 10000 ms, 13000 is skipped
                    // and 14500 refreshes.
                    if (abs(currentTimeMillis - lastLocateTime) > 4000L) {
                        lastLocateTime = currentTimeMillis
                        updateUserCard(false)
                    }
                }
            }
        }
    }

    override fun isStatusRefreshing(): Boolean {
        return isHiddenFlag
    }

    override fun showFunctionResult(
        pet: BasePetRecord,
        function: Int,
        start: Boolean,
        success: Boolean
    ) {
        updatePetCard()
        // A successful long-battery BLE device with BLE on and function 5, 1 or 2 goes to
        // requestBle with a timeout exception. The early return skips the no-response toast.
        if (success && pet.isLongBatteryDevice() && pet.supportsBle() && CheckBleHolder.isBleEnabled()
            && (function == 5 || function == 1 || function == 2)
        ) {
            requestBle(pet, function, start, MqttTimeOutException())
            return
        }
        act.toast(getString2(R.string.error_device_not_response))
    }

    protected fun isMainActivityEnabled(): Boolean {
        // Returns false when the host activity is not a MainActivity.
        return (act as? MainActivity)?.run { isPendingTrackerRefresh } ?: false
    }

    override fun onMapStop() {
        super.onMapStop()
    }

    override fun showQueryNoCache(pet: BasePetRecord) {
    }

    /**
     * Mirrors onMapStart: holders pause here and resume there, and the compass marker is saved
     * here and restored there.
     */
    override fun onMapDestroy() {
        super.onMapDestroy()
        petMarkerCardHolder.pauseMap()
        userCardView.pauseMap()
        shareFriendCardHolder.pauseMap()
        compressHolder.pauseMap()
        compressViewMarker.saveMap()
    }
}
