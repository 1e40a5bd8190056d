/*
 * Hosts the main screen and starts the work that runs once a user is in. initContent connects the
 * bottom bar to showTab and restores the saved tab. It then starts app-wide holders, runs
 * initContent2's checks, and handles any link or push kept on the intent or on the app object;
 * onNewIntent repeats the last two steps for a screen that already exists. Tabs are fragments
 * created on first show, kept in the fragments array and tagged in the fragment manager, and one
 * transaction shows one and hides the rest. Presenters and view models are built lazily and report
 * back through the IView methods here, and several follow-ups go through runActionOnce.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.base.QrCodeConst
import com.rallavex.pawfit.databinding.ActivityMainKtBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.contract.ExportTripsContract
import com.rallavex.pawfit.mvp.contract.ToggleContract
import com.rallavex.pawfit.mvp.contract.PetInitCheckerContract
import com.rallavex.pawfit.mvp.contract.RequestSharingContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.VersionCheck
import com.rallavex.pawfit.mvp.model.jsonbean.AdType
import com.rallavex.pawfit.mvp.model.jsonbean.BusinessInfo
import com.rallavex.pawfit.mvp.model.jsonbean.PetProfileRoute
import com.rallavex.pawfit.mvp.model.jsonbean.PetRestoreResult
import com.rallavex.pawfit.mvp.model.jsonbean.PushAction
import com.rallavex.pawfit.mvp.model.jsonbean.UrlExtras
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.dialog.ShareLocationNoDialog
import com.rallavex.pawfit.mvp.ui.dialog.SwitchMapNoDialog
import com.rallavex.pawfit.mvp.ui.dialog.WalkMarkerNoDialog
import com.rallavex.pawfit.mvp.ui.fragment.MainActivityKtFragment
import com.rallavex.pawfit.mvp.ui.fragment.MainColorfulTripFragment
import com.rallavex.pawfit.mvp.ui.fragment.MainMapFragment
import com.rallavex.pawfit.mvp.ui.fragment.NewMainProfileFragment
import com.rallavex.pawfit.mvp.ui.fragment.PawfitWalkMainFragment
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.viewmodel.AdViewModel
import com.rallavex.pawfit.mvp.viewmodel.CheckAuthExpireViewModel
import com.rallavex.pawfit.mvp.viewmodel.DeviceUpdateCheckViewModel
import com.rallavex.pawfit.mvp.viewmodel.P3UploadOfflineLocationsViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import java.util.LinkedList

/**
 * The main screen: five tabs (map, activities, trips, walks, profile) under one bottom bar, the
 * panels that slide over the map, and the checks that run once the user is in (pet restore, first
 * pet, ads, authorizations, tracker updates, offline locations).
 */
abstract class BaseMainActivity : BaseSimpleActivity(), PetInitCheckerContract.IView,
    ExportTripsContract.IView, ToggleContract.IView, ILoadingDialogView, RequestSharingContract.IView {

    companion object {
        /**
         * EXTRA_TAB is both the saved-state key for the current tab and the prefix of the fragment
         * tags, e.g. "MainTab2" for the trips tab.
         */
        private const val EXTRA_URL = "UrlExtras"
        private const val EXTRA_TAB = "MainTab"

        @JvmStatic
        @JvmOverloads
        fun newIntentWithCallback(
            context: Context,
            callback: ((Intent) -> Unit)? = null
        ): Intent {
            // Targets MainActivity, the concrete subclass. The optional callback can add extras or
            // flags before the intent is returned.
            val intent = Intent(context, MainActivity::class.java)
            callback?.invoke(intent)
            return intent
        }

        /**
         * Opens the main screen for a link (shared pet, friend, business); an existing main screen
         * gets it through onNewIntent.
         */
        @JvmStatic
        fun newUrlIntent(context: Context, extras: UrlExtras): Intent {
            return newIntentWithCallback(context) {
                it.putExtra(EXTRA_URL, extras)
                // CLEAR_TOP also removes any screens stacked above an existing main screen, so the
                // link is shown on top.
                it.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
        }
    }

    private lateinit var binding: ActivityMainKtBinding

    /**
     * Slots are indexed by tab number and filled in by showTab as each tab is first shown.
     */
    private val fragments: Array<Fragment?> = DefaultFragmentsFactory()

    val appSession: App get() = app

    /**
     * Presenters and view models are created on first use. Each is built from a provider and cast
     * to its contract type, and the presenters get this activity as their view.
     */
    private val petInitCheckerPresenter by lazy {
        PetInitCheckerPresenterProvider(this, null) { parametersOf(this) }
            .invoke() as PetInitCheckerContract.Presenter
    }
    private val exportTripsPresenter by lazy {
        ExportTripsPresenterProvider(this, null) { parametersOf(this) }
            .invoke() as ExportTripsContract.Presenter
    }
    private val togglePresenter by lazy {
        TogglePresenterProvider(this, null) { parametersOf(this) }
            .invoke() as ToggleContract.Presenter
    }
    private val adViewModel by lazy { AdViewModelProvider(this, null, null).invoke() as AdViewModel }
    private val checkAuthViewModel by lazy {
        CheckAuthViewModelProvider(this, null, null).invoke() as CheckAuthExpireViewModel
    }
    private val deviceUpdateViewModel by lazy {
        DeviceUpdateViewModelProvider(this, null, null).invoke() as DeviceUpdateCheckViewModel
    }
    /**
     * Public so that code outside this class can reach the upload view model.
     */
    val p3UploadOfflineLocationsViewModel by lazy {
        P3UploadViewModelProvider(this, null, null).invoke() as P3UploadOfflineLocationsViewModel
    }

    private val loadingHolder by lazy { LoadingDialogHolder(this) }
    private val versionCheck by lazy { VersionCheck(this) }

    /** A shared pet's link asks its owner to share; the owner's agreement comes back as a push. */
    private val requestSharingPresenter by lazy {
        get<RequestSharingContract.Presenter> { parametersOf(this) }
    }

    /**
     * The JVM name keeps this property's generated getter from clashing with the explicit
     * getSwitchMapNoDialog() below. The dialogs are lazy because binding exists only after
     * getContentView.
     */
    @get:JvmName("switchMapNoDialogLazy")
    private val switchMapNoDialog by lazy { SwitchMapNoDialog(this, binding.clSwitchMap) }
    @get:JvmName("shareLocationNoDialogLazy")
    private val shareLocationNoDialog by lazy {
        ShareLocationNoDialog(this, binding.clShareLocation)
    }
    private val walkMarkerNoDialog by lazy { WalkMarkerNoDialog(this, binding.clWalkMarker) }

    override fun getContentView(): View {
        binding = ActivityMainKtBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContentLayoutId(): Int = com.rallavex.pawfit.R.layout.activity_main_kt

    override fun initContent(savedInstanceState: Bundle?) {
        binding.bottomBar.setOnTabChangedListener = { showTab(it) }
        // Uses the tab saved by onSaveInstanceState, or tab 0, the map, on a fresh start.
        showTab(savedInstanceState?.getInt(EXTRA_TAB, 0) ?: 0)
        app.appHolder.onMainActivity(this)
        app.companionUserHolder.start()
        app.uploadMobileLocHolder.start()
        initContent2(savedInstanceState)
        // Links and pushes are handled after initContent2 has started its checks.
        handleUrlIntent(intent)
        handlePushAction()
    }

    /**
     * The checks that follow the first layout; subclasses add their own after calling super.
     */
    open fun initContent2(savedInstanceState: Bundle?) {
        // The result of the pet check comes back in onPetRestored.
        petInitCheckerPresenter.checkPetInit()
        checkAuthViewModel.startCheck()
        deviceUpdateViewModel.queryAllUpdate()
        p3UploadOfflineLocationsViewModel.checkOfflineLocations()
        // When the recorded dialog ad is due, its display goes through runActionOnce; the second
        // callback does nothing.
        adViewModel.showAdRecorded(AdType.DIALOG, false, { runActionOnce(AdDialogAction(this)) }, {})
        // The server's preferences (location accuracy thresholds) and the upload of the stored
        // analytics records, which needs the signed-in user.
        lifecycleScope.launch { PreferenceActionFactory().execute() }
        app.pointRecordPushHolder.init()
        adViewModel.queryAds()
        // The store's in-app update (at most weekly); its result comes back in onActivityResult.
        versionCheck.checkVersion()
        lifecycleScope.launch { versionCheck.fetchVersion() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        versionCheck.onVersionCompared(requestCode, resultCode)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Kept as the current intent, so the map tab reads shortcut data from it.
            setIntent(intent)
            handleUrlIntent(intent)
            handlePushAction()
        }
    }

    /**
     * A link comes in the intent, or was kept on the app while the user logged in first.
     */
    private fun handleUrlIntent(intent: Intent) {
        // The intent's own link wins over one kept on app.urlExtras. Both are cleared before the
        // link is acted on, so a recreated screen or a later onNewIntent does not handle the same
        // link again.
        val extras = intent.getParcelableExtra<UrlExtras>(EXTRA_URL) ?: app.urlExtras ?: return
        app.urlExtras = null
        intent.removeExtra(EXTRA_URL)
        when (extras) {
            is UrlExtras.AddFriendExtras -> startActivity(SearchPawfitIDActivity.newIntent(this))
            is UrlExtras.SharePetExtras -> {
                showTab(0)
                requestSharingPresenter.requestSharing(extras.token)
            }
            is UrlExtras.BusinessExtra -> {
                showTab(0)
                // The link carries the business account's id in Base64, as its QR code does.
                val uid = QrCodeConst.decodeBase64Long(extras.uid) ?: 0L
                // A missing extra is sent as an empty string.
                startActivity(SelectSendAuthPetsActivity.createIntent(this, BusinessInfo(extras.id, uid, extras.extra ?: "")))
            }
        }
    }

    /**
     * A push that named a page (kept on the app by PopupPushActivity) opens it once.
     */
    private fun handlePushAction() {
        // Cleared before it is acted on, so each push action runs once.
        val action = app.pushAction ?: return
        app.pushAction = null
        when (action.page) {
            PushAction.PAGE_MSGCENTER -> startActivity(MessageCenterActivity.getStartIntent(this))
            // When no pet of the current user matches the reminder, nothing opens.
            PushAction.PAGE_REMINDER -> action.findPet(currentUser)?.let { startPetProfile(it) }
            else -> showTab(0)
        }
    }

    /**
     * Shows one tab and hides the others that are known. For the chosen tab it looks first in the
     * array, then for a fragment the manager kept under its tag (after a recreation), and only
     * then creates a new one. For example, index 2 with nothing stored adds
     * MainColorfulTripFragment under "MainTab2". Every index above 3 gets the profile fragment.
     */
    private fun showTab(index: Int) {
        binding.bottomBar.currentItem = index
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) {
                var item = fragment ?: supportFragmentManager.findFragmentByTag("$EXTRA_TAB$i")
                if (item == null) {
                    item = when (i) {
                        0 -> MainMapFragment()
                        1 -> MainActivityKtFragment.newInstance()
                        2 -> MainColorfulTripFragment()
                        3 -> PawfitWalkMainFragment.newInstance()
                        else -> NewMainProfileFragment.newInstance()
                    }
                    transaction.add(binding.flMain.id, item, "$EXTRA_TAB$i")
                }
                fragments[i] = item
                transaction.show(item)
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        // Allowing state loss lets a tab switch run after the state was saved, e.g. from
        // onNewIntent; such a change may not survive a recreation.
        transaction.commitAllowingStateLoss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // initContent reads this value back.
        outState.putInt(EXTRA_TAB, binding.bottomBar.currentItem)
    }

    /**
     * A user without pets is taken to registration, once.
     */
    fun checkFirstRegister() {
        // Only a user with no pets at all is sent to registration.
        if (currentUser.allPets.isEmpty()) {
            runActionOnce(CheckFirstRegisterAction(this))
        }
    }

    /**
     * False once the screen is finishing or destroyed, so late callbacks can check it before they
     * touch the UI.
     */
    fun checkState(): Boolean = !isFinishing && !hasBeenDestroyed()

    fun startPetProfile(petRecord: BasePetRecord) {
        StartPetProfileAction(petRecord, this).invoke()
    }

    fun startRegisterPet() {
        // Unlike checkFirstRegister, this runs the action directly, without runActionOnce and
        // without checking the pet list.
        CheckFirstRegisterAction(this).invoke()
    }

    fun getSwitchMapNoDialog(): SwitchMapNoDialog = switchMapNoDialog

    fun getShareLocationNoDialog(): ShareLocationNoDialog = shareLocationNoDialog

    fun getWalkMarkerDialog(): WalkMarkerNoDialog = walkMarkerNoDialog

    fun uploadOfflineLocationsViewModel(): P3UploadOfflineLocationsViewModel =
        p3UploadOfflineLocationsViewModel

    fun getExportTripsPresenterFor(): ExportTripsContract.Presenter = exportTripsPresenter

    fun exportTrips() {
        runActionOnce(ExportTripDialogAction(this))
    }

    /**
     * A scanned switch code (an scode page): the server's page says whether the switch applies;
     * the coordinate export then writes the pets' trips (ExportCoord).
     */
    fun applyScannedToggle(url: String) {
        // Only the last path segment counts: ".../map1.html" gives "map1.html" and a switch to the
        // other map. Any other page name does nothing.
        when (url.substringAfterLast('/')) {
            "map0.html" -> togglePresenter.switchToGMap()
            "map1.html" -> togglePresenter.switchToAMap()
            "coord.html" -> togglePresenter.exportCoord()
        }
    }

    /**
     * On failure, k is shown if it is a non-empty string. On success only exportCoord leads to an
     * action, the trip export; the map switches need nothing more here.
     */
    override fun showToggle(enumToggle: String, v: Boolean, k: Any?) {
        if (!v) {
            (k as? String)?.takeIf { it.isNotEmpty() }?.let { showErrorText(it) }
        } else if (enumToggle == ToggleContract.exportCoord) {
            exportTrips()
        }
    }

    fun showBottomBar() {
        binding.bottomBar.visibility = View.VISIBLE
        binding.shadow.visibility = View.VISIBLE
    }

    fun hideBottomBar() {
        binding.bottomBar.visibility = View.GONE
        binding.shadow.visibility = View.GONE
    }

    /** True while the map tab (the first of the bottom bar) is the one shown. */
    fun isMapTabSelected(): Boolean = binding.bottomBar.currentItem == 0

    /**
     * A registration or pet binding left unfinished is offered again.
     */
    override fun onPetRestored(data: PetRestoreResult, recordPetIds: LinkedList<Long>) {
        // With no action to restore, the screen falls back to the first-pet check.
        val action = data.resolveAction() ?: return checkFirstRegister()
        when (action) {
            is PetRestoreResult.RestoreAction.ShowRegisterDialogAction ->
                ShowRegisterAction(action, this).invoke()
            is PetRestoreResult.RestoreAction.ShowProfileDialogAction ->
                runActionOnce(ShowPetProfileAction(action, this))
            is PetRestoreResult.RestoreAction.ToRegisterBindAction ->
                runActionOnce(RegisterPetAction(this, action.getRequestTime()))
            is PetRestoreResult.RestoreAction.ToProfileBindAction -> runActionOnce {
                startActivityForResult(
                    PetProfileActivity.createIntent(
                        this, action.getRequestTime(), PetProfileRoute.PetSetting.BindTracker()
                    ), 4722
                )
            }
        }
    }

    override fun showLoadingDialog(title: String?, msg: String?): Dialog =
        loadingHolder.showLoadingDialog(msg, title)

    override fun dismissLoadingDialog(): Dialog? = loadingHolder.hideLoadingDialog()

    /**
     * The trip export and the sharing request report here; their loading dialog closes either way.
     */
    override fun showSuccess(id: String, tip: String?) {
        dismissLoadingDialog()
        // The sharing success shows its dialog whatever the tip says. Other successes show the tip
        // only when it is not empty.
        if (id == RequestSharingContract.successEvent) {
            SharingSuccessDialogFactory().show2(supportFragmentManager)
        } else if (!tip.isNullOrEmpty()) {
            showInfoText(tip)
        }
    }

    override fun showFail(id: String, tip: String?) {
        dismissLoadingDialog()
        if (!tip.isNullOrEmpty()) {
            showErrorText(tip)
        }
    }

    override fun onNormalDestroy() {
        // Releases the three presenters and stops the holders that initContent and initContent2
        // started, then lets the base class finish.
        petInitCheckerPresenter.destroy()
        exportTripsPresenter.destroy()
        togglePresenter.destroy()
        app.companionUserHolder.stop()
        app.pointRecordPushHolder.stop()
        loadingHolder.destroy()
        super.onNormalDestroy()
    }
}
