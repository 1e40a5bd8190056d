/*
 * Drives a screen where the user picks up to seven home Wi-Fi networks for a pet's tracker and,
 * while no tracker is bound yet, pushes that list to the tracker and binds it. Available networks
 * come either from the tracker's own scan (listViewModel) or, in phone mode, from
 * phoneListViewModel, which is fed each tracker result; both paths end in one observer that merges
 * scanned SSIDs into the selected list. Picking a network may pass through a password dialog or
 * verify activity, then a location chooser whose result comes back through onActivityResult to a
 * stored callback. Binding runs checkWifiSync, saveWifiList, the set-list and connection-check
 * observers, and then callBinding, ending in the onBindFinished hook.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.util.LocationChecker
import com.rallavex.pawfit.databinding.FragmentHomeWifiP3Binding
import com.rallavex.pawfit.databinding.ViewEmptySelectedWifiBinding
import com.rallavex.pawfit.databinding.ViewEmptyWifiBinding
import com.rallavex.pawfit.ext.bindInflate
import com.rallavex.pawfit.ext.containsSameP3WifiData
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hasWifiTracker
import com.rallavex.pawfit.ext.setTintRes
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.contract.BindTrackerShower
import com.rallavex.pawfit.mvp.holder.BindTrackerHolder
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag
import com.rallavex.pawfit.mvp.model.exceptions.MsgThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.jsonbean.WifiLocationsOnScan
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.activity.P3WifiVerifyActivity
import com.rallavex.pawfit.mvp.ui.activity.WifiChooseLocationActivity
import com.rallavex.pawfit.mvp.ui.adapter.P3HomeWifiAdapter
import com.rallavex.pawfit.mvp.ui.adapter.P3HomeWifiSelectedAdapter
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.P3WifiVerifyDialogFragment
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.holder.CheckWifiHolder
import com.rallavex.pawfit.mvp.viewmodel.P3ListHomeWiFiViewModel
import com.rallavex.pawfit.mvp.viewmodel.P3SetHomeWiFiViewModel
import com.rallavex.pawfit.mvp.viewmodel.PhoneListWifiViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Subclasses supply the pet, the fallback tracker info used before a tracker is bound, and the
 * loading start and end hooks; everything else here reads those to choose between the
 * bound-tracker and unbound-tracker paths.
 */
abstract class BaseP3SettingWifiWithBindingFragment: BaseSimpleFragment() ,BindTrackerShower{

    companion object{
        const val TAG = "BaseP3SettingWifiWithBindingFragment"
        /**
         * Both request codes are matched in onActivityResult only after the BLE and Wi-Fi check
         * holders have been handed the same result.
         */
        private const val REQUEST_VERIFY_WIFI = 289
        private const val REQUEST_CHOOSE_LOCATION = 297
    }

    /**
     * Assigned in createContentView, so any access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: FragmentHomeWifiP3Binding
    // identity of the tracker whose Wi-Fi list was last loaded
    protected var lastIdentity:String? = null

    private val layoutId = R.layout.fragment_home_wifi_p3

    private val p3Wifis = mutableListOf<P3WifiData>()
    /**
     * A read-only view of the same list object as p3Wifis, which is what both adapters hold; every
     * change to p3Wifis must therefore be followed by notifyDataSetChanged on the adapters.
     */
    protected val selectedWifis : List<P3WifiData> = p3Wifis
    protected val homeWifiAdapter: P3HomeWifiAdapter by lazy {
        P3HomeWifiAdapter(selectedWifis, true)
    }
    protected val selectedWifiAdapter: P3HomeWifiSelectedAdapter by lazy {
        P3HomeWifiSelectedAdapter(selectedWifis, false, true)
    }
    // Wi-Fi list last confirmed as set on the tracker
    private val savedWifis = mutableListOf<P3WifiData>()
    /**
     * Keyed by the network's macFormat and holding the password last confirmed in the verify
     * dialog, so choosing the same network again with a matching password skips the dialog.
     */
    internal val pwdCache = hashMapOf<String, String>()
    protected val listViewModel by viewModel<P3ListHomeWiFiViewModel>()
    protected val phoneListViewModel by viewModel<PhoneListWifiViewModel>()
    protected val setViewModel by viewModel<P3SetHomeWiFiViewModel>()
    /**
     * The selected network whose verify activity is open; onActivityResult applies the returned
     * password and location to it, or removes it on a delete result.
     */
    internal var pendingWifi: P3WifiData? = null
    /**
     * Set just before WifiChooseLocationActivity is launched and run by onActivityResult with the
     * parsed result, or with null when the result is not OK; it is cleared after every result for
     * that request.
     */
    private var onLocationPicked: ((Pair<WifiInfo, ILatLng?>?) -> Unit)? =
        null
    private var onLocationCancelled: (() -> Unit)? = null
    // 检测过，所以无需再进行监测
    internal var checkLocked = false
    /**
     * True only while onVisibilityChanged is running its first check, so another show event during
     * that time returns early instead of starting a second check and load.
     */
    internal var refreshing = false
    /**
     * Lazy because it reads the abstract pet and the activity, which are only ready once the view
     * is; its first use is register() in onViewReady, and it is released in onViewDestroyed.
     */
    internal val bindTrackerHolder: BindTrackerHolder by lazy {
        BindTrackerHolder(pet.pid,act, this)
    }

    /**
     * Inflated on first use through bindInflate against rvSelectedWifi and set as the selected
     * adapter's empty view at the end of initView.
     */
    private val selectedEmptyBinding:ViewEmptySelectedWifiBinding by lazy {
        binding.rvSelectedWifi.bindInflate(ViewEmptySelectedWifiBinding::inflate)
    }
    override val checkBleHolder:CheckBleHolder by lazy {
        CheckBleHolder(-1, childFragmentManager)
    }
    internal val checkWifiHolder : CheckWifiHolder by lazy {
        CheckWifiHolder(-1, childFragmentManager)
    }

    /**
     * One shared instance: retry runs callReInitSetting again and close only dismisses it; it is
     * shown from checkBinding and from handleBindError.
     */
    protected val reInitDialog : AppInfoDialogFragment by lazy {
        AppInfoDialogFragment.createWithArguments(getString2(R.string.title_warning),getString2(R.string.content_retry_binding),false,getString2(R.string.choice_retry),getString2(R.string.choice_close)).apply {
            setOnPositiveListener {
                callReInitSetting()
            }
            setOnNegativeListener {
                dismiss()
            }
        }
    }

    private val emptyWifiBinding: ViewEmptyWifiBinding by lazy {
        binding.rvWifiList.bindInflate(ViewEmptyWifiBinding::inflate)
    }

    override val dialogFragmentManager: FragmentManager
        get() = childFragmentManager

    override val layoutRes: Int
        get() = layoutId

    internal abstract val pet: PetRecord

    protected val hasTrackerBound
        get() = pet.hasTracker()

    // Read through getDefaultTrackerInfo: the hosts' holder interfaces already own getTempTrackerInfo().
    private val tempTrackerInfo: TempTrackerInfo?
        get() = getDefaultTrackerInfo()

    /**
     * Consulted only while the pet has no tracker; the identity, model and type code used in
     * requests then come from it.
     */
    protected abstract fun getDefaultTrackerInfo(): TempTrackerInfo?

    private val currentIdentity: String
        get() = (if (hasTrackerBound) pet.identity else tempTrackerInfo?.identity)!!

    private val modelName: String?
        get() = if (hasTrackerBound) pet.trackerModel() else tempTrackerInfo?.trackerType?.model

    /**
     * Like the identity getter above it, this uses !!, so callers need either a bound tracker or
     * non-null fallback info with a type code; onVisibilityChanged returns early before any of
     * them is read when both are missing.
     */
    private val tidValue: Long
        get() = (if (hasTrackerBound) pet.tid else tempTrackerInfo?.trackerTypeCode)!!

    // whether the Wi-Fi list comes from the tracker instead of the phone's own scan
    protected val useTrackerWifiList: Boolean by lazy { if (hasTrackerBound) pet.notNullTrackerExtras.useTrackerWifiList() else tempTrackerInfo?.trackerType?.isWifi ?: false }

    abstract fun onLoadingStart()

    abstract fun onLoadingEnd()

    private fun scanLocationOf(allWifis: List<P3WifiData>) : WifiLocationsOnScan? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentHomeWifiP3Binding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * The holders receive the fragment before initView and the observers are attached before
     * register(); notifyDarkMode(true) passes init as true, so onDarkModeChanged colours the views
     * but does not refresh the adapters again.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        checkWifiHolder.setFragment(this)
        checkBleHolder.setFragment(this)
        initView()
        initViewModel()
        bindTrackerHolder.register()
        AppLog.debug("canConnectWifi = ${canConnectWifi()}")
        selectedWifiAdapter.showConnected = canConnectWifi()
        homeWifiAdapter.selectable = canConnectWifi()
        notifyDarkMode(true)
    }

    private fun initView(){
        binding.rvWifiList.disableItemAnimations()
        homeWifiAdapter.bindToRecyclerView(binding.rvWifiList)
        selectedWifiAdapter.bindToRecyclerView(binding.rvSelectedWifi)
        // With a Wi-Fi-capable tracker, tapping a selected network reopens password verification;
        // otherwise only its location can be changed, and a delete result from the location screen
        // removes it from the selection.
        selectedWifiAdapter.setOnItemClick { wifi ->
            if (canConnectWifi()) {
                runOnce {
                    pendingWifi = wifi
                    startActivityForResult(
                        P3WifiVerifyActivity.newIntent(act, currentIdentity, modelName, tidValue, wifi, true, pet.pid, if (pet.hasTracker()) pet.sign else null),
                        REQUEST_VERIFY_WIFI
                    )
                }
            } else {
                // Only the location is updated here; the network already sits in the selected
                // list, so nothing is added or saved.
                onLocationPicked = { result ->
                    result?.second?.let { location ->
                        wifi.latLng = location
                    }
                }
                onLocationCancelled = {
                    removeWifi(wifi)
                }
                runOnce {
                    startActivityForResult(
                        WifiChooseLocationActivity.newIntent(
                            act,
                            wifi.toWifiInfo(),
                            getString2(if (pet.hasWifiTracker()) R.string.Tracker_wifi else R.string.title_pet_settings_wifi),
                            pet.pid,
                            false
                        ),
                        REQUEST_CHOOSE_LOCATION
                    )
                }
            }
        }
        binding.clSwitch.visibility = View.GONE
        binding.tvTitleSelectedWifiList.visibility = View.VISIBLE
        binding.tvTitleSelectedWifiList.text = getString2(R.string.selected_networks)
        binding.tvWifiList.text = getString2(R.string.available_networks)
        binding.rvSelectedWifi.isNestedScrollingEnabled = false
        binding.rvSelectedWifi.disableItemAnimations()
        // In phone mode every refresh runs the Wi-Fi check again; in tracker mode it runs once per
        // view. loadWifiList is called inside the same coroutine after the check step.
        binding.ivRefresh.setOnMultiClickListener {
            if(!useTrackerWifiList){
                checkLocked = false
            }
            lifecycleScope.launch {
                if (!checkLocked) {
                    checkWifiHolder.runCheck()
                    checkLocked = true
                }
                loadWifiList()
            }
        }
        homeWifiAdapter.onItemClick = {wifi->
            // at most 7 home Wi-Fi can be selected
            if(selectedWifis.size < 7){
                if(wifi.hasPwd && canConnectWifi()){
                    // When the cached password for this MAC equals the network's stored one, the
                    // dialog is skipped; for example a network whose cached and stored passwords
                    // are both "abc" goes straight to the location chooser.
                    if (pwdCache[wifi.macFormat] == wifi.pwd) {
                        chooseWifiLocation(wifi, wifi.pwd)
                    }else {
                        val signNum = if (pet.hasTracker()) pet.sign else null
                        // The last argument is true only when no tracker is bound; on confirm the
                        // password is cached by MAC before the location step.
                        P3WifiVerifyDialogFragment.newInstance(currentIdentity,modelName,tidValue,signNum, wifi, !pet.hasTracker()).apply {
                            onConfirm = { verified, pwd ->
                                pwdCache[verified.macFormat] = pwd
                                chooseWifiLocation(verified, pwd)
                            }
                            showDialog(childFragmentManager)
                        }
                    }
                }else{
                    // Open networks, and any network when the tracker cannot connect to Wi-Fi, go
                    // to the location chooser with an empty password.
                    chooseWifiLocation(wifi, "")
                }
            }else{
                act.showInfoText(
                    String.format(getString2(R.string.tip_max_p3_wifi_selected), 7)
                )
            }
        }
        selectedWifiAdapter.setOnClearEditClick(::removeWifi)
        selectedWifiAdapter.setEmptyView(selectedEmptyBinding.root)
    }

    private fun initViewModel(){
        // Runs for every scan result: selected entries whose MAC matches a scanned entry with a
        // non-empty SSID take that SSID, so names missing from the saved list are filled in from
        // the scan.
        val block : (List<P3WifiData>) -> Unit = {
            val wifiSsidMap = it.associateBy { wifiInfo ->
                wifiInfo.macFormat
            }
            selectedWifis.forEach { selectWifi ->
                wifiSsidMap[selectWifi.macFormat]?.let { scan ->
                    if(scan.ssid.isNotEmpty()){
                        selectWifi.ssid = scan.ssid
                    }
                }
            }
            val canJudgeSame = canConnectWifi()
            showWifiHeader()
            val mayNeedHide = it.filter { mayNeed ->
                if(canJudgeSame){
                    mayNeed.ssid.isNotEmpty()
                }else{
                    true
                }
            }
            homeWifiAdapter.setWifis(mayNeedHide.distinctBy { wifi ->
                if(canJudgeSame){
                    wifi.ssid
                }else{
                    wifi.macFormat
                }
            }, canConnectWifi(), scanLocationOf(it))
            selectedWifiAdapter.notifyDataSetChanged()
        }
        // In phone mode the tracker list is not shown directly: each result is passed on to
        // phoneListViewModel.queryWifiList, and only the phone result reaches the shared observer.
        if (useTrackerWifiList) {
            listViewModel.wifiListLiveData.observe(viewLifecycleOwner, block)
        } else {
            listViewModel.wifiListLiveData.observe(viewLifecycleOwner) {
                phoneListViewModel.queryWifiList(it)
            }
            phoneListViewModel.wifiListLiveData.observe(viewLifecycleOwner, block)
        }


        // Only the two query error tags end loading and show the empty state; any other tag on
        // these streams is ignored here.
        val wifiBlock : (TagThrowable) -> Unit = { tagThrowable ->
            val tag = tagThrowable.tagName
            val error = tagThrowable.throwableCause
            if (tag == "QueryWifiError" || tag == "QueryPhoneWifiError") {
                onLoadingEnd()
                showError(error.getErrorMessage())
                showEmptyWifiState()
            }
        }
        if(useTrackerWifiList){
            listViewModel.errorLiveData.observe(viewLifecycleOwner,wifiBlock)
        }else{
            listViewModel.errorLiveData.observe(viewLifecycleOwner,wifiBlock)
            phoneListViewModel.errorLiveData.observe(viewLifecycleOwner,wifiBlock)
        }

        // Errors from saving the list or from the connection check end loading with a message; the
        // timeout also empties savedWifis, so the confirmed list is forgotten.
        setViewModel.errorLiveData.observe(viewLifecycleOwner){ tagThrowable ->
            val tag = tagThrowable.tagName
            val error = tagThrowable.throwableCause
            when (tag) {
                "SetWifiListError" -> {
                    // 设置Wi-Fi失败
                    showError(error.getErrorMessage())
                    onLoadingEnd()
                }
                "CheckWifiConnectedTimeout" -> {
                    // 轮询检测超时
                    savedWifis.clear()
                    showError(getString2(R.string.check_tracker_connect_fail))
                    onLoadingEnd()
                }
                "CheckWifiConnectedError" -> {
                    showError(error.getErrorMessage())
                    onLoadingEnd()
                }
            }

        }

        // A successful query of either kind only ends loading; the list itself arrives through
        // wifiListLiveData.
        val successBlock : (TagSuccess) -> Unit = { tagSuccess ->
            val tag = tagSuccess.tagName
            when (tag) {
                "QueryWifiSuccess", "QueryPhoneWifiSuccess" -> {
                    onLoadingEnd()
                }
            }
        }
        if(!useTrackerWifiList){
            phoneListViewModel.successLiveData.observe(viewLifecycleOwner,successBlock)
        }else{
            listViewModel.successLiveData.observe(viewLifecycleOwner,successBlock)
        }

        // Tags are compared as exact strings, case included. Once the connection check succeeds,
        // savedWifis becomes a copy of the current selection, which checkWifiSync later compares
        // against, and binding starts.
        setViewModel.successLiveData.observe(viewLifecycleOwner){ tagSuccess ->
            val tag = tagSuccess.tagName
            when (tag) {
                "SETWifiListSuccess" -> {
                    onSetWifiListSuccess()
                }
                "CheckWifiConnectedSuccess" -> {
                    // the tracker now holds the selected list, so remember it and go on binding
                    savedWifis.clear()
                    savedWifis.addAll(p3Wifis)
                    callBinding()
                }
            }
        }
    }

    protected open fun onSetWifiListSuccess(){
        // For an unbound Wi-Fi-capable tracker, binding waits for the connection check, whose
        // result arrives in the observers above; every other case ends loading and goes on with
        // proceedBinding(false), which re-initialises without asking when a bind record exists.
        if(!pet.hasTracker() && tempTrackerInfo!=null && canConnectWifi()){
            // wait until the tracker reports it is connected
            setViewModel.queryConnected(tempTrackerInfo!!.identity,tempTrackerInfo?.trackerType?.model,70_000L)
            return
        }
        onLoadingEnd()
        proceedBinding(false)
    }

    /**
     * Called on a query error: the available list is cleared, an empty view with a text chosen by
     * whether a tracker is bound is shown, and the spinner is replaced by the refresh button.
     */
    private fun showEmptyWifiState() {
        homeWifiAdapter.clearWifis()
        emptyWifiBinding.tvWarningText.text =
            if (!hasTrackerBound){
                getString2(R.string.tip_fail_to_find_available_network_to_bind)
            }else {
                getString2(R.string.tip_fail_to_find_available_network)
            }

        homeWifiAdapter.setEmptyView(emptyWifiBinding.root)
        binding.flWifiHeader.visibility = View.GONE
        binding.flWifiHeader.visibility = View.VISIBLE
        binding.ivRefresh.visibility = View.VISIBLE
        binding.lvLoading.visibility = View.INVISIBLE
    }

    private fun showWifiHeader() {
        binding.flWifiHeader.visibility = View.VISIBLE
        binding.ivRefresh.visibility = View.VISIBLE
        binding.lvLoading.visibility = View.INVISIBLE
    }

    /**
     * Uses a plain empty layout as the list's empty view so the old empty message is not shown
     * while loading; the refresh button stays hidden until a result or error brings it back.
     */
    private fun showLoading() {
        homeWifiAdapter.setEmptyView(R.layout.fragment_empty)
        binding.flWifiHeader.visibility = View.VISIBLE
        binding.ivRefresh.visibility = View.INVISIBLE
        binding.lvLoading.visibility = View.VISIBLE
        binding.lvLoading.start()
    }

    override fun onViewDestroyed() {
        // Clearing checkLocked here makes the next view run the Wi-Fi check again; the holders are
        // reset and released before the base teardown.
        checkLocked = false
        checkWifiHolder.reset()
        checkBleHolder.reset()
        bindTrackerHolder.release()
        super.onViewDestroyed()
    }

    override fun onStart() {
        super.onStart()
        // Each time the fragment starts, both holders are asked to run their stored dismiss and
        // permission callbacks.
        checkBleHolder.invokeDismissCallback()
        checkWifiHolder.invokePermissionCallback()
    }

    override fun onVisibilityChanged(hidden: Boolean) {
        super.onVisibilityChanged(hidden)
        if (!hidden) {
            if(refreshing){
                return
            }
            // With neither a bound tracker nor fallback info there is nothing to load;
            // lastIdentity is cleared so the list reloads once a tracker becomes available.
            if (!hasTrackerBound && tempTrackerInfo == null) {
                lastIdentity = null
                binding.ivRefresh.visibility = View.INVISIBLE
                return
            }
            binding.tipWifiList.visibility = if (DeviceModel.isTr4(modelName) || DeviceModel.isTr5(modelName)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.ivRefresh.visibility = View.VISIBLE
            // The selection is rebuilt from pet.homeWifis and the list reloaded only when the
            // identity differs from the one last loaded, so hiding and showing the page for the
            // same tracker keeps the user's edits.
            if(lastIdentity != currentIdentity){
                p3Wifis.clear()
                p3Wifis += pet.homeWifis.map {
                    P3WifiData.fromWifiInfo(it)
                }
                selectedWifiAdapter.showMacFallback = canConnectWifi()
                selectedWifiAdapter.showConnected = canConnectWifi()
                homeWifiAdapter.selectable = canConnectWifi()
                selectedWifiAdapter.notifyDataSetChanged()
                homeWifiAdapter.notifyDataSetChanged()
                lastIdentity = currentIdentity
                lifecycleScope.launch {
                    //当前并不是在检测
                    if(!checkLocked){
                        refreshing = true
                        // The Wi-Fi check runs on Android 12 or later, or when BLE permission is
                        // granted and location is enabled; if it is skipped, checkLocked is still
                        // set, so it is not tried again on this view.
                        if(CheckBleHolder.isAndroid12OrLater || (CheckBleHolder.hasBlePermission() && LocationChecker.isLocationEnabled())){
                            checkWifiHolder.runCheck()
                        }
                        refreshing = false
                        checkLocked = true
                    }
                    //进入页面就加载列表
                    loadWifiList()
                }
            }
        }
    }

    /**
     * Starts loading and shows the spinner before querying; results and errors come back through
     * the observers attached in initViewModel.
     */
    internal fun loadWifiList() {
        binding.fevError.fadeOut()
        onLoadingStart()
        showLoading()

        if (useTrackerWifiList) {
            val signNum = if (pet.hasTracker()) pet.sign else null
            listViewModel.queryWifiList(currentIdentity, modelName, tidValue,signNum, !pet.hasTracker())
        } else {
            val signNum = if (pet.hasTracker()) pet.sign else null
            // In phone mode the query is sent only when ensureWifiScanReady returns true;
            // otherwise no query is made here.
            if(phoneListViewModel.ensureWifiScanReady()){
                listViewModel.queryWifiList(currentIdentity, modelName, tidValue,signNum, !pet.hasTracker())
            }

        }
    }

    // returns true when no re-initialization of the tracker is needed
    private fun checkBinding(showDialog : Boolean) : Boolean{
        // An existing bind record means the tracker must be re-initialised, either by asking
        // through the retry dialog or by calling callReInitSetting at once; false tells
        // proceedBinding not to finish yet.
        if (bindTrackerHolder.queryBindRecord() != null) {
            if (showDialog) {
                reInitDialog.show2(childFragmentManager)
            } else {
                callReInitSetting()
            }
            return false
        }
        return true
    }

    /**
     * Hook with an empty default, called after a successful re-initialisation, after a successful
     * bind and Wi-Fi save, or when no re-initialisation is needed.
     */
    protected open fun onBindFinished(){

    }

    private fun chooseWifiLocation(data: P3WifiData, pwd: String) {
        // savePassword runs even when the chooser returns no result, so backing out still adds the
        // network, just without a location; only a delete result, handled through
        // onLocationCancelled, skips this.
        onLocationPicked = { result ->
            val (_, location) = result ?: (null to null)
            if (location != null) {
                data.latLng = location
            }
            savePassword(data, pwd)
        }
        startActivityForResult(
            WifiChooseLocationActivity.newIntent(
                act,
                data.toWifiInfo(),
                getString2(if (pet.hasWifiTracker()) R.string.Tracker_wifi else R.string.title_pet_settings_wifi),
                pet.pid,
                false
            ),
            REQUEST_CHOOSE_LOCATION
        )
    }

    internal fun savePassword(data: P3WifiData, pwd: String) {
        data.pwd = pwd
        // Duplicates are found by SSID when the tracker can connect to Wi-Fi and by MAC otherwise;
        // the password is set on the given object even when an existing entry blocks adding it.
        val exists = if (canConnectWifi())
            p3Wifis.any { data.equalsSsid(it) }
        else p3Wifis.any { data.macFormat == it.macFormat }
        if (!exists) {
            p3Wifis += data
        }
        homeWifiAdapter.notifyDataSetChanged()
        selectedWifiAdapter.notifyDataSetChanged()
    }

    internal fun removeWifi(data: P3WifiData) {
        // Removes the first entry equal to data, then refreshes both adapters because they share
        // the list.
        p3Wifis.remove(data)
        homeWifiAdapter.notifyDataSetChanged()
        selectedWifiAdapter.notifyDataSetChanged()
    }

    private fun canConnectWifi() : Boolean{
        return if(pet.hasTracker()){
            pet.hasWifiTracker()
        }else{
            // Without a bound tracker, a missing fallback info or tracker type counts as
            // Wi-Fi-capable.
            tempTrackerInfo?.trackerType?.isWifi ?:true
        }
    }

    protected open suspend fun onInitFinish(){
        // coroutineScope suspends until the child launch has refreshed both adapters, so callers
        // continue only after the refresh.
        coroutineScope {
            launch {
                homeWifiAdapter.notifyDataSetChanged()
                selectedWifiAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        checkBleHolder.onActivityResult(requestCode, resultCode, data)
        checkWifiHolder.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_VERIFY_WIFI -> {
                if (resultCode == Activity.RESULT_OK) {
                    // pendingWifi keeps its value after an OK result; the location is applied only
                    // when one is returned, and the password is saved only when it is non-null.
                    pendingWifi?.let { wifi ->
                        val (pwd, location) = P3WifiVerifyActivity.parseResult(data)
                        if (location != null) {
                            pendingWifi?.latLng = location
                        }
                        pwd?.let { savePassword(wifi, it) }
                    }
                } else if (resultCode == P3WifiVerifyActivity.DELETE_RESULT_CODE) {
                    pendingWifi?.let { wifi ->
                        removeWifi(wifi)
                    }
                    pendingWifi = null
                }
            }
            REQUEST_CHOOSE_LOCATION -> {
                // Any result other than delete runs the picked callback, with null for a cancel;
                // both callbacks are then cleared so a later result cannot reach one from an
                // earlier launch.
                if (resultCode == WifiChooseLocationActivity.REQUEST_CODE_DELETE) {
                    onLocationCancelled?.invoke()
                } else {
                    onLocationPicked?.invoke(
                        if (resultCode == Activity.RESULT_OK) {
                            WifiChooseLocationActivity.parseResult(data)
                        } else {
                            null
                        }
                    )
                }
                onLocationPicked = null
                onLocationCancelled = null
                return
            }
        }
    }

    override fun onDarkModeChanged(init: Boolean) {
        super.onDarkModeChanged(init)
        binding.flRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.nvScroll.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitleSelectedWifiList.setTextColor(darkUtils.getPrimaryTextColor())
        binding.clSwitch.setBackgroundColor(darkUtils.getCardColor())
        binding.rvSelectedWifi.setBackgroundColor(darkUtils.getCardColor())
        binding.tvWifiList.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tipWifiList.setTextColor(darkUtils.getPrimaryTextColor())
        binding.rvWifiList.setBackgroundColor(darkUtils.getCardColor())
        // On the first call from onViewReady the adapters have just been bound, so only later
        // theme changes refresh them; the two empty-view bindings are inflated here on the first
        // call if not already.
        if (!init) {
            homeWifiAdapter.notifyDataSetChanged()
            selectedWifiAdapter.notifyDataSetChanged()
        }
        emptyWifiBinding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        emptyWifiBinding.space.setBackgroundColor(darkUtils.getCardColor())
        selectedEmptyBinding.bg.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    /**
     * The disabled state also resets the icon image before greying it; callBinding disables the
     * button once a bind succeeds.
     */
    protected fun updateRefreshButton(enabled: Boolean) {
        binding.ivRefresh.isClickable = enabled
        if (enabled) {
            binding.ivRefresh.setTintRes(R.color.colorPrimaryDark)
        } else {
            binding.ivRefresh.setImageResource(R.drawable.ic_refresh)
            binding.ivRefresh.setTintRes(R.color.colorTextPrimaryBlackDisable)
        }
    }

    protected fun showError(text : String){
        binding.fevError.show(text,1){
            binding.fevError.fadeOut()
        }
    }

    /**
     * initSetting returns null on success, which runs onInitFinish and then onBindFinished; any
     * error goes to handleBindError, and loading ends either way.
     */
    internal fun callReInitSetting(){
        lifecycleScope.launch {
            binding.fevError.fadeOut()
            onLoadingStart()
            val executeResult = bindTrackerHolder.initSetting(pet.tid, true)
            if (executeResult != null) {
                handleBindError(executeResult)
            }else {
                onInitFinish()
                onBindFinished()
            }
            onLoadingEnd()
        }
    }

    protected open fun handleBindError(err: BindTrackerTag) {
        // Cancel shows nothing; HTTP errors tagged for pace or temperature, and every
        // DeviceInitFail, also offer the retry dialog, with the offline text shown only when
        // initFailed is set.
        when (err) {
            //已经关闭
            is BindTrackerTag.Cancel -> {
                return
            }
            is BindTrackerTag.IdentifyFormatError ->{
                showError(err.msg)
            }
            is BindTrackerTag.AlreadyBindError ->{
                showError(getString2(R.string.error_tracker_already_exists))
            }
            is BindTrackerTag.HttpRequestError -> {
                showError(err.err.getErrorMessage())
                if (err.tag == "RequestPaceError" || err.tag == "RequestTemperatureError") {
                    reInitDialog.show2(childFragmentManager)
                }
            }
            is BindTrackerTag.DeviceRestricted -> {
                showError(getString2(R.string.device_restricted))
            }
            is BindTrackerTag.MqttOffline ->{
                showError(err.msg)
            }
            is BindTrackerTag.DeviceOffline -> {
                showError(getString2(R.string.tracker_offline))
            }
            is BindTrackerTag.DeviceInitFail -> {
                if (err.initFailed) {
                    showError(getString2(R.string.tracker_offline))
                }
                reInitDialog.show2(childFragmentManager)
            }
            else -> {}
        }
    }

    protected fun callBinding(){
        // Binding is refused when the LTE query fails or when it reports no LTE and nothing is
        // selected; for example, LTE false with 0 networks is blocked, while LTE false with 2
        // networks goes on to startBind.
        lifecycleScope.launch {
            val queryLteResult = bindTrackerHolder.queryP3CurrentIsLTE(currentIdentity)
            if (queryLteResult is HttpResponse.Error<Boolean>) {
                handleBindError(BindTrackerTag.HttpRequestError("RequestQueryLTEError",queryLteResult.error))
            //没有LTE且没有Wi-Fi列表，是禁止使用绑定的
            } else if (queryLteResult is HttpResponse.Content<Boolean> && !queryLteResult.value && selectedWifis.isEmpty()) {
                handleBindError(BindTrackerTag.HttpRequestError("RequestNotSettingWifi",MsgThrowable(getString2(R.string.select_network_to_continue))))
            } else {
                val executeResult = bindTrackerHolder.startBind(currentIdentity, tempTrackerInfo?.trackerType, false, selectedWifis)
                AppLog.infoTagged(TAG,"identity = $currentIdentity, bindTrackerHolder.startBind $executeResult")
                if (executeResult != null) {
                    // A reset failure only shows its message and does not pass through
                    // handleBindError.
                    if (executeResult is BindTrackerTag.HttpRequestError && executeResult.tag == "RequestResetTrackerError") {
                        //重置失败
                        showError(executeResult.err.getErrorMessage())
                    } else {
                        handleBindError(executeResult)
                    }
                }else {
                    app.pawfitWalkDataRepository.addUserWalkSelectedPet(currentUser,pet)
                    withContext(Dispatchers.Main){
                        updateRefreshButton(false)
                    }
                    // With nothing selected, the save step counts as successful and no request is
                    // made.
                    val saveWifiResult : HttpResponse<Unit>? = if(selectedWifis.isEmpty()){
                        HttpResponse.Content(Unit)
                    }else{
                        //如果有选择才对wifi进行保存操作
                        setViewModel.suspendSaveWifiList(pet, selectedWifis, homeWifiAdapter.scan)
                    }
                    // Initialisation runs even if the Wi-Fi save failed; the save is retried once
                    // afterwards, and a second failure shows its message without calling
                    // onBindFinished.
                    val initResult = bindTrackerHolder.initSetting(pet.tid, true)
                    AppLog.infoTagged(TAG,"identity = $currentIdentity, bindTrackerHolder.initSetting $initResult")
                    if (initResult != null) {
                        handleBindError(initResult)
                    } else {
                        onInitFinish()
                        AppLog.infoTagged(TAG," identity = $currentIdentity, onInitFinish")
                        if (saveWifiResult is HttpResponse.Error<Unit>) {
                            val reSavedWifiResult = setViewModel.suspendSaveWifiList(pet, selectedWifis, homeWifiAdapter.scan)
                            if (reSavedWifiResult is HttpResponse.Error<Unit>) {
                                showError(reSavedWifiResult.error.getErrorMessage())
                            }else {
                                //重试成功
                                onBindFinished()
                            }
                        }else {
                            //设置 Wi-Fi成功
                            onBindFinished()
                        }
                    }
                }
            }
            // Reached on every path, so loading always ends when the binding attempt finishes.
            onLoadingEnd()
        }
    }

    protected fun proceedBinding(showDialog : Boolean){
        // Finishes at once when no re-initialisation is needed; otherwise completion depends on
        // the re-initialisation path in checkBinding.
        if (checkBinding(showDialog)) {
            onBindFinished()
        }
    }

    protected fun saveWifiList(){
        binding.fevError.fadeOut()
        onLoadingStart()
        // Sends the whole current selection with the adapter's scan data; success goes to
        // onSetWifiListSuccess and failure to the SetWifiListError branch.
        setViewModel.setWifiList(p3Wifis,currentIdentity,modelName,tidValue,pet,homeWifiAdapter.scan,!pet.hasTracker())
    }

    protected fun checkWifiSync(){
        // Runs only while fallback tracker info exists; an unchanged selection skips saving and
        // binds at once, while a changed one goes through saving and the connection check before
        // callBinding.
        tempTrackerInfo?.let {
            if(p3Wifis.containsSameP3WifiData(savedWifis)){
                //不需要保存Wi-Fi:直接继续绑定
                onLoadingStart()
                binding.fevError.fadeOut()
                callBinding()
            }else{
                //如果跟保存过的wifi不一致,重新进行保存
                saveWifiList()
            }
        }
    }

}
