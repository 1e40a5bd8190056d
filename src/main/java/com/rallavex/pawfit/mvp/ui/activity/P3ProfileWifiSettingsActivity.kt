/*
 * Shows and saves the home Wi-Fi list of one pet. The pet is looked up among the current user's
 * pets using the id passed in the intent, and the screen closes if no such pet exists. A child
 * fragment holds the Wi-Fi entries the user has selected. The save button compares that selection
 * with the pet's stored homeWifis and, when they differ, first checks the tracker's status through
 * batteryHelper and then hands the list to the view model. Error and success results come back as
 * tagged LiveData events, and both back and toolbar navigation go through an exit-edit dialog.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityP3ProfileWifiSettingsBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getTopActivity
import com.rallavex.pawfit.ext.hasWifiTracker
import com.rallavex.pawfit.ext.homeWifiList
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.LongBatteryCommandHelper
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerActiveStatus
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.InitWifiProvider
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.fragment.P3ProfileWifiSettingsFragment
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout
import com.rallavex.pawfit.mvp.viewmodel.P3SetHomeWiFiViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class P3ProfileWifiSettingsActivity : BaseSimpleActivity(), InitWifiProvider, HasEditListener,
    LongBatteryCommandShower {

    private val layoutId: Int = R.layout.activity_p3_profile_wifi_settings

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    private val binding: ActivityP3ProfileWifiSettingsBinding by lazy {
        ActivityP3ProfileWifiSettingsBinding.inflate(layoutInflater)
    }

    private val user: UserRecord by lazy { currentUser }

    /**
     * Falls back to 0 when the extra is missing; initContent then finds no pet for it and
     * finishes.
     */
    private val pid: Long by lazy { intent.getLongExtra(EXTRA_PID, 0) } // 宠物id

    /**
     * Assigned only in initContent, so any code that can run before that, or after an early
     * finish, must check petLoaded first.
     */
    private lateinit var pet:PetRecord

    private val viewModel by viewModel<P3SetHomeWiFiViewModel>()

    /**
     * When true, onNormalDestroy keeps the cached BLE holder registered under "TAG_WIFI_LIST"
     * instead of releasing it.
     */
    private var wifiEdited = false // 是否更改过wifi位置，释放缓存p3wifi使用

    private val loadingDialog: LoadingDialogHolder by lazy {
        LoadingDialogHolder(this)
    }

    /**
     * Guards onNormalDestroy, which can run after finish() was called before pet was assigned.
     */
    private var petLoaded = false

    private var wifiFragment: P3ProfileWifiSettingsFragment? = null

    /**
     * This activity is passed as the shower, and its showLoading/hideLoading below drive
     * loadingDialog.
     */
    private val batteryHelper: LongBatteryCommandHelper by lazy {
        LongBatteryCommandHelper(
            app = app,
            fragmentManager = supportFragmentManager,
            shower = this
        )
    }

    override fun onRefreshUi(firstCall: Boolean) {
        super.onRefreshUi(firstCall)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    private val exitDialog: OnEditExitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }

    /**
     * Reads pet, so it is only valid once initContent has assigned it.
     */
    override fun getWifiList(): List<WifiInfo> {
        return pet.homeWifiList()
    }

    override fun getContentView(): FixLinearLayout {
        return binding.root
    }

    /**
     * The save button is enabled only while the fragment's selection differs from the stored list.
     */
    fun updateSaveButton(){
        val isWifiUnchanged = isWifiUnchanged()
        binding.includeSave.tvSave.isEnabled = !isWifiUnchanged
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // If no pet matches, the early return skips view setup, the observers and the BLE holder
        // wiring entirely.
        this.pet = user.getPetsById(pid) ?: run {
            finish()
            return
        }
        petLoaded = true
        initView()
        observeSaveResult()
        getCheckBleHolder().setActivity(this)
        refreshAll(true)
    }

    /**
     * Returning true consumes every back press, so leaving always goes through the exit dialog.
     */
    override fun interceptBackKey(): Boolean {
        showExitDialog()
        return true
    }

    override fun showLoading() {
        loadingDialog.showLoadingDialog()
    }

    override fun hideLoading() {
        loadingDialog.hideLoadingDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the BLE check holder so its pending flow can continue.
        getCheckBleHolder().onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        getCheckBleHolder().invokeDismissCallback()
    }

    override fun onNormalDestroy() {
        getCheckBleHolder().reset()
        loadingDialog.destroy()
        // Releases only for TR3 trackers and only when the top activity is not another instance of
        // this screen, which would still share the holder.
        if (petLoaded && pet.isTr3Tracker() && getTopActivity() !is P3ProfileWifiSettingsActivity) {
            if (!wifiEdited) {
                // A null identity is passed as an empty string.
                app.p3BleManager.releaseP3BleHolder(
                    pet.identity ?: "",
                    "TAG_WIFI_LIST"
                )
            }
        }
        super.onNormalDestroy()
    }

    /**
     * Lets the exit dialog know whether there are unsaved changes, using the same comparison as
     * the save button.
     */
    override fun hasEdits(): Boolean {
        return !isWifiUnchanged()
    }

    private fun initView() {
        if (pet.hasWifiTracker()) {
            binding.tvTitle.text = getString2(R.string.Tracker_wifi)
        } else {
            binding.tvTitle.text = getString2(R.string.title_pet_settings_wifi)
        }
        // 初始化标题栏
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { onNavigationClick(it) }
        // Adds the fragment only once, so calling initView again does not stack a second copy into
        // fl_content.
        if (wifiFragment == null) {
            wifiFragment = P3ProfileWifiSettingsFragment.newInstance(pet.pid)
            addFragment(R.id.fl_content, wifiFragment!!)
        }
        // The click re-checks for changes inside the coroutine, so a click with nothing changed
        // does nothing; a missing fragment closes the screen.
        binding.includeSave.tvSave.setOnMultiClickListener {
            lifecycleScope.launch {
                if (isWifiUnchanged()) {
                    return@launch
                }
                val wifis = wifiFragment?.getSelectedWifis() ?: run {
                    finish()
                    return@launch
                }
                // Saving waits on the tracker status callback. An error shows its message, if
                // there is one, and stops without saving.
                batteryHelper.checkStatus(
                    userRecord = user,
                    petRecord = pet
                ) { status, err ->
                    err?.let { error ->
                        LongBatteryCommandHelper.errorMessage(
                            error,
                            false
                        )?.let {
                            showErrorText(it)
                        }
                        return@checkStatus
                    }
                    val status2 = status
                    // A last-active status shows the helper's prompt (checkBle = false) instead of
                    // saving; every other status starts the save.
                    if (status2 is TrackerActiveStatus.StatusLastActive) {
                        batteryHelper.popLastActiveStatusThenShow(
                            this@P3ProfileWifiSettingsActivity,
                            checkBle = false
                        )
                    } else { // 开始保存
                        loadingDialog.showLoadingDialog()
                        // scan may be null if the fragment has gone away; the save result comes
                        // back through observeSaveResult.
                        viewModel.setWifiList(wifis,
                            identityNo = pet.identity,
                            deviceModel = pet.trackerModel(),
                            trackerId = pet.tid,
                            pet = pet,
                            scan = wifiFragment?.wifiLocations
                        )
                    }
                }
            }
        }
    }

    private fun onWifiEditLongClick(view: View): Boolean {
        wifiEdited = true
        return true
    }

    private fun onNavigationClick(view: View?) {
        showExitDialog()
    }

    /**
     * 观察保存结果
     */
    private fun observeSaveResult() {
        // Both observers are bound to this activity's lifecycle and are registered once from
        // initContent.
        viewModel.getErrorLiveData().observe(this, Observer {
            onSaveError(it)
        })
        viewModel.getSuccessLiveData().observe(this, Observer {
            onSaveSuccess(it)
        })
    }

    private fun onSaveError(throwable: TagThrowable) {
        val tag = throwable.tagName
        val err = throwable.throwableCause
        // Only the exact "SetWifiListError" tag is handled; other error tags from the view model
        // are ignored here.
        if ("SetWifiListError" == tag) {
            batteryHelper.popLastActiveStatus()
            loadingDialog.hideLoadingDialog()
            showErrorText(err.getErrorMessage())
        }
    }

    private fun onSaveSuccess(success: TagSuccess) {
        // Only this exact tag ends the save: the loading dialog is hidden and the screen closes.
        if ("SETWifiListSuccess" == success.tagName) {
            batteryHelper.popLastActiveStatus()
            loadingDialog.hideLoadingDialog()
            finish()
        }
    }

    /**
     * 当前wifi列表是否未更改
     */
    private fun isWifiUnchanged(): Boolean {
        // Without a fragment there is nothing to compare, so the list counts as unchanged and
        // saving stays disabled.
        val wifis = wifiFragment?.getSelectedWifis() ?: return true
        // Lists of different sizes are changed at once, e.g. 2 selected vs 3 stored. With equal
        // sizes, each stored entry is converted with P3WifiData.fromWifiInfo and compared by index
        // with equalsAll. A null stored entry, or a null conversion, counts as a change, and so
        // does the same set of networks in a different order.
        return if (wifis.size == pet.homeWifis.size) { // 任一项不同即视为已更改
            wifis.forEachIndexed { index, _ ->
                val wifiInfo = pet.homeWifis[index]
                val wifiFull = if (wifiInfo == null) {
                    null
                } else {
                    P3WifiData.fromWifiInfo(wifiInfo)
                }
                if (wifiFull == null || !wifis[index].equalsAll(wifiFull)) {
                    return false
                }
            }
            true
        } else {
            false
        }
    }

    /**
     * 弹出退出编辑dialog
     */
    private fun showExitDialog() {
        // The dialog receives this activity as its HasEditListener and can query hasEdits().
        exitDialog.exitEditing(this)
    }

    /**
     * Created lazily on first use by initContent, onStart, onActivityResult or onNormalDestroy.
     */
    private val checkBleHolderLazy: CheckBleHolder by lazy {
        CheckBleHolder(
            -1,
            supportFragmentManager
        )
    }

    override fun getCheckBleHolder(): CheckBleHolder {
        return checkBleHolderLazy
    }

    companion object {

        private const val EXTRA_PID = "PID"

        @JvmStatic
        fun createIntent(context: Context, pid: Long): Intent {
            val intent = Intent(context, P3ProfileWifiSettingsActivity::class.java)
            intent.putExtra(EXTRA_PID, pid)
            return intent
        }
    }

}
