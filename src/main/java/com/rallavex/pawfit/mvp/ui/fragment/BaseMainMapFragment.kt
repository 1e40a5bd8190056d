package com.rallavex.pawfit.mvp.ui.fragment

import android.annotation.SuppressLint
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.imap.IOnCameraMoveListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.FragmentMainMapBinding
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.contract.InviteeSafeZoneContract
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.contract.PetSelectedContract
import com.rallavex.pawfit.mvp.contract.TrackerLocationContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.LongBatteryCommandHelper
import com.rallavex.pawfit.mvp.holder.MqttFuncHolder
import com.rallavex.pawfit.mvp.holder.SafeZoneHolder
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.mixmap.MixMapViewHelper
import com.rallavex.pawfit.mvp.mixmap.OnMixSwitchShower
import com.rallavex.pawfit.mvp.ui.callback.OnBackPressCallback
import com.rallavex.pawfit.mvp.ui.callback.PetSelectedStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.holder.CompressHolder
import com.rallavex.pawfit.mvp.ui.holder.CompressViewMarker
import com.rallavex.pawfit.mvp.ui.holder.MapCheckBluetoothHolder
import com.rallavex.pawfit.mvp.ui.interfaces.RedPointShower
import com.rallavex.pawfit.mvp.ui.view.AudioPlayerDialog
import com.rallavex.pawfit.mvp.ui.view.CheckMapClickAndScale
import com.rallavex.pawfit.mvp.ui.view.PetMarkerCardViewHolder
import com.rallavex.pawfit.point.UiPointor
import io.reactivex.disposables.Disposable
import java.util.HashMap
import kotlinx.coroutines.Job
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Lint's MissingPermission check is off for the whole class, so a new permission-guarded call
 * added here will not be flagged.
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
    }

    private var disposable: Disposable? = null
    private var isLoaded: Boolean = false
    private var hasLocated: Boolean = false
    private var pendingAction: (() -> Unit)? = null
    private var cameraPending: Boolean = false
    private var busy: Boolean = false
    private var darkModeSetting: Int = 0
    private lateinit var binding: FragmentMainMapBinding
    private var lastClickTime: Long = 0L

    /**
     * This holds a view id, while layoutId below holds the layout resource.
     */
    override val layoutRes: Int = R.id.fragment_google_map
    override val layoutId: Int = R.layout.fragment_main_map

    /**
     * The first read goes through binding, so it must come after binding is assigned, or the
     * lateinit throws. That first read also registers this fragment as the card's refresh
     * listener.
     */
    protected val selectPetHolder by lazy {
        binding.vNewPetCard.apply {
            petSelectedRefreshListener = this@BaseMainMapFragment
        }
    }
    private val petCardViewHolder by lazy {
        PetMarkerCardViewHolder(getBaseActivity())
    }
    private val safeZoneHolder = SafeZoneHolder()
    private var isBluetoothChecking = false
    private var idleCheckJob: Job? = null
    private var guideShown: Boolean = false
    private var lastLocateTime: Long = 0L

    private val localBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(getBaseActivity())
    }

    private val locationUpdateBroadcast by lazy { LocationUpdateBroadcast.instance() }
    private val deviceOnlineBroadcast by lazy { DeviceOnlineBroadcast() }
    private val queryPowerBroadcast by lazy { QueryPowerBroadcast() }
    /**
     * Creating this also creates selectPetHolder, so the same binding rule applies.
     */
    private val baseMainPetRefreshUtils by lazy {
        PetRefreshUtils(
            showLoading = false,
            showRefresh = false,
            filterDevice = true,
            showError = true
        ).apply {
            listener = this@BaseMainMapFragment.selectPetHolder
        }
    }

    /**
     * Koin's viewModel returns a Lazy, so this field holds the Lazy and not the ViewModel. The
     * instance is created on the first .value, which needs the fragment attached.
     */
    private val petSelectedViewModel = viewModel<PetSelectedViewModel>()
    private val locationCacheListViewModel = viewModel<TrackPathPlaybackViewModel>()
    private val dialogCompose = DialogCompose()
    private val userCardView by lazy { UserCardView.instance() }
    protected val user by lazy { User.instance() }
    private val disposableMap = HashMap<Long, Disposable>()
    private val mqttFuncHolder = MqttFuncHolder()
    private val audioPlayerDialog by lazy {
        AudioPlayerDialog(getBaseActivity())
    }

    private val bluetooListenerObservable by lazy { BluetoothListenerObservable.getInstance() }
    /**
     * parametersOf is evaluated only on the first .value, and it hands this fragment to the
     * presenter as its view.
     */
    private val trackLocationPresenter = inject<TrackerLocationPresenter> { parametersOf(this) }
    private val checkMapClickAndScale by lazy {
        CheckMapClickAndScale(getBaseActivity())
    }
    private val inviteeSafeZonePresenter = inject<InviteeSafeZonePresenter> { parametersOf(this) }
    private val petSelectedPresenter = inject<PetSelectedPresenter> { parametersOf(this) }
    /**
     * The location source is taken from getMapHolder() when the presenter is first resolved, so
     * the map holder must exist by then.
     */
    private val deviceLocationPresenter =
        inject<DeviceLocationPresenter> {
            parametersOf(
                this,
                getMapHolder().getLocationSource(getBaseActivity())
            )
        }
    private var disposables: IDisposables = IDisposablesImpl()
    private val shareFriendCardHolder by lazy { ShareFriendCardHolder() }
    private val lazyHelper = viewModel<CameraHelper>()
    private val dialogDialoHolder by lazy {
        LoadingDialogHolder(getBaseActivity())
    }

    private val mapCheckBluetoothHolder by lazy {
        MapCheckBluetoothHolder(
            callback = MapCheckBluetoothHolderCallback1(this),
            callback2 = MapCheckBluetoothHolderCallback2(this),
            callback3 = MapCheckBluetoothHolderCallback3(this)
        )
    }

    private var skipNextRefresh: Boolean = true

    private val friendShareLocationEndDialog by lazy {
        FriendShareLocationEndDialog()
    }

    private val friendShareNetworkEndDialog by lazy {
        FriendShareNetworkEndDialog()
    }
    private val waitFriendAcceptTimeoutDialog by lazy {
        WaitFriendAcceptTimeoutDialog.instance()
    }

    private val friendRejectDialog by lazy {
        FriendRejectDialog()
    }

    /**
     * The map type is read from user.mixMapHelper once, at first access. Later changes reach the
     * helper only if it re-reads them itself.
     */
    private val mixMapViewHelper by lazy {
        MixMapViewHelper(
            this,
            user,
            binding.ivIconMap,
            user.mixMapHelper.getMapType(),
            this,
            MixMapTypeCallback(this)
        )
    }
    private val batteryViewModel = viewModel<LongBatteryViewModel>()
    private val longBatteryCommandHelper by lazy {
        LongBatteryCommandHelper(getApp(), childFragmentManager, this, true)
    }

    private val efabFunction by lazy {
        binding.vNewPetCard.getFabs()
    }

    /**
     * This is read once when the fragment is constructed and is in milliseconds.
     */
    private val doubleTapTimeout = android.view.ViewConfiguration.getDoubleTapTimeout()

    private val checkBleHolder by lazy {
        CheckBleHolder(
            -1,
            childFragmentManager
        )
    }
    // compress
    private val compressHolderLazy = viewModel<CompressViewModel>()
    private val compressHolder by lazy {
        CompressHolder(getApp())
    }
    private val compressViewMarker: CompressViewMarker = CompressViewMarker()
    /**
     * The compass azimuth drives the marker only while not locating, so locating keeps the
     * marker's progress unchanged. The first camera move also creates compressHolder.
     */
    private val cameraMoveListener = object : IOnCameraMoveListener {
        override fun onCameraMove() {
            if (!isLocating()) {
                compressViewMarker.progress = compressHolder.azimuth
            }
        }
    }

}
