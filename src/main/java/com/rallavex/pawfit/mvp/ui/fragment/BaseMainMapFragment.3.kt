package com.rallavex.pawfit.mvp.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.FragmentMainMapBinding
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.sizeOrZero
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.contract.InviteeSafeZoneContract
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.contract.PetSelectedContract
import com.rallavex.pawfit.mvp.contract.TrackerLocationContract
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.mixmap.OnMixSwitchShower
import com.rallavex.pawfit.mvp.model.exceptions.MqttTimeOutException
import com.rallavex.pawfit.mvp.model.exceptions.PhoneNotNetworkException
import com.rallavex.pawfit.mvp.model.exceptions.ServerNotResponseException
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.callback.OnBackPressCallback
import com.rallavex.pawfit.mvp.ui.callback.PetSelectedStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.interfaces.RedPointShower
import com.rallavex.pawfit.mvp.ui.view.functionbutton.NeoFunctionSwitch
import com.rallavex.pawfit.point.UiPointor
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

@Suppress("MemberVisibilityCanBePrivate")
@SuppressLint("MissingPermission")
open class BaseMainMapFragment : BaseMixMapHolderFragment(),
    TrackerLocationContract.IView, PetSelectedStatusRefreshListener,
    PetSelectedContract.IView, DeviceLocationContract.IView, OnBackPressCallback,
    InviteeSafeZoneContract.IView, RedPointShower, UiPointor, OnMixSwitchShower,
    LongBatteryCommandShower {

    /**
     * Static entry points that forward to private members of the given fragment, so code outside
     * the class can reach them.
     */
    companion object {
        @JvmStatic
        suspend fun suspendRequestBleOf(
            fragment: BaseMainMapFragment,
            record: BasePetRecord,
            type: Int,
            isOpen: Boolean,
            e: Throwable?,
            force: Boolean
        ) = fragment.suspendRequestBle(record, type, isOpen, e, force)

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

        @JvmStatic
        fun runDeferred(fragment: BaseMainMapFragment, function: () -> Unit) =
            fragment.checkGuides(function)
    }

    private var pendingAction: (() -> Unit)? = null

    private var isBluetoothChecking = false

    private var idleCheckJob: Job? = null

    private var guideShown = false

    private lateinit var binding: FragmentMainMapBinding

    private val disposableMap = HashMap<Long, Disposable>()

    private val trackerPresenter by lazy {
        modulePresenterProxy<
                TrackerLocationContract.Presenter,
                ForTrackerLocationPresenter,
                >().newInstance(this)
    }


    private fun startCompressMode() {
        if (!isMapCreated()) {
            return
        }
        this.userCardView.startCompress {
            this.userCardView.setFeatureCallback(startCompressUserCardCallback(this))
            this.getCompressHolder(this).setFeatureCallback(startCompressHolderCallback(this))
            this.getMap(this).addOnCameraMoveListener(this.getCameraMoveListener())
        }
    }

    private fun startIdleCheck() {
        // Cancelling first keeps at most one polling job alive when this is called again.
        cancelIdleCheck()
        if (needsIdleCheck()) {
            idleCheckJob = lifecycleScope.launch {
                while (isActive) {
                    // Re-checked on every pass, so the loop stops once either tip flag is set or
                    // no pet has a tracker.
                    if (!needsIdleCheckOf(this@BaseMainMapFragment)) {
                        break
                    }
                    // 5 minutes in milliseconds, i.e. 300000.
                    val threshold = 5 * 60 * 1000L
                    // An online tracker whose last report is older than the threshold
                    val needShow = userRecord.allPets.any { record ->
                        val extras: TrackerExtras? = record.trackerExtras
                        // utcDateSecond is in seconds and is scaled to milliseconds. For example,
                        // a report at 1000 s with a clock of 1400000 ms gives 400000 ≥ 300000, so
                        // the tip is due.
                        record.hasTracker() && extras != null && extras.isOnline() && System.currentTimeMillis() - extras.utcDateSecond * 1000L >= threshold
                    }
                    if (needShow) {
                        // Set before the dialog is shown, so needsIdleCheck returns false from now
                        // on and the tip appears at most once.
                        App.app.walkGuideDataRepository.isLiveCheckTipIdleOnMap = true
                        AppInfoDialogFragment.Builder()
                            .setContentRes(R.string.tip_live_check_idle_on_map)
                            .setSignalMode(true)
                            .setPositiveRes(R.string.choice_ok)
                            .build2()
                            .show2(childFragmentManager)
                        break
                    }
                    // Polls every 5 seconds. If the job is cancelled here, delay throws, and the
                    // deferred update below is skipped.
                    delay(5000L)
                }
                // Runs after a break, or if the job is cancelled while it is not suspended.
                runDeferredUpdate(this@BaseMainMapFragment)
            }
        }
    }

    /**
     * True only when neither tip flag is set and at least one pet has a tracker.
     */
    private fun needsIdleCheck(): Boolean {
        val repo = App.app.walkGuideDataRepository
        if (repo.isLiveCheckTipV2) {
            return false
        }
        if (repo.isLiveCheckTipIdleOnMap) {
            return false
        }
        if (userRecord.allPets.any { it.hasTracker() }) {
            // A recorded count of zero always passes. Otherwise the app must have been entered
            // more times than the recorded count, so the tip never fires on the launch where that
            // count was taken.
            if (repo.firstBindEnterAppCount == 0L || App.app.feedbackRepository.getEnterAppCount() > repo.firstBindEnterAppCount) {
                return true
            }
        }
        return false
    }

    private fun stopCompressMode() {
        this.userCardView.stopCompress {
            this.getCompressMarker(this).clear()
            this.userCardView.setFeatureCallback(null)
            this.getCompressHolder(this).setFeatureCallback(null)
            this.getCompressHolder(this).setCompressStatusListener(null)
            this.getMap(this).removeOnCameraMoveListener(this.getCameraMoveListener())
        }
    }

    /**
     * Every condition must hold. The log line reports each one, plus the attach and Bluetooth
     * flags that are only checked further down.
     */
    private fun canGuideShow(): Boolean {
        val isResumed: Boolean = isResumed()
        val mainCheckAboutDialogEnd: Boolean = isMainActivityEnabled()
        val notHidden: Boolean = !isHidden()
        val isAdded: Boolean = isAdded()
        val isActivityStartingActivityCompat: Boolean = !isActivityAttached()
        val notStartingActivity: Boolean = !isCallPending()
        val isMainCheckDialogEnd = isInMainActivity()
        AppLog.debug(
            "canGuideShow isResumed = " + isResumed + ", showCheckFinish =  " + mainCheckAboutDialogEnd + ", !isHidden = " + notHidden + ", isAdded = " + isAdded + ", !isActivityStartingActivityCompat =  " + isActivityStartingActivityCompat + " !startingActivity = " + notStartingActivity + " mainCheckAboutDialogEnd = " + isMainCheckDialogEnd + " binding.guideMain.isAttach = " + this.binding.guideMain.isAttach + " !onMapMove = " + !isBluetoothChecking + " "
        )
        if (this.isResumed()
            && isMainActivityEnabled()
            && !isHidden()
            && this.isAdded()
            && !isActivityAttached()
            && !isCallPending()
            && isInMainActivity()
        ) {
            // Any DialogFragment already attached as a child blocks the guide.
            if (arrayListOf(*childFragmentManager.fragments.mapNotNull { it as? DialogFragment }.toTypedArray()).sizeOrZero() < 1) {
                // A queued pendingAction or a running Bluetooth check also blocks it.
                if (this.binding.guideMain.isAttach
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
     * Unknown request codes are ignored. A known one is disposed and then dropped from the map, so
     * a second call is a no-op.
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
        // Whether isOpen is set or not, the caller always gets true back. Only `result` decides
        // whether a request is sent.
        AppLog.infoTagged(
            tag = "MainMapFragment",
            msg = "suspendRequestBle ${record.name} type = $type, isOpen = $isOpen"
        )
        // When isOpen is not set, the request goes out with no prompt.
        val result = if (!isOpen) {
            true
        } else {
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
            // Types 1, 2 and 5 select the alarm, light and voice text. Any other type leaves the
            // function part of the prompt empty.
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
            // Resumes only from the positive button (true) or the negative button (false). Nothing
            // else in this block resumes the coroutine.
            val useBLE = suspendCoroutine<Boolean> { continuation ->
                AppInfoDialogFragment.Builder()
                    .setIcon(R.drawable.ic_bluetooth)
                    .setContent("$promptDevice $promptFunction")
                    .setPositiveRes(R.string.choice_yes)
                    .setNegativeRes(R.string.choice_cancel)
                    .setPositiveListener(object : AppInfoDialogFragment.OnClickListener {
                        override fun onClick(
                            fragment: AppInfoDialogFragment, view: View
                        ) {
                            continuation.resumeWith(Result.success(true))
                        }
                    })
                    .setNegativeListener(object : AppInfoDialogFragment.OnClickListener {
                        override fun onClick(
                            fragment: AppInfoDialogFragment, view: View
                        ) {
                            continuation.resumeWith(Result.success(false))
                        }
                    })
                    .build2().show2(childFragmentManager)
            }
            useBLE
        }
        // A false result, meaning the user cancelled, sends nothing over Bluetooth.
        if (result) {
            trackerPresenter.requestFunctionByBlE(
                record, type, isOpen, null, force
            )
        }
        return true
    }
}
