/*
 * Shows the wifi networks that a pet's tracker can see, or that the phone scans when the pet does
 * not use the tracker's list, and keeps an editable list of networks selected for the pet, exposed
 * through getSelectedWifis. onViewReady loads the starting selection from the host, wires both
 * adapters, subscribes to one view model or chains the two, shows a loading state and calls
 * queryWifiList. queryWifiList runs the Bluetooth and wifi checks, then queries directly or goes
 * through the long-battery status check. Picking a network can lead through password verification
 * and a location picker, both started for a result; onActivityResult routes each result by request
 * code to pendingWifi or to the stored callbacks. In wifi-setting mode with a connectable tracker,
 * two broadcast receivers keep the connected SSID current; they are registered in onViewReady and
 * unregistered in onViewDestroyed under the same condition.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.common.base.BaseSimpleActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.broadcast.DeviceOnlineBroadcast
import com.rallavex.pawfit.broadcast.QueryPowerBroadcast
import com.rallavex.pawfit.common.base.BaseViewBindingFragment
import com.rallavex.pawfit.common.util.LocationChecker
import com.rallavex.pawfit.databinding.FragmentHomeWifiP3Binding
import com.rallavex.pawfit.databinding.ViewWifiCloseBinding
import com.rallavex.pawfit.databinding.ViewWifiEmptyBinding
import com.rallavex.pawfit.ext.bindInflate
import com.rallavex.pawfit.ext.currentNetworkSsid
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hasWifiTracker
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.ext.usesWifiList
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.LongBatteryCommandHelper
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.jsonbean.WifiLocationsOnScan
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.activity.P3ProfileWifiSettingsActivity
import com.rallavex.pawfit.mvp.ui.activity.P3WifiVerifyActivity
import com.rallavex.pawfit.mvp.ui.activity.WifiChooseLocationActivity
import com.rallavex.pawfit.mvp.ui.adapter.P3HomeWifiAdapter
import com.rallavex.pawfit.mvp.ui.adapter.P3HomeWifiSelectedAdapter
import com.rallavex.pawfit.mvp.ui.callback.InitWifiProvider
import com.rallavex.pawfit.mvp.ui.callback.OnRequestBeforeListener
import com.rallavex.pawfit.mvp.ui.dialog.P3WifiVerifyDialogFragment
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.holder.CheckWifiHolder
import com.rallavex.pawfit.mvp.viewmodel.P3ListHomeWiFiViewModel
import com.rallavex.pawfit.mvp.viewmodel.PhoneListWifiViewModel
import com.rallavex.pawfit.point.setOnMultiClickListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the wifi networks seen by the tracker or the phone and keeps the ones selected for a pet.
 *
 * Default mode is wifi-setting; otherwise the fragment only selects networks.
 */
open class P3ProfileWifiSettingsFragment :
    BaseViewBindingFragment<FragmentHomeWifiP3Binding>(),
    LongBatteryCommandShower {

    /**
     * The host activity, for the lambda classes of this screen.
     */
    internal val baseActivity: BaseSimpleActivity
        get() = act

    private val userRecord: UserRecord by lazy(USER_RECORD_FACTORY)
    /**
     * Resolved on first access from the "PetId" argument; the !! throws when the fragment has no
     * arguments Bundle, so it must be built through newInstance unless a subclass overrides pet.
     */
    open val pet: PetRecord by lazy { userRecord.getPetsById(arguments?.getLong(PET_ID_KEY)!!) }

    /**
     * petWifiViewModel is queried in both modes; the phone model is only used when the pet does
     * not use the tracker's list, to turn the tracker result into the phone's scan list.
     */
    private val petWifiViewModel: P3ListHomeWiFiViewModel by viewModel()
    private val phoneWifiViewModel: PhoneListWifiViewModel by viewModel()

    /**
     * Handed to both adapters at construction; every add or remove below is followed by
     * notifyDataSetChanged on both adapters and updateActivityUi.
     */
    private val selectedWifis = ArrayList<P3WifiData>()
    protected val selectedWifiList: ArrayList<P3WifiData>
        get() = selectedWifis

    private val loadingDialogHolder: LoadingDialogHolder by lazy { LoadingDialogHolder(act) }

    internal val availableAdapter: P3HomeWifiAdapter by lazy {
        // The second argument is true only in wifi-setting mode with a tracker that can connect to
        // wifi, the same condition that gates verification, receivers and the network-type query.
        P3HomeWifiAdapter(selectedWifiList, forWifiSetting && canConnectWifi)
    }

    private val selectedAdapter: P3HomeWifiSelectedAdapter by lazy {
        // Rows are editable only in selection mode, and the connected SSID is shown under the same
        // condition as the available list.
        P3HomeWifiSelectedAdapter(
            selectedWifis = selectedWifiList,
            editing = !forWifiSetting,
            showConnected = forWifiSetting && canConnectWifi,
        )
    }

    /**
     * Both bindings are inflated against rvWifiList on first use and serve as availableAdapter's
     * empty view; touching them in onDarkModeChanged inflates them if they were not yet shown.
     */
    private val closeBinding by lazy { binding.rvWifiList.bindInflate(ViewWifiCloseBinding::inflate) }
    private val emptyBinding by lazy {
        binding.rvWifiList.bindInflate(ViewWifiEmptyBinding::inflate).apply {
            // Starting text names the pet; showWifiEmptyView overwrites it with a given message or
            // the same default.
            tvEmptyWifi.text = String.format(
                getString2(com.rallavex.pawfit.R.string.pet_setting_wifi_empty),
                pet.name,
            )
        }
    }

    /**
     * With no arguments the mode defaults to true; with arguments lacking the key,
     * Bundle.getBoolean returns false, so selection mode is used.
     */
    protected open val wifiSettingEnabled: Boolean by lazy { arguments?.getBoolean(FOR_WIFI_SETTING_KEY) ?: true }
    private val forWifiSetting get() = wifiSettingEnabled

    /**
     * Read once from the pet; later changes to the pet's tracker do not change the adapters' flags
     * or receiver registration.
     */
    private val canConnectWifi by lazy { pet.hasWifiTracker() }

    /**
     * When false, queryWifiList goes through longBatteryHelper.checkStatus; a subclass returning
     * true queries the view model directly.
     */
    protected open fun isWifiSelectionAllowed(): Boolean = false

    /**
     * The explicit JVM name avoids a clash between this property's generated getter and the
     * getCheckBleHolder override below, which have the same JVM signature.
     */
    @get:JvmName("checkBleHolderLazy")
    private val checkBleHolder: CheckBleHolder by lazy {
        CheckBleHolder(1, childFragmentManager)
    }

    override fun getCheckBleHolder(): CheckBleHolder = checkBleHolder

    private val checkWifiHolder: CheckWifiHolder by lazy {
        CheckWifiHolder(-1, childFragmentManager)
    }

    /**
     * Chooses the data path for queries, observers and the refresh button, and is fixed at first
     * access.
     */
    protected val useTrackerWifiList: Boolean by lazy { isTrackerWifiList() }

    /**
     * Once true, the first-run checks in queryWifiList are skipped; only the refresh button in
     * phone mode resets it, so tracker mode runs its wifi check at most once per fragment
     * instance.
     */
    private var queryDone = false
    /**
     * Maps macFormat to the password confirmed in P3WifiVerifyDialogFragment, so tapping a network
     * whose current pwd matches skips the dialog.
     */
    internal val verifiedPasswords = hashMapOf<String, String>()
    /**
     * One-shot handlers for the REQUEST_CHOOSE_LOCATION result; setting one replaces any earlier
     * handler, and both are cleared after each result.
     */
    private var requestCallback: (() -> Unit)? = null
    private var locationCallback: ((Pair<WifiInfo, ILatLng>?) -> Unit)? = null
    /**
     * Set before P3WifiVerifyActivity is launched so onActivityResult knows which selected entry
     * the result is for; it is only cleared by the 256 result.
     */
    internal var pendingWifi: P3WifiData? = null

    /**
     * Returns null while the fragment is detached; the two properties below follow the same rule.
     */
    fun getSelectedWifis(): List<P3WifiData>? = selectedWifis.takeIf { isDetached?.not() == true }

    val availableWifis: List<P3WifiData>?
        get() = availableAdapter.data.takeIf { isDetached?.not() == true }

    val wifiLocations: WifiLocationsOnScan?
        get() = availableAdapter.scan.takeIf { isDetached?.not() == true }

    /**
     * Clears first so calling this again cannot duplicate entries. Entries that fail
     * P3WifiData.fromWifiInfo are dropped. An activity that is not an InitWifiProvider gives an empty
     * selection.
     */
    protected open fun loadInitialWifis() {
        selectedWifis.clear()
        selectedWifis.addAll(
            (act as? InitWifiProvider)
                ?.getWifiList()
                .orEmpty()
                .mapNotNull { runCatching { P3WifiData.fromWifiInfo(it) }.getOrNull() }
        )
    }

    /**
     * All observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
     * added again by the next onViewReady.
     */
    private fun observeViewModels() {
        fun handleSuccess(success: TagSuccess) {
            // Only the three tags below are acted on; others are ignored. The network-type tag
            // refreshes the connected SSID, and the two query tags close the loading dialog.
            when (success.tagName) {
                "QueryNetworkTypeSuccess" -> {
                    selectedAdapter.setConnectedSsid(pet.currentNetworkSsid().orEmpty())
                }

                "QueryPhoneWifiSuccess",
                "QueryWifiSuccess" -> {
                    loadingDialogHolder.hideLoadingDialog()
                }
            }
        }

        if (useTrackerWifiList) {
            petWifiViewModel.successLiveData.observe(viewLifecycleOwner) { success ->
                handleSuccess(success)
            }
        } else {
            phoneWifiViewModel.successLiveData.observe(viewLifecycleOwner) { success ->
                handleSuccess(success)
            }
        }

        // Only "QueryWifiError" is handled: the dialog is hidden, the error is shown, and the
        // available list is replaced by the default empty text.
        fun handleError(error: TagThrowable) {
            when (error.tagName) {
                "QueryWifiError" -> {
                    loadingDialogHolder.hideLoadingDialog()
                    act.showErrorText(error.throwableCause.getErrorMessage())
                    showWifiEmptyView(null)
                }
            }
        }

        if (useTrackerWifiList) {
            petWifiViewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
                handleError(error)
            }
        } else {
            // In phone mode the tracker query is the first step of the chain, so errors from both
            // models are observed.
            petWifiViewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
                handleError(error)
            }
            phoneWifiViewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
                handleError(error)
            }
        }

        fun handleWifiList(wifis: List<P3WifiData>) {
            // associate keeps the last entry per macFormat when the scan repeats a MAC.
            val updates = wifis.associate { it.macFormat to it }
            // Selected entries only take a newer non-empty name. For example, a selected MAC with
            // ssid "" becomes "Home" when the scan reports "Home" for that MAC, while an empty
            // name in the scan leaves the stored name alone.
            selectedWifiList.forEach { selected ->
                val updated = updates[selected.macFormat]
                if (updated != null && updated.ssid.isNotEmpty()) {
                    selected.ssid = updated.ssid
                }
            }
            showWifiListView()
            AppLog.debugTagged("onQueryData", "onQueryData wifis = $wifis")
            // With a connectable tracker, unnamed networks are dropped and rows are merged by
            // SSID, keeping the first. Two access points named "Home" with different MACs give one
            // row then, and two rows otherwise.
            val qualifiedWifis = wifis.filter { !canConnectWifi || it.ssid.isNotEmpty() }
            val scanWifis = qualifiedWifis
                .distinctBy { if (canConnectWifi) it.ssid else it.macFormat }
            availableAdapter.setWifis(
                data = scanWifis,
                showMacAsName = canConnectWifi,
                scan = findWifiLocations(scanWifis),
            )
            // Selected rows are redrawn because their names may have changed above.
            selectedAdapter.notifyDataSetChanged()
            updateActivityUi()
        }

        if (useTrackerWifiList) {
            petWifiViewModel.wifiListLiveData.observe(viewLifecycleOwner) { wifis ->
                handleWifiList(wifis)
            }
        } else {
            // In phone mode the tracker's list is not shown; it is passed to the phone model,
            // whose list then reaches handleWifiList.
            petWifiViewModel.wifiListLiveData.observe(viewLifecycleOwner) { wifis ->
                phoneWifiViewModel.queryWifiList(wifis)
            }
            phoneWifiViewModel.wifiListLiveData.observe(viewLifecycleOwner) { wifis ->
                handleWifiList(wifis)
            }
        }
    }

    private fun findWifiLocations(wifis: List<P3WifiData>): WifiLocationsOnScan? {
        return null
    }

    /**
     * The password is written to the given object even when an equal entry is already selected, in
     * which case that entry is not replaced. The limit of 7 is not checked here but by the
     * callers' click handler.
     */
    internal fun applyWifiPassword(wifiInfo: P3WifiData, pwd: String) {
        wifiInfo.pwd = pwd
        // With a connectable tracker, duplicates are judged by equalsSsid; otherwise by equals
        // through contains.
        if (forWifiSetting && canConnectWifi) {
            if (!selectedWifis.any { wifiInfo.equalsSsid(it) }) {
                selectedWifis.add(wifiInfo)
            }
        } else if (!selectedWifis.contains(wifiInfo)) {
            selectedWifis.add(wifiInfo)
        }
        availableAdapter.notifyDataSetChanged()
        selectedAdapter.notifyDataSetChanged()
        updateActivityUi()
    }

    private fun showCloseWifiView() {
        availableAdapter.clearWifis()
        availableAdapter.setEmptyView(closeBinding.root)
        binding.flWifiHeader.isVisible = false
    }

    /**
     * A null message falls back to the pet-named default. The refresh icon stays visible so the
     * user can retry, and the loader is hidden.
     */
    internal fun showWifiEmptyView(message: String? = null) {
        availableAdapter.clearWifis()
        emptyBinding.tvEmptyWifi.text =
            message ?: String.format(
                getString2(com.rallavex.pawfit.R.string.pet_setting_wifi_empty),
                pet.name,
            )
        availableAdapter.setEmptyView(emptyBinding.root)
        binding.flWifiHeader.isVisible = false
        binding.flWifiHeader.isVisible = true
        binding.ivRefresh.isVisible = true
        binding.lvLoading.isInvisible = true
    }

    /**
     * Runs on every list delivery; it only fixes the header state, and the rows come from the
     * adapter calls after it.
     */
    private fun showWifiListView() {
        binding.flWifiHeader.isVisible = true
        binding.ivRefresh.isVisible = true
        binding.lvLoading.isInvisible = true
    }

    /**
     * The refresh icon is hidden while the loader runs and reappears once a list or empty view is
     * shown.
     */
    private fun showLoadingView() {
        availableAdapter.setEmptyView(com.rallavex.pawfit.R.layout.fragment_empty)
        binding.flWifiHeader.isVisible = true
        binding.ivRefresh.isVisible = false
        binding.lvLoading.isVisible = true
        binding.lvLoading.start()
    }

    internal fun queryWifiViewModel() {
        // The network type is requested only in wifi-setting mode with a connectable tracker,
        // which leads to the "QueryNetworkTypeSuccess" tag.
        if (useTrackerWifiList) {
            petWifiViewModel.queryWifiList(
                identity = pet.identity,
                productNumber = pet.trackerModel(),
                trackerId = pet.tid,
                deviceId = pet.sign,
                queryNetworkType = forWifiSetting && canConnectWifi,
            )
        } else if (phoneWifiViewModel.ensureWifiScanReady()) {
            petWifiViewModel.queryWifiList(
                identity = pet.identity,
                productNumber = pet.trackerModel(),
                trackerId = pet.tid,
                deviceId = pet.sign,
                queryNetworkType = false,
            )
        }
    }

    internal fun selectWifiLocation(wifi: P3WifiData, pwd: String) {
        // The network is only committed, with its location and pwd, when the picker returns a
        // location; a cancel or a result without a location leaves the selection unchanged.
        locationCallback = { result ->
            val latLng = result?.second
            if (latLng != null) {
                wifi.latLng = latLng
                applyWifiPassword(wifi, pwd)
            }
        }
        startActivityForResult(
            WifiChooseLocationActivity.newIntent(
                context = act,
                info = wifi.toWifiInfo(),
                title = getString2(
                    if (pet.hasWifiTracker()) com.rallavex.pawfit.R.string.Tracker_wifi
                    else com.rallavex.pawfit.R.string.title_pet_settings_wifi
                ),
                pid = pet.pid,
                showDelete = false,
            ),
            REQUEST_CHOOSE_LOCATION,
        )
    }

    /**
     * Removal uses equals; when the entry is absent, the lists and the host are still refreshed.
     */
    internal fun removeSelectedWifi(wifi: P3WifiData) {
        selectedWifis.remove(wifi)
        availableAdapter.notifyDataSetChanged()
        selectedAdapter.notifyDataSetChanged()
        updateActivityUi()
    }

    internal fun updateActivityUi() {
        // Results and callbacks can arrive while the fragment is not added; the host is then left
        // alone. Only a P3ProfileWifiSettingsActivity host gets its save button updated.
        if (!isAdded) {
            return
        }
        (act as? P3ProfileWifiSettingsActivity)?.updateSaveButton()
    }

    private fun isTrackerWifiList(): Boolean {
        return pet.usesWifiList()
    }

    private fun setupWifiViews() {
        binding.apply {
            // The tip is shown only for the Tr4 and Tr5 models.
            tipWifiList.isVisible =
                DeviceModel.isTr4(pet.trackerModel()) || DeviceModel.isTr5(pet.trackerModel())
            clSwitch.isVisible = false

            tvTitleSelectedWifiList.isVisible = true
            tvTitleSelectedWifiList.text = getString2(com.rallavex.pawfit.R.string.selected_networks)
            tvWifiList.text = getString2(com.rallavex.pawfit.R.string.available_networks)

            rvWifiList.isNestedScrollingEnabled = false
            rvWifiList.disableItemAnimations()
            availableAdapter.bindToRecyclerView(rvWifiList)
            availableAdapter.onItemClick = { wifi: P3WifiData ->
                if (selectedWifiList.size < 7) {
                    when {
                        // Selection mode adds the network at once with an empty password and no
                        // location step.
                        !forWifiSetting -> applyWifiPassword(wifi, "")
                        forWifiSetting && canConnectWifi && wifi.hasPwd -> {
                            // For example, after a network was verified with "abc",
                            // applyWifiPassword set its pwd to "abc", so the same entry tapped
                            // again goes straight to the location picker.
                            if (verifiedPasswords[wifi.macFormat] == wifi.pwd) {
                                selectWifiLocation(wifi, wifi.pwd)
                            } else {
                                P3WifiVerifyDialogFragment.newInstance(
                                    deviceId = pet.identity,
                                    model = pet.trackerModel(),
                                    trackerId = pet.tid,
                                    petSign = pet.sign,
                                    wifi = wifi,
                                ).apply {
                                    // The verified network is remembered with its password and
                                    // continues to the location step.
                                    onConfirm = { savedWifi, pwd ->
                                        verifiedPasswords[savedWifi.macFormat] = pwd
                                        selectWifiLocation(savedWifi, pwd)
                                    }
                                }.showDialog(childFragmentManager)
                            }
                        }

                        else -> selectWifiLocation(wifi, "")
                    }
                } else {
                    act.showErrorText(String.format(getString2(com.rallavex.pawfit.R.string.tip_max_p3_wifi_selected), 7))
                }
            }

            selectedAdapter.bindToRecyclerView(rvSelectedWifi)
            selectedAdapter.setShowMacFallback(canConnectWifi)
            // Taps are ignored in selection mode. With a connectable tracker a tap reopens
            // verification for that entry; otherwise it reopens the location picker.
            selectedAdapter.setOnItemClick { wifiInfo: P3WifiData ->
                if (!forWifiSetting) {
                    return@setOnItemClick
                }
                if (canConnectWifi) {
                    runOnce {
                        // Stored before the launch so the REQUEST_VERIFY_WIFI result can be
                        // matched to this entry.
                        pendingWifi = wifiInfo
                        startActivityForResult(
                            P3WifiVerifyActivity.newIntent(act, pet.identity, pet.trackerModel(), pet.tid, wifiInfo, true, pet.pid, pet.sign),
                            REQUEST_VERIFY_WIFI,
                        )
                    }
                    return@setOnItemClick
                }
                // Both handlers are set before the picker opens so the REQUEST_CHOOSE_LOCATION
                // result finds them: delete removes the entry, and a returned location replaces
                // only its latLng, leaving pwd as is.
                requestCallback = {
                    removeSelectedWifi(wifiInfo)
                }
                locationCallback = { result ->
                    val latLng = result?.second
                    if (latLng != null) {
                        wifiInfo.latLng = latLng
                        updateActivityUi()
                    }
                }
                runOnce(OpenWifiChooseLocationAction(this@P3ProfileWifiSettingsFragment, wifiInfo))
            }
            selectedAdapter.setOnClearEditClick { wifiInfo: P3WifiData ->
                removeSelectedWifi(wifiInfo)
            }
            rvSelectedWifi.isNestedScrollingEnabled = false
            rvSelectedWifi.disableItemAnimations()

            // In phone mode the refresh clears queryDone so the wifi check runs again; in tracker
            // mode only the query is repeated.
            ivRefresh.setOnMultiClickListener("clk_pet_wifi_reload") {
                if (!useTrackerWifiList) {
                    queryDone = false
                }
                showLoadingView()
                queryWifiList()
            }
        }
        updateActivityUi()
    }

    private fun queryWifiList() {
        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed, not when only its view is.
        lifecycleScope.launch {
            CheckWifiHolder.getCurrentStatus()
            if (forWifiSetting) {
                // The Bluetooth check runs on every query in wifi-setting mode, unlike the wifi
                // check below.
                checkBleHolder.check()
            }
            if (!queryDone) {
                if (useTrackerWifiList) {
                    // && binds before ||, so this reads isBleOn() || (isBleAvailable() &&
                    // isLocationEnabled()); in selection mode tracker lists skip the wifi check.
                    if (forWifiSetting && (CheckBleHolder.isBleOn() || CheckBleHolder.isBleAvailable() && LocationChecker.isLocationEnabled())) {
                        checkWifiHolder.runCheck()
                    }
                } else {
                    checkWifiHolder.runCheck()
                    queryDone = true
                }
            }
            queryDone = true
            // In phone mode a non-null status after the checks stops the query and shows the
            // scan-failure message instead of a list.
            if (!useTrackerWifiList && CheckWifiHolder.getCurrentStatus() != null) {
                showWifiEmptyView(
                    message = getString2(com.rallavex.pawfit.R.string.fail_to_scan_wifi_list),
                )
                return@launch
            }
            // Only an explicit false from an OnRequestBeforeListener host vetoes; a host that is
            // not a listener yields null and the query goes on.
            if ((act as? OnRequestBeforeListener)?.onRequestBefore("RequestWifiList") == false) {
                showWifiEmptyView(null)
                return@launch
            }
            if (isWifiSelectionAllowed()) {
                queryWifiViewModel()
                return@launch
            }
            // The query continues from the OnActiveStatusResult callback once the long-battery
            // status is known.
            longBatteryHelper.checkStatus(userRecord, pet, callback = OnActiveStatusResult(this@P3ProfileWifiSettingsFragment))
        }
    }

    /**
     * Loading requests from LongBatteryCommandShower are ignored; this screen uses its own loader
     * and dialog.
     */
    override fun showLoading() = Unit

    override fun hideLoading() = Unit

    /**
     * Order matters: the holders get the fragment first, the selection is filled before the
     * adapters bind, and the views and observers exist before the query can deliver.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        checkBleHolder.setFragment(this)
        checkWifiHolder.setFragment(this)
        loadInitialWifis()
        setupWifiViews()
        observeViewModels()
        showLoadingView()
        queryWifiList()
        if (forWifiSetting && canConnectWifi) {
            // The connected SSID is shown at start only when the tracker is online; otherwise it
            // is cleared.
            selectedAdapter.setConnectedSsid(
                if (pet.trackerExtras?.isOnline == true) pet.currentNetworkSsid().orEmpty() else "",
            )
            // Both receivers ignore events for other trackers; an offline event clears the SSID.
            queryPowerBroadcast.setListener { response ->
                if (response.trackId == pet.tid) {
                    selectedAdapter.setConnectedSsid(pet.currentNetworkSsid().orEmpty())
                }
            }
            deviceOnlineBroadcast.setListener { response ->
                if (response.trackId == pet.tid) {
                    selectedAdapter.setConnectedSsid(
                        if (response.isOnline) pet.currentNetworkSsid().orEmpty() else "",
                    )
                }
            }
            // Registered only under the same condition that onViewDestroyed checks before
            // unregistering.
            broadcaster.registerReceiver(queryPowerBroadcast, QueryPowerBroadcast.getIntentFilter())
            broadcaster.registerReceiver(deviceOnlineBroadcast, DeviceOnlineBroadcast.getIntentFilter())
        }
        // Applies colours once the views exist; the flag marks this first call.
        notifyDarkMode(true)
    }

    /**
     * The receivers are created once per fragment instance and reused if the view is recreated.
     */
    private val queryPowerBroadcast by lazy(QUERY_POWER_BROADCAST_FACTORY)

    private val deviceOnlineBroadcast by lazy(DEVICE_ONLINE_BROADCAST_FACTORY)

    internal val longBatteryHelper by lazy {
        LongBatteryCommandHelper(app, childFragmentManager, this)
    }

    /**
     * Both holders see every result first, then this fragment handles its own two request codes;
     * other codes fall through.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        checkBleHolder.onActivityResult(requestCode, resultCode, data)
        checkWifiHolder.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_VERIFY_WIFI -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Without a pending entry the result is dropped. For example, pwd "x" with
                        // a location sets the location first and then applies "x", which adds the
                        // entry if absent; a location alone only refreshes the host.
                        val wifiInfo = pendingWifi ?: return
                        val (pwd, latLng) = P3WifiVerifyActivity.parseResult(data)
                        if (latLng != null) {
                            pendingWifi?.latLng = latLng
                            if (pwd == null) {
                                updateActivityUi()
                            }
                        }
                        if (pwd != null) {
                            applyWifiPassword(wifiInfo, pwd)
                        }
                    }

                    // Result code 256 removes the pending entry and clears pendingWifi; other
                    // result codes keep it.
                    256 -> {
                        pendingWifi?.let { pendingWifi ->
                            removeSelectedWifi(pendingWifi)
                        }
                        pendingWifi = null
                        updateActivityUi()
                    }
                }
            }

            REQUEST_CHOOSE_LOCATION -> {
                // A delete result runs requestCallback; any other result passes the parsed
                // location on RESULT_OK and null otherwise, which the handlers treat as no change.
                if (resultCode == WifiChooseLocationActivity.REQUEST_CODE_DELETE) {
                    requestCallback?.invoke()
                } else {
                    locationCallback?.invoke(
                        if (resultCode == Activity.RESULT_OK) {
                            WifiChooseLocationActivity.parseResult(data)
                        } else {
                            null
                        }
                    )
                }
                // Cleared after every result so a handler cannot fire again for a later, unrelated
                // picker launch.
                requestCallback = null
                locationCallback = null
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // On every start, the holders run any callbacks they are still holding.
        checkWifiHolder.invokePermissionCallback()
        checkBleHolder.invokeDismissCallback()
    }

    /**
     * Unregistration must come before super.onViewDestroyed, while the receivers are still
     * registered, and uses the same condition as registration.
     */
    override fun onViewDestroyed() {
        if (forWifiSetting && canConnectWifi) {
            broadcaster.unregisterReceiver(queryPowerBroadcast)
            broadcaster.unregisterReceiver(deviceOnlineBroadcast)
        }
        super.onViewDestroyed()
        checkBleHolder.reset()
        checkWifiHolder.reset()
        loadingDialogHolder.destroy()
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.flRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.nvScroll.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitleSelectedWifiList.setTextColor(darkUtils.getPrimaryTextColor())
        binding.clSwitch.setBackgroundColor(darkUtils.getCardColor())
        binding.rvSelectedWifi.setBackgroundColor(darkUtils.getCardColor())
        binding.tvWifiList.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tipWifiList.setTextColor(darkUtils.getPrimaryTextColor())

        binding.rvWifiList.setBackgroundColor(darkUtils.getCardColor())
        // The flag is firstInit (BaseSimpleFragment.notifyDarkMode): adapter rows are redrawn on a
        // later mode change; at first init they are bound with the current colours.
        if (!isDarkMode) {
            // Adapter rows are redrawn only when the flag is false; at first init they are bound
            // with the current colours.
            availableAdapter.notifyDataSetChanged()
            selectedAdapter.notifyDataSetChanged()
        }
        emptyBinding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        emptyBinding.tvEmptyWifi.setTextColor(darkUtils.getTextAlpha60Color())
        closeBinding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        closeBinding.tvWifiClose.setTextColor(darkUtils.getPrimaryTextColor())
        closeBinding.clTip.setBackgroundResource(darkUtils.pickColor(com.rallavex.pawfit.R.drawable.bg_tip, com.rallavex.pawfit.R.drawable.bg_tip_dark2))
    }

    /**
     * The two request codes must differ from each other so onActivityResult can route results;
     * both holders also receive these codes.
     */
    companion object {
        private const val PET_ID_KEY = "PetId"
        private const val FOR_WIFI_SETTING_KEY = "ForWifiSetting"
        private const val REQUEST_VERIFY_WIFI = 0x121
        private const val REQUEST_CHOOSE_LOCATION = 0x129

        private val USER_RECORD_FACTORY: () -> UserRecord = UserRecordProvider

        private val QUERY_POWER_BROADCAST_FACTORY = { QueryPowerBroadcast() }

        private val DEVICE_ONLINE_BROADCAST_FACTORY = { DeviceOnlineBroadcast() }

        /**
         * Puts the pet id and mode in the arguments that pet and wifiSettingEnabled read lazily;
         * the mode defaults to wifi-setting.
         */
        @JvmStatic
        fun newInstance(
            petId: Long,
            forWifiSetting: Boolean = true,
        ): P3ProfileWifiSettingsFragment {
            return P3ProfileWifiSettingsFragment().apply {
                arguments = Bundle().apply {
                    putLong(PET_ID_KEY, petId)
                    putBoolean(FOR_WIFI_SETTING_KEY, forWifiSetting)
                }
            }
        }
    }
}
