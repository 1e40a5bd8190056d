package com.rallavex.pawfit.mvp.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.DeviceOnlineBroadcast
import com.rallavex.pawfit.broadcast.MessagePushBroadcast
import com.rallavex.pawfit.broadcast.QueryPowerBroadcast
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.FragmentMainMapBinding
import com.rallavex.pawfit.ext.findBasePetByTid
import com.rallavex.pawfit.ext.findPetByTid
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.contract.InviteeSafeZoneContract
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.contract.PetSelectedContract
import com.rallavex.pawfit.mvp.contract.TrackerLocationContract
import com.rallavex.pawfit.mvp.holder.MqttFuncHolder
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.mixmap.OnMixSwitchShower
import com.rallavex.pawfit.mvp.model.jsonbean.CheckAccountFinishMsg
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity
import com.rallavex.pawfit.mvp.ui.activity.MainActivity
import com.rallavex.pawfit.mvp.ui.callback.OnBackPressCallback
import com.rallavex.pawfit.mvp.ui.callback.PetSelectedStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.interfaces.RedPointShower
import com.rallavex.pawfit.mvp.ui.view.NeoMainMapGuideLayout
import com.rallavex.pawfit.point.UiPointor
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("MissingPermission")
open class BaseMainMapFragment : BaseMixMapHolderFragment(),
    TrackerLocationContract.IView, PetSelectedStatusRefreshListener,
    PetSelectedContract.IView, DeviceLocationContract.IView, OnBackPressCallback,
    InviteeSafeZoneContract.IView, RedPointShower, UiPointor, OnMixSwitchShower,
    LongBatteryCommandShower {

    protected val dialogCompose = DialogCompose(this)

    private var cameraPending = false
    private var busy = false
    private var guideShown = false
    private lateinit var binding: FragmentMainMapBinding

    private val mqttFuncHolder = MqttFuncHolder()
    private lateinit var cardHolderLazy: Lazy<PetMarkerCardViewHolder?>
    private lateinit var bluetoothLazy: Lazy<Any>
    private lateinit var disposables: IDisposables
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        checkBleHolder.attach(this)
        disposables = IDisposablesImpl()
        mixMapHelper.init()
        mapCheckBluetoothHolder.init()
        mqttFuncHolder.clearReceivers()
        initBottomFunctionGroupButton()
        initRightFunctionGroupButton()
        applyUserTracking(false)
        // Cleared on every view creation, so a request left from an earlier view is not carried
        // over.
        cameraPending = false
        binding.ivShareLocation.visibility = View.GONE
        queryPowerBroadcast.setListener {
            // Only a reported power of 0 opens the pet's cards; unknown tracker ids are ignored.
            if (it.power == 0){
                findBasePetByTid(user,it.trackId)?.let { petRecord->
                    openPetCards(petRecord.pid,false)
                }
            }
        }
        localBroadcastManager.registerReceiver(queryPowerBroadcast, QueryPowerBroadcast.buildIntentFilter())
        messagePushBroadcast.setListener(trackerPresenter)
        localBroadcastManager.registerReceiver(messagePushBroadcast,MessagePushBroadcast.buildIntentFilter())
        deviceOnlineBroadcast.setListener {
            // Only online events trigger a location query, and only for a tracker that maps to a
            // known pet.
            if (it.isOnline) {
                val petRecord = findPetByTid(user, it.trackId)
                if (petRecord!=null) {
                    trackerPresenter.queryLocations(listOf(petRecord))
                }
            }
        }
        localBroadcastManager.registerReceiver(deviceOnlineBroadcast,DeviceOnlineBroadcast.buildIntentFilter())
        (act2 as? MainActivity)?.let {
            // The map's red point is the opposite of the profile one: shown there means hidden
            // here.
            if (it.isProfileRedPointShown()) {
                hideRedPoint()
            } else {
                showRedPoint()
            }
        }
        // Forwards touches to the map tool and to the pet card list when they land inside those
        // views' bounds. Bounds use strict comparisons, so a touch exactly on an edge is not
        // forwarded.
        binding.vTouch.setOnTouchListener { v, event ->
            val target = v.findViewById<View>(R.id.flt_map_tool)
            val inFloat =
                target != null && event.rawX > target.x && event.rawX < (target.x + target.width) && event.rawY > target.y && event.rawY < (target.y + target.height)
            if (inFloat) {
                target?.dispatchTouchEvent(
                    event
                )
            }
            // The card list only gets touches while cards are not frozen, the primary card page is
            // showing and the list is ready.
            val inRv = !selectPetHolder.isCardFreeze()
                    && selectPetHolder.isPrimaryCardPage()
                    && selectPetHolder.isRecyclerReady()
                    && event.rawX > selectPetHolder.recyclerView.x
                    && event.rawX < (selectPetHolder.recyclerView.x + selectPetHolder.recyclerView.width)
                    && event.rawY > selectPetHolder.recyclerView.y
                    && event.rawY < (selectPetHolder.recyclerView.y + selectPetHolder.recyclerView.height)
            if (inRv) {
                selectPetHolder.recyclerView.dispatchTouchEvent(event)
            }
            // Always false, so this overlay never consumes the event and the views below still
            // receive it.
            false
        }
        binding.fragmentGoogleMap.setOnInnerTouchEventListener { event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                updateShareLocationActive(true)
                setDarkModeSetting(event.pointerCount)
            }
            // 用户移动地图，则标记用户拖动地图。
            if (event?.action == MotionEvent.ACTION_MOVE) {
                updateUserTracking(false)
            }
            if (event?.action == MotionEvent.ACTION_UP) {
                updateShareLocationActive(false)
            }
            var shouldFreeze = false
            setDarkModeSetting(max(getPetIndex(), event?.pointerCount ?: 0))
            // Stays null unless the tracking branch below runs; that branch is the only place it
            // becomes true.
            var handled: Boolean? = null
            if (getPetIndex() == 1) {
                shouldFreeze = markerCardHolder.handleMapTouch(event)
                if (shouldFreeze) {
                    updateUserTracking(false)
                }
                val now = SystemClock.uptimeMillis()
                // abs keeps the elapsed time non-negative even if the stored time is later than
                // now, e.g. 1500 and 1000 give 500.
                val passMs = abs(now - getLastUpdateTime())
                if (event?.action == MotionEvent.ACTION_UP) {
                    setDarkModeSetting(0)
                }

                if (isTrackingMode() && passMs <= requestCode) {
                    setCameraFollowing(shouldFreeze)
                    handled = true
                } else {
                    // On release after the card holder asks to freeze, follow the camera, stamp
                    // the time and switch the card holder to status 2.
                    if (shouldFreeze && event?.action == MotionEvent.ACTION_UP) {
                        setCameraFollowing(shouldFreeze)
                        setLastLocationTime(now)
                        selectPetHolder.changeStatus(
                            2
                        )
                    }
                }
            } else {
                // For any index other than 1, card touch state is reset, following stops and the
                // last location time is cleared to 0.
                markerCardHolder.resetMapTouch()
                setCameraFollowing(false)
                setLastLocationTime(0)
                if (event?.action == MotionEvent.ACTION_UP) {
                    setDarkModeSetting(0)
                }
            }
            // Click and scale detection runs only while the fragment is attached.
            if (isFragmentAttached) {
                mapClickAndScale.onTouchEvent(getMap(), event)
                mapClickAndScale.checkClick(ShareStateCallback(this, shouldFreeze))
            }
            return@setOnInnerTouchEventListener handled
        }
        trackerPresenter.stopLocationUpdates()
        EventBus.getDefault().v(this)
        bluetoothObservable.register(localBroadcastManager)

        selectPetHolder.setOnAddPetClickListener {
            if (isAdded) {
                (baseActivity as? BaseMainActivity)?.run {
                    this.startRegisterPet()
                }
            }
        }

        selectPetHolder.setOnPetListSeqChange {
            petSelectedPresenter.selectPets(it)
        }

        /**
         * 监听分享位置的变化
         */
        shareLocationViewModel.successEvent().observe(this) {
            onShareStopSuccess(it)
        }
        shareLocationViewModel.errorEvent().observe(this) { error ->
            onShareStopError(error)
        }

        checkPrepaidViewModel.prepaidEvent().observe(this) { paymentStatus ->
            onSubscriptionPaymentChanged(paymentStatus)
        }
        shareLocationNoDialog?.setOnAddClickListener {
            runOnce(AddFriendAction(this))
        }
        shareLocationNoDialog?.setOnHideListener {
            // Stopping the share needs confirmation; the stop action runs only on the positive
            // button.
            AppInfoDialogFragment.Builder()
                .setContentRes(R.string.dialog_stop_location_share_content)
                .setPositiveListener(StopLocationShareAction(this))
                .setPositiveRes(R.string.choice_yes)
                .setNegativeRes(R.string.choice_no)
                .build2().show2(childFragmentManager)
        }

        shareLocationNoDialog?.setOnFriendClickListener {
            notifyWalkFriendRecord(it)
        }

        shareLocationNoDialog?.setOnFriendRemoveListener {
            // The friend's name is formatted into the confirmation text before the stop action is
            // offered.
            AppInfoDialogFragment.Builder().setContent(
                String.format(
                    getString2(R.string.dialog_sure_to_stop_sharing),
                    it.name
                )
            )
                .setPositiveRes(R.string.choice_yes)
                .setNegativeRes(R.string.choice_no)
                .setPositiveListener(StopFriendShareAction(this, it))
                .build2()
                .show2(childFragmentManager)
        }

        // Runs once after the map container is first laid out, when its size is known.
        ViewGlobal.runOnceLaidOut(binding.clMap) {
            onMapLayoutChanged()
        }
        binding.guideMain.setOnGuideFinishListener {
            // Only the voice guide runs the pending callback and clears it; every guide finish
            // still defers the follow-up action.
            if (it is NeoMainMapGuideLayout.CheckType.TypeVoice) {
                callback?.invoke()
                setPendingAction(null)
            }
            runDeferred(GuideDeferredAction(this))
        }
        binding.guideMain.setOnPetCardGuideCall { freeze, petRecord ->
            if (isFragmentActive) {
                return@setOnPetCardGuideCall
            }
            if (freeze && petRecord != null) {
                selectPetHolder.scrollToPet(petRecord)
            }
            selectPetHolder.setCardFreeze(freeze)
        }

        // The same idle action is shared by the card animation end and by the list becoming idle.
        val callOnIdle = {
            selectPetHolder.runOnIdle(CardIdleAction(this))
        }

        selectPetHolder.setOnCardAniFinish(callOnIdle)
        selectPetHolder.setOnRecyclerViewIdleListener(callOnIdle)
        selectPetHolder.bindFragment(this)
        binding.ivIconHelp.setOnMultiClickListener {
            runOnce(IconHelpAction(this))
        }
        petRefreshUtils.refresh()
        // The shortcut data is read and cleared in one step, so it is restored at most once.
        val shortCutData = app.shortCutHelper().getAndClearData(activityIntent)
        AppLog.debug("getAndClearData $shortCutData")
        shortCutData?.let {
            lifecycleScope.launch {
                // The two timing arguments evaluate to 5000 and 200.
                ShortCutRestoreFlow(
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mapCheckBluetoothHolder.onActivityResult(requestCode, resultCode, data)
        checkBleHolder.onActivityResult(requestCode, resultCode, data)
        // Only request code 99 with an OK result refreshes all share statuses; every result still
        // reaches both holders first.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            refreshAllShareLocationStatus(true)
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckAccountFinish(msg: CheckAccountFinishMsg?) {
        // A null message is ignored and no prepaid check starts.
        if (msg == null) {
            return
        }
        checkPrepaidViewModel.checkPrepaid()
    }

}
