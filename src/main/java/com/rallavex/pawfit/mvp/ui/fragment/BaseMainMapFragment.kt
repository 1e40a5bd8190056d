/*
 * Drives the main map screen: it places the pet marker cards, the user's location card with its
 * compass marker, safe-zone circles and friends' shared locations on the map, and runs the
 * floating buttons that switch a tracker's live check, speaker and light over the network or
 * Bluetooth. onViewReady wires views, local broadcasts and EventBus, onMapCreated binds every
 * holder to the map, and onVisibilityChanged starts or stops a 500 ms card refresh; onDestroyView
 * undoes all of it. Presenters report back through the contract callbacks (showSuccess, showFail,
 * the onStatus group), which refresh cards and markers. The touch handlers, guides and card
 * refresh share mutable flags such as hasLocated, isLocating, pendingAction and lastLocateTime,
 * and every member that reads binding needs createContentView to have run first.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.orhanobut.logger.Logger
import com.rallavex.base.ext.isPointInsideView
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.CameraPosition
import com.rallavex.imap.CameraUpdate
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IOnCameraMoveListener
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.DeviceOnlineBroadcast
import com.rallavex.pawfit.broadcast.MessagePushBroadcast
import com.rallavex.pawfit.broadcast.QueryPowerBroadcast
import com.rallavex.pawfit.common.base.BaseDialogFragment
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.common.util.LocationChecker
import com.rallavex.pawfit.common.util.observable.BluetoothListenerObservable
import com.rallavex.pawfit.databinding.FragmentMainMapBinding
import com.rallavex.pawfit.ext.animateCameraOrMove
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.currentLatLng
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.findBasePetByTid
import com.rallavex.pawfit.ext.findPetByTid
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getHostActivity
import com.rallavex.pawfit.ext.getStatusBarHeight
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hasManyActivePets
import com.rallavex.pawfit.ext.isAlarmLive
import com.rallavex.pawfit.ext.isAudioUpdatePending
import com.rallavex.pawfit.ext.isBluetoothTracker
import com.rallavex.pawfit.ext.isBonded
import com.rallavex.pawfit.ext.isGpsLiveInTime
import com.rallavex.pawfit.ext.isLifetimePlan
import com.rallavex.pawfit.ext.isLightLive
import com.rallavex.pawfit.ext.isPetConnected
import com.rallavex.pawfit.ext.isSpeakerActive
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.isVoiceActive
import com.rallavex.pawfit.ext.isBleLightLive
import com.rallavex.pawfit.ext.isBleSpeakerLive
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showInfoRes
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.ext.sizeOrZero
import com.rallavex.pawfit.ext.toast
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.contract.InviteeSafeZoneContract
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.contract.PetSelectedContract
import com.rallavex.pawfit.mvp.contract.TrackerLocationContract
import com.rallavex.pawfit.mvp.holder.AppLocationHolder
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.LongBatteryCommandHelper
import com.rallavex.pawfit.mvp.holder.MqttFuncHolder
import com.rallavex.pawfit.mvp.holder.SafeZoneHolder
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.mixmap.MixMapViewHelper
import com.rallavex.pawfit.mvp.mixmap.OnMixSwitchShower
import com.rallavex.pawfit.mvp.model.exceptions.MqttTimeOutException
import com.rallavex.pawfit.mvp.model.exceptions.PhoneNotNetworkException
import com.rallavex.pawfit.mvp.model.exceptions.ServerNotResponseException
import com.rallavex.pawfit.mvp.model.jsonbean.BindSuccessMsg
import com.rallavex.pawfit.mvp.model.jsonbean.BluetoothLocationMessage
import com.rallavex.pawfit.mvp.model.jsonbean.CheckAccountFinishMsg
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.FriendLocationResp
import com.rallavex.pawfit.mvp.model.jsonbean.FunctionSwitchStatus
import com.rallavex.pawfit.mvp.model.jsonbean.LiveCheckFinishMsg
import com.rallavex.pawfit.mvp.model.jsonbean.LiveTrackSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.RequestActiveState
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus
import com.rallavex.pawfit.mvp.model.jsonbean.ShortCutActionMsg
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerActiveStatus
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.jsonbean.UserLocateOptions
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.room.record.SubscriptionPlanRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity
import com.rallavex.pawfit.mvp.ui.activity.MainActivity
import com.rallavex.pawfit.mvp.ui.callback.OnBackPressCallback
import com.rallavex.pawfit.mvp.ui.callback.PetSelectedStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.FindBleBottomSheetDialog
import com.rallavex.pawfit.mvp.ui.dialog.MapSettingsDialog
import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog
import com.rallavex.pawfit.mvp.ui.dialog.ShareLocationNoDialog
import com.rallavex.pawfit.mvp.ui.dialog.SwitchMapNoDialog
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.holder.CompressHolder
import com.rallavex.pawfit.mvp.ui.holder.CompressViewMarker
import com.rallavex.pawfit.mvp.ui.holder.MapCheckBluetoothHolder
import com.rallavex.pawfit.mvp.ui.holder.PetCardView
import com.rallavex.pawfit.mvp.ui.holder.ShareFriendCardHolder
import com.rallavex.pawfit.mvp.ui.holder.UserCardView
import com.rallavex.pawfit.mvp.ui.interfaces.ISetStatusFont
import com.rallavex.pawfit.mvp.ui.interfaces.RedPointShower
import com.rallavex.pawfit.mvp.ui.messenger.message.ShareLocationMessage
import com.rallavex.pawfit.mvp.ui.messenger.message.ShareLocationStatusRefreshMessage
import com.rallavex.pawfit.mvp.ui.view.AudioPlayerDialog
import com.rallavex.pawfit.mvp.ui.view.CheckMapClickAndScale
import com.rallavex.pawfit.mvp.ui.view.NeoMainMapGuideLayout
import com.rallavex.pawfit.mvp.ui.view.NeoPetSelectedCardView
import com.rallavex.pawfit.mvp.ui.view.PetMarkerCardViewHolder
import com.rallavex.pawfit.mvp.ui.view.functionbutton.FindNearByFunctionSwitch
import com.rallavex.pawfit.mvp.ui.view.functionbutton.NeoExtensionFloatActionButton
import com.rallavex.pawfit.mvp.ui.view.functionbutton.NeoFunctionSwitch
import com.rallavex.pawfit.mvp.viewmodel.CheckPrepaidViewModel
import com.rallavex.pawfit.mvp.viewmodel.DelayReleaseDistanceConnectViewModel
import com.rallavex.pawfit.mvp.viewmodel.LocationCacheListViewModel
import com.rallavex.pawfit.mvp.viewmodel.PawfitVoiceViewModel
import com.rallavex.pawfit.mvp.viewmodel.ShareLocationViewModel
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.submitEventRecordByName
import com.rallavex.pawfit.service.HomeWifiUploadService
import com.rallavex.pawfit.service.LiveTrackDeviceLocationService
import com.rallavex.pawfit.service.MqttService
import com.rallavex.pawfit.service.ShareLocationDeviceService
import com.rallavex.pawfit.value.ConstValue
import com.rallavex.pawfit.value.TypeConst
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The MissingPermission suppression applies to every member of the class; the location-permission
 * checks that do exist go through deviceLocationPresenter (isPermissionGranted,
 * checkPetLocationPermissions, requestLocationPermission).
 */
@SuppressLint("MissingPermission")
open class BaseMainMapFragment : BaseMixMapHolderFragment(), TrackerLocationContract.IView,
    PetSelectedStatusRefreshListener, PetSelectedContract.IView, DeviceLocationContract.IView,
    OnBackPressCallback, InviteeSafeZoneContract.IView, RedPointShower, UiPointor, OnMixSwitchShower, LongBatteryCommandShower {

    companion object {
        const val TAG = "MainMapFragment"

        const val REQUEST_CODE = 99

        @JvmStatic
        fun newInstance(): MainMapFragment {
            return MainMapFragment()
        }

        /**
         * Forwards to suspendRequestBle, whose result is true on every path, whether or not the
         * user agreed to use Bluetooth, so a caller can't learn the user's choice from it.
         */
        @JvmStatic
        suspend fun suspendRequestBleOf(
            fragment: BaseMainMapFragment,
            record: BasePetRecord,
            type: Int,
            isOpen: Boolean,
            e: Throwable?,
            force: Boolean
        ) = fragment.suspendRequestBle(record, type, isOpen, e, force)

        /**
         * Forwards to updateFunctionSwitch, which ignores a switch whose function is already
         * running and turns only function ids 2 and 3 with statuses 1 and 4 into a Bluetooth
         * request.
         */
        @JvmStatic
        fun handleRecordSwitch(
            fragment: BaseMainMapFragment,
            record: BasePetRecord,
            nfs: NeoFunctionSwitch
        ) {
            fragment.updateFunctionSwitch(record, nfs)
        }

        @JvmStatic
        fun needsIdleCheckOf(fragment: BaseMainMapFragment): Boolean =
            fragment.needsIdleCheck()

        /**
         * Runs the block at once when canGuideShow() is true and otherwise drops it; nothing is
         * queued, so a guide that couldn't show must be offered again later (checkGuides is called
         * again after the idle check, on resume and on visibility changes).
         */
        @JvmStatic
        fun runDeferred(fragment: BaseMainMapFragment, function: () -> Unit) =
            fragment.checkGuides(function)

        private fun onMapTouch(
            fragment: BaseMainMapFragment,
            view: View,
            event: MotionEvent?
        ): Boolean {
            return with(fragment) {
                //内部是否已经处理了事件
                val consume = handleOutsideTouch(view, event)
                consume
            }
        }

        private fun onSettingsClick(fragment: BaseMainMapFragment, view: View): Boolean {
            TypeConst.onActivityCreate(fragment.act)
            return true
        }

        /**
         * Called for each success from the share-location view model. Only the two stop tags act:
         * stopping one's own sharing also stops ShareLocationDeviceService, stopping a friend's
         * sharing only refreshes, and both refresh without popping the share dialog (false). Any
         * other tag is ignored.
         */
        private fun onShareStopSuccess(
            fragment: BaseMainMapFragment,
            success: TagSuccess
        ) {
            val tag = success.tagName
            if (tag == "SuccessStopSharing") {
                ShareLocationDeviceService.stopService()
                fragment.refreshAllShareLocationStatus(false)
            } else if (tag == "SuccessStopFriendSharing") {
                fragment.refreshAllShareLocationStatus(false)
            }
        }

        /**
         * Both stop-failure tags show the same error text built from the cause; any other tag is
         * ignored, so no message appears for it.
         */
        private fun onShareStopError(
            fragment: BaseMainMapFragment,
            throwable: TagThrowable
        ) {
            val tag = throwable.tagName
            val error = throwable.throwableCause
            if (tag == "FailStopSharing") {
                fragment.act.showErrorText(error.getErrorMessage())
            } else if (tag == "FailStopFriendSharing") {
                fragment.act.showErrorText(error.getErrorMessage())
            }
        }

        /**
         * Unpacks the prepaid event emitted by checkPrepaidViewModel into the plan and the payment
         * status that the success dialog needs.
         */
        private fun onSubscriptionPaymentChanged(
            fragment: BaseMainMapFragment,
            pair: Pair<SubscriptionPlanRecord, PaymentStatusRecord>
        ) {
            val (plan, paymentStatus) = pair
            fragment.showPrepaidSuccessDialog(plan, paymentStatus)
        }

        /**
         * Runs once after clMap is first laid out (ViewGlobal.runOnceLaidOut in onViewReady) and
         * hands the map area's size to the marker cards.
         */
        private fun onMapLayoutChanged(fragment: BaseMainMapFragment) {
            val width = fragment.binding.clMap.width
            val height = fragment.binding.clMap.height
            // Only a 0 by 0 size is skipped; a size such as 1080 by 0 still reaches the holder.
            if (width == 0 && height == 0) {
                return
            }
            // 将地图区域的尺寸交给标记卡片
            fragment.petMarkerCardHolder.setMapWidth(width)
            fragment.petMarkerCardHolder.setMapHeight(height)
        }

        private fun onNavigateClick(fragment: BaseMainMapFragment, view: View): Boolean {
            TypeConst.attachBaseContext(fragment.requireContext())
            return true
        }
    }

    /**
     * The 500 ms refresh subscription created in onVisibilityChanged; it is disposed in the
     * opposite branch and in onDestroyView, and replaced each time polling starts.
     */
    private var disposable: Disposable? = null

    /**
     * Set true when polling starts and false when it stops in onVisibilityChanged; isLocateEnabled
     * and setLocateEnabled read and write it.
     */
    private var isLoaded: Boolean = false

    /**
     * True while the camera follows the user; updateUserTracking, the pet-located listener and
     * setDeviceLocation set it. While it is true, showDeviceLocation moves the user card on every
     * location, and the map touch listener treats an event within the double-tap timeout of the
     * last marker tap-up as handled.
     */
    private var hasLocated: Boolean = false

    /**
     * A deferred voice action that handleFunctionId parks while the voice guide is on screen; the
     * guide-finish listener or checkGuides runs it once and clears it. While it is non-null,
     * canGuideShow returns false, so no other guide opens over it.
     */
    private var pendingAction: (() -> Unit)? = null

    private var cameraPending: Boolean = false

    private var busy: Boolean = false

    /**
     * Holds the largest pointer count seen in the current map gesture: ACTION_DOWN seeds it, every
     * event raises it and ACTION_UP resets it to 0. A value of exactly 1 marks a one-finger
     * gesture.
     */
    private var darkModeSetting: Int = 0

    /**
     * Assigned in createContentView; every lazy holder that reads binding (selectPetHolder,
     * extensionFloatActionButton, mixMapViewHelper and others) must be first touched after that,
     * or the lateinit access throws.
     */
    internal lateinit var binding: FragmentMainMapBinding

    private var lastClickTime: Long = 0L

    override val layoutRes: Int = R.id.fragment_google_map

    val layoutId: Int = R.layout.fragment_main_map

    /**
     * The pet selector card view from the layout. Its first access registers this fragment as
     * petSelectedRefreshListener, so callbacks through that listener arrive only after something
     * has read this property.
     */
    internal val selectPetHolder by lazy {
        binding.vNewPetCard.apply {
            petSelectedRefreshListener = this@BaseMainMapFragment
        }
    }

    private val safeZoneHolder = SafeZoneHolder()

    /**
     * True from ACTION_DOWN to ACTION_UP of a map gesture (through setShareLocationActive) and
     * cleared on every visibility change; canGuideShow refuses to start a guide while it is true,
     * so guides don't open mid-drag.
     */
    private var isBluetoothChecking = false

    /**
     * The coroutine started by startIdleCheck; cancelIdleCheck cancels and nulls it, and
     * startIdleCheck cancels the previous one first, so at most one loop runs.
     */
    private var idleCheckJob: Job? = null

    private var guideShown: Boolean = false

    /**
     * Shared by two paths: locatePetCards stores wall-clock milliseconds in it to throttle
     * user-card refreshes, and the map touch listener stores the uptime of the last marker tap-up
     * and clears it to 0 on a multi-finger gesture.
     */
    private var lastLocateTime: Long = 0L

    private val localBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(act)
    }

    @get:JvmName("deviceOnlineBroadcastLazy")
    private val deviceOnlineBroadcast by lazy(DeviceOnlineBroadcastProvider)

    private val queryPowerBroadcast by lazy(QueryPowerBroadcastProvider)

    /**
     * Refresher for the selected pets' data with the pet selector as its listener; onViewReady
     * calls refresh() once and onVisibilityChanged turns its listening on or off with the
     * visibility flag.
     */
    private val baseMainPetRefreshUtils by lazy {
        PetRefreshUtils(false, false, true, true).apply {
            setListener(this@BaseMainMapFragment.selectPetHolder)
        }
    }

    /**
     * Its queryAllLocationCaches runs from onStatusStop and onStatusError, except on the first of
     * those calls (see skipNextRefresh).
     */
    private val locationCacheListViewModel by lazy(LocationCacheListViewModelProvider(this, null, null))

    private val dialogCompose = DialogCompose()

    internal val userCardView by lazy(UserCardViewFactory)

    protected val user by lazy(UserRecordProvider)

    /**
     * Per-request subscriptions keyed by request code; disposeRequest cancels and removes one
     * entry, and onDestroyView disposes every entry not yet disposed and then clears the map.
     */
    private val disposableMap = HashMap<Long, Disposable>()

    private val mqttFuncHolder = MqttFuncHolder()

    internal val audioPlayerDialog by lazy {
        AudioPlayerDialog(act)
    }

    /**
     * Kept as a Lazy object so mapClickAndScale can read .value; the instance is first built on
     * the first map touch that arrives while the fragment is added.
     */
    private val checkMapClickAndScale = lazy {
        CheckMapClickAndScale(act)
    }

    /**
     * parametersOf is evaluated only on first use, and it hands this fragment to the presenter
     * as its view.
     */
    private val inviteeSafeZonePresenter by lazy(InviteeSafeZonePresenterProvider(this, null) { parametersOf(this) })

    /**
     * Kept as a Lazy object and read through getPetSelectedPresenter(); reading .value builds the
     * presenter, with this fragment as its view, if it doesn't exist yet, and that includes the
     * destroy call in onDestroyView.
     */
    private val petSelectedPresenter = lazy(PetSelectedPresenterProvider(this, null) { parametersOf(this) })

    /**
     * The parameters are built on first use, including the location request from iMapHolder for
     * the current activity, so the first access must come while the fragment is attached.
     */
    private val deviceLocationPresenter by lazy(DeviceLocationPresenterProvider(this, null) {
        parametersOf(
            this,
            iMapHolder.getLocationRequest(act)
        )
    })

    /**
     * Replaced with a fresh container in onViewReady and destroyed in onDestroyView, so each view
     * instance gets its own container.
     */
    private var disposables: IDisposables = IDisposablesImpl()

    @get:JvmName("shareFriendCardHolderLazy")
    private val shareFriendCardHolder by lazy { ShareFriendCardHolder() }

    private val lazyHelper = lazy(ShareLocationViewModelProvider(this, null, null))

    /**
     * Built with a permission helper, a getter for this fragment's child FragmentManager, and a
     * callback that asks the app's scan holder to enable Bluetooth from this fragment;
     * checkBluetoothLocation runs its one-time check before any Bluetooth query.
     */
    private val mapCheckBluetoothHolder by lazy {
        MapCheckBluetoothHolder(
            rxPermission = RxPermissionsFactory(this),
            getFragmentManager = ChildFragmentManagerFactory(this),
            openBle = { app.scanBluetoothHolder.requestEnableFromFragment(this) }
        )
    }

    /**
     * Starts true so the first onStatusStop or onStatusError skips queryAllLocationCaches and
     * flips it to false; for example, the onStatusError from onMapCreated queries only live
     * locations, and the next status call also loads the caches.
     */
    private var skipNextRefresh: Boolean = true

    private val friendShareLocationEndDialog by lazy(FriendShareLocationEndDialogProvider)

    private val friendShareNetworkEndDialog by lazy(FriendShareNetworkEndDialogProvider)

    private val waitFriendAcceptTimeoutDialog by lazy(WaitFriendAcceptTimeoutDialogInitializer)

    private val friendRejectDialog by lazy(FriendRejectDialogProvider)

    /**
     * Connects the map-type icon to the user's stored main map type, with MixMapTypeListener
     * receiving changes; onViewReady starts it, the false branch of onVisibilityChanged resumes
     * it, and onDestroyView destroys it.
     */
    @get:JvmName("mixMapViewHelperLazy")
    private val mixMapViewHelper by lazy {
        MixMapViewHelper(
            this,
            user,
            binding.ivIconMap,
            user.mixMapHelper.mainMapType,
            this,
            MixMapTypeListener(this)
        )
    }

    private val checkPrepaidViewModel by lazy(CheckPrepaidViewModelProvider(this, null, null))

    /**
     * Shows long-battery command states; showActiveStatus forwards every TrackerActiveStatus to
     * it.
     */
    internal val longBatteryCommandHelper by lazy {
        LongBatteryCommandHelper(app, childFragmentManager, this, true)
    }

    private val efabFunction by lazy {
        binding.vNewPetCard.fabs
    }

    /**
     * The system double-tap timeout in milliseconds, read once at construction; the map touch
     * listener compares the time since the last marker tap-up against it.
     */
    private val doubleTapTimeout = android.view.ViewConfiguration.getDoubleTapTimeout()

    /**
     * Created with -1 and the child FragmentManager; onViewReady hands it this fragment,
     * onActivityResult and onStart forward to it, and onDestroyView resets it.
     */
    @get:JvmName("checkBleHolderLazy")
    private val checkBleHolder by lazy {
        CheckBleHolder(
            -1,
            childFragmentManager
        )
    }

    // compress
    internal val compressHolder by lazy {
        // Supplies the azimuth shown by the compass marker; it listens only between the
        // startListening and stopListening calls made on map start and destroy and on visibility
        // changes.
        CompressHolder(app)
    }

    /**
     * Attached to the map in onMapCreated; saveMap in onMapDestroy and restoreMap in onMapStart
     * carry its state across a map restart.
     */
    internal val compressViewMarker: CompressViewMarker = CompressViewMarker()

    /**
     * One fixed instance, so stopCompressMode removes exactly the listener that startCompressMode
     * added.
     */
    private val cameraMoveListener = object : IOnCameraMoveListener {
        override fun onCameraMove() {
            // While isLocating is true, camera moves leave the compass marker's progress
            // unchanged.
            if (!isLocating) {
                compressViewMarker.progress = compressHolder.azimuth
            }
        }
    }

    /**
     * Sets the share-location button for one of three states and replaces its click handler on
     * each call: active sharing shows the status view and opens the share dialog; no sharing with
     * pets asks for location permission before sharing; no pets hides the status and sends the tap
     * to refreshMainActivity.
     */
    private fun refreshShareLocationState() {
        val hasNoShareLocation = userRecord.shareLocationStatus.status == ShareLocationStatus.Status.None
        binding.ivShareLocation.visibility = View.VISIBLE
        if (!hasNoShareLocation) {
            binding.viewShareLocation.show()
            binding.ivShareLocation.selectStatus()
            binding.ivShareLocation.setOnMultiClickListener {
                showShareLocationDialog()
            }
        } else {
            // Only reached when no sharing is active.
            val hasPet = userRecord.allPets.isNotEmpty()
            if (hasPet) {
                binding.viewShareLocation.hide()
                binding.ivShareLocation.resetStatus()
                binding.ivShareLocation.setOnMultiClickListener {
                    // With the location permission the friend list opens to start sharing (its
                    // result refreshes the share state); without it the permission dialog shows.
                    deviceLocationPresenter.requestLocationPermission(this, true, ShareLocationPermissionHandler(this))
                }
            } else {
                binding.viewShareLocation.hide()
                binding.ivShareLocation.hideStatus()
                binding.ivShareLocation.setOnMultiClickListener {
                    refreshMainActivity()
                }
            }
        }
    }

    /**
     * Launches suspendRequestBle in lifecycleScope with force false, so the confirmation dialog
     * can wait without blocking the caller; the coroutine is cancelled when the fragment's
     * lifecycle is destroyed.
     */
    internal fun requestBle(petRecord: BasePetRecord, type: Int, checkLocationTime: Boolean, t: Throwable? = null) {
        lifecycleScope.launch {
            suspendRequestBle(petRecord, type, checkLocationTime, t, false)
        }
    }

    /**
     * Recomputed on every call from the selector's enabled pets, keeping only those whose tracker
     * is enabled; checkBluetoothLocation reads it again after each suspension because the list can
     * change meanwhile.
     */
    internal fun getEnabledPets(): List<BasePetRecord> {
        return selectPetHolder.currentEnablePets.filter { it.hasEnableTracker() }
    }

    private val infoDialog: Lazy<AppInfoDialogFragment> = lazy {
        AppInfoDialogFragment.Builder()
            .build2()
    }

    /**
     * The voice view model is built directly from the app's track data repository rather than
     * through a ViewModel provider, so it lives as long as this fragment instance.
     */
    private val lazyH0: Lazy<PawfitVoiceViewModel> = lazy {
        PawfitVoiceViewModel(app.trackDataRepository)
    }

    /**
     * Animates the camera's bearing back to 0 over 300 ms, building on the current camera
     * position; before the map is created it does nothing.
     */
    private fun resetCameraTilt() {
        val map = if (mapCreated) {
            iMap
        } else {
            return
        }
        map.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder(map.getCameraPosition())
                    .setBearing(0f)
                    .build()
            ),
            300L
        )
    }

    /**
     * Moves the camera without animation to the user's last position, or keeps the current target
     * when there is none, and sets the argument as the bearing. Does nothing before the map is
     * created.
     */
    internal fun setCameraZoom(lastPetZoom: Float) {
        val map = if (mapCreated) {
            iMap
        } else {
            return
        }
        map.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder(map.getCameraPosition())
                    .setTarget(
                        this.userCardView.lastPosition
                            ?: map.getCameraPosition().target
                    )
                    .setBearing(lastPetZoom)
                    .build()
            ),
            false
        )
    }

    /**
     * Null when the fragment isn't added; onViewReady passes the result to the shortcut parser.
     */
    private fun getActivityIntent(): Intent? {
        return if (isAdded) {
            act.intent
        } else {
            null
        }
    }

    /**
     * Picks the status-bar font from mapType2 and the dark mode: mapType2 0 gives font 1; mapType2
     * 1 gives font 2 outside dark mode and font 1 in dark mode; any other mapType2 gives font 2.
     */
    private fun updateStatusFontByDarkMode() {
        var isDark = mapType2 != 0
        if (isDark && darkUtils.isDarkMode() && mapType2 == 1) {
            isDark = false
        }
        applyStatusFont(isDark)
    }

    /**
     * Does nothing when the fragment isn't added or the host activity doesn't implement
     * ISetStatusFont.
     */
    private fun applyStatusFont(isDark: Boolean) {
        if (isAdded) {
            // 2 selects the font for a dark background, 1 the one for a light background
            val barFont = if (isDark) {
                2
            } else {
                1
            }
            (act as? ISetStatusFont)?.setStatusFont(barFont)
        }
    }

    /**
     * Following counts only with a known user position: updateUserTracking(true) before the user
     * card has a lastPosition leaves hasLocated false and the icon in its plain state, yet still
     * locks the user card's zoom, because setZoomLocked takes the argument itself.
     */
    internal fun updateUserTracking(isTracking: Boolean) {
        hasLocated = isTracking && userCardView.lastPosition != null
        binding.vNewPetCard.ivIconPosition.apply {
            if (hasLocated) {
                setLogoRes(R.drawable.ic_user_tracking_logo)
                activateStatus()
            } else {
                setLogoRes(R.drawable.ic_user_location_logo)
                resetStatus()
            }
        }
        userCardView.setZoomLocked(isTracking)
    }

    private fun getPawfitVoiceViewModel(): PawfitVoiceViewModel {
        return lazyH0.value
    }

    private fun getMixMapViewHelper(): MixMapViewHelper {
        return mixMapViewHelper
    }

    private fun setShareLocationActive(isOpen: Boolean) {
        isBluetoothChecking = isOpen
    }

    private fun getPetSelectedPresenter(): PetSelectedContract.Presenter {
        return petSelectedPresenter.value
    }

    /**
     * Only acts while this user hosts the sharing. New rejecters are merged by uid into the list
     * the dialog already holds: with A listed and [A, B] arriving, the list becomes [A, B] and the
     * text names both, joined by ", ". The merged list is stored back after show2.
     */
    private fun showFriendRejectDialog(records: List<WalkFriendRecord>) {
        if (userRecord.shareLocationStatus.status !is ShareLocationStatus.Status.Host) {
            return
        }
        val origin = (friendRejectDialog.getData2() as? MutableList<WalkFriendRecord>) ?: ArrayList()
        val existUids = origin.map { it.uid }
        records.filter { it.uid !in existUids } .toCollection(origin)
        friendRejectDialog.updateContent(String.format(
            getString2(R.string.dialog_friends_reject_location),
            origin.joinToString { it.name }
        ))
        friendRejectDialog.show2(childFragmentManager)
        friendRejectDialog.setData(origin)
    }

    /**
     * Shows friendShareLocationEndDialog; the share-message handler calls it both when this user's
     * sharing stops and when a friend stops sharing.
     */
    private fun showAppInfoDialog() {
        val dialog = friendShareLocationEndDialog
        dialog.show2(childFragmentManager)
    }

    /**
     * Nothing happens while the pet's speaker is active.
     */
    private fun showPawfitVoice(record: BasePetRecord) {
        if (record.isSpeakerActive()) {
            return
        }
        // The first callback hides the loading dialog and opens the voice dialog (or shows the
        // error). The second shows or hides it as loading starts and stops.
        getPawfitVoiceViewModel().listPawfitVoice(record, { loadingDialogHolder.hideLoading(); PawfitVoiceResultCallback(record, this)(it) }) {
            if (it) {
                loadingDialogHolder.showLoading()
            } else {
                loadingDialogHolder.hideLoading()
            }
        }
    }

    /**
     * A lifetime plan uses the fixed lifetime text; otherwise the plan length and expiry date fill
     * the template: months = 1 gives "1 " plus the singular month string, months = 3 gives "3 "
     * plus the plural string, followed by payment.expirationTime formatted with the year_month_day
     * pattern.
     */
    private fun showPrepaidSuccessDialog(subPackage: SubscriptionPlanRecord, payment: PaymentStatusRecord) {
        val content = if (subPackage.isLifetimePlan()) {
            getString2(R.string.content_prepaid_successfully_forever)
        } else {
            val periodDisplay = getString2(
                if (subPackage.months > 1) R.string.months else R.string.month
            )
            String.format(
                getString2(R.string.content_prepaid_successfully),
                "${subPackage.months} $periodDisplay",
                createFormat(
                    getString2(R.string.year_month_day)
                ).format(payment.expirationTime)
            )
        }
        val successDialog = AppInfoDialogFragment.Builder()
            .setIcon(R.drawable.ic_prepaid_successfully)
            .setTitleRes(R.string.title_prepaid_successfully)
            .setContent(content)
            .setSignalMode(true)
            .setPositiveRes(R.string.choice_ok)
            .build2()
        successDialog.show2(childFragmentManager)
    }

    /**
     * Only while added; the host is cast to BaseMainActivity before it is asked to check the first
     * registration.
     */
    private fun refreshMainActivity() {
        if (isAdded) {
            (getHostActivity() as BaseMainActivity?)?.checkFirstRegister()
        }
    }

    private fun getMapSwitchDialog(): SwitchMapNoDialog? {
        return (getHostActivity() as BaseMainActivity?)?.getSwitchMapNoDialog()
    }

    /**
     * Shows the host's share dialog only if it isn't already visible, so repeated taps don't show
     * it again.
     */
    private fun showShareLocationDialog() {
        getShareLocationNoDialog()?.apply {
            if (!this.visible) {
                show()
            }
        }
    }

    private fun getShareLocationNoDialog(): ShareLocationNoDialog? {
        return (getHostActivity() as BaseMainActivity?)?.getShareLocationNoDialog()
    }

    internal fun getShareLocationViewModel(): ShareLocationViewModel {
        return lazyHelper.value
    }

    private fun getShareFriendCardHolder(): ShareFriendCardHolder {
        return shareFriendCardHolder
    }

    internal val trackerPresenter by lazy(TrackerLocationPresenterProvider(this, null) { parametersOf(this) })

    /**
     * Does nothing before the map exists. The two feature callbacks and the camera listener are
     * installed inside the block passed to startCompress rather than right away; stopCompressMode
     * removes the same three inside its own block.
     */
    private fun startCompressMode() {
        if (!mapCreated) {
            return
        }
        this.userCardView.startCompress {
            this.userCardView.setFeatureCallback(CompressStartAction(this))
            this.compressHolder.setFeatureCallback(CompressZoomListener(this))
            this.iMap.addCameraMoveListener(this.getCameraMoveListener())
        }
    }

    /**
     * Polls every 5 s while needsIdleCheck() stays true and shows the idle tip once when a tracker
     * looks stale, recording that in the repository so needsIdleCheck turns false afterwards. When
     * the loop ends by break (no longer needed or tip shown), checkGuides() runs next; a
     * cancellation raised during delay ends the coroutine before that.
     */
    private fun startIdleCheck() {
        cancelIdleCheck()
        if (needsIdleCheck()) {
            idleCheckJob = lifecycleScope.launch {
                while (isActive) {
                    if (!needsIdleCheckOf(this@BaseMainMapFragment)) {
                        break
                    }
                    // utcDateSecond is multiplied by 1000 before comparing with the 300000 ms
                    // threshold: a last report 6 minutes old gives 360000, at least the threshold,
                    // and shows the tip; one 4 minutes old gives 240000 and polling goes on.
                    val threshold = 5 * 60 * 1000L
                    // An online tracker whose last report is older than the threshold
                    val needShow = userRecord.allPets.any { record ->
                        val extras: TrackerExtras? = record.trackerExtras
                        record.hasTracker() && extras != null && extras.isOnline() && System.currentTimeMillis() - extras.utcDateSecond * 1000L >= threshold
                    }
                    if (needShow) {
                        App.instance.walkGuideDataRepository.liveCheckTipIdleOnMap = true
                        AppInfoDialogFragment.Builder()
                            .setContentRes(R.string.tip_live_check_idle_on_map)
                            .setSignalMode(true)
                            .setPositiveRes(R.string.choice_ok)
                            .build2()
                            .show2(childFragmentManager)
                        break
                    }
                    delay(5000L)
                }
                checkGuides()
            }
        }
    }

    /**
     * Both tip flags must be unset and at least one pet must have a tracker. Then a
     * firstBindEnterAppCount of 0 qualifies; otherwise the app must have been entered more times
     * since: with firstBindEnterAppCount 3, an enter count of 3 returns false and 4 returns true.
     */
    private fun needsIdleCheck(): Boolean {
        val repo = App.instance.walkGuideDataRepository
        if (repo.liveCheckTipV2) {
            return false
        }
        if (repo.liveCheckTipIdleOnMap) {
            return false
        }
        if (userRecord.allPets.any { it.hasTracker() }) {
            if (repo.firstBindEnterAppCount == 0L || App.instance.feedbackRepository.getEnterAppCount() > repo.firstBindEnterAppCount) {
                return true
            }
        }
        return false
    }

    /**
     * Reverses startCompressMode inside the block given to stopCompress: hides the compass marker,
     * clears both feature callbacks and the dismiss listener, and removes the camera listener.
     * onDestroyView calls it first, before the holders are unbound from the map.
     */
    private fun stopCompressMode() {
        this.userCardView.stopCompress {
            this.compressViewMarker.hideMarker()
            this.userCardView.setFeatureCallback(null)
            this.compressHolder.setFeatureCallback(null)
            this.compressHolder.setOnDismissListener(null)
            this.iMap.removeCameraMoveListener(this.getCameraMoveListener())
        }
    }

    /**
     * Every condition must hold: resumed, not hidden, added, the host MainActivity reporting
     * checkState() true, isActivityAttached() and isCallPending false, no child DialogFragment
     * open, the guide layout initialized, no pendingAction, no map gesture in progress, at least
     * one pet, the voice dialog closed and guideShown false. The debug log computes its values
     * separately and doesn't affect the result.
     */
    private fun canGuideShow(): Boolean {
        val isResumed: Boolean = isResumed()
        val mainCheckAboutDialogEnd: Boolean = isMainActivityEnabled()
        val notHidden: Boolean = !isHidden()
        val isAdded: Boolean = isAdded()
        val isActivityStartingActivityCompat: Boolean = !isActivityAttached()
        val notStartingActivity: Boolean = !isCallPending
        val isMainCheckDialogEnd = checkMainActivityState()
        AppLog.debug(
            "canGuideShow isResumed = " + isResumed + ", showCheckFinish =  " + mainCheckAboutDialogEnd + ", !isHidden = " + notHidden + ", isAdded = " + isAdded + ", !isActivityStartingActivityCompat =  " + isActivityStartingActivityCompat + " !startingActivity = " + notStartingActivity + " mainCheckAboutDialogEnd = " + isMainCheckDialogEnd + " binding.guideMain.isAttach = " + this.binding.guideMain.isInitialized() + " !onMapMove = " + !isBluetoothChecking + " "
        )
        if (this.isResumed()
            && isMainActivityEnabled()
            && !isHidden()
            && this.isAdded()
            && !isActivityAttached()
            && !isCallPending
            && checkMainActivityState()
        ) {
            // Counts the DialogFragments among the child fragments; any open one blocks guides.
            if (arrayListOf(*childFragmentManager.fragments.mapNotNull { it as? DialogFragment }.toTypedArray()).sizeOrZero() < 1) {
                if (this.binding.guideMain.isInitialized()
                    && pendingAction == null
                    && !isBluetoothChecking
                ) {
                    if (this.userRecord.allPets.isNotEmpty()
                        && !this.audioDialog.isShowing()
                        && !guideShown
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun cancelIdleCheck() {
        idleCheckJob?.cancel()
        idleCheckJob = null
    }

    /**
     * Unknown request codes are ignored; a known one is disposed and removed from the map.
     */
    private fun disposeRequest(requestCode: Long) {
        if (!disposableMap.containsKey(requestCode)) {
            return
        }
        disposableMap[requestCode]?.dispose()
        disposableMap.remove(requestCode)
    }

    private val appInfoDialog by lazy { AppInfoDialogFragment() }

    /**
     * When [isOpen] is set, asks the user whether to retry the function over Bluetooth and only
     * sends the request if the user agrees.
     */
    private suspend fun suspendRequestBle(
        record: BasePetRecord,
        type: Int,
        isOpen: Boolean,
        e: Throwable?,
        force: Boolean
    ): Boolean {
        AppLog.infoTagged(
            tag = "MainMapFragment",
            message = "suspendRequestBle ${record.name} type = $type, isOpen = $isOpen"
        )
        val result = if (!isOpen) {
            true
        } else {
            // The prompt names the pet and the cause: no phone network, tracker timeout and no
            // server response each have their own text, and any other cause, null included, uses
            // the tracker-offline text.
            val promptDevice = when (e) {
                is PhoneNotNetworkException -> String.format(
                    getString2(R.string.turn_on_fail_phone_offline), record.name
                )

                is MqttTimeOutException -> String.format(
                    getString2(R.string.turn_on_fail_tracker_timeout), record.name
                )

                is ServerNotResponseException -> String.format(
                    getString2(R.string.turn_on_fail_server_not_response), record.name
                )

                else -> {
                    String.format(
                        getString2(R.string.turn_on_fail_tracker_offline), record.name
                    )
                }
            }
            // Function types 1, 2 and 5 add the alarm, light or voice Bluetooth text; any other
            // type adds an empty string, so the dialog shows the device prompt followed by a
            // trailing space.
            val promptFunction = when (type) {
                1 -> {
                    getString2(R.string.turn_on_alarm_use_ble)
                }

                2 -> {
                    getString2(R.string.turn_on_light_use_ble)
                }

                5 -> {
                    getString2(R.string.turn_on_voice_use_ble)
                }

                else -> ""
            }
            // Suspends until one of the two dialog buttons is tapped; the positive button resumes
            // with true and the negative with false.
            val useBLE = suspendCoroutine<Boolean> { continuation ->
                AppInfoDialogFragment.Builder()
                    .setIcon(R.drawable.ic_bluetooth)
                    .setContent("$promptDevice $promptFunction")
                    .setPositiveRes(R.string.choice_yes)
                    .setNegativeRes(R.string.choice_cancel)
                    .setPositiveListener {
                        continuation.resumeWith(Result.success(true))
                    }
                    .setNegativeListener {
                        continuation.resumeWith(Result.success(false))
                    }
                    .build2().show2(childFragmentManager)
            }
            useBLE
        }
        // With isOpen false the result is true without any dialog, so closing commands go straight
        // to Bluetooth; force passes through unchanged.
        if (result) {
            trackerPresenter.requestFunctionByBlE(
                record, type, isOpen, null, force
            )
        }
        // Returns true whether the request was sent or the user cancelled.
        return true
    }

    /**
     * The voice dialog the map shows ([audioPlayerDialog]), refreshed and closed under this name.
     */
    internal val audioDialog: AudioPlayerDialog
        get() = audioPlayerDialog

    /**
     * 蓝牙监听
     */
    private val bluetoothObservable: BluetoothListenerObservable by lazy {
        BluetoothListenerObservable()
    }

    /**
     * True only when the main map has never been entered.
     */
    private val isNewUserGuideNeeded: Boolean
        get() = app.walkGuideDataRepository.enterMapCount == 0

    /**
     * 核对蓝牙
     */
    private fun checkBluetoothLocation() {
        // The enabled pets are checked before launching and again after checkBluetoothOnce
        // suspends, since the selection can change meanwhile; with no enabled pet nothing is
        // queried.
        AppLog.debug("MapCheckBluetoothHolder checkBluetoothLocation ${!getEnabledPets().isEmpty()}")
        if (getEnabledPets().isEmpty()) {
            return
        }
        //检查蓝牙
        lifecycleScope.launch {
            if (getEnabledPets().isEmpty()) {
                return@launch
            }
            mapCheckBluetoothHolder.checkBluetoothOnce(this@BaseMainMapFragment)

            if (getEnabledPets().isEmpty()) {
                return@launch
            }
            // When CheckBleHolder.isSupported() is true, the presenter follows Bluetooth state
            // through bluetoothObservable for the enabled pets; otherwise it queries their
            // locations directly.
            if (CheckBleHolder.isSupported()) {
                trackerPresenter
                    .onBluetoothChanged(
                        bluetoothObservable,
                        getEnabledPets()
                    )
            } else {
                trackerPresenter
                    .queryLocations(
                        getEnabledPets()
                    )
            }
        }
    }

    /**
     * Runs the block only when canGuideShow() is true at this moment; otherwise it logs and drops
     * it.
     */
    private fun checkGuides(function: () -> Unit) {
        if (canGuideShow()) {
            AppLog.debug("checkGuides canGuideShow = true")
            function()
        } else {
            AppLog.debug("checkGuides canGuideShow = false")
        }

    }

    /**
     * 更新点击的功能按钮
     *
     */
    private fun updateFunctionSwitch(
        record: BasePetRecord,
        nfs: NeoFunctionSwitch
    ) {
        // Because && binds tighter than ||, this returns when the switch's own function is already
        // running, or when it is function 2 while the pet's voice is active or function 4 is
        // running.
        if (nfs.functionId == 2 && (record.isVoiceActive() || extensionFloatActionButton.isFunctionRunning(
                4
            )) || extensionFloatActionButton.isFunctionRunning(nfs.functionId)
        ) {
            return
        }
        // Function 2 maps to command 1 and function 3 to command 2; any other function maps to
        // null and sends nothing.
        val command = when (nfs.functionId) {
            2 -> {
                1
            }
            3 -> {
                2
            }
            else -> {
                null
            }
        }
        val isOpen = when (nfs.status) {
            1 -> {
                true
            }
            4 -> {
                false
            }
            else -> null
        }
        // Only a mapped function with status 1 (open) or 4 (close) is sent: function 3 with status
        // 4 sends command 2 with isOpen false, while function 3 with status 2 sends nothing.
        if (isOpen != null && command != null) {
            trackerPresenter.requestFunctionByBlE(
                record,
                command,
                isOpen,
                null,
                false
            )
        }
    }

    private fun onTimeUpdate(second: Long) {
    }

    private fun clearPendingCallback() {
        pendingAction = null
    }

    private fun locateCurrentPets() {
        //选中宠物为0时只定位用户，不请求宠物数据
        when {
            selectPetHolder.currentEnablePets.sizeOrZero() == 0 -> {
                this.locateWithOptions(UserLocateOptions(false, false), false)
            }
            else -> {
                // With pets enabled, the camera moves to their current location through
                // locatedPetInMap with moveCamera true.
                locatedPetInMap(true)
            }
        }
    }

    private val mapClickAndScale: CheckMapClickAndScale
        get() = checkMapClickAndScale.value

    private fun initBottomFunctionGroupButton() {
        // Routes a function-button tap: with nothing selected but pets present, a hint shows only
        // when no pet has a tracker; with several pets selected an error shows; with one pet,
        // handleFunctionId may consume the tap (function 4), and otherwise only functions 1, 2 and
        // 3 go on to handleSwitch.
        extensionFloatActionButton.setOnFunItemClickListener { v: NeoFunctionSwitch ->
            if (selectPetHolder.currentSelectPets.isEmpty() && user.pets.isNotEmpty()) {
                var noPetHasTracker: Boolean = true
                if (!Objects.nonNull(this.user.pets) || this.user.pets.isNotEmpty()) {
                    val it = this.user.pets.iterator()

                    while (it.hasNext()) {
                        if (it.next().hasTracker()) {
                            noPetHasTracker = false
                            break
                        }
                    }
                }
                // When some pet has a tracker, this branch ends without any message.
                if (noPetHasTracker) {
                    act.showInfoText(getString2(R.string.tip_active_tracker_first))
                }
            } else if (!selectPetHolder.currentSelectPets.isEmpty()) {
                if (selectPetHolder.currentSelectPets.size > 1) {
                    act.showInfoText(getString2(R.string.error_select_pet_multi))
                } else if(!handleFunctionId(v.functionId)){
                    if (v.functionId==2){
                        val record = selectPetHolder.currentSelectPets.firstOrNull() ?: return@setOnFunItemClickListener
                        if (record.isVoiceActive() || extensionFloatActionButton.isFunctionLoading(4)){
                            return@setOnFunItemClickListener
                        }
                    }

                    val isLiveFeature =
                        v.functionId == 1 || v.functionId == 2 || v.functionId == 3

                    if (isLiveFeature) {

                        // Kiểm tra Outside zone trước
                        if (v.functionId == 1 && v.status == 1) {
                            // Turning function 1 on stops here with a 6 s info banner when the
                            // user has many active pets; nothing is sent.
                            if (user.hasManyActivePets()) {
                                binding.fevInfo.show(String.format(getString2(R.string.content_tracker_open_gps_outsize)), 2, 6000L, { })
                                return@setOnFunItemClickListener
                            }
                        }

                        // Luôn check permission cho function 1
                        if (v.functionId == 1) {
                            // Function 1 always goes through the pet location permission check,
                            // with handleSwitch passed as the callback.
                            deviceLocationPresenter.checkPetLocationPermissions(
                                this,
                                { handleSwitch(v) }
                            )
                            return@setOnFunItemClickListener
                        }

                        // v.functionId = 2,3
                        handleSwitch(v)
                    }
                }
            }
        }
    }

    internal fun handleSwitch(v: NeoFunctionSwitch) {

        // A function already loading ignores new taps. Loading starts right away; the early exits
        // below and both execute branches call stopFunctionLoading.
        if (extensionFloatActionButton.isFunctionLoading(v.functionId)) return

        extensionFloatActionButton.startFunctionLoading(v.functionId)

        // =========================
        // 1) GUIDE UI
        // =========================

        when (v.functionId) {
            // The guide for the chosen function opens only if canGuideShow() is true at this
            // moment; the command is sent either way.
            1 -> runDeferred(this) {
                binding.guideMain.checkLiveCheck(
                    extensionFloatActionButton.binding.fsLiveTracker,
                    selectPetHolder.currentSelectPets
                )
            }

            2 -> runDeferred(this) {
                binding.guideMain.checkAudio(
                    extensionFloatActionButton.binding.fsSpeaker,
                    selectPetHolder.currentSelectPets
                )
            }

            3 -> runDeferred(this) {
                binding.guideMain.checkLight(
                    extensionFloatActionButton.binding.fsLight,
                    selectPetHolder.currentSelectPets
                )
            }
        }

        // =========================
        // 2) ANALYTICS
        // =========================

        if (v.status == 1 || v.status == 4) {
            // Only statuses 1 and 4 are logged, one event per function 1, 2 or 3, with isOpen true
            // for status 1.
            val open = v.status == 1
            when (v.functionId) {
                1 ->
                    submitEventRecordByName("clk_map_cmd_livecheck", hashMapOf("isOpen" to open))

                2 ->
                    submitEventRecordByName("clk_map_cmd_speaker", hashMapOf("isOpen" to open))

                3 ->
                    submitEventRecordByName("clk_map_cmd_lightup", hashMapOf("isOpen" to open))
            }
        }

        // Reads the first selected pet; the click handler calls this only after checking that
        // exactly one pet is selected.
        val selectPet = selectPetHolder.currentSelectPets[0] as BasePetRecord

        // Same mapping as updateFunctionSwitch: function 2 gives mode 1, function 3 mode 2 and
        // function 1 null; status 1 gives true, 4 false and anything else null.
        val mode: Int? = when (v.functionId) {
            2 -> 1
            3 -> 2
            else -> null
        }

        val status: Boolean? = when (v.status) {
            1 -> true
            4 -> false
            else -> null
        }

        // =========================
        // 3) DECIDE NEED BLE
        // =========================

        val needDeviceNeedUpdateBle =
            status == false && (mode == 1 || mode == 2)

        // needDeviceNeedUpdateBle is true only when closing the speaker or light, and is passed on
        // as force. needBle needs a connected TR3 tracker, Bluetooth on and both mode and status
        // set, so function 1 never takes the Bluetooth path; turning the light on for a connected
        // TR3 gives mode 2, status true and needBle true.
        val rawNeed =
            selectPet.isTr3Tracker() &&
                    selectPet.isPetConnected() &&
                    CheckBleHolder.isBleEnabled() &&
                    mode != null &&
                    status != null

        val needBle = rawNeed

        // Tracker offline: the command only goes over BLE
        if (needBle) {
            // Loading stops before suspendRequestBle; with status true the user is first asked
            // whether to use Bluetooth, with false the close command goes over Bluetooth at once.
            // An online tracker falls through to the path below.
            val trackerExtras = selectPet.trackerExtras
            if ((trackerExtras == null || !trackerExtras.isOnline) && mode != null && status != null) {
                lifecycleScope.launch {
                    extensionFloatActionButton.stopFunctionLoading(v.functionId)
                    suspendRequestBle(selectPet, mode, status, null, needDeviceNeedUpdateBle)
                }
                return
            }
        }

        // =========================
        // 4) PRE-CHECK POINT
        // =========================

        if (v.functionId == 2 && v.status == 1) {
            // Turning the speaker on while the pet's audio upload is pending shows a message and
            // stops loading without sending anything.
            if (selectPet.isAudioUpdatePending()) {
                act.showInfoRes(R.string.msg_press_for_id_uploading)
                extensionFloatActionButton.stopFunctionLoading(v.functionId)
                return
            }
        }

        // Exactly one of gps, speaker and light is set, matching the tapped function.
        val liveTrackSwitch = LiveTrackSwitch().apply {
            gps = (v.functionId == 1)
            speaker = (v.functionId == 2)
            light = (v.functionId == 3)
        }

        // =========================
        // 5) EXECUTE
        // =========================

        if (v.status == 1) {
            runOrFail(
                {
                    // The switch call runs inside a coroutine and loading stops only after it
                    // returns, so the button stays in its loading state for the whole request.
                    lifecycleScope.launch {
                        trackerPresenter.switchLiveCheckSwitchByBleThenNetwork(
                            selectPet,
                            liveTrackSwitch,
                            true,
                            RequestActiveState(
                                selectPet.tid,
                                TrackerActiveStatus.StatusActive()
                            )
                        )
                        extensionFloatActionButton.stopFunctionLoading(v.functionId)
                    }
                },
                { noPhoneNetwork ->
                    if (liveTrackSwitch.gps) {
                        // to make refresh
                        selectPet.gpsRequestTime = 0L
                    }
                    extensionFloatActionButton.stopFunctionLoading(v.functionId)
                    if (needBle) {
                        if (mode != null && status != null) {
                            requestBle(
                                selectPet,
                                mode,
                                status,
                                if (noPhoneNetwork) PhoneNotNetworkException() else ServerNotResponseException()
                            )
                        }
                    }
                },
                needBle
            )
            return
        }

        if (v.status == 4) {
            runOrFail(
                {
                    // Without Bluetooth the close goes through closeLiveCheckSwitch and loading
                    // stops right after that call; with Bluetooth the same BLE-then-network switch
                    // used for opening is called with false.
                    if (!needBle) {
                        trackerPresenter.closeLiveCheckSwitch(
                            selectPetHolder.currentSelectPets[0] as BasePetRecord,
                            liveTrackSwitch
                        )
                        extensionFloatActionButton.stopFunctionLoading(v.functionId)
                    } else {
                        trackerPresenter.switchLiveCheckSwitchByBleThenNetwork(
                            selectPet,
                            liveTrackSwitch,
                            false,
                            RequestActiveState(
                                selectPet.tid,
                                TrackerActiveStatus.StatusActive()
                            )
                        )
                        extensionFloatActionButton.stopFunctionLoading(v.functionId)
                    }
                },
                { noPhoneNetwork ->
                    extensionFloatActionButton.stopFunctionLoading(v.functionId)
                    if (needBle) {
                        if (mode != null && status != null) {
                            requestBle(
                                selectPet,
                                mode,
                                status,
                                if (noPhoneNetwork) PhoneNotNetworkException() else ServerNotResponseException()
                            )
                        }
                    }
                },
                needBle
            )
        }
    }

    /**
     * Toggled by the position button. While true, camera moves leave the compass marker's progress
     * alone, and locatedPetInMap ignores force and only moves the camera when asked to.
     */
    internal var isLocating: Boolean = false

    private var pendingMapAction: (() -> Unit)? = null

    /**
     * True while the find-BLE sheet is open; set before showDialog and cleared by the sheet's
     * dismiss callback.
     */
    private var isFindBleDialogShowing: Boolean = false

    private var selectedPetIndex: Int = 0

    private val loadingDialogHolder by lazy { LoadingDialogHolder(act) }

    internal val extensionFloatActionButton by lazy {
        binding.vNewPetCard.fabs
    }

    /**
     * Its delayed disconnect is cancelled when the find-BLE sheet opens and scheduled again on
     * dismiss, keyed by the pet's identity.
     */
    internal val delayReleaseDistanceConnectViewModel by lazy(DelayReleaseDistanceConnectViewModelProvider(this, null, null))

    private fun initRightFunctionGroupButton() {
        binding.vNewPetCard.ivIconPosition.setOnMultiClickListener {
            // With location permission granted, the tap only hands this fragment to the presenter
            // and returns; the toggle and locate below run only without that permission.
            if (deviceLocationPresenter.isPermissionGranted()) {
                deviceLocationPresenter.attachFragment(this)
                return@setOnMultiClickListener
            }
            if (userCardView.userRecord != null) {
                // Toggles isLocating: from false it becomes true and the user card moves with
                // moveCamera(false); from true it becomes false and the bearing animates back to
                // 0. Without a user record the flag stays as it was.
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
                act,
                childFragmentManager
            )
            // Always asks to move and to show errors; first is true exactly when isLocating is
            // false after this tap.
            locateWithOptions(
                UserLocateOptions(
                    move = true,
                    showErr = true,
                    first = !isLocating
                ),
                true
            )
        }
        binding.vNewPetCard.ivFindBle.setOnMultiClickListener {
            // Needs a selected pet with a tracker. The speaker and light callbacks send the
            // opposite of the pet's current BLE state (commands 1 and 2, force false), and the
            // status providers report STATUS_ON or STATUS_ONE from that same state.
            val record: BasePetRecord? = selectPetHolder.currentSelectPets.getOrNull(0)
            if (record == null || !record.hasTracker()) {
                return@setOnMultiClickListener
            }
            binding.guideMain.clearCounter()
            val dialog = FindBleBottomSheetDialog.newInstance(record.pid)
            dialog.setSpeakerClickCallback {
                trackerPresenter.requestFunctionByBlE(record, 1, !record.isBleSpeakerLive(), null, false)
            }
            dialog.setLightClickCallback {
                trackerPresenter.requestFunctionByBlE(record, 2, !record.isBleLightLive(), null, false)
            }
            dialog.setSpeakerStatusProvider {
                FunctionSwitchStatus(if (record.isBleSpeakerLive()) FindNearByFunctionSwitch.STATUS_ON else FindNearByFunctionSwitch.STATUS_ONE, true, 0L)
            }
            dialog.setLightStatusProvider {
                FunctionSwitchStatus(if (record.isBleLightLive()) FindNearByFunctionSwitch.STATUS_ON else FindNearByFunctionSwitch.STATUS_ONE, true, 0L)
            }
            // The identity is read once, so the dismiss callback schedules the disconnect for the
            // same pet even if the selection changes while the sheet is open.
            val identity = record.identity
            dialog.setOnDismissCallback {
                mapCheckBluetoothHolder.resetCheckFlag()
                isFindBleDialogShowing = false
                delayReleaseDistanceConnectViewModel.delayDisconnect(identity)
            }
            isFindBleDialogShowing = true
            delayReleaseDistanceConnectViewModel.cancelDelayDisconnect(identity)
            dialog.showDialog(childFragmentManager)
        }
    }

    private fun onMockLocationLongClick(): Boolean {
        // Stop the MQTT service when it is running, otherwise start it
        if (MqttService.getService() != null) {
            app.stopService(MqttService.newIntent(app))
        } else {
            MqttService.startIfNeeded()
        }
        val editText = EditText(act)
        AlertDialog.Builder(act)
            .setView(editText)
            .setPositiveButton(R.string.choice_ok) { dialog, which ->
                if (editText.text.isNotEmpty()) {
                    val latLng = editText.text.toString().split(",").map { it.toDouble() }.run {
                        ILatLng(this[0], this[1])
                    }
                    userCardView.locate(latLng, true)
                }
            }
            .setNegativeButton(R.string.choice_cancel) { dialog, which ->
            }
            .show()

        return true
    }

    private fun locateWithOptions(
        options: UserLocateOptions,
        res: Boolean
    ) {
        // && binds tighter than ||, so this is true whenever res is true, and otherwise only when
        // the broadcaster's last time is 0 and ConstValue.isMetric is set.
        val zoomToMetric = res || app.lastLocate == 0L && ConstValue.isMetric
        deviceLocationPresenter.locateDevice(this, options, zoomToMetric)
    }

    /**
     * While isLocating, force is ignored and markers aren't refreshed; moveCamera alone decides
     * whether the camera goes to the current location.
     */
    private fun locatedPetInMap(moveCamera: Boolean, force: Boolean = false) {
        if (isLocating) {
            if (moveCamera) {
                petMarkerCardHolder.moveToCurrentLocation()
            }
            return
        }
        if (moveCamera) {
            petMarkerCardHolder.moveToCurrentLocation(force)
        } else {
            petMarkerCardHolder.refreshMarkers()
        }
    }

    // Moves the camera to one friend, or fits all shared locations when no friend is given
    private fun locationFriend(record: WalkFriendRecord? = null) {
        if (mapLoaded) {
            val status = userRecord.shareLocationStatus.status
            if (status != ShareLocationStatus.Status.None) {
                if (record != null) {
                    var latLng: ILatLng? = null
                    if (status is ShareLocationStatus.Status.Host) {
                        val resp: FriendLocationResp? = status.accepteds[record]
                        if (resp != null) {
                            latLng = resp.latLng
                        }
                    } else if (status is ShareLocationStatus.Status.Friend) {
                        latLng = status.location.latLng
                    }
                    if (latLng != null && latLng.isValid()) {
                        iMap.animateCameraOrMove(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition.Builder(iMap.cameraPosition).setTarget(latLng).build()
                            ),
                            400L
                        )
                    }
                } else {
                    val list = ArrayList<ILatLng>()
                    if (status is ShareLocationStatus.Status.Host) {
                        status.accepteds.asSequence()
                            .mapNotNull { it.value?.latLng }
                            .filter { it.isValid() }
                            .toCollection(list)
                    } else if (status is ShareLocationStatus.Status.Friend) {
                        val latLng = status.location.latLng
                        if (latLng.isValid()) {
                            list.add(latLng)
                        }
                    }
                    val location: DeviceLocation? = AppLocationHolder.lastLocation
                    if (location != null) {
                        list.add(location.latLng)
                    }
                    if (list.size == 1) {
                        iMap.animateCamera(CameraUpdateFactory.newLatLngZoom(list[0], 15.5f), 400L)
                        return
                    }
                    if (list.size > 1) {
                        val builder = BaseLatLngBounds.Builder()
                        for (latLng in list) {
                            builder.addPoint(latLng)
                        }
                        val width = max(
                            (act.resources.displayMetrics.widthPixels
                                    - PetCardView.cardCollapseWidth * 1.77f - 16f.dpToPx()).toInt(),
                            32f.dpToPx()
                        )
                        val height = act.resources.displayMetrics.heightPixels - getStatusBarHeight() - 98f.dpToPx()
                        val update: CameraUpdate = CameraUpdateFactory.newLatLngBoundsWithSize(builder.bounds, width, height, 0)
                        iMap.animateCameraOrMove(update, 400L)
                    }
                }
            }
        }
    }

    /**
     * Refreshes the friend cards, then the share dialog (shown only when showDialog is true and
     * the user hosts), then the share button.
     */
    private fun refreshAllShareLocationStatus(showDialog: Boolean = false) {
        shareFriendCardHolder.refreshCards()
        refreshShareLocationNoDialog(showDialog)
        refreshShareLocationState()
    }

    /**
     * Acts only once the map has loaded.
     */
    private fun refreshMapDarkMode() {
        if (mapLoaded) {
            iMap.setDarkMode(darkUtils.isDarkMode())
        }
    }

    /**
     * A visible dialog is hidden when sharing has ended and refreshed otherwise; a hidden one is
     * shown only when showIfHost is true and the user hosts. Nothing happens when the host
     * provides no dialog.
     */
    private fun refreshShareLocationNoDialog(showIfHost: Boolean) {
        val status = userRecord.shareLocationStatus.status
        val dialog: ShareLocationNoDialog? = getShareLocationNoDialog()
        if (dialog != null) {
            if (dialog.visible) {
                if (status is ShareLocationStatus.Status.None) {
                    dialog.hide()
                    return
                }
                dialog.refresh()
                return
            }
            if (showIfHost && status is ShareLocationStatus.Status.Host) {
                showShareLocationDialog()
            }
        }
    }

    private val containerViewId = R.id.fragment_google_map

    protected val petMarkerCardHolder: PetMarkerCardViewHolder by lazy { PetMarkerCardViewHolder(act) }

    internal val userRecord: UserRecord
        get() = user

    internal val baseActivity: BaseSimpleActivity
        get() = act

    internal val map: IMap
        get() = iMap

    private var skipUserLocate = false

    private var safeZoneVisible = false

    internal val isSafeZoneVisible: Boolean
        get() = safeZoneVisible

    /**
     * Shows or clears the selected pets' safe zones on the map.
     */
    fun setSafeZoneVisible(isVisible: Boolean) {
        // While zones are visible, the pet-located listener set in onMapCreated no longer moves
        // the camera.
        safeZoneVisible = isVisible
        if (isVisible) {
            safeZoneHolder.refresh(selectPetHolder.currentSelectPets)
        } else {
            safeZoneHolder.clearCircles()
        }
    }

    protected fun isLocateEnabled(): Boolean {
        return isLoaded
    }

    protected fun setLocateEnabled(enabled: Boolean) {
        isLoaded = enabled
    }

    override fun getCheckBleHolder(): CheckBleHolder {
        return checkBleHolder
    }

    /**
     * Acts only for timeOutActionType 0 and success: it rechecks Bluetooth locations, refreshes
     * the live-track service and, unless isFindBleTipRecent() is true, offers the find-BLE guide
     * through checkGuides.
     */
    override fun swtichSucess(pet: BasePetRecord, timeOutActionType: Int, success: Boolean) {
        super<TrackerLocationContract.IView>.swtichSucess(pet, timeOutActionType, success)
        if (timeOutActionType != 0) return
        if (success) {
            checkBluetoothLocation()
            LiveTrackDeviceLocationService.refresh()
            if (!app.walkGuideDataRepository.isFindBleTipRecent()) {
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

    /**
     * Location-query failures show a fixed message; start and stop failures toast the given
     * message when there is one; both refresh the cards. Any other tag is ignored.
     */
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

    /**
     * Does nothing if the host has no switch dialog or it is already showing. The settings entry
     * opens MapSettingsDialog through runOnce with the same callback, so a type picked there
     * reaches the same listener as one picked in the switch dialog.
     */
    override fun showSwitch(mapType: Int, callback: (Int) -> Unit) {
        getMapSwitchDialog()?.run {
            if (!isShowing) {
                onMapSelected = callback
                onSettingsClick = {
                    runOnce {
                        MapSettingsDialog.newInstance(mapType).apply {
                            mapTypeListener = callback
                        }.show(childFragmentManager, "map_type")
                    }
                }
                show(mapType)
            }
        }
    }

    override fun getContainerId(): Int {
        return containerViewId
    }

    override fun showQueryTimeout(pid: Long) {
        petMarkerCardHolder.markPetPositionToCurrent(pid)
    }

    override fun showBatchError(errors: Map<BasePetRecord, Throwable>) {
        super<TrackerLocationContract.IView>.showBatchError(errors)
    }

    /**
     * Restores every map holder after a map restart, restarts compass listening and re-applies the
     * map type to the pet card and, while added, the status font.
     */
    override fun onMapStart() {
        super.onMapStart()
        shareFriendCardHolder.restore()
        petMarkerCardHolder.resumeMap()
        userCardView.resumeMap()
        compressHolder.startListening()
        compressViewMarker.restoreMap()
        binding.vNewPetCard.setMapValue(mapType2)
        if (isAdded) {
            updateStatusFontByDarkMode()
        }
    }

    override fun onMapReady() {
        updateUserTracking(false)
    }

    /**
     * Order matters: the marker holder is bound to the map before its listeners are set; all
     * holders are attached before onStatusError rebinds the pets and queries locations, and
     * onStatusRefreshed reapplies the selection after that rebind.
     */
    override fun onMapCreated() {
        super.onMapCreated()
        refreshMapDarkMode()
        updateStatusFontByDarkMode()
        iMap.maxZoomLevel = 19f
        petMarkerCardHolder.bindMap(iMap)
        petMarkerCardHolder.setOnPetClickListener { record ->
            selectPetHolder.scrollToPet(record.pid)
        }
        petMarkerCardHolder.setOnPetLocatedListener { pid, latLng ->
            if (!isAdded || isSafeZoneVisible) {
                return@setOnPetLocatedListener
            }
            // Before the map reports loaded, a location for the first selected pet centres the
            // camera (300 ms) and sets hasLocated; once it is loaded, any pet location only sets
            // hasLocated.
            if (!iMap.isLoaded) {
                selectPetHolder.currentSelectPets.firstOrNull()?.pid?.let { cardPid ->
                    if (cardPid == pid) {
                        hasLocated = true
                        iMap.animateCameraOrMove(
                            CameraUpdateFactory.newLatLngZoom(latLng),
                            durationFar = 300L
                        )
                    }
                }
            } else {
                hasLocated = true
            }
        }
        safeZoneHolder.attachMap(iMap)
        userCardView.attachMap(iMap)
        compressViewMarker.attachMap(iMap, userCardView.lastPosition)
        shareFriendCardHolder.setMap(iMap)
        onStatusError()
        onStatusRefreshed()
        val pets = selectPetHolder.currentSelectPets
        // Without any pet position, center the map on the user's last known location
        if (pets.none { it.currentLatLng() != null }) {
            // Falls back to the user's last device location at zoom 15.5 when none of the selected
            // pets has a position.
            val currentLocation = app.deviceLocation?.latLng
            if (currentLocation != null) {
                iMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15.5f))
            }
        }
        startCompressMode()
        binding.vNewPetCard.setMapValue(mapType2)
    }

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
        // If no selected pet's info window is open, the user location is refreshed with move and
        // showErr false and the third option true.
        if (petMarkerCardHolder.selectedPets.none { petMarkerCardHolder.isInfoWindowShown(it.pid) }) {
            locateWithOptions(UserLocateOptions(false, false, true), false)
        }
    }

    override fun openPetCards(pid: Long, isOpen: Boolean) {
        petMarkerCardHolder.onPetSelectChanged(pid, isOpen)
    }

    fun onDataRefreshed() {}

    fun locatePetCards(pid: Long) {
        // The card guide is offered, once the selector is idle, while either card tip is still
        // unseen.
        if (!app.walkGuideDataRepository.petLocationCardTip || !app.walkGuideDataRepository.cardTimeTipV2) {
            checkGuides {
                selectPetHolder.runOnIdle { binding.guideMain.checkCardGuide(binding.vNewPetCard) }
            }
        }
        petMarkerCardHolder.onPetSelectChanged(pid, false)
        Logger.d("saveLastDeviceLocation locatePetCard Make user card update")
        // Unless skipUserLocate is set, the user location is refreshed; with one pet the user card
        // updates only for that pet's pid.
        if (!skipUserLocate) {
            locateWithOptions(UserLocateOptions(false, false), false)
            val currentSelectPets = selectPetHolder.currentSelectPets
            when (currentSelectPets.size) {
                0 -> {}
                1 -> if (pid == currentSelectPets[0].pid) {
                    updateUserCard(false)
                }
                else -> {
                    // With several pets selected, refresh the user card at most every 4 seconds
                    val currentTimeMillis = System.currentTimeMillis()
                    // With lastLocateTime 10000, a call at 13000 is skipped (3000 is not above
                    // 4000) and one at 14500 updates the card and stores 14500.
                    if (abs(currentTimeMillis - lastLocateTime) > 4000L) {
                        lastLocateTime = currentTimeMillis
                        updateUserCard(false)
                    }
                }
            }
        }
    }

    /**
     * Reports the base class's hiddenFlag.
     */
    override fun isStatusRefreshing(): Boolean {
        return hiddenFlag
    }

    /**
     * Cards refresh on every result. A successful function 1, 2 or 5 for a long-battery Bluetooth
     * tracker with Bluetooth on retries over Bluetooth with a timeout cause; any other case,
     * success included, toasts the no-response message.
     */
    override fun showFunctionResult(
        pet: BasePetRecord,
        function: Int,
        start: Boolean,
        success: Boolean
    ) {
        updatePetCard()
        if (success && pet.isLongBatteryLifeMode && pet.isBluetoothTracker() && CheckBleHolder.isBleEnabled()
            && (function == 5 || function == 1 || function == 2)
        ) {
            requestBle(pet, function, start, MqttTimeOutException())
            return
        }
        act.toast(getString2(R.string.error_device_not_response))
    }

    /**
     * False when the host isn't a MainActivity.
     */
    protected fun isMainActivityEnabled(): Boolean {
        return (act as? MainActivity)?.run { checkState() } ?: false
    }

    override fun onMapStop() {
        super.onMapStop()
    }

    override fun showQueryNoCache(pet: BasePetRecord) {
    }

    /**
     * Pauses the marker and user cards, hides the friend cards, stops compass listening and saves
     * the compass marker so onMapStart can restore it.
     */
    override fun onMapDestroy() {
        super.onMapDestroy()
        petMarkerCardHolder.pauseMap()
        userCardView.pauseMap()
        shareFriendCardHolder.hide()
        compressHolder.stopListening()
        compressViewMarker.saveMap()
    }

    override fun showActiveStatus(status: TrackerActiveStatus) {
        longBatteryCommandHelper.showStatus(act, status)
    }

    override fun setDeviceLocation(
        latLng: ILatLng,
        options: UserLocateOptions
    ) {
        options.move
        options.scale
        selectPetHolder.currentSelectPets.any { it.currentLatLng() != null }
        mapCreated
        // Scaling applies only to the first fix: it is requested when options.scale is set and
        // following hasn't started, the callback sets hasLocated when options.scale is set, and
        // its return value (options.move) goes back to the user card.
        userCardView.locateWithMatch(
            latLng,
            !hasLocated && options.scale
        ) {
            if (options.scale) {
                hasLocated = true
            }
            options.move
        }
    }

    fun checkGuides() {
        if (!this::binding.isInitialized) {
            return
        }
        AppLog.debug("checkGuides ${canGuideShow()}")
        // The help icon shows only when some pet has a tracker, whether or not a guide can show.
        binding.ivIconHelp.setVisibility(
            if (userRecord.getAllPets()
                    .any { pet -> pet.hasTracker() }) View.VISIBLE else View.GONE
        )
        // pendingAction runs and is cleared once the selector is idle, provided canGuideShow()
        // allows it now.
        checkGuides {
            selectPetHolder.runOnIdle {
                pendingAction?.invoke()
                pendingAction = null
            }
        }
    }

    override fun onPetsSelectedRefresh() {
        // The shortcut for the first selected pet is sent in a coroutine, so it doesn't hold up
        // the rest of the refresh.
        lifecycleScope.launch {
            selectPetHolder.currentSelectPets.firstOrNull()?.let {
                app.shortcutsManager.sendShortcutToPet(it)
            }
        }
        updateUserTracking(false)
        val petRecords = selectPetHolder.currentSelectPets
        safeZoneHolder.refresh(petRecords)

        // One pet is passed to the marker holder and to the presenter by pid; several select all
        // markers and pass -1 to the presenter; none changes neither.
        when (petRecords.size) {
            0 -> {

            }

            1 -> {
                petMarkerCardHolder.selectPet(petRecords[0])
                getPetSelectedPresenter().selectPet(petRecords[0].pid)
            }

            else -> {
                petMarkerCardHolder.selectPet()
                getPetSelectedPresenter().selectPet(-1L)
            }
        }
        extensionFloatActionButton.setSelectedPet(petRecords)
        Logger.d("audioPlayerDialog ${audioDialog.isShowing}")
        val firstSelect = petRecords.getOrNull(0)
        // The voice dialog closes when it belongs to a pet other than the new first selection.
        if (firstSelect != null) {
            if (audioDialog.currentPet != firstSelect) {
                audioDialog.cancel()
            }
        }
        // The Bluetooth indicator follows the first selected pet: a connected TR3 steps the
        // animation, a disconnected one shows searching, and any other pet or no pet hides it.
        if (firstSelect != null) {
            if (firstSelect.isTr3Tracker()) {
                if (firstSelect.isPetConnected()) {
                    binding.vNewPetCard.stepBleAnimation()
                } else {
                    binding.vNewPetCard.showBleSearching()
                }
            } else {
                binding.vNewPetCard.hideBleSearching()
            }
        } else {
            binding.vNewPetCard.hideBleSearching()
        }
        if (mapCreated) {
            iMap.refresh()
        }
    }

    protected fun getPetRefreshUtils(): PetRefreshUtils {
        return baseMainPetRefreshUtils
    }

    /**
     * Stops following and selects the first selected pet's marker, if there is one.
     */
    override fun onStatusEmpty() {
        updateUserTracking(false)
        val firstSelect = selectPetHolder.currentSelectPets.getOrNull(0)
        if (firstSelect != null) {
            petMarkerCardHolder.selectPet(firstSelect)
        }
    }

    /**
     * Only function 4 is handled here, and it returns true for it even with no pet selected, so
     * the button handler stops there. With an active speaker nothing happens. Otherwise, if a
     * guide can show, the voice action is parked in pendingAction for the guide-finish listener;
     * if checkVoice shows no guide, the action is cleared and the voice dialog opens at once. The
     * parked action first checks that the pet still exists.
     */
    protected open fun handleFunctionId(functionId: Int): Boolean {
        when (functionId) {
            4 -> {
                val pet = selectPetHolder.currentSelectPets.getOrNull(0)
                if (pet != null && pet.isSpeakerActive()) {
                    return true
                }
                if (pet != null) {
                    if (canGuideShow()) {
                        pendingAction = {
                            if (userRecord.getBasePetById(pet.pid) != null) {
                                showPawfitVoice(pet)
                            }
                        }
                        if (binding.guideMain.checkVoice(
                                extensionFloatActionButton.binding.fsVoice
                            )
                        ) {
                            return true
                        } else {
                            pendingAction = null
                        }
                    }
                    showPawfitVoice(pet)
                }
                return true
            }
        }
        return false
    }

    /**
     * Runs every 500 ms while polling. It sets the user card's connection state from the MQTT
     * service (false when there is none), refreshes the buttons, markers and voice dialog, hides
     * the compass marker when no enabled pet has GPS live, and makes the Bluetooth indicator
     * follow the first selected pet as in onPetsSelectedRefresh.
     */
    protected open fun updatePetCard() {
        val service = MqttService.instance
        userCardView.setConnected(service?.isConnected ?: false)
        extensionFloatActionButton.refresh()
        val livePets = selectPetHolder.currentEnablePets.filter {
            it.isGpsLiveInTime || it.isLightLive || it.isAlarmLive
        }
        val gpsLivePets = selectPetHolder.currentEnablePets.filter {
            it.isGpsLiveInTime
        }
        if (gpsLivePets.isEmpty()) {
            compressViewMarker.hideMarker()
        }
        petMarkerCardHolder.refreshMarkers()
        audioDialog.refreshStatus()
        val firstSelect = selectPetHolder.currentSelectPets.getOrNull(0)
        if (firstSelect == null) {
            binding.vNewPetCard.hideBleSearching()
            return
        }
        if (firstSelect.isTr3Tracker()) {
            if (firstSelect.isPetConnected()) {
                binding.vNewPetCard.stepBleAnimation()
                return
            }
            binding.vNewPetCard.showBleSearching()
            return
        }
        binding.vNewPetCard.hideBleSearching()
    }

    internal fun runOrFail(
        success: () -> Unit,
        fail: (requestRetry: Boolean) -> Unit,
        movePetTrue: Boolean,
    ) {
        success()
    }

    /**
     * Nothing happens before the map is created. After the live queries and the Bluetooth check,
     * location caches load, except on the first status call.
     */
    override fun onStatusStop() {
        if (!mapCreated) {
            return
        }
        val target = selectPetHolder.currentSelectPets
        val currentPets = selectPetHolder.currentEnablePets
        safeZoneHolder.refresh(target)
        trackerPresenter.queryLocations(currentPets.filter {
            // 仅对在线犬只做跟踪,bluetooth不查询
            it.trackerExtras?.isOnline == true && !it.isBluetoothTracker()
        })
        checkBluetoothLocation()
        if (skipNextRefresh) {
            skipNextRefresh = false
            return
        }
        locationCacheListViewModel.queryAllLocationCaches()
    }

    override fun onStatusError() {
        // The guide resets even before the map exists; everything else needs the map.
        binding.guideMain.reset2()
        if (mapCreated) {
            val currentEnablePets = selectPetHolder.currentEnablePets
            petMarkerCardHolder.bindPets(userRecord, currentEnablePets)

            trackerPresenter.queryLocations(currentEnablePets.filter {
                it.trackerExtras?.isOnline == true && !it.isBluetoothTracker()
            })

            checkBluetoothLocation()

            if (skipNextRefresh) {
                skipNextRefresh = false
            } else {
                locationCacheListViewModel.queryAllLocationCaches()
            }
            // Centres on the user only while tracking is on, the map has never been entered and
            // the fragment is added; move follows whether my-location is enabled on the map, and
            // scale is requested until the first fix.
            if (ConstValue.isTracking && isNewUserGuideNeeded && isAdded) {
                locateWithOptions(
                    UserLocateOptions(
                        if (mapCreated) iMap.isMyLocationEnabled() else false, true,
                        scale = !hasLocated
                    ), false
                )
            }
        }
    }

    /**
     * Only a failed action 2 or 1 gets its own light or alarm text; every other combination,
     * result true included, shows the generic send-request error.
     */
    override fun showStartResult(
        record: BasePetRecord,
        actionId: Int,
        result: Boolean,
    ) {
        if (!result && actionId == 2) {
            act.showErrorText(getString2(R.string.failed_to_turn_light_off))
        } else if (!result && actionId == 1) {
            act.showErrorText(getString2(R.string.failed_to_turn_alarm_off))
        } else {
            act.showErrorText(getString2(R.string.error_send_request))
        }
    }

    override fun showSuccess(tag: String, s: String?) {
        // The safe-zone tag only redraws the zones. The three location and function tags refresh
        // the cards, and a function start also refreshes the buttons once more; any other tag does
        // nothing.
        when (tag) {
            "QueryInviteeSafeZoneSuccess" -> {
                safeZoneHolder.refresh(selectPetHolder.currentSelectPets)
                return
            }
            "queryLocationSuccess", "startFunctionSuccess", "stopFunctionSuccess" -> {
            }

            else -> return
        }
        updatePetCard()
        if (tag == "startFunctionSuccess") {
            extensionFloatActionButton.refresh()
        }
    }

    /**
     * Moves the user card without rescaling, and only while following.
     */
    override fun showDeviceLocation(location: DeviceLocation) {
        if (hasLocated) {
            userCardView.locate(location.latLng, locateInMap = true, scale = false)
        }
    }

    protected fun getCameraMoveListener(): IOnCameraMoveListener {
        return cameraMoveListener
    }

    fun getContentViewLayoutResId(): Int {
        return layoutId
    }

    override fun getPointName(): String {
        return "map"
    }

    /**
     * Must run before any lazy member that reads binding.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentMainMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Records which selection was clicked: exactly one pet, or any other count.
     */
    override fun onPetSelectedClicked() {
        if (selectPetHolder.currentSelectPets.size == 1) {
            submitEventRecordByName("clk_selected_one_pet")
            return
        }
        submitEventRecordByName("clk_selected_all_pet")
    }

    protected fun getDeviceOnlineBroadcast(): DeviceOnlineBroadcast {
        return deviceOnlineBroadcast
    }

    override fun hideRedPoint() {

    }

    override fun showRedPoint() {

    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Setup order: holders are reset and the buttons wired first, then the local broadcasts,
        // EventBus and the Bluetooth observable are registered; onDestroyView unregisters each of
        // them.
        checkBleHolder.setFragment(this)
        disposables = IDisposablesImpl()
        mixMapViewHelper.start()
        mapCheckBluetoothHolder.resetAll()
        mqttFuncHolder.clearReceivers()
        initBottomFunctionGroupButton()
        initRightFunctionGroupButton()
        updateUserTracking(false)
        cameraPending = false
        binding.ivShareLocation.visibility = View.GONE
        queryPowerBroadcast.setListener {
            // A power report of 0 closes that pet's card.
            if (it.power == 0){
                user.findBasePetByTid(it.trackId)?.let { petRecord->
                    openPetCards(petRecord.pid,false)
                }
            }
        }
        localBroadcastManager.registerReceiver(queryPowerBroadcast, QueryPowerBroadcast.getIntentFilter())
        messagePushBroadcast.setListener(trackerPresenter)
        localBroadcastManager.registerReceiver(messagePushBroadcast,MessagePushBroadcast.buildIntentFilter())
        deviceOnlineBroadcast.setListener {
            // A tracker coming online triggers a location query for that pet alone; offline
            // reports are ignored.
            if (it.isOnline) {
                val petRecord = user.findPetByTid(it.trackId)
                if (petRecord!=null) {
                    trackerPresenter.queryLocations(listOf(petRecord))
                }
            }
        }
        localBroadcastManager.registerReceiver(deviceOnlineBroadcast,DeviceOnlineBroadcast.getIntentFilter())
        (act as? MainActivity)?.let {
            if (it.isProfileRedPointShown()) {
                hideRedPoint()
            } else {
                showRedPoint()
            }
        }
        // Touches on the overlay are copied to the float tool and to the pet card list when the
        // raw coordinates fall inside their bounds; the listener returns false, so the overlay
        // never consumes the event.
        binding.vTouch.setOnTouchListener { v, event ->
            val target = v.findViewById<View>(R.id.flt_map_tool)
            val inFloat =
                target != null && event.rawX > target.x && event.rawX < (target.x + target.width) && event.rawY > target.y && event.rawY < (target.y + target.height)
            if (inFloat) {
                target?.dispatchTouchEvent(
                    event
                )
            }
            val inRv = selectPetHolder.rvPetInfoCard.isLaidOut
                    && event.rawX > selectPetHolder.rvPetInfoCard.x
                    && event.rawX < (selectPetHolder.rvPetInfoCard.x + selectPetHolder.rvPetInfoCard.width)
                    && event.rawY > selectPetHolder.rvPetInfoCard.y
                    && event.rawY < (selectPetHolder.rvPetInfoCard.y + selectPetHolder.rvPetInfoCard.height)
            if (inRv) {
                selectPetHolder.rvPetInfoCard.dispatchTouchEvent(event)
            }
            false
        }
        binding.fragmentGoogleMap.onInnerTouchEventListener = listener@{ event: MotionEvent? ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                // ACTION_DOWN marks a map gesture as running, which blocks guides, and seeds the
                // finger count.
                setShareLocationActive(true)
                darkModeSetting = event.pointerCount
            }
            // 用户移动地图，则标记用户拖动地图。
            if (event?.action == MotionEvent.ACTION_MOVE) {
                // Any drag stops following the user.
                updateUserTracking(false)
            }
            if (event?.action == MotionEvent.ACTION_UP) {
                setShareLocationActive(false)
            }
            var shouldFreeze = false
            darkModeSetting = max(darkModeSetting, event?.pointerCount ?: 0) // the most fingers down in this gesture
            var handled: Boolean? = null
            if (darkModeSetting == 1) { // a one-finger gesture may tap a pet's marker
                // shouldFreeze is what the marker holder reports for this event; when true,
                // following stops at once.
                shouldFreeze = petMarkerCardHolder.onTouchEvent(event)
                if (shouldFreeze) {
                    updateUserTracking(false)
                }
                val now = SystemClock.uptimeMillis()
                val passMs = abs(now - lastLocateTime)
                if (event?.action == MotionEvent.ACTION_UP) {
                    darkModeSetting = 0
                }

                // While following, an event within the double-tap timeout of the last marker
                // tap-up is reported as handled and following is set to shouldFreeze. For example,
                // a marker tap-up at 5000 ms and another event at 5200 with a 300 ms timeout give
                // passMs 200, so the event is handled.
                if (hasLocated && passMs <= doubleTapTimeout) {
                    updateUserTracking(shouldFreeze)
                    handled = true
                } else {
                    // Otherwise a tap-up on a marker asks to follow, stamps lastLocateTime and
                    // applies card state 2 to the selector.
                    if (shouldFreeze && event?.action == MotionEvent.ACTION_UP) {
                        updateUserTracking(shouldFreeze)
                        lastLocateTime = now
                        selectPetHolder.applyCardState(
                            2
                        )
                    }
                }
            } else {
                // For a gesture of more fingers (a pinch), card touch state is reset, following stops and the
                // last location time is cleared to 0.
                petMarkerCardHolder.restoreCardsVerticalScale()
                updateUserTracking(false)
                lastLocateTime = 0
                if (event?.action == MotionEvent.ACTION_UP) {
                    darkModeSetting = 0
                }
            }
            // The click-and-scale callback is rebuilt for each event, with this event's
            // shouldFreeze boxed in a Ref.
            if (isAdded) {
                mapClickAndScale.clickAndScaleCallback =
                    ShareStateAction(this, Ref.BooleanRef().apply { element = shouldFreeze })
                mapClickAndScale.handleTouch(iMap, event)
            }
            return@listener handled
        }
        trackerPresenter.stopLocationUpdates()
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers run on the
        // main thread only while this view exists.
        EventBus.getDefault().register(this)
        bluetoothObservable.register(localBroadcastManager)

        selectPetHolder.setOnAddPetClickListener {
            if (isAdded) {
                (act as? BaseMainActivity)?.run {
                    this.startRegisterPet()
                }
            }
        }

        // A reordered pet list goes to the selection presenter as the new selection.
        selectPetHolder.setOnPetListSeqChange {
            getPetSelectedPresenter().selectPets(it)
        }

        /**
         * 监听分享位置的变化
         */
        getShareLocationViewModel().getSuccessLiveData().observe(this) {
            onShareStopSuccess(this, it)
        }
        getShareLocationViewModel().getErrorLiveData().observe(this) { error ->
            onShareStopError(this, error)
        }

        checkPrepaidViewModel.prepaidEvent().observe(this) { paymentStatus ->
            onSubscriptionPaymentChanged(this, paymentStatus)
        }
        // The host's share dialog gets its handlers here: add opens the friend list once, while
        // hide and remove ask for confirmation before stopping all sharing or one friend's
        // sharing.
        getShareLocationNoDialog()?.onAddClickListener = {
            runOnce(ShareLocationFriendListAction(this))
        }
        getShareLocationNoDialog()?.onHideListener = {
            AppInfoDialogFragment.Builder()
                .setContentRes(R.string.dialog_stop_location_share_content)
                .setPositiveListener { getShareLocationViewModel().stopSharing() }
                .setPositiveRes(R.string.choice_yes)
                .setNegativeRes(R.string.choice_no)
                .build2().show2(childFragmentManager)
        }

        getShareLocationNoDialog()?.onFriendClickListener = {
            WalkFriendRecordAction(this, it)()
        }

        getShareLocationNoDialog()?.onFriendRemoveListener = {
            AppInfoDialogFragment.Builder().setContent(
                String.format(
                    getString2(R.string.dialog_sure_to_stop_sharing),
                    it.name
                )
            )
                .setPositiveRes(R.string.choice_yes)
                .setNegativeRes(R.string.choice_no)
                .setPositiveListener { getShareLocationViewModel().stopFriendSharing(it) }
                .build2()
                .show2(childFragmentManager)
        }

        // Runs once after clMap's first layout, when its size is known.
        ViewGlobal.runOnceLaidOut(binding.clMap) {
            onMapLayoutChanged(this)
        }
        // Finishing the voice guide runs the parked voice action; every finish then tries the next
        // guide through runDeferred.
        binding.guideMain.setOnGuideFinishListener {
            if (it is NeoMainMapGuideLayout.CheckType.TypeVoice) {
                pendingAction?.invoke()
                pendingAction = null
            }
            runDeferred(this, CheckGuidesAction(this))
        }
        // The pet card guide freezes or releases the card list; when freezing for a pet it scrolls
        // to that pet first. Ignored once the fragment is no longer added.
        binding.guideMain.setOnPetCardGuideCall { freeze, petRecord ->
            if (!isAdded) {
                return@setOnPetCardGuideCall
            }
            if (freeze && petRecord != null) {
                selectPetHolder.scrollToPet(petRecord.pid, false)
            }
            selectPetHolder.setCardFreeze(freeze)
        }

        // The same idle action runs after a card animation ends and when the card list goes idle.
        val callOnIdle = {
            selectPetHolder.runOnIdle(CardIdleGuideAction(this))
        }

        selectPetHolder.setOnCardAniFinish(callOnIdle)
        selectPetHolder.setOnRecyclerViewIdleListener(callOnIdle)
        selectPetHolder.bindFragment(this)
        binding.ivIconHelp.setOnMultiClickListener {
            runOnce(HelpActivityAction(this))
        }
        baseMainPetRefreshUtils.refresh()
        // A shortcut from the launching intent is handed to runShortCutDelay in a coroutine;
        // without one nothing runs.
        val shortCutData = app.shortcutsManager.parseShortcut(getActivityIntent())
        AppLog.debug("getAndClearData $shortCutData")
        shortCutData?.let {
            lifecycleScope.launch {
                runShortCutDelay(
                    5 * 1000L,
                    1000L / 5,
                    this@BaseMainMapFragment,
                    it
                )
            }
        }
        notifyDarkMode(true)
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
        loadingDialogHolder.showLoading()
    }

    override fun showPetLocating(pet: BasePetRecord, sid: Int, flag: Boolean, notOverBle: Boolean) {
        updatePetCard()
    }

    override fun onStatusRefreshed() {
        // The selection is complete once refreshed (after onStatusError rebinds the pet cards,
        // which clears the cards' selection), so it reaches the cards, buttons and safe zones.
        onPetsSelectedRefresh()
        updatePetCard()
    }

    override fun onStatusStart() {
        onStatusLoading()
    }

    /**
     * Does nothing until the user card has a position.
     */
    private fun updateUserCard(locateInMap: Boolean) {
        val position = userCardView.lastPosition ?: return
        userCardView.locate(position, locateInMap)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results go to both Bluetooth holders first; REQUEST_CODE (99) with RESULT_OK then
        // refreshes sharing and shows the share dialog if the user now hosts.
        super.onActivityResult(requestCode, resultCode, data)
        mapCheckBluetoothHolder.onActivityResult(requestCode, resultCode, data)
        checkBleHolder.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            refreshAllShareLocationStatus(true)
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckAccountFinish(msg: CheckAccountFinishMsg?) {
        // A null message is ignored; otherwise prepaid state is rechecked, which can raise the
        // success dialog through prepaidEvent.
        if (msg == null) {
            return
        }
        checkPrepaidViewModel.check()
    }

    /**
     * Given trackerPresenter as its listener in onViewReady; onDestroyView clears the listener
     * before unregistering it.
     */
    protected val messagePushBroadcast: MessagePushBroadcast by lazy {
        MessagePushBroadcast()
    }

    override fun onDestroyView() {
        // Teardown mirrors onViewReady: compass mode stops first, subscriptions and receivers are
        // released, each presenter and holder is destroyed or detached from the map, and super
        // runs last.
        stopCompressMode()
        disposables.destroy()
        bluetoothObservable.unregister()
        EventBus.getDefault().unregister(this)
        mqttFuncHolder.cancelAllReceivers()
        // Entries already disposed are skipped; the map is cleared after the loop.
        for ((_, value) in disposableMap.entries) {
            if (value.isDisposed) {
                continue
            }
            value.dispose()
        }
        cancelIdleCheck()
        disposable?.dispose()
        mixMapViewHelper.destroy()
        shareFriendCardHolder.release()
        disposableMap.clear()
        inviteeSafeZonePresenter.destroy()
        deviceLocationPresenter.destroy()
        getPetSelectedPresenter().destroy()
        checkBleHolder.reset()
        selectPetHolder.resetCards()
        loadingDialogHolder.destroy()
        dialogCompose.dismissAll()
        petMarkerCardHolder.unbindMap()
        safeZoneHolder.detachMap()
        userCardView.detachMap()
        trackerPresenter.destroy()
        messagePushBroadcast.setListener(null)
        localBroadcastManager.unregisterReceiver(queryPowerBroadcast)
        localBroadcastManager.unregisterReceiver(deviceOnlineBroadcast)
        localBroadcastManager.unregisterReceiver(messagePushBroadcast)
        super.onDestroyView()
    }

    override fun onMapLoaded() {
        super.onMapLoaded()
        // After the map loads, the camera goes to the selected pets, or to the user when none is
        // enabled.
        locateCurrentPets()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(msg: LiveCheckFinishMsg?) {
    }

    override fun onResume() {
        super.onResume()
        AppLog.debug("onMapResume ${!binding.guideMain.isInitialized()} ${!isCallPending} ${!isActivityAttached()}")
        // The guide layout is attached once, on the first resume with no call pending and
        // isActivityAttached() false, and guides are checked right after.
        if (!binding.guideMain.isInitialized() && !isCallPending && !isActivityAttached()) {
            binding.guideMain.attach(this)
            binding.guideMain.incrementCounter()
            checkGuides()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onShareLocationMessage(message: ShareLocationMessage?) {
        if (message == null || !isAdded) {
            return
        }
        val tag = message.tag
        val error = message.err
        val obj = message.obj
        // Messages carrying an error are dropped without feedback.
        if (error != null) {
            return
        }
        // Each sharing-ended message refreshes the share button before its dialog; a new friend
        // location refreshes through ShareLocationRefreshAction; a decline passes the friends to
        // showFriendRejectDialog.
        when (tag) {
            "MsgWaitFriendShareTimeout" -> {
                refreshShareLocationState()
                val dialog = waitFriendAcceptTimeoutDialog
                dialog.show2(childFragmentManager)
            }
            "SuccessStopSharing" -> {
                refreshShareLocationState()
                showAppInfoDialog()
            }
            "MsgFriendStopSharing" -> {
                refreshShareLocationState()
                showAppInfoDialog()
            }
            "SuccessFriendLocationUpdate" -> {
                refreshAllShareLocationStatus()
            }
            "MsgFriendNewLocation" -> {
                ShareLocationRefreshAction(this)()
            }
            "MsgUploadLocationFailTimeout" -> {
                refreshShareLocationState()
                val dialog = friendShareNetworkEndDialog
                dialog.show2(childFragmentManager)
            }
            "MsgFriendDeclineSharing" -> {
                // A payload that isn't a list, or is empty, is ignored.
                val friends = obj as? MutableList<WalkFriendRecord>
                if (friends.isNullOrEmpty()) {
                    return
                }
                showFriendRejectDialog(friends)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onShareLocationStatus(message: ShareLocationStatusRefreshMessage?) {
        if (message == null || !isAdded) {
            return
        }
        refreshAllShareLocationStatus()
        ShareLocationDeviceService.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShortCutMessage(msg: ShortCutActionMsg?) {
        msg ?: return
        val pid = msg.pid
        val functionId = msg.functionId
        // Only a pet among the enabled ones is focused; a shortcut for any other pet is dropped.
        val pet =
            selectPetHolder.currentEnablePets.firstOrNull { it.pid == pid }
        if (pet != null) {
            focusPet(pet.pid, functionId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Pending Bluetooth-check callbacks and the check holder's dismiss callback run when the
        // fragment starts.
        mapCheckBluetoothHolder.runPendingCallback()
        checkBleHolder.invokeDismissCallback()
    }

    override fun showError() {
        act.showErrorRes(R.string.error_device_location)
    }

    /**
     * Each branch acts on the flag passed in: true stops polling, the idle check, the companion
     * layout and compass listening, freezes the cards, starts device locating and may reset
     * guides; false does the reverse, starts the 500 ms polling and checks guides and prepaid
     * state. Marker cards are shown for false.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        petMarkerCardHolder.setPetCardsShown(!visible)
        setShareLocationActive(false)

        if (visible) {
            cancelIdleCheck()
            binding.layoutCompanion.stop()
            if (!isCallPending) {
                audioDialog.cancel()
            }
            selectPetHolder.setCardFreeze(true)
            compressHolder.stopListening()
            disposable?.dispose()
            isLoaded = false
            deviceLocationPresenter.startLocating()
            ShareLocationDeviceService.refresh()
            LiveTrackDeviceLocationService.refresh()
            // Guides reset only when no call is pending and isActivityAttached() is false;
            // otherwise pendingAction survives.
            if (!isCallPending && !isActivityAttached()) {
                clearPendingCallback()
                binding.guideMain.reset2()
            }
        } else {
            startIdleCheck()
            binding.layoutCompanion.start()
            selectPetHolder.setCardFreeze(false)
            mixMapViewHelper.onResume()
            refreshShareLocationState()
            ShareLocationDeviceService.refresh()
            HomeWifiUploadService.stop()
            LiveTrackDeviceLocationService.refresh()
            compressHolder.startListening()
            inviteeSafeZonePresenter.loadSafeZones()
            // Refreshes the pet card every 500 ms and the device location on every 20th tick
            disposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .doOnSubscribe {
                    // The card refreshes once on subscription, before the first 500 ms tick.
                    updatePetCard()
                }
                .observeOnMainThread()
                .subscribe({
                    updatePetCard()
                    // Ticks count from 0 at 500 ms intervals, so the device location refreshes on
                    // the first tick and then every 20 ticks, that is every 10 s.
                    if (it % 20 == 0L) {
                        deviceLocationPresenter.refreshLocation()
                    }
                }, {
                    it.printStackTrace()
                })

            // Device locating stops in this branch and starts in the other.
            deviceLocationPresenter.stopLocating()
            isLoaded = true
            if (isAdded && mapCreated) {
                updateStatusFontByDarkMode()
            }
            val mainActivity = act as? BaseMainActivity
            mainActivity?.p3UploadOfflineLocationsViewModel?.checkOfflineLocations()
            // Same one-time guide attach as in onResume.
            if ((!binding.guideMain.isInitialized() && !isCallPending && !isActivityAttached())) {
                binding.guideMain.attach(this)
                binding.guideMain.incrementCounter()
            }
            audioDialog.refreshStatus()
            checkGuides()
            checkPrepaidViewModel.check()
        }
        // The refresher listens only while the flag is true.
        baseMainPetRefreshUtils.setListening(visible)
    }

    override fun showStopResult(pet: BasePetRecord, reason: Int, fromNotification: Boolean) {
        updatePetCard()
        // A connected TR3 tracker with Bluetooth available and reason 5, 1 or 2 retries over
        // Bluetooth as if the phone had no network; fromNotification goes in as the third
        // argument, which suspendRequestBle reads as isOpen. Otherwise the network-failure text
        // shows.
        if (pet.isTr3Tracker() && pet.isPetConnected() && CheckBleHolder.isBleAvailable() && (reason == 5 || reason == 1 || reason == 2)) {
            requestBle(pet, reason, fromNotification, PhoneNotNetworkException())
        } else {
            act.showErrorText(getString2(R.string.error_request_fail_by_network))
        }
    }

    /**
     * Scrolls the selector to the pet, then runs the function on the buttons.
     */
    fun focusPet(pid: Long, functionId: Int) {
        selectPetHolder.scrollToPet(pid)
        extensionFloatActionButton.performFunction(functionId)
    }

    open override fun onSaveInstanceState(outState: Bundle) {
    }

    // Dismisses an open popup; the touch is consumed when it lands on that popup's anchor view
    protected open fun handleOutsideTouch(view: View, ev: MotionEvent?): Boolean {
        // Popups are checked in order: voice dialog, share dialog, map-switch dialog. A touch
        // outside one popup's anchor goes on to the next, so one touch can close several popups.
        if (audioDialog.isShowing) {
            audioDialog.cancel()
            if (ev != null && extensionFloatActionButton.binding.fsSpeaker.isPointInsideView(
                    ev.rawX,
                    ev.rawY
                )
            ) {
                return true
            }
        }
        val shareLocationNoDialog = getShareLocationNoDialog()
        if (binding.ivShareLocation.isVisible && shareLocationNoDialog != null && shareLocationNoDialog.visible) {
            shareLocationNoDialog.hide()
            if (ev != null && binding.ivShareLocation.isPointInsideView(ev.rawX, ev.rawY)) {
                return true
            }
        }

        val mapSwitchDialog = getMapSwitchDialog()

        if (binding.ivIconMap.isVisible && mapSwitchDialog != null && mapSwitchDialog.isShowing) {
            mapSwitchDialog.hide()
            if (ev != null && binding.ivIconMap.isPointInsideView(ev.rawX, ev.rawY)) {
                return true
            }
        }
        return false
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // The flag is firstInit (BaseSimpleFragment.notifyDarkMode): map and icon themes are pushed on
        // a later change only (the map gets its style when it loads); the action button and pet
        // selector update every time.
        if (!isDarkMode) {
            refreshMapDarkMode()
            if (audioDialog.isShowing) {
                audioDialog.setDarkMode(isDarkMode)
            }
            binding.ivIconHelp.setDarkMode(isDarkMode)
            binding.ivShareLocation.setDarkMode(isDarkMode)
            binding.ivIconMap.setDarkMode(isDarkMode)
        }
        extensionFloatActionButton.refreshTheme()
        selectPetHolder.setDarkMode(isDarkMode)
    }

    override fun showQuerySuccess(pet: BasePetRecord) {
        onTimeUpdate(pet.pid)
    }

    /**
     * The same check as isMainActivityEnabled, read through a BaseMainActivity reference.
     */
    protected fun checkMainActivityState(): Boolean {
        val mainActivity: BaseMainActivity? = act as? MainActivity
        return mainActivity?.checkState() ?: false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(message: BluetoothLocationMessage?) {
        // A null message is ignored; only the pid reaches showDelay.
        message ?: return
        val pid = message.pid
        val success = message.isSuccess
        showDelay(pid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(msg: BindSuccessMsg?) {
        // A new binding rechecks Bluetooth locations for the enabled pets.
        msg ?: return
        checkBluetoothLocation()
    }
}
