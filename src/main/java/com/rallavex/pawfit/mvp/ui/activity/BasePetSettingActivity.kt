/*
 * Base activity for a pet's settings screen. It fills rows for the tracker, safe zones, Wi-Fi,
 * data usage, firmware, voice, ID audio, temperature, shutdown, disconnection rescue and power
 * saving from the pet record. initContent registers the listeners, broadcasts and live-data
 * observers, and refreshPetData repaints every row from the current pet. The power-save switch
 * moves a request through the presenter, handlePowerSaveResult and a countdown, and a matching
 * SavingModeBroadcast reply or the countdown's expiry ends it. The powerSave fields hold the state
 * that path needs. Everything registered here is released again in onNormalDestroy.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.DisconnectionRescueBroadcast
import com.rallavex.pawfit.broadcast.SavingModeBroadcast
import com.rallavex.pawfit.common.base.ISubscriptioner
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.getTopActivity
import com.rallavex.pawfit.ext.sizeOrZero
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.isModelKindA
import com.rallavex.pawfit.ext.isModelKindC
import com.rallavex.pawfit.ext.isModelKindD
import com.rallavex.pawfit.ext.isVoiceTracker
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.hasWifiTracker
import com.rallavex.pawfit.ext.homeWifiList
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.countDownPetSeconds
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.showInfoRes
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.ext.compareVersionStrings
import com.rallavex.pawfit.ext.getVersionOrEmpty
import com.rallavex.pawfit.mvp.contract.DataUsageContract
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.contract.PowerSaveContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.LongBatteryCommandHelper
import com.rallavex.pawfit.mvp.model.exceptions.MqttTimeOutException
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.jsonbean.PetProfileRoute
import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.SavingModeResp
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.ui.dialog.PawfitVoiceUnsupportedDialogCreator
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.viewmodel.DisconnectionRescueViewModel
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.setOnMultiClickListener as setOnMultiClickListenerWithName
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

abstract class BasePetSettingActivity : BaseFamilyPetSettingActivity(), PowerSaveContract.IView,
    DataUsageContract.IView,
    UiPointor, LongBatteryCommandShower {

    companion object {
        private const val PID_EXTRA = "Pid"
        private const val ROUTE_EXTRA = "Route"
        /**
         * Request code for the binding screen opened by bindTrackerFromRoute; onActivityResult
         * checks for it.
         */
        private const val REQUEST_BIND_TRACKER = 0x333

        @JvmStatic
        fun createIntent(context: Context, pid: Long, setting: PetProfileRoute.PetSetting? = null): Intent {
            val intent = Intent(context, PetSettingActivity::class.java)
            intent.putExtra(PID_EXTRA, pid)
            setting?.let { intent.putExtra(ROUTE_EXTRA, setting) }
            return intent
        }
    }

    /**
     * The setter is internal, so only code in this module assigns it. refreshPetData, the click
     * handlers and onNormalDestroy all read it, and Kotlin throws
     * UninitializedPropertyAccessException if it is read before being set.
     */
    lateinit var pet: PetRecord
        internal set

    var tempPet: PetRecord? = null
    /**
     * Read once from the intent; it is -1 when the extra is missing.
     */
    val petId: Long by lazy {
        intent.getLongExtra(PID_EXTRA, -1)
    }
    /**
     * When true, every onResume repaints the rows and marks the invitee cache stale.
     */
    internal var needRefresh = false
    /**
     * Keeps the route-driven binding screen to one launch per activity instance, although
     * refreshPetData runs many times.
     */
    private var trackerBindShown = false

    //监听pet里的bean
    internal val petFieldListener = FieldChangeRxListener()

    //监听用户表table
    private val userFieldListener = FieldChangeRxListener()

    /**
     * Collects the Rx subscriptions made here so that onNormalDestroy can dispose them all at
     * once.
     */
    val subscriptioner: ISubscriptioner = Subscriptioner()

    internal val loadingDialogHolder by lazy {
        LoadingDialogHolder(this)
    }

    /**
     * Created lazily with -1 and the fragment manager. initContent attaches the activity,
     * onActivityResult forwards results to it, and onNormalDestroy resets it.
     */
    private val checkBleHolderLazy: CheckBleHolder by lazy {
        CheckBleHolder(-1, supportFragmentManager)
    }

    override fun getCheckBleHolder(): CheckBleHolder = checkBleHolderLazy

    private val savingModeBroadcast by lazy { SavingModeBroadcast() }

    /**
     * Koin resolves both presenters with this activity passed as their view parameter.
     */
    private val dataUsagePresenter by inject<DataUsageContract.Presenter> {
        parametersOf(
            this
        )
    }
    private val powerSavePresenter by inject<PowerSaveContract.Presenter> { parametersOf(this) }
    private val isSavingModeLocked: Boolean
        get() = false

    /**
     * True from the moment the power-save switch sends a request until the broadcast reply or the
     * countdown ends it. While it is true, refreshPetData leaves the switch alone, and the
     * broadcast listener acts only in this state.
     */
    internal var powerSaveBusy = false
    /**
     * Countdown started by handlePowerSaveResult; it is disposed when a reply arrives or when the
     * screen is destroyed.
     */
    private var powerSaveDisposable: Disposable? = null
    private var powerSaveCallback: Function1<Boolean, Unit>? = null
    /**
     * The state that was requested, compared with the state the broadcast reports.
     */
    private var powerSaveResult = false

    /**
     * Returned by isMqttRequired and replaced through setMqttRequired.
     */
    private var interactive = true
    private var lastSyncTime = Long.MAX_VALUE
    val disconnectionRescueViewModel by viewModel<DisconnectionRescueViewModel>()
    val disconnectionRescueBroadcast by lazy { DisconnectionRescueBroadcast() }
    /**
     * Receives the disconnection-rescue outcome once and is then cleared by the success or error
     * handler.
     */
    internal var disconnectionRescueCallback: Function1<Boolean, Unit>? = null
    /**
     * While false, refreshPetData does not overwrite the rescue switch from the tracker. Both
     * result events set it back to true.
     */
    var disconnectionRescueSynced = true
    val longBatteryCommandHelper by lazy {
        LongBatteryCommandHelper(
            app,
            supportFragmentManager,
            this
        )
    }

    /**
     * Captured once, so the same user object receives the listener in observeProfileChanges and
     * loses it in onNormalDestroy.
     */
    private val userRecord by lazy { currentUser }

    /**
     * Runs the callback only when the receiver has a tracker. Otherwise it shows a message built
     * with this activity's pet name.
     */
    protected fun PetRecord.runIfTrackerBound(callback: () -> Unit) {
        if (hasTracker()) {
            callback()
        } else {
            this@BasePetSettingActivity.showInfoText(String.format(getString2(R.string.pet_without_tracker), this@BasePetSettingActivity.pet.name)
            )
        }
    }

    /**
     * Reapplies the dark-mode colors to the toolbar, the root layout, the tips and the firmware
     * row icon.
     */
    override fun onRefreshUi(navigationBarDisabled: Boolean) {
        super.onRefreshUi(navigationBarDisabled)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyThemeRecursive(binding.llRoot, navigationBarDisabled)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyImageTint(
            binding.ppivDeviceUpdate.getIvContent(),
            darkTint = getColor2(R.color.colorImageDarkModeTint)
        )
        binding.tipDisconnectionRescue.setTextColor(darkUtils.getDisabledTextColor())
        binding.tipPowerSave.setTextColor(darkUtils.getDisabledTextColor())
    }

    override fun isMqttRequired(): Boolean {
        return interactive
    }

    /**
     * Listeners, click handlers, the power-save receiver and the rescue observers are all set up
     * before refreshAll(true), which runs last.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        updateToolbarSetup()
        observeProfileChanges()
        initProfileEvent()
        initPowerSave()
        observeDisconnectionRescue()
        getBroadcaster().registerReceiver(disconnectionRescueBroadcast, DisconnectionRescueBroadcast.createFilter())
        checkBleHolderLazy.setActivity(this)
        refreshAll(true)
    }

    protected open fun bindTrackerFromRoute() {
         (intent.getParcelableExtra<PetProfileRoute.PetSetting>(ROUTE_EXTRA) as? PetProfileRoute.PetSetting.BindTracker)?.let {
             intent.removeExtra(ROUTE_EXTRA)
             startActivityForResult(
                 PetTrackerBindingKtActivity.createIntent(
                     this,
                     pet.pid,
                 ),
                 REQUEST_BIND_TRACKER
             )
         }
    }

    private fun updateToolbarSetup() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * The observable must be non-null, or the !! throws. Each notification reloads the pet through
     * PetPropertyListener and marks needRefresh, so onResume will refresh again and reload the
     * invitee cache.
     */
    private fun onProfileObservable(observable: Observable<PropertyChangeEventWrapper>?) {
        // The disposable goes into subscriptioner so that it ends with the activity.
        val disposable = observable!!.runOnUiThread(PetPropertyListener(this))
        subscriptioner.addSubscription(disposable)
    }

    private fun initProfileEvent() {

        //宠物设备更换
        binding.ppivTracker.setOnMultiClickListener {
            // The tracker and safe-zone rows open even without a tracker. The Wi-Fi, data-usage
            // and firmware rows below go through runIfTrackerBound.
            runActionOnce {
                PetTrackerBindingAction(this)()
            }
        }
        //宠物安全区域
        binding.ppivSafeZone.setOnMultiClickListener {
            runActionOnce {
                SafetyZoneListAction(this)()
            }
        }
        //可搜索wifi
        binding.ppivWifi.setOnMultiClickListener {
            pet.runIfTrackerBound {
                WifiSettingsAction(this@BasePetSettingActivity)()
            }
        }
        //流量查看(点击)
        binding.ppivDataUsage.setOnMultiClickListenerWithName("clk_pet_pro_data_usage") {
            pet.runIfTrackerBound {
                ResetDataAction(this@BasePetSettingActivity)()
            }
        }
        //设备更新
        binding.ppivDeviceUpdate.setOnMultiClickListener {
            pet.runIfTrackerBound {
                DeviceUpdateAction(this@BasePetSettingActivity)()
            }
        }
    }

    private fun onDisconnectionRescueSuccessEvent(event: TagSuccess) {
        // Only the switch-success tag is handled. The callback is invoked with true and then
        // cleared, so it fires at most once.
        if (event.tagName == "SwitchDisconnectionRescueSuccess") {
            disconnectionRescueCallback?.invoke(true)
            disconnectionRescueCallback = null
            disconnectionRescueSynced = true
            loadingDialogHolder.hideLoadingDialog()
        }
    }

    private fun onDisconnectionRescueErrorEvent(error: TagThrowable) {
        // An MqttTimeOutException is shown as the tracker being offline; any other cause shows its
        // own error message.
        if (error.tagName == "SwitchDisconnectionRescueError") {
            disconnectionRescueCallback?.invoke(false)
            disconnectionRescueCallback = null
            disconnectionRescueSynced = true
            loadingDialogHolder.hideLoadingDialog()
            val reason = error.throwableCause
            if (reason is MqttTimeOutException) {
                this.showInfoText(getString2(R.string.tracker_offline))
            } else {
                this.showInfoText(reason.getErrorMessage())
            }
        }
    }

    /**
     * Marks the pet's cached invitees stale, so the next profile screen queries them again.
     */
    private fun cachePetInvitee() {
        userRecord.petInviteeCache.setInvited(petId, false)
    }

    /**
     * Rebuilds every row from the current pet. It runs repeatedly, so each branch sets both the
     * visible and the hidden state of its rows.
     */
    open fun refreshPetData() {
        if (pet.hasWifiTracker()) {
            binding.ppivWifi.setTitle(getString2(R.string.Tracker_wifi))
        } else {
            binding.ppivWifi.setTitle(getString2(R.string.title_pet_settings_wifi))
        }
        // Only a TR3 pet that has a tracker gets the shutdown option and the disconnection-rescue
        // switch.
        if (pet.isTr3Tracker() && pet.hasTracker()) {
            binding.ppivShutdownOption.visibility = View.VISIBLE
            binding.ppivShutdownOption.setOnMultiClickListener {
                runActionOnce {
                    ShutdownOptionAction(this)()
                }
            }
            binding.ppivDisconnectionRescue.visibility = View.VISIBLE
            binding.tipDisconnectionRescue.visibility = View.VISIBLE
            val tracker = pet.tracker
            // Skipped while a change is still unanswered, so that a pending toggle is not reverted
            // to the old tracker value.
            if (disconnectionRescueSynced) {
                binding.ppivDisconnectionRescue.setChecked(tracker?.isNetworkOutageAlert ?: false)
            }
            binding.ppivDisconnectionRescue.setCheckEnable(tracker != null)
            // The switch is disabled while the change is sent from a coroutine with the tracker
            // read during this refresh; the callback then reports the outcome to the switch.
            binding.ppivDisconnectionRescue.setOnCheckChangeListener { check: Boolean, callback: (Boolean) -> Unit ->
                binding.ppivDisconnectionRescue.setCheckEnable(false)
                lifecycleScope.launch {
                    refreshPetDataStatus(
                        this@BasePetSettingActivity,
                        callback,
                        tracker,
                        check
                    )
                }
            }
        } else {
            binding.tipDisconnectionRescue.visibility = View.GONE
            binding.ppivShutdownOption.visibility = View.GONE
            // An empty listener replaces the shutdown action while the row is hidden.
            binding.ppivShutdownOption.setOnClickListener {}
            binding.ppivDisconnectionRescue.visibility = View.GONE
        }
        //wifi
        if (pet.hasTracker()) {
            // Shows the number of home networks, for example "3" for three saved networks. An
            // empty or null list shows "not selected", and a pet with no tracker shows blank.
            val ids: List<WifiInfo>? = pet.homeWifiList()
            if (ids != null && ids.isNotEmpty() == true) {
                binding.ppivWifi.setContent(ids.size.toString())
            } else {
                binding.ppivWifi.setContent(getString2(R.string.title_pet_settings_content_not_selected))
            }
        } else {
            binding.ppivWifi.setContent("")
        }
        //安全区域,不显示点击
        val zones = pet.safeZones
        val size = zones.size
        // Zero or one zone uses the singular string and two or more use the plural; for example, 0
        // zones gives the singular format filled with 0.
        if (size <= 1) {
            binding.ppivSafeZone.setContent(
                String.format(
                    getString2(R.string.title_pet_settings_content_zone), size
                )
            )
        } else {
            binding.ppivSafeZone.setContent(
                String.format(
                    getString2(R.string.title_pet_settings_content_zones), size
                )
            )
        }
        //流量额度
        binding.ppivDataUsage.visibility = View.GONE
        binding.ppivDataUsage.visibility =
            if (alwaysAllow()) {
                val t: TrackerRecord? = pet.tracker
                if (t != null && !t.isSubscribable()) {
                    dataUsagePresenter.queryDataUsage2(t)
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }
        val tracker = pet.tracker
        val deviceVersion = tracker?.version
        val availableVersion = tracker?.latestVersion.getVersionOrEmpty()
        //设备更新,不显示点击
        binding.ppivDeviceUpdate.hideRedPoint()
        binding.ppivDeviceUpdate.hideContent()
        // Hidden when there is no tracker or no reported firmware version.
        if (!pet.hasTracker() || deviceVersion.isNullOrEmpty()) {
            binding.ppivDeviceUpdate.visibility = View.GONE
        } else {
            binding.ppivDeviceUpdate.visibility = View.VISIBLE
            try {
                // When there is no latest version, or the device is at or above it, the device
                // version is shown. For device "1.2.0" against latest "1.3.0" the comparison is
                // negative, so the row shows a red dot and blank text.
                if (availableVersion.isNullOrEmpty() || deviceVersion.compareVersionStrings(
                        availableVersion
                    ) >= 0
                ) {
                    binding.ppivDeviceUpdate.setContent(deviceVersion)
                } else {
                    binding.ppivDeviceUpdate.showContent()
                    binding.ppivDeviceUpdate.setContent("")
                    binding.ppivDeviceUpdate.showRedPoint()
                }
            } catch (e: Exception) {
                // If the version comparison throws, the row falls back to "Version" followed by
                // the device version.
                binding.ppivDeviceUpdate.hideContent()
                binding.ppivDeviceUpdate.setContent(
                    "${getString2(R.string.Version)} $deviceVersion"
                )
            }
        }

        // The audio count is shown only when isRequestPawfitVoice is set. A count above one uses
        // the plural string, and 0 or 1 uses the singular. A pet with no tracker shows blank.
        tracker?.also {
            binding.ppivPawfitVoice.setContent(
                if (pet.isRequestPawfitVoice) {
                    it.audios.sizeOrZero().let { size ->
                        String.format(
                            getString2(if (size > 1) R.string.content_audio_counts else R.string.content_audio_count),
                            size
                        )
                    }
                } else {
                    ""
                }
            )
        } ?: binding.ppivPawfitVoice.setContent("")

        updateDeviceFeatureItems()

        // Skipped while a power-save request is pending, so the refresh does not reset the switch
        // in the middle of the request.
        if (powerSaveBusy.not()) {
            setPowerModeView()
        }

        if (!trackerBindShown) {
            bindTrackerFromRoute()
            trackerBindShown = true
        }
    }

    /**
     * Each model check shows or hides its own row and removes the click handler when the row is
     * hidden.
     */
    private fun updateDeviceFeatureItems() {
        if (pet.isModelKindD()) {
            binding.ppivPawfitVoice.visibility = View.VISIBLE
            binding.ppivPawfitVoice.setOnMultiClickListenerWithName("clk_pet_pro_voice") {
                pet.runIfTrackerBound {
                    DeviceHardwareVoiceCheck(this@BasePetSettingActivity)()
                }
            }
        } else {
            binding.ppivPawfitVoice.visibility = View.GONE
            binding.ppivPawfitVoice.setOnClickListener(null)
        }
        if (pet.isModelKindA()) {
            binding.ppivPressForIdAudio.visibility = View.VISIBLE
            binding.ppivPressForIdAudio.setOnMultiClickListener {
                pet.runIfTrackerBound {
                    PressForIdAudioCheck(this@BasePetSettingActivity)()
                }
            }
        } else {
            binding.ppivPressForIdAudio.visibility = View.GONE
            binding.ppivPressForIdAudio.setOnClickListener(null)
        }
        // This check runs after the KindA one, so a KindC pet shows the ID-audio row even when the
        // KindA branch has just hidden it.
        if (pet.isModelKindC()) {
            binding.ppivPressForIdAudio.visibility = View.VISIBLE
            binding.ppivTemperatureAlert.visibility = View.VISIBLE
            binding.ppivTemperatureAlert.setOnMultiClickListener {
                pet.runIfTrackerBound {
                    TemperatureSettingAction(this@BasePetSettingActivity)()
                }
            }
        } else {
            binding.ppivTemperatureAlert.visibility = View.GONE
            binding.ppivTemperatureAlert.setOnClickListener(null)
        }
    }

    /**
     * The reply counts only while a request is pending and only for this pet's tracker id.
     */
    private fun initPowerSave() {
        //广播监听
        savingModeBroadcast.setListener { resp: SavingModeResp ->
            if (powerSaveBusy) {
                (pet.tracker)?.also { t ->
                    if (resp.trackId == t.tid) {
                        // Stops the countdown so that its timeout path does not also run.
                        powerSaveDisposable = powerSaveDisposable?.disposeQuietly()
                        //请求与回应是否一致
                        if (resp.isEnable != powerSaveResult) {
                            this.showInfoRes(R.string.error_send_request)
                        }
                        binding.ppivSaveMode.setCheckWithOutChange(t.isSavingMode)
                        powerSaveCallback = null
                        powerSaveResult = false
                        powerSaveBusy = false
                        loadingDialogHolder.hideLoadingDialog()
                    }
                }
            }
        }
        getBroadcaster().registerReceiver(savingModeBroadcast, SavingModeBroadcast.createIntentFilter())
    }

    /**
     * Registers an init listener for the user's "pet" field and then attaches the listener to the
     * user record.
     */
    private fun observeProfileChanges() {
        //监听User表
        userFieldListener.addRxInitListener("pet") { observable -> onProfileObservable(observable) }
        userRecord.addPropertyChangeListener(userFieldListener)
    }

    /**
     * Records the sync time. If sending failed, it reports false to the switch, hides loading and
     * shows the error.
     */
    open fun handlePowerSaveResult(
        tracker: TrackerRecord, throwable: Throwable?,
        enable: Boolean, callback: Function1<Boolean, Unit>
    ) {
        lastSyncTime = System.currentTimeMillis()
        if (throwable != null) {
            callback.invoke(false)
            loadingDialogHolder.hideLoadingDialog()
            this.showInfoText(throwable.getErrorMessage())
        } else {
            // If sending succeeded, it keeps the expected state and the callback, then starts a
            // countdown for this pet. When the countdown fires before a broadcast reply, it
            // queries the real state when a tracker still exists. Otherwise it disables the switch
            // and clears powerSaveBusy.
            this.powerSaveResult = enable
            this.powerSaveCallback = callback
            powerSaveDisposable = countDownPetSeconds(pet) {
                this.powerSaveResult = false
                this.powerSaveCallback = null
                if (pet.tracker != null) {
                    powerSavePresenter.queryPowerSave(tracker, PowerSaveResultCallback(enable, this))
                } else {
                    binding.ppivSaveMode.setCheckEnable(false)
                    powerSaveBusy = false
                }
                loadingDialogHolder.hideLoadingDialog()
            }
        }
    }

    private fun setPowerModeView() {
        val t = pet.tracker
        // With no tracker, the switch shows off, cannot be changed, and the tip stays visible.
        if (t == null) {
            binding.ppivSaveMode.setCheckWithOutChange(false)
            binding.ppivSaveMode.setCheckEnable(false)
            binding.ppivSaveMode.setOnCheckMode(true)
            binding.tipPowerSave.visibility = View.VISIBLE
            binding.ppivSaveMode.setOnClickListener(null)
        } else {
            if (isSavingModeLocked) {
                binding.ppivSaveMode.setCheckEnable(false)
                binding.ppivSaveMode.setOnCheckMode(false)
                binding.tipPowerSave.visibility = View.GONE
                binding.ppivSaveMode.setOnMultiClickListener {
                    runActionOnce {
                        OpenPowerSaveSettingsAction(this)()
                    }
                }
            } else {
                binding.ppivSaveMode.setOnClickListener(null)
                binding.ppivSaveMode.setOnCheckMode(true)
                binding.tipPowerSave.visibility = View.VISIBLE
                binding.ppivSaveMode.setCheckEnable(true)
                binding.ppivSaveMode.setCheckWithOutChange(t.isSavingMode)
                // When alwaysAllow() holds and the pet has neither a voice tracker nor a TR5
                // model, the toggle is rejected with false and the unsupported dialog is shown
                // instead.
                binding.ppivSaveMode.setOnCheckChangeListener { check: Boolean, callback ->
                    if (alwaysAllow() && !pet.isVoiceTracker()
                        && !DeviceModel.isTr5(pet.trackerModel())
                    ) {
                        callback.invoke(false)
                        PawfitVoiceUnsupportedDialogCreator.createDialog(this, pet)
                            .show(supportFragmentManager, "PawfitVoiceUnsupported")
                        return@setOnCheckChangeListener
                    }
                    // Marks the request as busy before sending, so refreshes and the broadcast
                    // listener see it as pending.
                    loadingDialogHolder.showLoadingDialog()
                    powerSaveBusy = true
                    powerSavePresenter.setPowerSave(t, check) { throwable: Throwable? ->
                        handlePowerSaveResult(t, throwable, check, callback)
                    }
                }
                // Queries the mode once when the tracker has never been queried and sets the
                // switch from the answer without firing its listener.
                if (!t.isHasQuerySavingMode) {
                    powerSavePresenter.queryPowerSave(t) { enable: Boolean, _: Throwable? ->
                        binding.ppivSaveMode.setCheckWithOutChange(enable)
                    }
                }
            }
        }
    }

    /**
     * Called by the data-usage presenter after queryDataUsage2 completes.
     */
    override fun showDataUsage(data: String) {
        binding.ppivDataUsage.setContent(data)
    }

    override fun showLoading() {
        loadingDialogHolder.showLoadingDialog()
    }

    override fun hideLoading() {
        loadingDialogHolder.hideLoadingDialog()
    }

    /**
     * Results go to the BLE holder first. A binding result of 8481 is passed up with the same code
     * and this screen finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        checkBleHolderLazy.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_BIND_TRACKER -> if (resultCode == 8481) {
                setResult(
                    8481
                )
                finish()
            }
        }
    }

    override fun setMqttRequired(required: Boolean) {
        interactive = required
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The ID-audio row is re-enabled on every resume.
        binding.ppivPressForIdAudio.isEnabled = true
        // Repaints and marks the invitee cache stale whenever a refresh was requested.
        if (needRefresh) {
            refreshPetData()
            cachePetInvitee()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs any dismiss callback the BLE holder kept while this screen was not started.
        checkBleHolderLazy.invokeDismissCallback()
    }

    /**
     * Undoes what initContent and initPowerSave registered: BLE state, both receivers, presenters,
     * dialogs, listeners and subscriptions.
     */
    override fun onNormalDestroy() {
        checkBleHolderLazy.reset()
        getBroadcaster().unregisterReceiver(disconnectionRescueBroadcast)
        unbindPowerSave()
        loadingDialogHolder.destroy()
        dataUsagePresenter.destroy()
        userRecord.removePropertyChangeListener(userFieldListener)
        pet.removePropertyChangeListener(petFieldListener)
        disconnectionRescueCallback = null
        subscriptioner.dispose()
        // The TR3 BLE holder is released under the rescue tag only when the top activity is not
        // another pet settings screen, so a stacked screen of that type can keep it.
        if (pet.isTr3Tracker() && getTopActivity() !is BasePetSettingActivity) {
            app.p3BleManager.releaseP3BleHolder(
                pet.identity ?: "",
                "TAG_DISCONNECTION_RESCUE"
            )
        }
    }

    /**
     * Unregisters the reply receiver before disposing the countdown and the presenter, so a late
     * reply finds nothing to update.
     */
    private fun unbindPowerSave() {
        getBroadcaster().unregisterReceiver(savingModeBroadcast)
        powerSaveDisposable = powerSaveDisposable?.disposeQuietly()
        powerSavePresenter.destroy()
    }

    /**
     * Sends the disconnection rescue switch for the tracker (by BLE first when the tracker is
     * near, then over the network, waiting for the tracker's reply). The switch's callback is
     * kept until the view model's success or error event answers it.
     */
    private fun observeDisconnectionRescue() {
        // Forwards the view model's success and error events to the handlers above. The observers
        // are bound to this activity's lifecycle.
        disconnectionRescueViewModel.successLiveData.observe(this) {
            this.onDisconnectionRescueSuccessEvent(it)
        }
        disconnectionRescueViewModel.errorLiveData.observe(this) {
            this.onDisconnectionRescueErrorEvent(it)
        }
    }
}
