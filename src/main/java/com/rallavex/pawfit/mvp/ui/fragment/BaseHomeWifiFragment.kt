/*
 * Lets the user pick which Wi‑Fi networks count as home for a pet's tracker, and saves that
 * choice. A switch turns the feature on, which starts a scan through ListWifiModuleHolder; its
 * results arrive in showWifiList and fill homeAdapter. Tapping a scanned network adds it to
 * selectedWifis, in some modes only after a location is picked in WifiChooseLocationActivity,
 * whose result reaches one-shot callbacks through onActivityResult. Both adapters are built over
 * the same selectedWifis list, so every change to it is followed by notifying both. Saving either
 * updates the home Wi‑Fi directly or sends the networks to the tracker, then finishes through
 * presenter callbacks, a broadcast receiver and a per-pet countdown.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.BindWifiRespBroadcast
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentHomeWifiBinding
import com.rallavex.pawfit.databinding.ViewWifiCloseBinding
import com.rallavex.pawfit.databinding.ViewWifiEmptyBinding
import com.rallavex.pawfit.ext.bindInflate
import com.rallavex.pawfit.ext.countDownPetSeconds
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hasFallbackWifi
import com.rallavex.pawfit.ext.hasWifiTracker
import com.rallavex.pawfit.ext.isSameWifiCredentialList
import com.rallavex.pawfit.ext.containsSameWifiInfos
import com.rallavex.pawfit.ext.isSameWifiInfoList
import com.rallavex.pawfit.ext.isScanStale
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.toWifiData
import com.rallavex.pawfit.ext.toWifiInfo
import com.rallavex.pawfit.mvp.contract.ListWifiModuleContract
import com.rallavex.pawfit.mvp.contract.MultiHomeWifiContract
import com.rallavex.pawfit.mvp.holder.AppLocationHolder
import com.rallavex.pawfit.mvp.holder.ListWifiModuleHolder
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.jsonbean.WifiSettingResponse
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.activity.WifiChooseLocationActivity
import com.rallavex.pawfit.mvp.ui.adapter.HomeWifiAdapter
import com.rallavex.pawfit.mvp.ui.adapter.HomeWifiSelectedAdapter
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.InitWifiProvider
import com.rallavex.pawfit.mvp.ui.callback.OnRequestBeforeListener
import com.rallavex.pawfit.mvp.ui.callback.OnSaveClickListener
import com.rallavex.pawfit.mvp.ui.holder.CheckWifiHolder
import com.rallavex.pawfit.point.setOnMultiClickListener
import com.rallavex.pawfit.point.submitEventRecordByName
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

open class BaseHomeWifiFragment : BaseSimpleFragment() , ListWifiModuleContract.View,
    OnSaveClickListener, MultiHomeWifiContract.IView, HasEditListener {

    companion object{
        @JvmStatic
        fun newInstance(pid:Long,maxSize:Int, forWifiSetting:Boolean = true) = HomeWifiFragment().apply {
            arguments = Bundle().apply {
                putLong(PID_KEY, pid)
                putInt(MAX_SIZE_KEY,maxSize)
                putBoolean(FOR_WIFI_SETTING_KEY, forWifiSetting)
            }
        }

        private const val PID_KEY = "Pid"
        private const val MAX_SIZE_KEY = "MaxSize"
        private const val FOR_WIFI_SETTING_KEY = "ForWifiSetting"
        /**
         * Shared by the add flow and the edit flow; which callbacks are set when the result
         * arrives decides how it is handled.
         */
        private const val REQUEST_CODE_LOCATION = 297
    }

    /**
     * Countdown started on "SetHomeWifiSuccess"; disposed when the view is destroyed or the
     * follow-up update reports back.
     */
    private var successDisposable : Disposable? = null
    /**
     * List delivered by the presenter through showData; read by the broadcast receiver and
     * showSuccess, and set to null after each outcome so a later save cannot reuse it.
     */
    private var pendingWifis:List<WifiInfo>? = null
    /**
     * Time of the last delivered scan result; 0 until the first one, so the first result always
     * clears the adapter.
     */
    private var lastQueryTime = 0L
    /**
     * Makes checkWifiHolder.runCheck run at most once per view; onViewDestroyed resets it.
     */
    private var queried = false

    /**
     * One-shot handler for the location chooser result; onActivityResult invokes it with the
     * parsed result or null, then clears it.
     */
    private var locationCallback:((Pair<WifiInfo, ILatLng?>?) -> Unit)? = null
    private var cancelCallback:(() -> Unit)? = null

    /**
     * Missing arguments give -1; pet then falls back to an empty-records pet, which onViewReady
     * rejects when it has no tracker.
     */
    private val pid by lazy { arguments?.getLong(PID_KEY,-1) ?: -1 }
    protected open val pet by lazy {
        currentUser.getPetsById(pid) ?: PetRecord.petOfEmptyRecords()
    }
    private val layoutId = R.layout.fragment_home_wifi

    private var viewBinding: FragmentHomeWifiBinding? = null

    /**
     * Valid only after createContentView has set viewBinding; earlier access throws.
     */
    private val binding: FragmentHomeWifiBinding
        get() = viewBinding!!

    /**
     * The same list object is handed to both adapters, so it is mutated in place and never
     * reassigned by this class.
     */
    protected var selectedWifis: MutableList<WifiData> = ArrayList()

    private val homeAdapter by lazy {
        HomeWifiAdapter(selectedWifis)
    }

    private val selectedAdapter by lazy {
        HomeWifiSelectedAdapter(selectedWifis,!forWifiSettings)
    }

    /**
     * Inflated on first use into the scan list's parent, with the pet's name put into the empty
     * tip.
     */
    private val emptyBinding by lazy {
        binding.rvWifiList.bindInflate(ViewWifiEmptyBinding::inflate).apply {
            val tip = getString2(R.string.pet_setting_wifi_empty).format(pet.name)
            tvEmptyWifi.text = tip
        }
    }

    private val closeBinding by lazy {
        binding.rvWifiList.bindInflate(ViewWifiCloseBinding::inflate)
    }

    /**
     * Throws if pet.tracker is null.
     */
    private val tracker by lazy { pet.tracker!! }

    private val loadingHolder by lazy { LoadingDialogHolder(act) }

    private val wifiRespBroadcast by lazy { BindWifiRespBroadcast() }

    /**
     * Koin builds the presenter with this fragment passed as its view parameter.
     */
    private val presenter: MultiHomeWifiContract.Presenter by inject { parametersOf(this) }

    private var listHolder : ListWifiModuleHolder? = null

    /**
     * true 时选择wifi后需选择其位置
    */
    private val forWifiSettings by lazy { arguments?.getBoolean(FOR_WIFI_SETTING_KEY) ?: true }

    /**
     * Requires arguments; unlike pid, there is no fallback.
     */
    protected open val maxSize by lazy { arguments!!.getInt(MAX_SIZE_KEY) }

    private val checkWifiHolder : CheckWifiHolder by lazy {  CheckWifiHolder(-1,childFragmentManager) }

    private fun showListState() {
        binding.flWifiHeader.visibility = View.VISIBLE
        binding.ivRefresh.visibility = View.VISIBLE
        binding.lvLoading.visibility = View.GONE
    }
    /**
     * Swaps the closed or empty view for a plain layout so no stale message shows while a scan
     * runs.
     */
    private fun showLoadingState() {
        homeAdapter.setEmptyView(R.layout.fragment_empty)
        binding.flWifiHeader.visibility = View.VISIBLE
        binding.ivRefresh.visibility = View.GONE
        binding.lvLoading.visibility = View.VISIBLE
        binding.lvLoading.start()
    }

    /**
     * Adds the network only when the chooser returns a location for the same MAC; a cancelled
     * chooser yields null and nothing is added.
     */
    private fun launchWifiLocationChooser(data: WifiData) {
        locationCallback = locationCallback@{
            it ?: return@locationCallback
            val latLng = it.second
            if (latLng != null && data.getMacAddress() == it.first.getMac()) {
                data.setLatLng(latLng)
                addSelectedWifi(data)
            }
        }
        startActivityForResult(
            WifiChooseLocationActivity.newIntent(
                act, data.toWifiInfo(), getString2(
                    if (pet.hasWifiTracker()) R.string.Tracker_wifi else R.string.title_pet_settings_wifi
                ), pet.pid, false), REQUEST_CODE_LOCATION
        )
    }

    private fun removeSelectedWifi(data: WifiData) {
        selectedWifis.remove(data)
        homeAdapter.notifyDataSetChanged()
        selectedAdapter.notifyDataSetChanged()
    }

    private fun addSelectedWifi(data: WifiData) {
        selectedWifis.add(data)
        homeAdapter.notifyDataSetChanged()
        selectedAdapter.notifyDataSetChanged()
    }

    /**
     * Ignores responses for other trackers or failed settings; on success with a pending list it
     * asks the presenter to store it, then hides loading and closes the host.
     */
    private fun registerWifiResponseReceiver() {
        val initInject = initInject@{resp: WifiSettingResponse ->
            if (resp.trackId != tracker.tid|| !resp.isSettingSuccess) return@initInject

            val temp = pendingWifis
            if (temp != null) {
                presenter.setHomeWifi(pet,temp) {
                    pendingWifis = null
                    loadingHolder.hideLoadingDialog()
                    finishHostOpen()
                }
            }
        }

        wifiRespBroadcast.listener = initInject
        broadcaster.registerReceiver(wifiRespBroadcast, BindWifiRespBroadcast.getIntentFilter())
    }

    /**
     * In location mode the first query also runs checkWifiHolder.runCheck. A host implementing
     * OnRequestBeforeListener can veto the scan by returning false; a host that does not implement
     * it yields null, which is not false, so the scan proceeds.
     */
    private fun queryWifiList(){
        lifecycleScope.launch {
            if (forWifiSettings && !queried) {
                checkWifiHolder.runCheck()
                queried = true
            }
            showLoadingState()
            if (((act as? OnRequestBeforeListener)?.onRequestBefore("RequestWifiList") == false)){
                showErrorState()
                return@launch
            }
            listHolder?.listWifi()
        }
    }

    /**
     * Stamps scanned networks with the phone's last location only when that fix is very recent. If
     * the pet's scan is stale, at least one scanned MAC must also be in the phone's own Wi‑Fi
     * list: with phone MACs {A,B}, scan [C,A] uses the location but scan [C] does not.
     */
    private fun applyLocation(wifis: List<WifiData>) {
        val location = AppLocationHolder.getLastLocation()
        if (location != null && location.isVeryRecent()) {
            val toUseLocation = if (pet.isScanStale()) {
                val macs = app.phoneWifiList.getAll().map { it.mac }.toSet()
                !wifis.all {
                    !macs.contains(it.getMacAddress())
                }
            } else true

            if(toUseLocation){
                wifis.forEach {
                    it.setLatLng(location.latLng)
                }
            }
        }
    }

    private fun showClosedState() {
        homeAdapter.clearData()
        homeAdapter.setEmptyView(closeBinding.root)
        binding.flWifiHeader.visibility = View.GONE
    }

    private fun showErrorState() {
        homeAdapter.clearData()
        homeAdapter.setEmptyView(emptyBinding.root)
        binding.flWifiHeader.visibility = View.GONE
        binding.flWifiHeader.visibility = View.VISIBLE
        binding.ivRefresh.visibility = View.VISIBLE
        binding.lvLoading.visibility = View.GONE
    }

    /**
     * Turning off pauses listing and empties the selection, so a later save compares an empty list
     * against the stored networks.
     */
    private fun onSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        submitEventRecordByName(if (isChecked) "clk_pet_wifi_on" else "clk_pet_wifi_off")

        if (isChecked) {
            queryWifiList()
        } else {
            listHolder?.pause()
            selectedWifis.clear()
            selectedAdapter.notifyDataSetChanged()
            showClosedState()
        }
    }

    /**
     * Seeds the selection from a host implementing InitWifiProvider; without one the list stays
     * empty and onViewReady shows the closed state.
     */
    protected open fun initSelectedWifisOpen() {
        selectedWifis.clear()
        (act as? InitWifiProvider)?.getWifiList()?.map {
            it.toWifiData()
        }?.apply {
            selectedWifis.addAll(this)
        }
    }

    private fun initViews() {
        binding.rvWifiList.isNestedScrollingEnabled = false
        binding.rvWifiList.disableItemAnimations()
        homeAdapter.bindToRecyclerView(binding.rvWifiList)
        // Already selected networks are ignored; once the count reaches maxSize, e.g. 3 of 3, an
        // error naming the limit is shown instead.
        homeAdapter.itemClickListener = { data ->
            if (selectedWifis.size < maxSize) {
                if(!selectedWifis.contains(data)) {
                    if (forWifiSettings) {
                        // 添加wifi并选择位置
                        launchWifiLocationChooser(data)
                    } else {
                        // 直接添加wifi
                        addSelectedWifi(data)
                    }
                }
  
            } else {
                act.showErrorText(getString2(R.string.tip_max_p3_wifi_selected).format(maxSize))
            }
        }

        selectedAdapter.bindToRecyclerView(binding.rvSelectedWifi)
        // Only in location mode: reopens the chooser for an already selected network, where a
        // delete result removes it and an OK result with a matching MAC replaces its location.
        selectedAdapter.onItemClick = onItemClick@{ data ->
            if (!forWifiSettings){
                return@onItemClick
            }
            cancelCallback = cancelCallback@{
                removeSelectedWifi(data)
            }

            locationCallback = locationCallback@{
                it ?: return@locationCallback
                val latLng = it.second
                if (latLng != null && data.macAddress == it.first.mac) {
                    data.latLng = latLng
                }
            }
            runOnce {
                startActivityForResult(WifiChooseLocationActivity.newIntent(
                    act, data.toWifiInfo(),
                    getString2(if (pet.hasWifiTracker()) R.string.Tracker_wifi else R.string.title_pet_settings_wifi),
                    pet.pid,true
                ), REQUEST_CODE_LOCATION)
            }
        }

        selectedAdapter.onClearClick = { data ->
            removeSelectedWifi(data)
        }

        binding.rvSelectedWifi.isNestedScrollingEnabled = false
        binding.rvSelectedWifi.disableItemAnimations()

        binding.sbSwitch.setOnCheckedChangeListener { view, isChecked ->
            onSwitchChanged(view, isChecked)
        }

        binding.ivRefresh.setOnMultiClickListener("clk_pet_wifi_reload"){
            queryWifiList()
        }
    }

    /**
     * A new lambda is built on each read and passed to presenter.removeHomeWifi. With no error and
     * a pending list the pet's home Wi‑Fi already contains, it closes the host; otherwise it calls
     * updateHomeWifi with the pending list or an empty one and reports a non-response error when
     * that returns.
     */
    private val showSuccess: (Throwable?) -> Unit
        get() = listener@{
            val wifiInfoList = pendingWifis
            if (wifiInfoList != null && it == null) {
                val oldWifiInfoList = pet.homeWifis
                if (oldWifiInfoList.containsSameWifiInfos(wifiInfoList)) {
                    loadingHolder.hideLoadingDialog()
                    pendingWifis = null
                    finishHostOpen()
                    return@listener
                }
            }
            presenter.updateHomeWifi(pet,pendingWifis ?: emptyList()) { error ->
                loadingHolder.hideLoadingDialog()
                pendingWifis = null
                successDisposable = successDisposable?.disposeQuietly()
                act.showErrorRes(R.string.error_device_not_response)
            }
        }

    /**
     * True only when the stored list matches the selection and the pet has no fallback Wi‑Fi;
     * hasEdits and onSaveClick both rely on it.
     */
    protected fun isWifiUnchangedOpen(): Boolean {
        return pet.homeWifis.isSameWifiInfoList(selectedWifis)
                && !pet.hasFallbackWifi()
    }

    protected open fun finishHostOpen() {
        act.finish()
    }

    override val layoutRes: Int
        get() = layoutId

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        viewBinding = FragmentHomeWifiBinding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * Order matters: checkWifiHolder is given the fragment first, a pet without a tracker closes
     * the host before anything reads tracker, and the selection is seeded before the adapters are
     * bound.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

        checkWifiHolder.setFragment(this)

        // Tracker不在，退出页面
        if(!pet.hasTracker()){
            finishHostOpen()
            return
        }

        initSelectedWifisOpen()

        listHolder = pet.tracker?.let { ListWifiModuleHolder(app,act,this, it) }
        listHolder?.resume()

        initViews()

        registerWifiResponseReceiver()

        if (selectedWifis.isEmpty()) {
            // 没有选择wifi，显示关闭状态
            binding.sbSwitch.setCheckedImmediatelyNoEvent(false)
            showClosedState()
        } else {
            binding.sbSwitch.setCheckedImmediatelyNoEvent(true)
            queryWifiList()
        }
        notifyDarkMode(true)
    }

    /**
     * Resets queried so a recreated view checks again, and releases the countdown, receiver,
     * presenter and list holder tied to this view.
     */
    override fun onViewDestroyed() {
        queried = false
        checkWifiHolder.reset()
        pendingWifis = null
        loadingHolder.destroy()
        successDisposable = successDisposable?.disposeQuietly()
        broadcaster.unregisterReceiver(wifiRespBroadcast)
        presenter.destroy()
        listHolder?.stop()
        super.onViewDestroyed()
    }

    /**
     * checkWifiHolder sees every result first. For the location request, a delete result runs
     * cancelCallback; any other result passes the parsed location on OK or null otherwise.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        checkWifiHolder.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_LOCATION) {
            if (resultCode == WifiChooseLocationActivity.REQUEST_CODE_DELETE) {
                cancelCallback?.invoke()
            } else {
                val wifiInfo = if (resultCode == Activity.RESULT_OK)
                    WifiChooseLocationActivity.parseResult(data)
                else null
                locationCallback?.invoke(wifiInfo)
            }
            //清除再使用
            locationCallback = null
            cancelCallback = null
        }

    }
    override fun onStart() {
        super.onStart()
        checkWifiHolder.invokePermissionCallback()
    }

    /**
     * Touching emptyBinding and closeBinding here inflates them if they were not yet used.
     */
    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        binding.flRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.nvScroll.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitleSelectedWifiList.setTextColor(darkUtils.getTextAlpha60Color())
        binding.clSwitch.setBackgroundColor(darkUtils.getCardColor())
        binding.tvHomeWifi.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvWifiList.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tipWifiList.setTextColor(darkUtils.getTextAlpha60Color())
        binding.rvSelectedWifi.setBackgroundColor(darkUtils.getCardColor())
        binding.rvWifiList.setBackgroundColor(darkUtils.getCardColor())
        if (!isDark) {
            //深色模式进入不做刷新
            homeAdapter.notifyDataSetChanged()
            selectedAdapter.notifyDataSetChanged()
        }
        emptyBinding.apply {
            llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
            tvEmptyWifi.setTextColor(darkUtils.getTextAlpha40Color())
        }
        closeBinding.apply {
            llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
            tvWifiClose.setTextColor(darkUtils.getPrimaryTextColor())
            clTip.setBackgroundResource(darkUtils.pickResource(R.drawable.bg_tip,R.drawable.bg_tip_dark2))
        }
    }

    override fun hasEdits(): Boolean {
        return !isWifiUnchangedOpen()
    }

    /**
     * Three outcomes: nothing changed closes at once; the same credentials with other data changed
     * updates directly and shows any error; otherwise the networks go to the tracker and
     * completion comes back through showData, showSuccess and the broadcast.
     */
    override fun onSaveClick() {
        // 保存wifi信息
        if (isWifiUnchangedOpen()) {
            finishHostOpen()
            return
        }
        loadingHolder.showLoadingDialogWithText()
        if (pet.homeWifis.isSameWifiCredentialList(selectedWifis)){
            presenter.updateHomeWifi(pet, selectedWifis.map {
                it.toWifiInfo()
            }) {
                loadingHolder.hideLoadingDialog()
                if (it != null) {
                    act.showErrorText(it.getErrorMessage())
                } else {
                    finishHostOpen()
                }
            }
            return
        }
        presenter.setTrackerWifi(tracker,selectedWifis.toList())
    }

    /**
     * Returns null once detached; otherwise a copy, so callers cannot change the selection.
     */
    fun getSelectedWifisCopy(): List<WifiData>?{
        if (isDetached) return null
        return selectedWifis.toList()
    }

    /**
     * Returns null once detached; otherwise the adapter's own list rather than a copy.
     */
    fun getDisplayedWifis(): List<WifiData>?{
        if (isDetached) return null
        return homeAdapter.getData()
    }

    override fun showData(wifis: List<WifiInfo>?, msg: String?) {
        this.pendingWifis = wifis
    }

    /**
     * After the tracker accepts the networks, a per-pet countdown runs before removeHomeWifi is
     * called with showSuccess as its callback.
     */
    override fun showSuccess(tag: String, msg: String?) {
        if (tag == "SetHomeWifiSuccess"){
            successDisposable = countDownPetSeconds(pet) {
                (presenter.removeHomeWifi(pet, showSuccess))
            }
        }
    }

    /**
     * List and query failures show the error state and then drop the empty view entirely; a
     * timeout keeps the empty tip and shows a non-response error.
     */
    override fun showFail(tag: String, msg: String?) {
        when(tag){
            "ListWifiFail" -> {
                showErrorState()
                homeAdapter.setEmptyView(null)
                if (msg != null) {
                    act.showErrorText(msg)
                }
            }
            "ListWifiTimeOut" -> {
                showErrorState()
                act.showErrorRes(R.string.error_device_not_response)
            }
            "QueryWifiFail" -> {
                showErrorState()
                homeAdapter.setEmptyView(null)
                if (msg != null) {
                    act.showErrorText(msg)
                }
            }
            "SetHomeWifiFail" -> {
                // Clearing the pending list here means a later success broadcast cannot store it.
                pendingWifis = null
                if(msg != null){
                    act.showErrorText(msg)
                }
                loadingHolder.hideLoadingDialog()
            }
        }
    }

    override fun showWifiList(wifi: List<WifiData>) {
        showListState()
        // Results more than two minutes apart (120000 ms) replace the old list; otherwise they are
        // merged. With the last result at t=0, one at t=150000 clears first, while one at t=60000
        // is merged.
        if ((System.currentTimeMillis() - lastQueryTime) > 2 * 60L * 1000L) {
            homeAdapter.getData().clear()
        }
        lastQueryTime = System.currentTimeMillis()
        applyLocation(wifi)
        homeAdapter.updateWifis(wifi)
    }
}
