/*
 * Lets the user pick home WiFi networks for a pet. Networks already stored on the pet record are
 * copied into a shared selected list, and a fresh scan list is requested from a view model and
 * shown in a second list. Both adapters are built on the same selectedWifiList, so every add or
 * remove is followed by notifying both. Tapping a network opens WifiChooseLocationActivity, and
 * the pending onLocationPicked/onLocationReset lambdas remember which network the result belongs
 * to until onActivityResult uses them. The first load runs the CheckWifiHolder check once before
 * querying, and subclasses supply resetWifiList, hideLoading and an optional success hook.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentHomeWifiBinding
import com.rallavex.pawfit.databinding.ViewEmptySelectedWifiBinding
import com.rallavex.pawfit.databinding.ViewEmptyWifiBinding
import com.rallavex.pawfit.ext.bindInflate
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hasWifiTracker
import com.rallavex.pawfit.ext.setTintRes
import com.rallavex.pawfit.ext.showInfoRes
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.ext.toWifiData
import com.rallavex.pawfit.ext.toWifiInfo
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.jsonbean.WifiLocationsOnScan
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.activity.WifiChooseLocationActivity
import com.rallavex.pawfit.mvp.ui.adapter.P2HomeWifiAdapter
import com.rallavex.pawfit.mvp.ui.adapter.P2HomeWifiSelectedAdapter
import com.rallavex.pawfit.mvp.ui.callback.PetRecordProvider
import com.rallavex.pawfit.mvp.ui.holder.CheckWifiHolder
import com.rallavex.pawfit.mvp.viewmodel.P2HomeWifiViewModel
import com.rallavex.pawfit.mvp.viewmodel.P2ListHomeWiFiViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.emptyParametersHolder

// The pet comes from getPetRecord() (PetRecordProvider), which the hosts' holder interfaces also declare.
abstract class BaseP2BindWifiFragment : BaseSimpleFragment(), PetRecordProvider {
    /**
     * Set just before the location picker is launched and cleared in onActivityResult. It receives
     * the parsed (WifiInfo, location) pair, or null when the picker did not return RESULT_OK.
     */
    private var onLocationPicked: ((Pair<WifiInfo, ILatLng>?) -> Unit)? = null
    /**
     * Set only when a selected network is tapped, which opens the picker with delete shown. It is
     * invoked when the picker returns WifiChooseLocationActivity.REQUEST_CODE_DELETE.
     */
    private var onLocationReset: (() -> Unit)? = null

    companion object {
        /**
         * Request code shared by both picker launches; onActivityResult filters on it.
         */
        private const val REQUEST_CODE_WIFI_LOCATION = 297
    }

    protected lateinit var binding: FragmentHomeWifiBinding

    /**
     * Guards loadHomeWifis so the pet's stored home networks are copied into the selected list
     * only once per fragment instance.
     */
    protected var homeWifiLoaded = false

    /**
     * True once CheckWifiHolder.runCheck has completed for the current view. It is cleared in
     * onViewReady and onViewDestroyed, so a recreated view runs the check again.
     */
    private var wifiListReady = false

    /**
     * True only while runCheck is suspended; onVisibilityChanged skips reloading during that
     * window.
     */
    private var pendingRefresh = false

    private val layoutId = R.layout.fragment_home_wifi

    override val layoutRes: Int
        get() = layoutId

    /**
     * Single backing list handed to both adapters. Change it only through the add/remove helpers,
     * which notify both adapters afterwards.
     */
    private val selectedWifiList = mutableListOf<WifiData>()

    protected val availableAdapter = P2HomeWifiAdapter(selectedWifiList)
    protected val selectedAdapter = P2HomeWifiSelectedAdapter(selectedWifiList, false)

    protected val selectedWifis: List<WifiData>
        get() = selectedWifiList

    private val listViewModel: P2ListHomeWiFiViewModel by viewModel()
    protected val homeWifiViewModel: P2HomeWifiViewModel by viewModel { emptyParametersHolder() }

    /**
     * Inflated lazily into rvWifiList and reused for both the not-tracker and empty-scan messages;
     * only the warning text differs.
     */
    private val emptyWifiBinding by lazy {
        binding.rvWifiList.bindInflate(ViewEmptyWifiBinding::inflate)
    }

    private val emptySelectedBinding by lazy {
        binding.rvSelectedWifi.bindInflate(ViewEmptySelectedWifiBinding::inflate)
    }

    /**
     * Created on first use with -1 and the child fragment manager; onViewReady attaches this
     * fragment before anything else uses it.
     */
    private val checkWifiHolder: CheckWifiHolder by lazy {
        CheckWifiHolder(-1, childFragmentManager)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentHomeWifiBinding.inflate(inflater, container, false)
        return binding.root

    }

    // No scan locations are supplied to the adapter
    private fun createLocationsOnScan(wifiList: List<WifiData>): WifiLocationsOnScan? {
        return null
    }

    /**
     * Order matters: the holder is attached before loadHomeWifis may call runCheck, and the
     * observers are registered before the query can post results.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        checkWifiHolder.setFragment(this)
        wifiListReady = false
        initView()
        bindViewModels()
        loadHomeWifis()
        notifyDarkMode(true)
    }

    /**
     * The holder sees every result first, ahead of this fragment's own request-code check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        checkWifiHolder.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_WIFI_LOCATION) {
            // 2403 triggers the reset callback instead of the picked location
            if (resultCode == WifiChooseLocationActivity.REQUEST_CODE_DELETE) {
                onLocationReset?.invoke()
            } else {
                // Any other non-OK result, such as the user backing out, passes null, which both
                // callbacks ignore.
                val result = if (resultCode == Activity.RESULT_OK) {
                    WifiChooseLocationActivity.parseResult(data)
                } else {
                    null
                }
                onLocationPicked?.invoke(result)
            }
            // Clearing both lambdas after each result stops a later result from being applied to a
            // network chosen earlier.
            onLocationPicked = null
            onLocationReset = null
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including the return from the location picker.
        checkWifiHolder.invokePermissionCallback()
    }

    private fun initView() {
        binding.tvWifiList.text = getString2(R.string.available_networks)
        binding.rvWifiList.disableItemAnimations()
        availableAdapter.bindToRecyclerView(binding.rvWifiList)

        selectedAdapter.bindToRecyclerView(binding.rvSelectedWifi)
        // Tapping a selected network reopens the picker with delete shown. Deleting removes the
        // network from the selection; picking a location only updates its latLng in place, since
        // it is already in the list.
        selectedAdapter.onItemClick = { wifiData ->
            onLocationReset = {
                removeSelectedWifi(wifiData)
            }
            onLocationPicked = { result : Pair<WifiInfo, ILatLng>? ->
                if (result?.second != null && wifiData.macAddress == result.first.mac) {
                    wifiData.latLng = result.second
                }
            }
            startActivityForResult(
                WifiChooseLocationActivity.newIntent(
                    act,
                    wifiData.toWifiInfo(),
                    getString2(R.string.title_pet_settings_wifi),
                    pid = petRecord.pid,
                    showDelete = true
                ),
                REQUEST_CODE_WIFI_LOCATION
            )
        }

        // The switch row is hidden and the selected-list title is shown here.
        binding.clSwitch.visibility = View.GONE
        binding.tvTitleSelectedWifiList.visibility = View.VISIBLE
        binding.tvTitleSelectedWifiList.text = getString2(R.string.selected_networks)


        binding.tvWifiList.text = getString2(R.string.available_networks)
        binding.rvSelectedWifi.isNestedScrollingEnabled = false

        binding.rvSelectedWifi.disableItemAnimations()


        // Refresh does nothing without a tracker; showNotTrackerState also hides the button in
        // that state.
        binding.ivRefresh.setOnMultiClickListener {
            if (hasTracker2()) {
                queryWifiList()
            }
        }

        // At most 10 networks can be selected. With 10 already chosen, the next tap shows the
        // limit message instead of opening the picker.
        availableAdapter.onWifiClick = { wifiData ->
            if (selectedWifis.size < 10) {
                chooseLocationForWifi(wifiData)
            } else {
                val msg = String.format(
                    getString2(R.string.tip_max_p3_wifi_selected),
                    10
                )
                act.showInfoText(msg)
            }
        }

        selectedAdapter.onClearClick = { wifiData ->
            removeSelectedWifi(wifiData)
        }

        // Shown whenever the selected list is empty, including before the home networks are
        // loaded.
        selectedAdapter.setEmptyView(emptySelectedBinding.root)

    }

    private fun bindViewModels() {
        // All observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // added again on the next onViewReady.
        listViewModel.wifiList.observe(viewLifecycleOwner) { list ->
            onWifiListLoaded(list)
        }
        listViewModel.successLiveData.observe(viewLifecycleOwner) { success ->
            onQueryWifiSuccess(success)
        }
        listViewModel.errorLiveData.observe(viewLifecycleOwner) { throwable ->
            onQueryWifiError(throwable)
        }
        homeWifiViewModel.successLiveData.observe(viewLifecycleOwner) {
            onSetHomeWifiSuccess(it)
        }
        homeWifiViewModel.errorLiveData.observe(viewLifecycleOwner) {
            onSetHomeWifiError(it)
        }
    }

    protected open fun onWifiSetSuccess() {}

    abstract fun resetWifiList()

    abstract fun hideLoading()

    /**
     * Checked against petRecord; it gates both the initial load and the refresh button.
     */
    protected fun hasTracker2(): Boolean = petRecord.hasTracker()

    /**
     * Any posted list, including an empty one, switches the header from the loading state back to
     * content.
     */
    private fun onWifiListLoaded(list: List<WifiData>) {
        showWifiContent()
        availableAdapter.updateWifis(list, createLocationsOnScan(list))
    }

    /**
     * The view models post tagged events; only the tag for this operation is handled, and others
     * are ignored here.
     */
    private fun onQueryWifiSuccess(success: TagSuccess) {
        if (success.tagName == "QueryWifiSuccess") {
            hideLoading()
        }
    }

    /**
     * A failed query clears the available list and shows the empty message naming the pet, leaving
     * refresh visible so the user can retry.
     */
    private fun onQueryWifiError(throwable: TagThrowable) {
        if (throwable.tagName == "QueryWifiError") {
            hideLoading()
            act.showInfoText(throwable.throwableCause.getErrorMessage())
            showEmptyWifiState()
        }
    }

    private fun onSetHomeWifiSuccess(success: TagSuccess) {
        if (success.tagName == "SetHomeWifiSuccess") {
            hideLoading()
            onWifiSetSuccess()
        }
    }

    private fun onSetHomeWifiError(throwable: TagThrowable) {
        // A timeout shows a fixed device-not-responding message; other set errors show the error's
        // own message.
        if (throwable.tagName == "SetHomeWifiTimeOut") {
            act.showInfoRes(R.string.error_device_not_response)
            hideLoading()
        }else if (throwable.tagName == "SetHomeWifiError") {
            hideLoading()
            act.showInfoText(throwable.throwableCause.getErrorMessage())
        }
    }

    /**
     * Without a tracker nothing is loaded and the not-tracker message is shown. Otherwise the
     * stored home networks are copied once, then the check and the query run in lifecycleScope.
     */
    private fun loadHomeWifis() {
        if (!hasTracker2()) {
            showNotTrackerState()
            return
        }
        if (!homeWifiLoaded) {
            val homeWifis = petRecord.homeWifis.map { wifiInfo ->
                wifiInfo.toWifiData()
            }
            // addAll does not skip duplicates, so homeWifiLoaded is what prevents a second copy.
            selectedWifiList.addAll(homeWifis)
            selectedAdapter.notifyDataSetChanged()
            availableAdapter.notifyDataSetChanged()
            binding.ivRefresh.visibility = View.VISIBLE
            homeWifiLoaded = true
            // runCheck can suspend, so the query waits until the check finishes.
            lifecycleScope.launch {
                // The WiFi check runs once before the first query
                if (!wifiListReady) {
                    pendingRefresh = true
                    checkWifiHolder.runCheck()
                    pendingRefresh = false
                    wifiListReady = true
                }
                queryWifiList()
            }
        }
    }

    private fun addSelectedWifi(wifi: WifiData) {
        // A network already in the list is not added twice; both adapters are notified either way.
        if (!selectedWifiList.contains(wifi)) {
            selectedWifiList.add(wifi)
        }
        availableAdapter.notifyDataSetChanged()
        selectedAdapter.notifyDataSetChanged()
    }

    /**
     * Also hides refresh and the spinner, so no query can be started from this state.
     */
    private fun showNotTrackerState() {
        availableAdapter.clearWifis()
        emptyWifiBinding.tvWarningText.text = getString2(R.string.pet_not_tracker_activated_wifi)
        availableAdapter.setEmptyView(emptyWifiBinding.root)
        binding.flWifiHeader.visibility = View.VISIBLE
        binding.ivRefresh.visibility = View.GONE
        binding.lvLoading.visibility = View.GONE
    }

    /**
     * The message is formatted with the pet's name.
     */
    private fun showEmptyWifiState() {
        availableAdapter.clearWifis()
        emptyWifiBinding.tvWarningText.text = String.format(getString2(R.string.pet_setting_wifi_empty), petRecord.name)
        availableAdapter.setEmptyView(emptyWifiBinding.root)
        binding.flWifiHeader.visibility = View.VISIBLE
        binding.ivRefresh.visibility = View.VISIBLE
        binding.lvLoading.visibility = View.GONE
    }

    private fun showWifiContent() {
        binding.flWifiHeader.visibility = View.VISIBLE
        binding.ivRefresh.visibility = View.VISIBLE
        binding.lvLoading.visibility = View.GONE
    }

    /**
     * The fragment_empty layout replaces the warning view while loading, so an old empty message
     * does not show beneath the spinner.
     */
    private fun showLoading() {
        availableAdapter.setEmptyView(R.layout.fragment_empty)
        binding.flWifiHeader.visibility = View.VISIBLE
        binding.ivRefresh.visibility = View.GONE
        binding.lvLoading.visibility = View.VISIBLE
        binding.lvLoading.start()
    }

    /**
     * The subclass's resetWifiList runs first, then the loading state is shown. Results arrive
     * through the listViewModel observers, which call hideLoading.
     */
    private fun queryWifiList() {
        resetWifiList()
        showLoading()
        listViewModel.queryWifiList(
            identity = petRecord.identity,
            uid = petRecord.sign,
            petId = petRecord.tid,
            accessToken = null
        )
    }

    /**
     * A newly picked network joins the selection only when the picker returns a location for the
     * same MAC; cancelling leaves it unselected.
     */
    private fun chooseLocationForWifi(wifiData: WifiData) {
        onLocationPicked = { result : Pair<WifiInfo, ILatLng>? ->
            if (result?.second != null && wifiData.macAddress == result.first.mac) {
                wifiData.latLng = result.second
                addSelectedWifi(wifiData)
            }
        }
        // The title depends on whether the pet has a WiFi tracker. Delete is hidden because the
        // network is not yet selected.
        startActivityForResult(
            WifiChooseLocationActivity.newIntent(
                act,
                wifiData.toWifiInfo(),
                getString2(if (petRecord.hasWifiTracker()) R.string.Tracker_wifi else R.string.title_pet_settings_wifi),
                pid = petRecord.pid,
                showDelete = false
            ),
            REQUEST_CODE_WIFI_LOCATION
        )
    }

    private fun removeSelectedWifi(wifi: WifiData) {
        selectedWifiList.remove(wifi)
        availableAdapter.notifyDataSetChanged()
        selectedAdapter.notifyDataSetChanged()
    }

    /**
     * Disabling also resets the icon drawable and greys its tint; enabling changes only
     * clickability and tint.
     */
    protected fun setRefreshEnabled(enable: Boolean) {
        binding.ivRefresh.isClickable = enable
        if (enable) {
            binding.ivRefresh.setTintRes(R.color.colorPrimaryDark)
        } else {
            binding.ivRefresh.setImageResource(R.drawable.ic_refresh)
            binding.ivRefresh.setTintRes(R.color.colorTextPrimaryBlackDisable)
        }
    }

    /**
     * Reloads when the fragment becomes hidden, unless the check is running. loadHomeWifis itself
     * does nothing once homeWifiLoaded is true or when there is no tracker beyond showing that
     * state.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (!visible && !pendingRefresh) {
            loadHomeWifis()
        }
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.flRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.nvScroll.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitleSelectedWifiList.setTextColor(darkUtils.getTextAlpha60Color())
        binding.clSwitch.setBackgroundColor(darkUtils.getCardColor())
        binding.tvHomeWifi.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvWifiList.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tipWifiList.setTextColor(darkUtils.getTextAlpha60Color())
        binding.rvSelectedWifi.setBackgroundColor(darkUtils.getCardColor())
        binding.rvWifiList.setBackgroundColor(darkUtils.getCardColor())
        // Rows are rebound only when switching to light mode.
        if (!isDarkMode) {
            availableAdapter.notifyDataSetChanged()
            selectedAdapter.notifyDataSetChanged()
        }
        // These lines touch the lazy bindings, so the bindings are inflated here if no empty state
        // has been shown yet.
        emptyWifiBinding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        emptyWifiBinding.space.setBackgroundColor(darkUtils.getCardColor())
        emptySelectedBinding.bg.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    /**
     * Clearing wifiListReady and resetting the holder makes the next view run the check again.
     */
    override fun onViewDestroyed() {
        wifiListReady = false
        checkWifiHolder.reset()
        super.onViewDestroyed()
        hasTracker2()
    }
}
