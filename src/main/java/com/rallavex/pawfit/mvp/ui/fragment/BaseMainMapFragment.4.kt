package com.rallavex.pawfit.mvp.ui.fragment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.observable.BluetoothListenerObservable
import com.rallavex.pawfit.databinding.FragmentMainMapBinding
import com.rallavex.pawfit.ext.isVoiceActive
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.sizeOrZero
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.contract.InviteeSafeZoneContract
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.contract.PetSelectedContract
import com.rallavex.pawfit.mvp.contract.TrackerLocationContract
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.mixmap.OnMixSwitchShower
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.UserLocateOptions
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.room.record.SubscriptionPlanRecord
import com.rallavex.pawfit.mvp.ui.callback.OnBackPressCallback
import com.rallavex.pawfit.mvp.ui.callback.PetSelectedStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.holder.CompressViewMarker
import com.rallavex.pawfit.mvp.ui.interfaces.RedPointShower
import com.rallavex.pawfit.mvp.ui.view.AudioPlayerDialog
import com.rallavex.pawfit.mvp.ui.view.functionbutton.NeoFunctionSwitch
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.service.ShareLocationDeviceService
import com.rallavex.pawfit.value.ConstValue
import com.rallavex.pawfit.value.TypeConst
import kotlinx.coroutines.launch

/**
 * 地图首页
 */
@SuppressLint("MissingPermission")
@StabilityInferred(parameters = 0)
open class BaseMainMapFragment : BaseMixMapHolderFragment(),
    TrackerLocationContract.IView,
    PetSelectedStatusRefreshListener,
    PetSelectedContract.IView,
    DeviceLocationContract.IView,
    OnBackPressCallback,
    InviteeSafeZoneContract.IView,
    RedPointShower,
    UiPointor,
    OnMixSwitchShower, LongBatteryCommandShower {


    private lateinit var binding: FragmentMainMapBinding

    /**
     * Built on first use rather than when the fragment is constructed.
     */
    private val audioDialog: AudioPlayerDialog by lazy {
        AudioPlayerDialog(act2)
    }

    /**
     * 蓝牙监听
     */
    private val bluetoothObservable: BluetoothListenerObservable by lazy {
        BluetoothListenerObservable()
    }

    private val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout()
    private val compressViewMarker = CompressViewMarker()

    /**
     * True only when no guide time has been recorded (stored as 0) and guides are enabled.
     */
    private val isNewUserGuideNeeded: Boolean
        get() = app.recordDataRepository.getLastGuideTime() == 0L && ConstValue.isGuideEnabled()

    /**
     * 核对蓝牙
     */
    private fun checkBluetoothLocation() {
        AppLog.debug("MapCheckBluetoothHolder checkBluetoothLocation ${!enabledPets.isEmpty()}")
        if (enabledPets.isEmpty()) {
            return
        }
        //检查蓝牙
        lifecycleScope.launch {
            // Checked again inside the coroutine, as well as before launching it.
            if (enabledPets.isEmpty()) {
                return@launch
            }
            mapCheckBluetoothHolder.checkBluetoothOnce(this@BaseMainMapFragment)

            // Checked once more after the Bluetooth check, so the presenter is never called with
            // an empty pet list.
            if (enabledPets.isEmpty()) {
                return@launch
            }
            // With Bluetooth support the presenter works from the Bluetooth listener; otherwise
            // locations are queried directly.
            if (CheckBleHolder.isSupported()) {
                trackerPresenter
                    .onBluetoothChanged(
                        bluetoothObservable,
                        enabledPets
                    )
            } else {
                trackerPresenter
                    .queryLocations(
                        enabledPets
                    )
            }
        }
    }

    private fun checkGuides(function: () -> Unit) {
        // When guides cannot show, the function is dropped, not deferred.
        if (canGuideShow) {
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
        // Parsed as (id 2 && (voice active || function 4 running)) || this function already
        // running; either case returns without sending a command.
        if (nfs.functionId == 2 && (record.isVoiceActive() || extensionFloatActionButton.isFunctionRunning(
                4
            )) || extensionFloatActionButton.isFunctionRunning(nfs.functionId)
        ) {
            return
        }
        // Only function ids 2 and 3 map to a Bluetooth command (1 and 2); any other id yields null
        // and nothing is sent.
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
        // Status 1 requests open and 4 requests close; any other status yields null and nothing is
        // sent.
        val isOpen = when (nfs.status) {
            1 -> {
                true
            }
            4 -> {
                false
            }
            else -> null
        }
        // Both values must be known before a request goes out.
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

    private var pendingAction: (() -> Unit)? = null

    private fun clearPendingCallback() {
        pendingAction = null
    }

    private var busy: Boolean = false

    private fun locateCurrentPets() {
        //选中宠物为0时只定位用户，不请求宠物数据
        when {
            // sizeOrZero lets a null pet list count as zero pets.
            selectPetHolder.currentEnablePets.sizeOrZero() == 0 -> {
                this.locateWithOptions(UserLocateOptions(false, false), false)
            }
            else -> {
                locatePets(true)
            }
        }
    }

    companion object {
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
            // Always returns true, so the click counts as handled.
            TypeConst.onActivityCreate(fragment.act2)
            return true
        }

        private fun onShareStopSuccess(
            fragment: BaseMainMapFragment,
            success: TagSuccess
        ) {
            val tag = success.tag
            // Stopping the user's own sharing also stops the sharing service; stopping a friend's
            // sharing only refreshes the status. Other tags are ignored.
            if (tag == "SuccessStopSharing") {
                ShareLocationDeviceService.stop()
                fragment.refreshAllShareLocationStatus(false)
            } else if (tag == "SuccessStopFriendSharing") {
                fragment.refreshAllShareLocationStatus(false)
            }
        }

        private fun onShareStopError(
            fragment: BaseMainMapFragment,
            throwable: TagThrowable
        ) {
            val tag = throwable.tag
            val error = throwable.throwable
            // Both failure tags show the same error text; any other tag shows nothing.
            if (tag == "FailStopSharing") {
                fragment.act2.showErrorText(error.getErrorMessage())
            } else if (tag == "FailStopFriendSharing") {
                fragment.act2.showErrorText(error.getErrorMessage())
            }
        }

        private fun onSubscriptionPaymentChanged(
            fragment: BaseMainMapFragment,
            pair: Pair<SubscriptionPlanRecord, PaymentStatusRecord>
        ) {
            val (plan, paymentStatus) = pair
            fragment.showPrepaidSuccessDialog(plan, paymentStatus)
        }

        private fun onMapLayoutChanged(fragment: BaseMainMapFragment) {
            val width = fragment.binding.clMap.width
            val height = fragment.binding.clMap.height
            // Skipped only when both sides are zero; a size with just one zero side is still
            // passed on.
            if (width == 0 && height == 0) {
                return
            }
            // 将地图区域的尺寸交给标记卡片
            fragment.markerCardHolder.setMapWidth(width)
            fragment.markerCardHolder.setMapHeight(height)
        }

        /**
         * Always returns true, so the click counts as handled.
         */
        private fun onNavigateClick(fragment: BaseMainMapFragment, view: View): Boolean {
            TypeConst.attachBaseContext(fragment.requireContext())
            return true
        }

    }

}
