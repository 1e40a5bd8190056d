/*
 * Runs a step-by-step setup flow for one pet: a Wifi page and, depending on the tracker model,
 * Audio and Temperature pages, shown as fragments swapped in one container. The page list comes
 * from the temporary tracker info in the intent, overridden by the pet record's own tracker kinds.
 * On start it loads the pet's last setting and saved step and resumes there, and each page change
 * saves the new page. The buttons and the back key hand control to the current fragment, which
 * calls onBindStart to move forward or finish and onBindSuccess to move back or ask to exit.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityPetRegisterBinding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.homeWifiList
import com.rallavex.pawfit.ext.isModelKindA
import com.rallavex.pawfit.ext.isModelKindC
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.setTintRes
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.jsonbean.PetProfileBindPage
import com.rallavex.pawfit.mvp.model.jsonbean.PetProfileBindStore
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterFragmentCallback
import com.rallavex.pawfit.mvp.ui.callback.IProfileBindSettingActivityCallback
import com.rallavex.pawfit.mvp.ui.callback.LastPetSettingProvider
import com.rallavex.pawfit.mvp.ui.callback.PetRecordProvider
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.fragment.NeoP2PetProfileWifiFragment
import com.rallavex.pawfit.mvp.ui.fragment.NeoP3PetProfileWifiWithBindFragment
import com.rallavex.pawfit.mvp.ui.fragment.P2PetProfileBindSettingAudioFragment
import com.rallavex.pawfit.mvp.ui.fragment.P3PetProfileBindSettingAudioFragment
import com.rallavex.pawfit.mvp.ui.fragment.PetProfileBindSettingTemperatureFragment
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout
import com.rallavex.pawfit.mvp.viewmodel.PetProfileBindStoreViewModel
import com.rallavex.pawfit.mvp.viewmodel.ProfileBindSettingViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Besides hosting the pages, it serves the fragments as their callback: they read the pet record,
 * last setting, bind tag and temporary tracker info from it, and call setLoading, onBindStart and
 * onBindSuccess on it.
 */
class ProfileBindSettingActivity : BaseSimpleActivity(), IProfileBindSettingActivityCallback,
    PetRecordProvider, LastPetSettingProvider, DeviceLocationContract.IView {
    private val layoutId: Int = R.layout.activity_pet_register

    private val binding: ActivityPetRegisterBinding by lazy {
        ActivityPetRegisterBinding.inflate(layoutInflater)
    }
    /**
     * Written only by setLoading, which stores its argument as is; isBound reports it, and
     * onKeyDown ignores the back key while it is false.
     */
    private var backEnabled = true

    /**
     * Falls back to -1 when the intent carries no pid; the value is read once and then cached.
     */
    private val petId by lazy {
        intent.getLongExtra(PID_KEY, -1L)
    }

    override fun getContentView(): FixConstraintLayout {
        return binding.root
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    /**
     * Looks the pet up on the cached user by petId on every call rather than keeping a copy here.
     */
    override fun getPetRecord(): PetRecord =
        user.getPetsById(petId)

    /**
     * Captured on first use, so later changes to currentUser are not seen by this screen.
     */
    private val user: UserRecord by lazy {
        currentUser
    }

    /**
     * Throws until the coroutine in initContent has assigned the lateinit record, so fragments
     * must not ask for it earlier.
     */
    override fun getLastPetSetting(): LastPetSettingRecord =
        lastPetSettingRecord

    private val profileBindSettingViewModel: ProfileBindSettingViewModel by viewModel()
    private val petProfileBindStoreViewModel: PetProfileBindStoreViewModel by viewModel()

    /**
     * Set by the fragments; when the user confirms exit, confirmExit places it in the app's
     * shareBox under WIFI_BIND_ERROR_KEY, where readBindError picks it up.
     */
    private var bindTag: BindTrackerTag? = null

    override fun getBindTrackerTag(): BindTrackerTag? = bindTag

    override fun setBindTrackerTag(tag: BindTrackerTag?) {
        bindTag = tag
    }

    lateinit var lastPetSettingRecord: LastPetSettingRecord

    /**
     * 是否已执行过创建安全区域的提示
     */
    var trackerSubmitted = false

    /**
     * Read from the intent in initContent and replaceable by fragments; a non-null value keeps the
     * flow open even for a pet without a tracker.
     */
    private var tempTracker: TempTrackerInfo? = null

    override fun getTempTrackerInfo(): TempTrackerInfo? = tempTracker

    override fun setTempTrackerInfo(tempTrackerInfo: TempTrackerInfo?) {
        tempTracker = tempTrackerInfo
    }

    /**
     * Built lazily on first use, in onPause or onResume, with this activity as view and a location
     * request from iMapHolder.
     */
    private val presenter: DeviceLocationContract.Presenter by inject {
        parametersOf(
            this@ProfileBindSettingActivity,
            iMapHolder.getLocationRequest(this@ProfileBindSettingActivity)
        )
    }

    /**
     * Computed once, on first access in initView; initContent reads tempTracker just before, so
     * the model check sees it. Both flags start true, the temporary model decides next, and a pet
     * that already has a tracker overrides both with its own kinds. Example: with no temporary
     * info and no tracker the list is Wifi, Audio, Temperature; if isNotTr5 gives false and
     * isNotTr5Check true, it is Wifi, Temperature.
     */
    private val pages: Array<PetProfileBindPage> by lazy {
        var hasAudio = true
        var hasTemperature = true
        val model = tempTracker?.trackerType?.model
        if (model != null) {
            hasAudio = DeviceModel.isNotTr5(model)
            hasTemperature = DeviceModel.isNotTr5Check(model)
        }
        if (petRecord.hasTracker()) {
            hasAudio = petRecord.isModelKindA()
            hasTemperature = petRecord.isModelKindC()
        }
        // Wifi is always first, so index 0 is always a valid fallback when restoring the saved
        // page.
        buildList {
            add(PetProfileBindPage.Wifi)
            if (hasAudio) {
                add(PetProfileBindPage.Audio)
            }
            if (hasTemperature) {
                add(PetProfileBindPage.Temperature)
            }
        }.toTypedArray()
    }

    /**
     * One slot per page, left null until showPage first visits that page; instances stay in place
     * so going back reuses them.
     */
    private val fragments: Array<Fragment?> by lazy {
        arrayOfNulls(pages.size)
    }

    /**
     * Stays -1 until the coroutine reaches goToPage; meanwhile the buttons and back key find no
     * fragment at getOrNull(-1) and do nothing.
     */
    var currentStep = -1

    override fun initContent(savedInstanceState: Bundle?) {
        // Must come before initView, because that is the first read of the lazy pages list, which
        // depends on tempTracker.
        tempTracker = intent.getParcelableExtra(TEMP_TRACKER_INFO_KEY)
        initView()
        lifecycleScope.launch {
            lastPetSettingRecord = profileBindSettingViewModel.loadPetLastSetting(petId)
            // With no saved store the flow starts at Wifi with the store's default values.
            val store =
                petProfileBindStoreViewModel.getStore(petId) ?: PetProfileBindStore(
                    petId, PetProfileBindPage.Wifi
                )
            // Restores whether the safe-zone step already ran, so ensureSafeZone does not act
            // again after a restart.
            trackerSubmitted = store.popCreateSafetyZone
            val page = store.page
            // A saved page not in the current list gives -1 and falls back to 0; e.g. a saved
            // Audio page with pages Wifi, Temperature opens Wifi.
            val index = pages.indexOf(page).coerceAtLeast(0)
            goToPage(index)
        }
        refreshAll(true)
    }

    override fun isBound(): Boolean {
        return backEnabled
    }

    override fun setLoading(b: Boolean) {
        backEnabled = b
    }

    /**
     * Runs each time the Audio page is shown, but acts only for a pet with a tracker and only
     * until trackerSubmitted is set. The safe-zone screen opens, with request code 1605 and the
     * home Wi-Fi list, only when the user has no safe zones; startActivityForResult does not wait,
     * so submitTrackerStore marks the step done right away either way.
     */
    private fun ensureSafeZone() {
        if (!petRecord.hasTracker()) {
            return
        }
        if (trackerSubmitted) {
            return
        }
        if (user.safeZoneRecords.isEmpty()) {
            startActivityForResult(
                SafeZoneActivity.newIntent(
                    this, pid = petRecord.pid, startType = 2,
                    appendWifi = petRecord.homeWifiList().toTypedArray()
                ), 1605
            )
        }
        submitTrackerStore()
    }

    /**
     * Only the positive button gets a listener here, so only that choice leaves the flow, with
     * RESULT_CANCELED after the saved step is dropped.
     */
    private fun confirmExit() {
        AppInfoDialogFragment.Builder()
            .setContent(getString2(R.string.tip_tracker_setting_not_completed))
            .setPositiveRes(R.string.choice_yes)
            .setNegativeRes(R.string.choice_no)
            .setPositiveListener {
                bindTag?.let {
                    // 脱离当前页时，通知上一页可得错误类型
                    app.shareBox.put(WIFI_BIND_ERROR_KEY, it)
                }
                // 清空当前设备宠物缓存的步骤记忆
                petProfileBindStoreViewModel.clearStore()
                if (petRecord.hasTracker()) {
                    app.recordDataRepository.clearCache()
                }
                setActivityResult(RESULT_CANCELED)
                finish()
            }
            .build2()
            .show2(supportFragmentManager)
    }

    /**
     * With fewer than three pages the indicator is given two steps and hidden, so it shows only
     * for the full Wifi, Audio, Temperature flow; e.g. pages Wifi, Temperature leave it invisible.
     */
    private fun initView() = binding.apply {
        tbTitle.initToolbar()
        if (pages.size < 3) {
            vIndicator.setStepCount(2)
            vIndicator.visibility = View.INVISIBLE
        } else {
            vIndicator.setStepCount(pages.size)
            vIndicator.visibility = View.VISIBLE
        }

        flPrevious.setOnMultiClickListener {
            dispatchPreviousFragment()
        }

        flNext.setOnMultiClickListener {
            dispatchNextFragment()
        }
    }

    /**
     * Marks the store bound and sets the in-memory flag so the safe-zone step runs at most once
     * per flow.
     */
    private fun submitTrackerStore() {
        petProfileBindStoreViewModel.markBound()
        trackerSubmitted = true
    }

    /**
     * Entering Audio first runs ensureSafeZone. The transaction detaches every other created
     * fragment, creates the target on its first visit and attaches it, so instances are kept and
     * only the current one is attached. commitAllowingStateLoss applies the change later and does
     * not throw if state is already saved.
     */
    private fun showPage(newIndex: Int) {
        val page = pages[newIndex]
        if (page == PetProfileBindPage.Audio) {
            ensureSafeZone()
        }
        supportFragmentManager.beginTransaction().apply {
            fragments.forEachIndexed { index, fragment ->
                val item = fragments[index]
                if (newIndex != index) {
                    if (fragment != null) {
                        detach(fragment)
                    }
                } else {
                    if (item == null) {
                        val instance = when (page) {
                            // The bind-capable Wifi fragment is used for a TR3 tracker or whenever
                            // temporary tracker info is present; otherwise the plain one.
                            PetProfileBindPage.Wifi -> if (petRecord.isTr3Tracker() || tempTracker != null) {
                                NeoP3PetProfileWifiWithBindFragment.newInstance()
                            } else {
                                NeoP2PetProfileWifiFragment.newInstance()
                            }
                            PetProfileBindPage.Audio -> if (petRecord.isTr3Tracker()) {
                                P3PetProfileBindSettingAudioFragment.newInstance()
                            } else {
                                P2PetProfileBindSettingAudioFragment.newInstance()
                            }
                            PetProfileBindPage.Temperature -> PetProfileBindSettingTemperatureFragment.create()

                        }
                        // The instance is stored in its slot so later visits attach it instead of
                        // creating another.
                        add(R.id.fl_content, instance).apply {
                            fragments[index] = instance
                        }
                    }
                    attach(fragments[index]!!)
                }
            }
            commitAllowingStateLoss()
        }
        updateNavButtons(newIndex)
        updateIndicator()
        // Each step names itself in the bar, as the reset screen this one replaced did.
        binding.tvTitle.setText(when (page) {
            PetProfileBindPage.Wifi -> R.string.title_pet_settings_wifi
            PetProfileBindPage.Audio -> R.string.title_pet_settings_audio
            PetProfileBindPage.Temperature -> R.string.alert_temperature
        })
    }

    /**
     * currentStep is set before showPage because updateIndicator reads it, and the page is saved
     * after so a restart resumes here; newIndex must lie in 0 until pages.size, or pages[newIndex]
     * throws.
     */
    fun goToPage(newIndex: Int) {
        currentStep = newIndex
        showPage(newIndex)
        saveCurrentPage()
    }

    /**
     * Both buttons are re-enabled on every page. The next button reads finish, in
     * colorPrimaryDark, only on the last page; e.g. with three pages index 2 shows finish and
     * index 1 shows next, since fragments.size equals pages.size.
     */
    private fun updateNavButtons(newIndex: Int) {
        setPreviousEnabled(true)
        setNextEnabled(true)

        if (newIndex + 1 == fragments.size) {
            binding.tvNext.setTextColor(getColor2(R.color.colorPrimaryDark))
            binding.tvNext.text = getString2(R.string.finish)
            binding.ivNext.setTintRes(R.color.colorPrimaryDark)
        } else {
            binding.tvNext.setTextColor(darkUtils.getPrimaryTextColor())
            binding.tvNext.text = getString2(R.string.next)
            binding.ivNext.setTintColor(darkUtils.getPrimaryTextColor())
        }
    }

    private fun setNextEnabled(enabled: Boolean) {
        binding.flNext.isEnabled = enabled
        binding.ivNext.isEnabled = enabled
        binding.tvNext.isEnabled = enabled
    }

    private fun setPreviousEnabled(enabled: Boolean) {
        binding.flPrevious.isEnabled = enabled
        binding.ivPrevious.isEnabled = enabled
        binding.tvPrevious.isEnabled = enabled
    }

    private fun updateIndicator() {
        binding.vIndicator.setCurrentStep(currentStep)
    }

    /**
     * Saves the page itself rather than its index, so initContent can map it back even if the page
     * list differs.
     */
    private fun saveCurrentPage() {
        petProfileBindStoreViewModel.setStore(petId, pages[currentStep])
    }

    /**
     * The next button goes to the current fragment's onStepBack, and only if that fragment
     * implements IPetRegisterFragmentCallback.
     */
    private fun dispatchNextFragment() {
        (fragments.getOrNull(currentStep) as? IPetRegisterFragmentCallback)?.onStepBack()
    }

    /**
     * The previous button and the back key go to the current fragment's onStepNext; with
     * currentStep at -1 no fragment is found.
     */
    private fun dispatchPreviousFragment() {
        (fragments.getOrNull(currentStep) as? IPetRegisterFragmentCallback)?.onStepNext()
    }

    /**
     * In night mode the next button colours are left as they are here; in day mode they are set
     * again for the current step.
     */
    override fun onRefreshUi(isNight: Boolean) {
        super.onRefreshUi(isNight)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.constraintLayout.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvPrevious.setTextColor(darkUtils.getStatusPrimaryTextColors())
        ImageViewCompat.setImageTintList(binding.ivPrevious, darkUtils.getIconTint())
        if (!isNight) {
            updateNavButtons(currentStep)
        }
    }

    /**
     * This moves forward one page. Past the last page it clears the saved step, clears the record
     * cache (the device-update check time) for a tracker pet and finishes with RESULT_OK. It
     * closes at once when there is neither a tracker nor temporary tracker info.
     */
    override fun onBindStart() {
        if (tempTracker == null && !petRecord.hasTracker()) {
            finish()
            return
        }
        // E.g. with pages Wifi, Temperature, step 0 moves to 1 and step 1 takes the finishing
        // branch.
        if (currentStep < pages.size - 1) {
            goToPage(currentStep + 1)
        } else {
            if (petRecord.hasTracker()) {
                app.recordDataRepository.clearCache()
            }
            // 清空当前设备宠物缓存的步骤记忆
            petProfileBindStoreViewModel.clearStore()
            setActivityResult(RESULT_OK)
            finish()
        }
    }

    /**
     * On the first page it asks before leaving instead of stepping back; otherwise it goes one
     * page back, which also saves that page as the resume point.
     */
    override fun onBindSuccess() {
        if (currentStep == 0) {
            confirmExit()
            return
        }
        goToPage(currentStep - 1)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed. The activity only closes through the fragment's onStepNext
        // path, and nothing happens while backEnabled is false.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backEnabled) {
                dispatchPreviousFragment()
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        /*
            停止定位: the presenter's startLocating removes the location updates and its
            stopLocating requests them, as on the other screens with this presenter.
         */
        presenter.startLocating()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.stopLocating()
    }

    /**
     * The presenter is destroyed before the base teardown; for a pet with a tracker the BLE holder
     * for the pet's identity is released.
     */
    override fun onNormalDestroy() {
        presenter.destroy()
        super.onNormalDestroy()
        if (petRecord.hasTracker()) {
            app.p3BleManager.releaseP3BleHolder(petRecord.identity ?: "", null)
        }
    }

    companion object {

        private const val PID_KEY = "Pid"

        private const val TEMP_TRACKER_INFO_KEY = "TempTrackerInfo"

        /**
         * The extras use the same keys that petId and initContent read back; tempTrackerInfo may
         * be null, and then the page list depends only on the pet record.
         */
        @JvmStatic
        fun newIntent(context: Context, pid: Long, tempTrackerInfo: TempTrackerInfo?): Intent {
            return Intent(context, ProfileBindSettingActivity::class.java).apply {
                putExtra(PID_KEY, pid)
                putExtra(TEMP_TRACKER_INFO_KEY, tempTrackerInfo)
            }
        }

        private const val WIFI_BIND_ERROR_KEY = "WifiBindError"

        /**
         * Reads the tag confirmExit placed in the shared box, for the screen that opened this one.
         */
        @JvmStatic
        fun readBindError(): BindTrackerTag? {
            return App.instance.shareBox.get(WIFI_BIND_ERROR_KEY) as BindTrackerTag?
        }
    }
}
