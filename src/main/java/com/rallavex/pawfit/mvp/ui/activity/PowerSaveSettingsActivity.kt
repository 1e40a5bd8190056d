/*
 * Lets the user switch a pet's tracker between standard power-save mode and long-battery-life
 * mode, for the pet whose id arrives in the launching intent. A switch change stores the switch's
 * result callback in powerModeCallback and asks LongBatteryCommandHelper to check the tracker's
 * status. Only then does it show a loading dialog and ask PowerSaveModeViewModel to send the mode.
 * The view model's tagged success and error LiveData later invoke and clear that stored callback
 * and hide the dialog. initContent must validate the pet before views, broadcast receivers,
 * LiveData observers and EventBus are set up. onNormalDestroy undoes the EventBus and receiver
 * registrations, and PowerModeUpdateMsg events re-sync both switches from the tracker record.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.rallavex.pawfit.broadcast.LongBatteryModeBroadcast
import com.rallavex.pawfit.broadcast.SavingModeBroadcast
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityPowerSaveSettingsBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.isEmptyFeature
import com.rallavex.pawfit.ext.isUnsupportedRecord
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.LongBatteryCommandHelper
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerActiveStatus
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.messenger.message.PowerModeUpdateMsg
import com.rallavex.pawfit.mvp.ui.view.SwitchProfileItemView
import com.rallavex.pawfit.mvp.viewmodel.PowerSaveModeViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class PowerSaveSettingsActivity : BaseViewBindingActivity<ActivityPowerSaveSettingsBinding>(),
    LongBatteryCommandShower {
    companion object {
        private const val EXTRA_PID = "Pid"

        @JvmStatic
        fun createIntent(context: Context, pid: Long): Intent {
            return Intent(context, PowerSaveSettingsActivity::class.java).also {
                it.putExtra(EXTRA_PID, pid)
            }
        }
    }

    private val userLazy = lazy { currentUser }
    private val pidLazy = lazy { intent.getLongExtra(EXTRA_PID, -1) }
    /**
     * Caches the pet lookup; initContent checks the same lookup for null before anything reads
     * petRecord.
     */
    private val petLazy = lazy {
        userRecord.getPetsById(pidValue)
    }
    /**
     * The !! throws if the pet has no tracker, so trackerRecord must not be read before
     * initContent's hasTracker check.
     */
    private val trackerLazy = lazy {
        petRecord.getTracker()!!
    }

    private val loadingDialogHolderLazy = lazy {
        LifeCycleLoadingDialogHolder(this)
    }

    private val loadingDialogHolderInstance: LifeCycleLoadingDialogHolder
        get() = loadingDialogHolderLazy.value

    private val longBatteryCommandHelperLazy = lazy {
        // Passes this activity as the LongBatteryCommandShower that the helper reports through.
        LongBatteryCommandHelper(app, supportFragmentManager, this)
    }
    private val longBatteryCommandHelperInstance: LongBatteryCommandHelper
        get() = longBatteryCommandHelperLazy.value

    private val pidValue: Long
        get() = pidLazy.value
    private val viewModelLazy = viewModel<PowerSaveModeViewModel>()
    private val viewModelInstance: PowerSaveModeViewModel
        get() = viewModelLazy.value

    /**
     * Held lazily so the receiver that is registered is the same instance later handed to the view
     * model and unregistered.
     */
    private val savingModeBroadcastLazy = lazy {
        SavingModeBroadcast()
    }
    private val savingModeBroadcastInstance: SavingModeBroadcast
        get() = savingModeBroadcastLazy.value
    private val longBatteryModeBroadcastLazy = lazy {
        LongBatteryModeBroadcast()
    }
    private val longBatteryModeBroadcastInstance: LongBatteryModeBroadcast
        get() = longBatteryModeBroadcastLazy.value

    private val trackerRecord: TrackerRecord
        get() = trackerLazy.value
    private val userRecord: UserRecord
        get() = userLazy.value

    private val petRecord: PetRecord
        get() = petLazy.value

    /**
     * Backs isMqttRequired and setMqttRequired; starts as true.
     */
    private var enabled = true

    private fun registerModeBroadcasts() {
        getBroadcaster().registerReceiver(
            savingModeBroadcastInstance,
            SavingModeBroadcast.createIntentFilter()
        )
        getBroadcaster().registerReceiver(
            longBatteryModeBroadcastInstance,
            LongBatteryModeBroadcast.createFilter()
        )
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            onNavigationClick(it)
        }
    }

    private fun onNavigationClick(v: View) {
        finish()
    }

    private fun initViews() {
        initToolbar()
        setupPowerModeViews()
    }

    private fun observeViewModel() {
        viewModelInstance.successLiveData.observe(this) { tagSuccess: TagSuccess ->
            onPowerSaveSuccess(tagSuccess)
        }
        viewModelInstance.errorLiveData.observe(this) { tagThrowable ->
            onPowerSaveError(tagThrowable)
        }
    }

    /**
     * Single slot for the pending switch's result callback: set on each switch change, invoked and
     * cleared by the first matching success or error tag, so a second change before a reply
     * overwrites the first callback.
     */
    private var powerModeCallback: ((result: Boolean) -> Unit)? = null
    /**
     * Tags are matched by exact string; any other tag is ignored and leaves the callback and
     * dialog untouched.
     */
    private fun onPowerSaveSuccess(success: TagSuccess) {
        val tag = success.tagName

        when (tag) {
            "SetPowerSaveSuccess" -> {
                this.powerModeCallback?.invoke(true)
                this.powerModeCallback = null
                loadingDialogHolderInstance.hideLoadingDialog()
            }
            "SetLongBatterySuccess" -> {
                this.powerModeCallback?.invoke(true)
                this.powerModeCallback = null
                loadingDialogHolderInstance.hideLoadingDialog()
            }
        }
    }

    /**
     * Reports false to the pending switch and shows the text from getErrorMessage before hiding
     * the loading dialog.
     */
    private fun onPowerSaveError(error: TagThrowable) {
        val tag = error.tagName

        val throwable = error.throwableCause
        when (tag) {
            "SetPowerSaveError" -> {
                this.powerModeCallback?.invoke(false)
                this.powerModeCallback = null
                showInfoText(throwable.getErrorMessage())
                loadingDialogHolderInstance.hideLoadingDialog()
            }
            "SetLongBatteryError" -> {
                this.powerModeCallback?.invoke(false)
                this.powerModeCallback = null
                showInfoText(throwable.getErrorMessage())
                loadingDialogHolderInstance.hideLoadingDialog()
            }
        }
    }
    private fun setupPowerModeViews() {
        // Starts the switch from the cached tracker state before a listener is attached.
        binding.spivStandardPowerSaveMode.setCheckedImmediatelyNoEvent(trackerRecord.isSavingMode())
        // The switch is disabled while the status check runs and re-enabled in the check's
        // callback whatever the outcome.
        binding.spivStandardPowerSaveMode.setOnCheckChangeListener { newCheck,switchHolder ->
            powerModeCallback = switchHolder
            binding.spivStandardPowerSaveMode.setCheckEnable(false)
            lifecycleScope.launch {
                // Check the tracker's state before sending the mode command
                longBatteryCommandHelperInstance.checkStatus(userRecord, petRecord) { status, throwable ->
                    binding.spivStandardPowerSaveMode.setCheckEnable(true)
                    // errorMessage may return null, in which case no text is shown and only the
                    // switch is reported as failed.
                    if (throwable != null) {
                        val errorMessage = LongBatteryCommandHelper.errorMessage(throwable,false)
                        if (errorMessage != null) {
                            this@PowerSaveSettingsActivity.showInfoText(errorMessage)
                        }
                        switchHolder(false)
                        return@checkStatus
                    }
                    // A StatusLastActive result is shown through showStatus and the change is
                    // rejected; every other status goes on to send the command.
                    if (status is TrackerActiveStatus.StatusLastActive) {
                        longBatteryCommandHelperInstance.showStatus(this@PowerSaveSettingsActivity,status,false)
                        switchHolder(false)
                    } else {
                        // This dialog is closed only by onPowerSaveSuccess or onPowerSaveError
                        // when the view model posts a matching tag.
                        loadingDialogHolderInstance.showLoadingDialog()
                        // Sends the requested saving value together with the pet's current
                        // long-battery flag and the receiver registered in registerModeBroadcasts.
                        viewModelInstance.setPowerSave(
                            trackerRecord,
                            newCheck,
                            petRecord.isLongBatteryLifeMode(),
                            savingModeBroadcastInstance
                        )
                    }
                }
            }
        }
        // Queries the tracker only when it has not reported its saving mode yet; the error
        // argument is ignored and only the returned value is applied.
        if (!trackerRecord.isHasQuerySavingMode()) {
            viewModelInstance.queryPowerMode(trackerRecord) { newCheck: Boolean, error: Throwable? ->
                binding.spivStandardPowerSaveMode.setCheckedImmediatelyNoEvent(newCheck)
            }
        }
        // The long-battery row is shown and wired only when isEmptyFeature returns true; otherwise
        // both views are hidden and no listener is attached.
        if (!petRecord.isEmptyFeature()) {
            binding.tvTipLongBatteryLifeMode.visibility = View.GONE
            binding.spivLongBatteryLifeMode.visibility = View.GONE
            return
        }
        binding.tvTipLongBatteryLifeMode.visibility = View.VISIBLE
        binding.spivLongBatteryLifeMode.visibility = View.VISIBLE
        binding.spivLongBatteryLifeMode.setCheckedImmediatelyNoEvent(trackerRecord.isLongBatteryLifeMode())
        // Same check-then-send flow as the standard switch, but the command goes through
        // setLongBattery with the long-battery receiver.
        binding.spivLongBatteryLifeMode.setOnCheckChangeListener { newCheck, switchHolder->
            binding.spivLongBatteryLifeMode.setCheckEnable(false)
            powerModeCallback = switchHolder
            lifecycleScope.launch {
                longBatteryCommandHelperInstance.checkStatus(userRecord, petRecord) { status, throwable ->
                    binding.spivLongBatteryLifeMode.setCheckEnable(true)
                    if (throwable != null) {
                        val errorMessage = LongBatteryCommandHelper.errorMessage(throwable,false)
                        if (errorMessage != null) {
                            this@PowerSaveSettingsActivity.showInfoText(errorMessage)
                        }
                        switchHolder(false)
                        return@checkStatus
                    }
                    if (status is TrackerActiveStatus.StatusLastActive) {
                        longBatteryCommandHelperInstance.showStatus(this@PowerSaveSettingsActivity,status,false)
                        switchHolder(false)
                    } else {
                        loadingDialogHolderInstance.showLoadingDialog()
                        // Sends the new long-battery value and the pet's current long-battery
                        // flag; success and error arrive as SetLongBattery tags.
                        viewModelInstance.setLongBattery(
                            trackerRecord,
                            newCheck,
                            petRecord.isLongBatteryLifeMode(),
                            longBatteryModeBroadcastInstance
                        )
                    }
                }
            }
        }
    }

    /**
     * Gives one switch row the ripple background, primary text color and divider color from
     * darkUtils.
     */
    private fun applyItemDarkStyle(view: SwitchProfileItemView) {
        view.setItemBackground(darkUtils.getRippleBackground())
        view.setItemTextColor(darkUtils.getPrimaryTextColor())
        view.setDecLineColor(darkUtils.getDecLineColor())
    }


    private fun unregisterModeBroadcasts() {
        getBroadcaster().unregisterReceiver(longBatteryModeBroadcastInstance)
        getBroadcaster().unregisterReceiver(savingModeBroadcastInstance)
    }

    /**
     * Builds the holder on first use with -1 and this activity's fragment manager.
     */
    override fun getCheckBleHolder(): CheckBleHolder {
        return checkBleHolderLazy.value
    }

    private val checkBleHolderLazy = lazy{
        CheckBleHolder(-1, supportFragmentManager)
    }

    /**
     * Recolors the page, both switch rows, both tip texts and the toolbar from darkUtils.
     */
    override fun onRefreshUi(isDark: Boolean) {
        super.onRefreshUi(isDark)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        applyItemDarkStyle(binding.spivStandardPowerSaveMode)
        applyItemDarkStyle(binding.spivLongBatteryLifeMode)
        binding.tvTipLongBatteryLifeMode.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvTipStandardPowerSaveMode.setTextColor(darkUtils.getTextAlpha60Color())
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    override fun isMqttRequired(): Boolean {
        return enabled
    }

    /**
     * Finishes early unless the pet lookup succeeds, isUnsupportedRecord returns true and the pet
     * has a tracker; the tracker check must come before initViews because trackerLazy uses !!.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        if (userRecord.getPetsById(pidValue) == null) {
            finish()
            return
        }
        if (!petRecord.isUnsupportedRecord()) {
            finish()
            return
        }
        if (!petRecord.hasTracker()) {
            finish()
            return
        }
        // The BLE holder gets this activity before any view or command code can use it.
        getCheckBleHolder().setActivity(this)
        initViews()

        registerModeBroadcasts()
        observeViewModel()
        // Registered last; onNormalDestroy checks isRegistered because the early-finish paths
        // above never reach this line.
        EventBus.getDefault().register(this)
        refreshAll(true)
    }

    override fun showLoading() {
        loadingDialogHolderInstance.showLoadingDialog()
    }

    override fun setMqttRequired(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun hideLoading() {
        loadingDialogHolderInstance.hideLoadingDialog()
    }

    /**
     * Forwards results so CheckBleHolder can handle the results of screens it started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getCheckBleHolder().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs on the main thread; events for other trackers are dropped by comparing msg.tid with the
     * pet's tid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPowerSaveFieldUpdate(msg: PowerModeUpdateMsg?) {
        if (msg == null) {
            return
        }
        if (msg.tid != petRecord.getTid()) {
            return
        }
        // Both switches are reset from trackerRecord without using the immediate setter the
        // initial setup uses.
        binding.spivStandardPowerSaveMode.setCheckedNoEvent(trackerRecord.isSavingMode())
        binding.spivLongBatteryLifeMode.setCheckedNoEvent(trackerRecord.isLongBatteryLifeMode())
    }

    override fun onStart() {
        super.onStart()
        // Lets the BLE holder run its pending dismiss callback each time the screen becomes
        // visible again.
        getCheckBleHolder().invokeDismissCallback()
    }

    /**
     * Unregisters EventBus only if it was registered, then unregisters both mode receivers.
     */
    override fun onNormalDestroy() {
        super.onNormalDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        unregisterModeBroadcasts()
    }
}
