package com.rallavex.pawfit.mvp.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.imap.CameraPosition
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.IOnCameraMoveListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.FragmentMainMapBinding
import com.rallavex.pawfit.ext.filterActiveRecords
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getHostActivity
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.isLifetimePlan
import com.rallavex.pawfit.ext.isSpeakerActive
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.contract.InviteeSafeZoneContract
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.contract.PetSelectedContract
import com.rallavex.pawfit.mvp.contract.TrackerLocationContract
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.mixmap.MixMapViewHelper
import com.rallavex.pawfit.mvp.mixmap.OnMixSwitchShower
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.room.record.SubscriptionPlanRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity
import com.rallavex.pawfit.mvp.ui.callback.OnBackPressCallback
import com.rallavex.pawfit.mvp.ui.callback.PetSelectedStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.ShareLocationNoDialog
import com.rallavex.pawfit.mvp.ui.dialog.SwitchMapNoDialog
import com.rallavex.pawfit.mvp.ui.holder.ShareFriendCardHolder
import com.rallavex.pawfit.mvp.ui.interfaces.ISetStatusFont
import com.rallavex.pawfit.mvp.ui.interfaces.RedPointShower
import com.rallavex.pawfit.mvp.viewmodel.PawfitVoiceViewModel
import com.rallavex.pawfit.mvp.viewmodel.ShareLocationViewModel
import com.rallavex.pawfit.point.UiPointor
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
open class BaseMainMapFragment :
    BaseMixMapHolderFragment(),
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

    private lateinit var binding: FragmentMainMapBinding
    private val shareFriendCardHolder: Lazy<ShareFriendCardHolder> = lazy {
        ShareFriendCardHolder()
    }
    private val lazyHelper: Lazy<ShareLocationViewModel> = lazy { ShareLocationViewModel() }
    private val mixMapViewHelper: Lazy<MixMapViewHelper> = lazy { MixMapViewHelper() }

    private fun refreshShareLocationState() {
        // The share button has three states: sharing, not sharing with pets, and no pets. Each
        // call replaces the click listener, so only the latest state's action runs.
        val hasNoShareLocation = userRecord.shareLocationStatus.status == ShareLocationStatus.Status.None
        binding.ivShareLocation.visibility = View.VISIBLE
        if (!hasNoShareLocation) {
            binding.viewShareLocation.showSharing()
            binding.ivShareLocation.selectStatus()
            binding.ivShareLocation.setOnMultiClickListener {
                showShareLocationDialog()
            }
        } else {
            val hasPet = userRecord.allPets.isNotEmpty()
            if (hasPet) {
                binding.viewShareLocation.hideSharing()
                binding.ivShareLocation.resetStatus()
                binding.ivShareLocation.setOnMultiClickListener {
                    // After the permission flow finishes, the state is recomputed so the button
                    // reflects whatever sharing status resulted.
                    getDeviceLocationPresenter().requestLocationPermission(this, true) {
                        refreshShareLocationState()
                    }
                }
            } else {
                binding.viewShareLocation.hideSharing()
                binding.ivShareLocation.hideStatus()
                binding.ivShareLocation.setOnMultiClickListener {
                    // Without pets there is nothing to share, so the click goes back to the host
                    // activity's first-registration check.
                    refreshMainActivity()
                }
            }
        }
    }

    internal fun requestBle(petRecord: BasePetRecord, type: Int, checkLocationTime: Boolean, t: Throwable? = null) {
        // The coroutine runs in the fragment's lifecycle scope and is cancelled with it, so a
        // pending BLE request ends when the fragment is destroyed.
        lifecycleScope.launch {
            requestBleSuspend(petRecord, type, checkLocationTime, t)
        }
    }

    private fun getEnabledPets(): List<BasePetRecord> {
        return selectPetHolder.currentEnablePets.filterActiveRecords()
    }

    private var lastClickTime = 0L
    private val infoDialog: Lazy<AppInfoDialogFragment> = lazy {
        AppInfoDialogFragment.Builder()
            .build2()
    }
    private val lazyH0: Lazy<PawfitVoiceViewModel> = lazy {
        PawfitVoiceViewModel()
    }
    private val petSelectedPresenter: Lazy<PetSelectedContract.Presenter> =
        lazy { PetSelectedPresenter() }
    private val cameraMoveListener = IOnCameraMoveListener { }
    private var cameraPending: Boolean = false

    private fun resetCameraTilt() {
        // Camera calls before the map exists are dropped, not queued.
        val map = if (isMapCreated) {
            iMap
        } else {
            return
        }
        // Only the bearing is reset; target, zoom and tilt are carried over from the current
        // camera position.
        map.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder(map.getCameraPosition())
                    .setBearing(0f)
                    .build()
            )
        )
    }

    private fun setCameraZoom(lastPetZoom: Float) {
        val map = if (isMapCreated) {
            iMap
        } else {
            return
        }
        map.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder(map.getCameraPosition())
                    .setTarget(
                        this.userCardView.getUserLatLng()
                            ?: map.getCameraPosition().getTargetLatLng()
                    )
                    .setBearing(lastPetZoom)
                    .build()
            ),
            false
        )
    }

    private fun getActivityIntent(): Intent? {
        // Once the fragment is detached there is no host activity, so callers get null.
        return if (isAdded) {
            act2.intent
        } else {
            null
        }
    }

    private fun updateStatusFontByDarkMode() {
        var isDark = mapType2 != 0
        // mapType2 0 gives the light-background font. Any other type gives the dark-background
        // font, except type 1 while the system is in dark mode. So in dark mode type 1 maps to
        // font 1 and type 2 maps to font 2.
        if (isDark && darkUtils.isDarkMode() && mapType2 == 1) {
            isDark = false
        }
        applyStatusFont(isDark)
    }

    private fun applyStatusFont(isDark: Boolean) {
        if (isAdded) {
            // 2 selects the font for a dark background, 1 the one for a light background
            val barFont = if (isDark) {
                2
            } else {
                1
            }
            (act2 as? ISetStatusFont)?.setStatusFont(barFont)
        }
    }

    private var darkModeSetting: Int = 0
    private var busy: Boolean = false
    private fun updateUserTracking(isTracking: Boolean) {
        // The tracking logo shows only when tracking is on and a location has actually been
        // obtained; tracking alone still shows the plain location logo.
        hasLocated = isTracking && compressHolder.isLocated()
        binding.vNewPetCard.ivIconPosition.apply {
            if (hasLocated) {
                setLogoRes(R.drawable.ic_user_tracking_logo)
                activateStatus()
            } else {
                setLogoRes(R.drawable.ic_user_location_logo)
                resetStatus()
            }
        }
        userCardView.setTracking(isTracking)
    }

    private fun getPawfitVoiceViewModel(): PawfitVoiceViewModel {
        return lazyH0.value
    }

    private fun getMixMapViewHelper(): MixMapViewHelper {
        return mixMapViewHelper.value
    }

    private var hasLocated = false
    private var isBluetoothChecking = false

    private fun setShareLocationActive(isOpen: Boolean) {
        isBluetoothChecking = isOpen
    }

    private fun getPetSelectedPresenter(): PetSelectedContract.Presenter {
        return petSelectedPresenter.value
    }

    private var pendingAction: (() -> Unit)? = null
    private var guideShown: Boolean = false

    private fun showFriendRejectDialog(records: List<WalkFriendRecord>) {
        // Reject notices only apply while this user hosts a shared location; in every other status
        // they are dropped.
        if (userRecord.shareLocationStatus.status !is ShareLocationStatus.Status.Host) {
            return
        }
        // When the dialog already holds a mutable friend list, new names are appended to it in
        // place, so repeated rejections add up in one dialog.
        val origin = (getPetInfoDialog().getData2() as? MutableList<WalkFriendRecord>) ?: ArrayList()
        val existUids = origin.map { it.uid }
        // Records are deduplicated by uid against the shown list. For example, shown [a, b] plus
        // incoming [b, c] gives [a, b, c].
        records.filter { it.uid !in existUids } .toCollection(origin)
        getPetInfoDialog().updateContent(String.format(
            getString2(R.string.dialog_friends_reject_location),
            origin.joinToString { it.name }
        ))
        getPetInfoDialog().show2(childFragmentManager)
        getPetInfoDialog().setData(origin)
    }

    private fun showAppInfoDialog() {
        val dialog = getShareInfoDialog()
        dialog.show2(childFragmentManager)
    }

    private fun showPawfitVoice(record: BasePetRecord) {
        // Nothing is loaded for a pet whose speaker is already active.
        if (record.isSpeakerActive()) {
            return
        }
        // The first callback always hides the loading dialog. The second shows or hides it as
        // loading starts and stops.
        getPawfitVoiceViewModel().listPawfitVoice(record, { getLoadingDialogHolder().hideLoading() }) {
            if (it) {
                getLoadingDialogHolder().showLoading()
            } else {
                getLoadingDialogHolder().hideLoading()
            }
        }
    }

    private fun showPrepaidSuccessDialog(subPackage: SubscriptionPlanRecord, payment: PaymentStatusRecord) {
        // Lifetime plans show no period or expiry date.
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

    private fun refreshMainActivity() {
        // The host is cast to BaseMainActivity, and nothing happens if it is another type or
        // missing.
        if (isAdded) {
            (getHostActivity() as BaseMainActivity?)?.checkFirstRegister()
        }
    }

    private fun getMapSwitchDialog(): SwitchMapNoDialog? {
        return (getHostActivity() as BaseMainActivity?)?.getSwitchMapNoDialog()
    }

    private fun showShareLocationDialog() {
        getShareLocationNoDialog()?.apply {
            // Checking visibility keeps a second tap from showing the same dialog again.
            if (!this.isVisible) {
                show()
            }
        }
    }

    private fun getShareLocationNoDialog(): ShareLocationNoDialog? {
        return (getHostActivity() as BaseMainActivity?)?.getShareLocationNoDialog()
    }

    private fun getShareLocationViewModel(): ShareLocationViewModel {
        return lazyHelper.value
    }

    private fun getShareFriendCardHolder(): ShareFriendCardHolder {
        return shareFriendCardHolder.value
    }

}
