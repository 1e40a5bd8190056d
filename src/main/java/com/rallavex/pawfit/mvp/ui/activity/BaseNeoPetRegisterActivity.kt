/*
 * Runs a five-step pet registration flow (info, photo, tracker bind, Wi-Fi, safety zone) in one
 * container, showing one fragment at a time and hiding the rest. The step index lives in
 * currentPage. showPage updates it, swaps the visible fragment, refreshes the next button and the
 * step indicator, then saves the step through the view model, so an existing pet resumes where it
 * stopped. Fragments reach the activity through the provider and callback interfaces to read the
 * pet record, set the pid, share temporary tracker data and request step changes. A location
 * presenter is toggled in onPause and onResume, and it is released along with BLE state in
 * onNormalDestroy.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.value.ConstValue
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityPetRegisterBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.runSafely
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegisterPage
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegisterStore
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterActivityCallback
import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterFragmentCallback
import com.rallavex.pawfit.mvp.ui.callback.NeoPetRecordProvider
import com.rallavex.pawfit.mvp.ui.callback.PetRegisterPidCallback
import com.rallavex.pawfit.mvp.ui.callback.PetRegisterProvider
import com.rallavex.pawfit.mvp.ui.fragment.NeoP2PetRegisterWifiFragment
import com.rallavex.pawfit.mvp.ui.fragment.NeoP3PetRegisterWifiWithBindFragment
import com.rallavex.pawfit.mvp.ui.fragment.NeoPetRegisterBindFragment
import com.rallavex.pawfit.mvp.ui.fragment.NeoPetRegisterInfoFragment
import com.rallavex.pawfit.mvp.ui.fragment.NeoPetRegisterPhotoFragment
import com.rallavex.pawfit.mvp.ui.fragment.NeoPetRegisterSafetyZoneFragment
import com.rallavex.pawfit.mvp.viewmodel.PetRegisterStoreViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

open class BaseNeoPetRegisterActivity : BaseSimpleActivity(), PetRegisterProvider, PetRegisterPidCallback, NeoPetRecordProvider, IPetRegisterActivityCallback, DeviceLocationContract.IView {

    override fun getContentLayoutId(): Int = R.layout.activity_pet_register
    /**
     * Koin builds the presenter lazily on first use, passing this view and a location request
     * taken from the shared map holder.
     */
    private val presenter: DeviceLocationContract.Presenter by inject {
        parametersOf(
            this,
            ConstValue.mapHolder.getLocationRequest(this)
        )
    }

    /**
     * -1 is the value used when the intent carries no pid. onPidSet replaces it once a pet is
     * created, so later record lookups find the new pet.
     */
    private var petPid = -1L

    /**
     * Array order defines each step's index, which is the number stored in the saved bundle and
     * the indicator, and the one resolved from the stored page.
     */
    private val pages: Array<PetRegisterPage> = arrayOf(
        PetRegisterPage.Info,
        PetRegisterPage.HeadImage,
        PetRegisterPage.Bind,
        PetRegisterPage.Wifi,
        PetRegisterPage.SafeZone
    )
    /**
     * Runs parallel to pages: each slot stays null until its step is first shown, and the Wi-Fi
     * slot can be cleared so a different fragment type is built.
     */
    private val fragments = arrayOfNulls<Fragment>(pages.size)
    private val viewModel: PetRegisterStoreViewModel by viewModel()
    private val user: UserRecord by lazy {
        currentUser
    }
    var storeSaved = false
    var currentPage = -1
        private set
    private var tempTrackerInfo: TempTrackerInfo? = null
    private var bindTracker: BindTrackerTag? = null
    private lateinit var binding: ActivityPetRegisterBinding
    var deviceId: String? = null
    /**
     * Gates the back key in onKeyDown and is written only through setLoading.
     */
    private var backEnabled = true

    /**
     * Looked up from the current user by petPid on every call, so it reflects a pid set later
     * through onPidSet.
     */
    override fun getOptionalPetRecord(): PetRecord? {
            return user.getPetsById(petPid)
        }

    override fun getPetRecord(): PetRecord {
            // Throws if no pet matches petPid, so callers must only use it once the pet exists.
            return optionalPetRecord!!
        }

    override fun getPetRecord2(): PetRecord? {
            return petRecord
        }

    /**
     * A saved bundle page wins over any stored progress. A new pet otherwise starts at page 0. An
     * existing pet resumes from its stored page, so a store holding Wifi maps to index 3.
     */
    private fun initData(bundle: Bundle?) {
        petPid = intent.getLongExtra(PID_EXTRA, -1L)
        val newPet = optionalPetRecord == null
        if (newPet) {
            val page = bundle?.getInt(PAGE_KEY) ?: 0
            showPage(page)
            storeSaved = false

        } else {
            val store = viewModel.findStore(petPid) ?: PetRegisterStore(
                petPid,
                PetRegisterPage.Info
            )
            storeSaved = store.popCreateSafetyZone
            val page = pages.indexOf(store.getCurrentPage())
            showPage(bundle?.getInt(PAGE_KEY) ?: page)
        }
    }

    private fun initToolbar() {
        val toolbar = binding.tbTitle
        toolbar.initToolbar()
    }

    private fun initButtons() {
        // The indicator gets one step per fragment slot, which is five here.
        binding.vIndicator.setStepCount(fragments.size)
        binding.flPrevious.setOnMultiClickListener {
            invokePreviousCallback()
        }
        binding.flNext.setOnMultiClickListener {
            invokeNextCallback()
        }
    }

    private fun showPageFragment(page: Int) {//在宿主重建，fm 恢复所有 fragment 时，设置当前要显示的页面
        val transaction = supportFragmentManager.beginTransaction()

        // The Wi-Fi step has two implementations, chosen by whether the pet is a Tr3 tracker or
        // temporary tracker info is set. A cached fragment of the wrong kind is removed and its
        // slot nulled so the loop below rebuilds it. For example, a cached P2 fragment is dropped
        // once temp tracker info appears, and a P3 one is created instead.
        if (pages[page] == PetRegisterPage.Wifi) {
            if (petRecord.isTr3Tracker() || getTempTrackerInfo() != null) {
                val maybeP2fragment = fragments[page]//这里一定不能用 fm
                if (maybeP2fragment is NeoP2PetRegisterWifiFragment) {
                    (fragments[page])?.let {
                        runSafely {
                            transaction.remove(it)
                        }
                    }
                    fragments[page] = null
                }
            }
            if (!petRecord.isTr3Tracker() && getTempTrackerInfo() == null) {
                val maybeP3fragment = fragments[page]//这里一定不能用 fm
                if (maybeP3fragment is NeoP3PetRegisterWifiWithBindFragment) {
                    (fragments[page])?.let {
                        runSafely {
                            transaction.remove(it)
                        }
                    }
                    fragments[page] = null
                }
            }
        }
        // Every non-current fragment is hidden. The current one is created on demand, added to
        // fl_content and shown, all in one transaction.
        fragments.forEachIndexed { index, item ->
            var it = item
            if (page != index) {
                it?.let {
                    transaction.hide(it)
                }
                return@forEachIndexed
            }
            val current = pages[page]
            if (it == null) {
                it = when (current) {
                    PetRegisterPage.Info -> NeoPetRegisterInfoFragment.newInstance() as Fragment
                    PetRegisterPage.HeadImage -> NeoPetRegisterPhotoFragment.newInstance()
                    // The device id is handed only to the first Bind fragment built, then cleared
                    // so a rebuilt Bind fragment does not receive it again.
                    PetRegisterPage.Bind -> NeoPetRegisterBindFragment.newInstance(deviceId).also {
                        deviceId = null
                    }

                    PetRegisterPage.Wifi -> {
                        if (!petRecord.isTr3Tracker() && getTempTrackerInfo() == null) {
                            NeoP2PetRegisterWifiFragment.newInstance()
                        } else {
                            NeoP3PetRegisterWifiWithBindFragment.create()
                        }
                    }
                    PetRegisterPage.SafeZone -> NeoPetRegisterSafetyZoneFragment.newInstance()

                }.also {

                    fragments[page] = it
                    transaction.add(R.id.fl_content, it)
                }
            }
            transaction.show(it)
        }
        // Button and indicator updates follow the commit call, and they read currentPage rather
        // than the fragment state.
        transaction.commit()
        updateNextButton(page)
        updateIndicator()
    }

    private fun updateNextButton(page: Int) {
        // Both buttons are re-enabled on every page change, undoing any disabling done on the
        // previous step.
        setPreviousEnabled(true)
        setNextEnabled(true)
        // On the last step (page 4, so 4 + 1 == 5) the next button reads finish in the dark
        // primary color. Otherwise it uses the theme's primary text color.
        if (page + 1 == fragments.size) {
            binding.tvNext.setTextColor(getColor2(R.color.colorPrimaryDark))

            binding.tvNext.text = getString2(R.string.finish)

            binding.ivNext.setTintColor(getColor2(R.color.colorPrimaryDark))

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
        binding.vIndicator.setCurrentStep(currentPage)
    }

    /**
     * Forwards to the current fragment only if it implements the callback interface. It does
     * nothing when currentPage is out of range or the slot is empty.
     */
    private fun invokeNextCallback() {
        (fragments.getOrNull(currentPage) as? IPetRegisterFragmentCallback)?.onStepBack()
    }

    /**
     * Also used by the back key, so back and the previous button reach the current fragment
     * through this one path.
     */
    private fun invokePreviousCallback() {
        (fragments.getOrNull(currentPage) as? IPetRegisterFragmentCallback)?.onStepNext()
    }

    override fun getContentView(): View {
        binding = ActivityPetRegisterBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * currentPage must be set first because updateIndicator reads it. onBindFinish runs last so
     * the newly shown step is what gets persisted.
     */
    fun showPage(page: Int) {
        currentPage = page
        showPageFragment(page)
        onBindFinish()
    }

    /**
     * Marks the stored registration as submitted in the view model and records that locally in
     * storeSaved.
     */
    fun markStoreSaved() {
        viewModel.markSubmitted()
        storeSaved = true
    }

    override fun getBindTrackerTag(): BindTrackerTag? {
        return bindTracker
    }

    override fun getTempTrackerInfo(): TempTrackerInfo? {
        return tempTrackerInfo
    }

    override fun setLoading(isLoading: Boolean) {
        backEnabled = isLoading
    }

    /**
     * The back key is always consumed, so the system never finishes the activity from it. When
     * backEnabled is false, pressing back does nothing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backEnabled) {
                invokePreviousCallback()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Reapplies theme colors to the toolbar, backgrounds and previous button. The next button is
     * repainted only on later refreshes, because on the first one initData has already painted it
     * through showPage.
     */
    override fun onRefreshUi(isFirst: Boolean) {
        super.onRefreshUi(isFirst)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.constraintLayout.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvPrevious.setTextColor(darkUtils.getStatusPrimaryTextColors())
        ImageViewCompat.setImageTintList(binding.ivPrevious, darkUtils.getIconTint())
        if (!isFirst) {
            updateNextButton(currentPage)
        }
    }

    /**
     * Disables the BLE controller and destroys the presenter. If the pet has a tracker, it also
     * releases that pet's P3 BLE holder, keyed by its identity or an empty string when the
     * identity is null.
     */
    override fun onNormalDestroy() {
        BleManagerProvider.getBleController().setEnabled(false)
        presenter.destroy()
        optionalPetRecord?.let { pet ->
            if (pet.hasTracker()) {
                val manger = app.p3BleManager
                manger.releaseP3BleHolder(pet.identity ?: "", null)
            }
        }
        super.onNormalDestroy()
    }

    /**
     * Lets a fragment report the pid of a newly created pet, so getOptionalPetRecord starts
     * returning it.
     */
    override fun onPidSet(pid: Long) {
        petPid = pid
    }

    /**
     * On the first page this ends registration; on any other page it shows the preceding step.
     */
    override fun onBindSuccess() {
        if (currentPage == 0) {
            finishRegistration()
        } else {
            showPage(currentPage - 1)
        }
    }

    /**
     * Advances one step, or ends registration from the last step. From page 4, for example, it
     * finishes instead of showing a page 5.
     */
    override fun onBindStart() {
        if (currentPage < pages.size - 1) {//非最后一页
            showPage(currentPage + 1)
        } else {
            finishRegistration()
        }
    }

    override fun onPause() {
        presenter.startLocating()
        super.onPause()
    }

    override fun onResume() {
        presenter.stopLocating()
        super.onResume()
    }

    override fun setBindTrackerTag(bindTrackerTag: BindTrackerTag?) {
        bindTracker = bindTrackerTag
    }

    override fun setTempTrackerInfo(info: TempTrackerInfo?) {
        tempTrackerInfo = info
    }

    /**
     * Tells the tracker manager the flow ended when the pet has a tracker, then clears the stored
     * progress so the flow is not resumed, and closes the activity.
     */
    private fun finishRegistration() {
        optionalPetRecord?.let {
            if (it.hasTracker()) {
                BleManagerProvider.getTrackerManager()
                    .onRegisterFinished()
            }
        }
        viewModel.clear()

        finish()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The device id is read once and removed from the intent, so later reads of the intent see
        // no id.
        deviceId = if (intent.hasExtra(DEVICE_ID_EXTRA)) intent.getStringExtra(DEVICE_ID_EXTRA) else null
        intent.removeExtra(DEVICE_ID_EXTRA)
        initToolbar()
        initButtons()
        initData(savedInstanceState)

        // Runs after the views and the first page are set up, with isFirst true, so onRefreshUi
        // skips repainting the next button.
        refreshAll(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the step index so initData can restore the same page when the activity is
        // recreated.
        outState.putInt(PAGE_KEY, currentPage)
    }

    /**
     * Saves progress only once a pet exists. While temporary tracker info is set, the stored page
     * is pinned to Bind, so a resumed registration returns to binding instead of the current step.
     */
    override fun onBindFinish() {
        (optionalPetRecord?.pid)?.let { pid ->
            if (getTempTrackerInfo() != null) {
                viewModel.saveStore(
                    pid,
                    PetRegisterPage.Bind,
                )
                return
            }
            viewModel.saveStore(
                pid,
                pages[currentPage]
            )
        }
    }

    override fun isBound(): Boolean {
        return backEnabled
    }

    companion object {
        const val PET_REGISTER_KEY = "PetRegister"
        private const val PID_EXTRA = "Pid"
        private const val DEVICE_ID_EXTRA = "DeviceId"
        const val PAGE_KEY = "page"

        @JvmStatic
        fun createIntent(
            context: Context,
            pid: Long? = null,
            deviceId: String? = null
        ): Intent {
            // The intent opens NeoPetRegisterActivity. A missing pid is stored as -1, which starts
            // a new pet, and the device id extra is added only when one is given.
            val intent = Intent(context, NeoPetRegisterActivity::class.java)
            intent.putExtra(PID_EXTRA, pid ?: -1L)
            if (deviceId != null) {
                intent.putExtra(DEVICE_ID_EXTRA, deviceId)
            }
            return intent
        }
    }

}
