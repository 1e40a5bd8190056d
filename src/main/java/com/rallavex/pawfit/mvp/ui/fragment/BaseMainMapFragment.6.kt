package com.rallavex.pawfit.mvp.ui.fragment

import android.annotation.SuppressLint
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.CameraPosition
import com.rallavex.imap.CameraUpdate
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.LocationChecker
import com.rallavex.pawfit.databinding.FragmentMainMapBinding
import com.rallavex.pawfit.ext.animateCameraSafe
import com.rallavex.pawfit.ext.dp
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getStatusBarHeight
import com.rallavex.pawfit.ext.isBonded
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.contract.InviteeSafeZoneContract
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.contract.PetSelectedContract
import com.rallavex.pawfit.mvp.contract.TrackerLocationContract
import com.rallavex.pawfit.mvp.holder.AppLocationHolder
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.LongBatteryCommandHelper
import com.rallavex.pawfit.mvp.holder.SafeZoneHolder
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.mixmap.OnMixSwitchShower
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.FriendLocationResp
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus
import com.rallavex.pawfit.mvp.model.jsonbean.UserLocateOptions
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.callback.OnBackPressCallback
import com.rallavex.pawfit.mvp.ui.callback.PetSelectedStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.FindBleBottomSheetDialog
import com.rallavex.pawfit.mvp.ui.dialog.ShareLocationNoDialog
import com.rallavex.pawfit.mvp.ui.holder.CompressHolder
import com.rallavex.pawfit.mvp.ui.holder.PetCardView
import com.rallavex.pawfit.mvp.ui.interfaces.RedPointShower
import com.rallavex.pawfit.mvp.ui.view.functionbutton.NeoExtensionFloatActionButton
import com.rallavex.pawfit.mvp.viewmodel.CheckPrepaidViewModel
import com.rallavex.pawfit.mvp.viewmodel.DelayReleaseDistanceConnectViewModel
import com.rallavex.pawfit.mvp.viewmodel.LocationCacheListViewModel
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.submitEventRecordByName
import com.rallavex.pawfit.service.MqttService
import com.rallavex.pawfit.value.ConstValue
import kotlin.math.max

@SuppressLint("MissingPermission")
open class BaseMainMapFragment : BaseMixMapHolderFragment(),
    TrackerLocationContract.IView,
    PetSelectedStatusRefreshListener,
    PetSelectedContract.IView,
    DeviceLocationContract.IView,
    OnBackPressCallback,
    InviteeSafeZoneContract.IView,
    RedPointShower,
    UiPointor,
    OnMixSwitchShower,
    LongBatteryCommandShower {

    companion object {
        @JvmStatic
        fun newInstance(): MainMapFragment {
            return MainMapFragment()
        }
    }

    private lateinit var binding: FragmentMainMapBinding
    private var isLocating: Boolean = false
    private var pendingMapAction: (() -> Unit)? = null
    private var isFindBleDialogShowing: Boolean = false
    private var hasLocated: Boolean = false
    private var selectedPetIndex: Int = 0
    private var lastLocateTime: Long = 0L
    private val safeZoneHolder = SafeZoneHolder()

    private val locationCacheListViewModel by viewModels<LocationCacheListViewModel>()
    private val inviteeSafeZonePresenter by attachPresenter<InviteeSafeZoneContract.Presenter>()
    private val deviceLocationPresenter by attachPresenter<DeviceLocationContract.Presenter>()
    private val loadingDialogHolder by lazy { LoadingDialogHolder(act2) }
    private val friendShareLocationEndDialog by lazy {
        AppInfoDialogFragment.newInstance(
            descriptionRes = R.string.friend_map_location_sharing_stops_alert,
            requireCancelBtn = true
        )
    }
    private val friendShareNetworkEndDialog by lazy {
        AppInfoDialogFragment.newInstance(
            descriptionRes = R.string.friend_share_no_network,
            requireCancelBtn = true
        )
    }
    private val friendRejectDialog by lazy {
        AppInfoDialogFragment.newInstance(
            descriptionRes = R.string.friend_map_friend_did_not_accept_the_invitation,
            requireCancelBtn = true
        )
    }
    private val batteryViewModel by viewModels<CheckPrepaidViewModel>()
    private val longBatteryCommandHelper by lazy {
        LongBatteryCommandHelper(act2)
    }
    private val extensionFloatActionButton by lazy {
        NeoExtensionFloatActionButton(
            binding.clFabExtension,
        )
    }
    private val delayReleaseDistanceConnectViewModel by viewModels<DelayReleaseDistanceConnectViewModel>()
    private val compressHolder by lazy {
        CompressHolder(binding.clMapContainer, binding.clFabExtension)
    }

    private fun initRightFunctionGroupButton() {
        binding.vNewPetCard.ivIconPosition.setOnMultiClickListener {
            // With permission granted this only attaches the fragment and returns. The toggle, the
            // permission dialog and the locate request below run only when it is not granted.
            if (deviceLocationPresenter.isPermissionGranted()) {
                deviceLocationPresenter.attachFragment(this)
                return@setOnMultiClickListener
            }
            if (userCardView.getUserRecord() != null) {
                // Keep the state from before the toggle. Switching on calls moveCamera with false,
                // and switching off resets the tilt instead.
                val wasLocating = isLocating
                isLocating = !isLocating
                submitEventRecordByName("clk_map_btn_location")
                if (!wasLocating) {
                    userCardView.moveCamera(!isLocating)
                } else {
                    resetCameraTilt()
                }
            }
            // permission and gps check
            LocationChecker.showLocationPermissionDialogIfDisabled(
                act2,
                childFragmentManager
            )
            // Passing true for res makes zoomToMetric true regardless of the broadcaster state.
            // loadSportInfo reads isLocating after the toggle, which is skipped when there is no
            // user record.
            locateWithOptions(
                UserLocateOptions(
                    animate = true,
                    disturb = true,
                    loadSportInfo = !isLocating
                ),
                true
            )
        }
        binding.vNewPetCard.ivFindBle.setOnMultiClickListener {
            // Only the first selected pet is used. No selection or an unbonded pet makes the click
            // do nothing.
            val record: BasePetRecord? = petSelectedCardView.currentSelectPets.getOrNull(0)
            if (record == null || !record.isBonded()) {
                return@setOnMultiClickListener
            }
            binding.guideMain.hideRedPoint()
            val dialog = FindBleBottomSheetDialog.newInstance(record.pid)
            dialog.setSpeakerClickCallback {
                mapCheckBluetoothHolder.speaker(record)
            }
            dialog.setLightClickCallback {
                mapCheckBluetoothHolder.light(record)
            }
            dialog.setSharedClickCallback {
                mapCheckBluetoothHolder.onShareClick()
            }
            dialog.setSpeakerStatusProvider {
                mapCheckBluetoothHolder.isSpeakerOpen()
            }
            dialog.setLightStatusProvider {
                mapCheckBluetoothHolder.isLightOpen()
            }
            // The identity is captured when the dialog opens, so dismissing releases the same
            // connection that keepConnect held, even if the selection changes meanwhile.
            val identity = record.identity
            dialog.setOnDismissCallback {
                mapCheckBluetoothHolder.onFindCloseClick()
                isFindBleDialogShowing = false
                delayReleaseDistanceConnectViewModel.delayDisconnect(identity)
            }
            isFindBleDialogShowing = true
            // keepConnect runs before the dialog shows. Each open is paired with one
            // delayDisconnect from the dismiss callback.
            delayReleaseDistanceConnectViewModel.keepConnect(identity)
            dialog.showDialog(childFragmentManager)
        }
    }

    private fun onMockLocationLongClick(): Boolean {
        // Stop the MQTT service when it is running, otherwise start it
        if (MqttService.getService() != null) {
            app.stopService(MqttService.getStartIntent(app))
        } else {
            MqttService.startIfNeeded()
        }
        val editText = EditText(act2)
        AlertDialog.Builder(act2)
            .setView(editText)
            .setPositiveButton(R.string.choice_ok) { dialog, which ->
                if (editText.text.isNotEmpty()) {
                    // Input is "lat,lng", so "22.5,114.0" gives ILatLng(22.5, 114.0). Parts after
                    // the second are ignored. A non-number throws NumberFormatException, and a
                    // single value throws on this[1].
                    val latLng = editText.text.toString().split(",").map { it.toDouble() }.run {
                        ILatLng(this[0], this[1])
                    }
                    userCardView.locate(latLng, true)
                }
            }
            .setNegativeButton(R.string.choice_cancel) { dialog, which ->
            }
            .show()

        // Returning true reports the long click as handled.
        return true
    }

    private fun locateWithOptions(
        options: UserLocateOptions,
        res: Boolean
    ) {
        // && binds tighter than ||, so this is true whenever res is true, and otherwise only when
        // the broadcaster's last time is 0 and ConstValue.isMetric is set.
        val zoomToMetric = res || app.broadcaster.getLastTime() == 0L && ConstValue.isMetric
        deviceLocationPresenter.locateDevice(this, options, zoomToMetric)
    }

    private fun locatedPetInMap(moveCamera: Boolean, force: Boolean = false) {
        // While locating, the camera only follows the current pet, and force is ignored.
        if (isLocating) {
            if (moveCamera) {
                petMarkerCardViewHolder.moveToCurrentPet()
            }
            return
        }
        petMarkerCardViewHolder.locatePet(moveCamera, force)
    }

    // Moves the camera to one friend, or fits all shared locations when no friend is given
    private fun locationFriend(record: WalkFriendRecord? = null) {
        if (isMapReady()) {
            val status = userRecord.shareLocationStatus.value
            if (status != ShareLocationStatus.Status.None) {
                if (record != null) {
                    var latLng: ILatLng? = null
                    // A host looks up the given friend's own location. A friend always goes to the
                    // host's location, whichever record was passed.
                    if (status is ShareLocationStatus.Status.Host) {
                        val resp: FriendLocationResp? = status.friendLocations[record]
                        if (resp != null) {
                            latLng = resp.latLng
                        }
                    } else if (status is ShareLocationStatus.Status.Friend) {
                        latLng = status.hostLocation.latLng
                    }
                    if (latLng != null && latLng.isValid()) {
                        iMap.animateCameraSafe(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition.Builder(iMap.cameraPosition).target(latLng).build()
                            ),
                            400L
                        )
                    }
                } else {
                    val list = ArrayList<ILatLng>()
                    if (status is ShareLocationStatus.Status.Host) {
                        status.friendLocations.asSequence()
                            .map { it.value.latLng }
                            .filter { it.isValid() }
                            .toCollection(list)
                    } else if (status is ShareLocationStatus.Status.Friend) {
                        val latLng = status.hostLocation.latLng
                        if (latLng.isValid()) {
                            list.add(latLng)
                        }
                    }
                    // The user's own last location is added, so one shared point plus the user
                    // gives two points and a bounds fit.
                    val location: DeviceLocation? = AppLocationHolder.lastLocation
                    if (location != null) {
                        list.add(location.latLng)
                    }
                    // A single point is centred at zoom 15.5. An empty list leaves the camera
                    // unchanged.
                    if (list.size == 1) {
                        iMap.animateCamera(CameraUpdateFactory.newLatLngZoom(list[0], 15.5f), 400L)
                        return
                    }
                    if (list.size > 1) {
                        val builder = BaseLatLngBounds.Builder()
                        for (latLng in list) {
                            builder.include(latLng)
                        }
                        // The bounds area excludes the pet card and a 16dp margin and never drops
                        // below 32dp. For example, with a 1080px screen, a 300px card and 16dp as
                        // 48px, the width is 1080 − 531 − 48 = 501.
                        val width = max(
                            (act2.resources.displayMetrics.widthPixels
                                    - PetCardView.cardWidth * 1.77f - 16f.dp).toInt(),
                            32f.dp
                        )
                        // The height excludes the status bar and 98dp. Padding is 0 because these
                        // sizes already leave room for the overlays.
                        val height = act2.resources.displayMetrics.heightPixels - getStatusBarHeight() - 98f.dp
                        val update: CameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, 0)
                        iMap.animateCameraSafe(update, 400L)
                    }
                }
            }
        }
    }

    /**
     * The friend cards are refreshed first, then the dialog, then the share state.
     */
    private fun refreshAllShareLocationStatus(showDialog: Boolean = false) {
        shareFriendCardHolder.refresh()
        refreshShareLocationNoDialog(showDialog)
        refreshShareLocationState()
    }

    private fun refreshMapDarkMode() {
        if (isMapReady()) {
            iMap.setDarkMode(darkUtils.isDarkMode())
        }
    }

    /**
     * Nothing happens without a dialog instance. A showing dialog is closed when sharing ends and
     * refreshed otherwise. A hidden one opens only when asked and the user is the host.
     */
    private fun refreshShareLocationNoDialog(showIfHost: Boolean) {
        val status = userRecord.shareLocationStatus.value
        val dialog: ShareLocationNoDialog? = shareLocationNoDialog
        if (dialog != null) {
            if (dialog.isDialogShowing()) {
                if (status is ShareLocationStatus.Status.None) {
                    dialog.close()
                    return
                }
                dialog.refreshContent()
                return
            }
            if (showIfHost && status is ShareLocationStatus.Status.Host) {
                showShareLocationNoDialog()
            }
        }
    }
}
