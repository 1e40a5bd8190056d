/*
 * Shows and edits the home Wi-Fi of one pet's tracker as a list with a header that holds a switch,
 * the current network and a refresh button. onViewReady builds the list for every pet, but only
 * when the pet has a tracker does it start and bind BindWifiService and register on EventBus. When
 * the service connects, the header shows either a Wi-Fi binding still in progress or the saved
 * home Wi-Fi, and a scan through ListWifiService may start. ListWifiMessage results lead to
 * presenter queries, and showWifiList merges the lists that come back into the adapter. A tapped
 * row goes to the binder through connectWifi, and WifiSettingMessage reports the result, which
 * resets the header through setCurrentWifi.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.databinding.FragmentPetProfileSettingBinding
import com.rallavex.pawfit.databinding.HeaderPetWifiListBinding
import com.rallavex.pawfit.databinding.ViewWifiEmptyBinding
import com.rallavex.pawfit.ext.bindInflate
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.inflateLayout
import com.rallavex.pawfit.ext.isLocationRecent
import com.rallavex.pawfit.ext.setTintRes
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.contract.QueryWifiContract
import com.rallavex.pawfit.mvp.holder.AppLocationHolder
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.UserLocateOptions
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.adapter.WifiListAdapter
import com.rallavex.pawfit.mvp.ui.messenger.message.ListWifiMessage
import com.rallavex.pawfit.mvp.ui.messenger.message.WifiSettingMessage
import com.rallavex.pawfit.point.submitClickRecord
import com.rallavex.pawfit.service.BindWifiService
import com.rallavex.pawfit.service.ListWifiService
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Open so that subclasses can replace pet, the saved SSID and address getters, and the two hooks
 * run after a pick or a setting result.
 */
open class IPetProfileWifiSettingFragment : BaseSimpleFragment(), QueryWifiContract.IView,
    DeviceLocationContract.IView {

    override val layoutRes: Int
        get() = layoutResId

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // binding must exist before headerBinding, emptyViewBinding or closeView is first read,
        // because all three inflate into binding.rvWifiList.
        binding = FragmentPetProfileSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    private lateinit var binding: FragmentPetProfileSettingBinding

    private val layoutResId = R.layout.fragment_pet_profile_setting

    /**
     * Koin builds the presenter with this fragment as its parameter, so the presenter can report
     * back through the QueryWifiContract.IView methods below.
     */
    private val queryWifiPresenter: QueryWifiContract.Presenter by inject(parameters = {
        parametersOf(
            this
        )
    })

    private val wifiAdapter = WifiListAdapter()

    /**
     * Created lazily on its first read in initRecyclerView; onDestroyView reads it again only when
     * the pet has a tracker.
     */
    private val headerBinding by lazy {
        binding.rvWifiList.bindInflate(HeaderPetWifiListBinding::inflate)
    }

    /**
     * The empty text is formatted with the pet's name once, on first use, and the same view is
     * reused as the empty view afterwards.
     */
    private val emptyViewBinding by lazy {
        binding.rvWifiList.bindInflate(ViewWifiEmptyBinding::inflate)
            .apply {
                tvEmptyWifi.text = String.format(
                    getString2(R.string.pet_setting_wifi_empty), pet.name
                )
            }
    }

    private val closeView by lazy {
        binding.rvWifiList.inflateLayout(R.layout.view_wifi_close)
    }

    protected open val pet: PetRecord by lazy {
        // Throws if the fragment has no arguments or if the current user has no pet with that id.
        return@lazy AppUser.getCurrentUser().getPetsById(arguments?.getLong(ARG_PET_ID)!!)!!
    }

    protected val tracker: TrackerRecord by lazy {
        // Throws for a pet without a tracker; it is read only on paths that need a bound service
        // or EventBus messages, and those are set up only when hasTracker is true.
        pet.tracker!!
    }

    protected var wifiBinder: BindWifiService.WifiBinder? = null

    /**
     * Assigned at the start of onViewReady; reading it earlier throws IllegalStateException.
     */
    private var hasTracker: Boolean by Delegates.notNull()

    /**
     * Holds the ListWifiService intent while a scan runs so it can be stopped later; null when no
     * scan was started or after it was stopped.
     */
    private var serviceIntent: Intent? = null

    /**
     * Starts at 0, so the first list that arrives always clears the old rows.
     */
    private var lastRefreshTime = 0L

    // Set while the switch is changed from code so its listener ignores the change
    private var suppressSwitchEvent = false

    override fun showWifiError(msg: String) {
        // An error from the presenter takes the same path as a failed scan: the spinner stops, the
        // list is cleared and the message is shown.
        setCurrentListStatus(false, msg)
    }

    override fun showError() {}

    override fun hideProgress() {}

    override fun showEmpty() {
        super<DeviceLocationContract.IView>.showEmpty()
    }

    override fun showNoPermission() {}

    override fun showWifiList(wifiList: List<WifiData>) {
        val newestWifi = wifiAdapter.data
        // Old rows are dropped when more than two minutes have passed since the last list arrived.
        val needClear = System.currentTimeMillis() - lastRefreshTime > 1000L * 60 * 2
        if (needClear) {
            newestWifi.clear()
        }
        lastRefreshTime = System.currentTimeMillis()
        // The snapshot is taken before merging, so each entry equal to an existing row updates
        // that row (found by macAddress) in place. Any other entry is appended. Example: rows [A],
        // then 30 s later [A', B] with A' equal to A gives A updated from A', then B.
        val set = newestWifi.toSet()
        wifiList.forEach {
            if (set.contains(it)) {
                set.firstOrNull { wifi -> it.macAddress == wifi.macAddress }?.copyFrom(it)
            } else {
                newestWifi.add(it)
            }
        }
        wifiAdapter.notifyDataSetChanged()
    }

    override fun showUserLocation(lng: ILatLng, options: UserLocateOptions) {
        super<DeviceLocationContract.IView>.showUserLocation(lng, options)
    }

    override fun showDeviceLocation(location: DeviceLocation) {
        super<DeviceLocationContract.IView>.showDeviceLocation(location)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // hasTracker must be set before initRecyclerView, because initHeader branches on it.
        hasTracker = pet.hasTracker()
        initRecyclerView()

        if (!hasTracker) {
            return
        }

        // The service is both started and bound, so it keeps running after unbindService until
        // stopService is called.
        val bindIntent = BindWifiService.createIntent(act)
        app.startService(bindIntent)
        act.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        EventBus.getDefault().register(this)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        // Teardown mirrors onViewReady: everything registered only for a tracker is undone only
        // when hasTracker is true. The client is removed before the service is unbound.
        queryWifiPresenter.destroy()
        if (hasTracker) {
            serviceIntent?.apply { act.stopService(this) }
            EventBus.getDefault().unregister(this)
            headerBinding.lvLoading.stop()
            headerBinding.lvSetting.stop()
            wifiBinder?.removeClient(act)
            act.unbindService(serviceConnection)
        }
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(message: WifiSettingMessage?) {
        GsonsHolder.gson.toJson(message)
        // Messages for other trackers are ignored by comparing tid.
        if (message == null || message.tid != tracker.tid) {
            return
        }
        onWifiSettingMessage(message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(message: ListWifiMessage?) {
        GsonsHolder.gson.toJson(message)
        if (message == null || message.tid != tracker.tid) {
            return
        }
        // message.current becomes the page argument of setCurrentListStatus.
        setCurrentListStatus(message.isSuccess, message.error, message.current)
    }

    private fun initHeader() {
        // The header starts with the switch off and no current Wi-Fi shown; setCurrentWifi or
        // showCurrentWifi later set the real state.
        headerBinding.sbSwitch.setCheckedImmediately(false)
        headerBinding.clCurrentWifi.visibility = View.GONE
        headerBinding.flWifiHeader.visibility = View.GONE
        if (hasTracker) {
            headerBinding.sbSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (!suppressSwitchEvent) {
                    if (isChecked) {
                        this.wifiAdapter.emptyView = emptyViewBinding.root
                    }
                    updateWifiSearch(isChecked)
                }
            }
            headerBinding.lvSetting.start()
            headerBinding.lvLoading.start()
            headerBinding.ivRefresh.setOnMultiClickListener {
                submitClickRecord("clk_pet_wifi_reload")
                updateWifiSearch(true)
            }

        } else {
            // Without a tracker the switch stays disabled, and a tap on the overlay explains why,
            // naming the pet.
            headerBinding.sbSwitch.isEnabled = false
            headerBinding.vForeground.visibility = View.VISIBLE
            headerBinding.vForeground.setOnMultiClickListener {
                act.showInfoText(
                    String.format(getString2(R.string.pet_without_tracker), pet.name)
                )
            }
        }
    }

    private fun initRecyclerView() {
        // The header is added before binding to the RecyclerView, and setHeaderAndEmpty keeps it
        // visible while the list is empty.
        wifiAdapter.addHeaderView(headerBinding.root)
        wifiAdapter.bindToRecyclerView(binding.rvWifiList)
        wifiAdapter.setHeaderAndEmpty(true)
        wifiAdapter.setEmptyView(R.layout.fragment_empty)
        initHeader()
        wifiAdapter.setOnItemClickListener {
            // Taps are ignored until the service connection has delivered a binder.
            if (wifiBinder == null) {
                return@setOnItemClickListener
            }
            connectWifi(it)
        }
    }

    /**
     * true starts a scan: the spinner shows, refresh is greyed out and unclickable, and
     * ListWifiService runs for this tracker. false stops the scan, asks the presenter for the
     * list, then shows the closed state if no home Wi-Fi is saved. Otherwise it calls
     * connectWifi(null), which shows the saved network and calls bindDevice with no Wi-Fi and no
     * location.
     */
    private fun updateWifiSearch(start: Boolean) {
        wifiAdapter.setEmptyView(R.layout.fragment_empty)
        if (start) {
            headerBinding.lvLoading.visibility = View.VISIBLE
            headerBinding.ivRefresh.visibility = View.GONE
            headerBinding.flWifiHeader.visibility = View.VISIBLE
            headerBinding.ivRefresh.isClickable = false
            headerBinding.ivRefresh.setImageResource(R.drawable.ic_refresh)
            headerBinding.ivRefresh.setTintRes(R.color.colorTextPrimaryBlackDisable)
            val intent = ListWifiService.createIntent(act, tracker.tid)
            act.startService(intent)
            serviceIntent = intent
        } else {
            serviceIntent?.apply { act.stopService(this) }
            serviceIntent = null
            queryWifiPresenter.requestWifiList()
            if (pet.homeWifiAddress.isNullOrEmpty() || pet.homeWifiAddress == PetRecord.EMPTY_WIFI) {
                setCurrentWifi()
            } else {
                connectWifi(null)
            }
        }
    }

    /**
     * 当开启搜索或结束搜索时;
     * 刷新列表图标显示搜索效果;
     * 若为结束搜索，则请求列表
     */
    private fun setCurrentListStatus(
        isSuccess: Boolean,
        error: String?,
        page: Int = -1
    ) {
        // Runs on every scan result or error and re-enables refresh. On success, page 1 clears the
        // rows before the presenter query, while other pages, including the default -1, keep them.
        // Example: current = 1 empties the list and queries page 1; current = 2 keeps the rows and
        // queries page 2. On failure the list is cleared and the Wi-Fi empty view is shown.
        headerBinding.lvLoading.visibility = View.GONE
        headerBinding.ivRefresh.visibility = View.VISIBLE
        headerBinding.ivRefresh.isClickable = true
        headerBinding.ivRefresh.setTintRes(R.color.colorPrimaryDark)
        if (isSuccess) {
            if (page == 1) {
                wifiAdapter.setNewData(arrayListOf())
            }
            queryWifiPresenter.queryWifiByRecord(tracker, page)
        } else {
            wifiAdapter.emptyView = emptyViewBinding.root
            wifiAdapter.setNewData(arrayListOf())
            error?.apply { act.showInfoText(error) }
        }
    }

    private fun setCurrentWifi(
        needSwitchRequest: Boolean = false,
        ssid: String? = null,
        homeWifiAddress: String? = null
    ): Boolean {
        wifiAdapter.isEnabled = true
        headerBinding.vForeground.visibility = View.GONE
        headerBinding.sbSwitch.isEnabled = true
        // Explicit arguments win over the pet's saved values; onServiceConnected passes the
        // overridable getters here.
        val targetWifi = homeWifiAddress ?: pet.homeWifiAddress
        val targetSsid = ssid ?: pet.ssid
        wifiAdapter.setSelectedWifiId(targetWifi)
        // Returns false for the closed state (no home Wi-Fi, or PetRecord.EMPTY_WIFI) and true
        // when a network is shown. onServiceConnected uses the result to decide whether to start a
        // scan.
        return if (targetWifi.isNullOrEmpty() || targetWifi == PetRecord.EMPTY_WIFI) {
            headerBinding.clCurrentWifi.visibility = View.GONE
            headerBinding.flWifiHeader.visibility = View.GONE
            wifiAdapter.setNewData(arrayListOf())
            wifiAdapter.setEmptyView(closeView)

            // needSwitchRequest chooses an animated uncheck through isChecked instead of
            // setCheckedImmediately. onWifiSettingMessage passes true after a failed setting.
            suppressSwitchEvent = true
            if (needSwitchRequest){
                headerBinding.sbSwitch.isChecked = false
            }else {
                headerBinding.sbSwitch.setCheckedImmediately(false)
            }
            suppressSwitchEvent = false
            queryWifiPresenter.requestWifiList()
            // Entering the closed state also ends any running scan.
            serviceIntent?.apply { act.stopService(this) }
            serviceIntent = null
            false
        } else {
            wifiAdapter.notifyDataSetChanged()
            headerBinding.clCurrentWifi.visibility = View.VISIBLE
            headerBinding.flWifiHeader.visibility = View.VISIBLE
            headerBinding.tvWifiName.text = targetSsid
            headerBinding.tvMacAddress.text = targetWifi
            headerBinding.ivIsCurrent.visibility = View.VISIBLE
            headerBinding.lvSetting.visibility = View.INVISIBLE

            suppressSwitchEvent = true
            headerBinding.sbSwitch.setCheckedImmediately(true)
            suppressSwitchEvent = false
            true
        }
    }

    private fun showCurrentWifi(wifi: WifiData?) {
        // Shown while a network is being set: the list and the switch are locked and the overlay
        // is shown. A null wifi shows the saved network as current; a picked one shows its name
        // and MAC with the setting spinner running.
        wifiAdapter.isEnabled = false
        headerBinding.clCurrentWifi.visibility = View.VISIBLE
        if (wifi == null) {
            headerBinding.tvWifiName.text = pet.ssid
            headerBinding.tvMacAddress.text = pet.homeWifiAddress
            headerBinding.lvSetting.visibility = View.INVISIBLE
            headerBinding.ivIsCurrent.visibility = View.VISIBLE
        } else {
            headerBinding.tvWifiName.text = wifi.name
            headerBinding.tvMacAddress.text = wifi.macAddress
            headerBinding.lvSetting.visibility = View.VISIBLE
            headerBinding.ivIsCurrent.visibility = View.INVISIBLE
            headerBinding.lvSetting.start()
        }
        headerBinding.vForeground.visibility = View.VISIBLE
        headerBinding.sbSwitch.isEnabled = false

        suppressSwitchEvent = true
        headerBinding.sbSwitch.setCheckedImmediately(true)
        suppressSwitchEvent = false
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A binder of any other type leaves wifiBinder null; hasWifi is then null and the
            // method returns before addClient, so no scan starts.
            wifiBinder = if (service is BindWifiService.WifiBinder) {
                service
            } else {
                null
            }

            val hasWifi = wifiBinder?.hasWifiData(tracker.tid)
            val needSearch = if (hasWifi == null) {
                return
            } else if (hasWifi) {
                showCurrentWifi(wifiBinder?.getWifiData(tracker.tid))
                true
            } else {
                setCurrentWifi(false, getSsid2(), getHomeWifiAddress2())
            }

            wifiBinder?.addClient(act)
            if (needSearch) {
                updateWifiSearch(true)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            wifiBinder = null
        }
    }

    protected open fun onWifiSettingMessage(msg: WifiSettingMessage) {
        // After a failure with no saved home Wi-Fi, the switch animates back off. Subclasses are
        // told afterwards through onWifiSettingChanged.
        setCurrentWifi(!msg.isSuccess)
        if (!msg.isSuccess) {
            msg.error?.apply { act.showInfoText(this) }
        }
        onWifiSettingChanged()
    }

    protected open fun onWifiSettingChanged() {

    }

    protected open fun onWifiDataPicked() {

    }

    /**
     * Read only when the service connects, to pick the network that setCurrentWifi shows.
     */
    protected open fun getHomeWifiAddress2(): String? {
        return pet.homeWifiAddress
    }

    protected open fun getSsid2(): String? {
        return pet.ssid
    }

    protected fun connectWifi(wifi: WifiData?) {
        // The header is locked before the binder call, so no second row can be picked while this
        // one is being set.
        showCurrentWifi(wifi)
        onWifiDataPicked()
        var location: DeviceLocation? = null
        if (wifi != null) {
            // Only a picked network can carry a location; for null the location stays null.
            val distance = AppLocationHolder.getLocationAndDistance()
            location = distance.location
            // A missing distance becomes Double.MAX_VALUE, so the check below fails and drops the
            // location. Example: distance 0.05 with every other condition met keeps the location,
            // while 0.2 clears it.
            val meter = distance.distance ?: Double.MAX_VALUE
            // The location is only sent along when it is recent, close by and seen on this Wi-Fi
            if (!app.isLocationRecent() || app.phoneWifiList.getAll().none { it.mac == wifi.macAddress } || location == null || !location.isRecent || !(meter < 0.1)) {
                location = null
            }
        }
        // Does nothing when the binder is null.
        wifiBinder?.bindDevice(
            pet, tracker.tid, wifi, location
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(petId: Long): PetProfileWifiSettingFragment {
            val bundle = Bundle()
            // The id is read back by the pet property; Bundle.getLong stores it as a primitive
            // long.
            bundle.putLong(ARG_PET_ID, petId)

            val fragment = PetProfileWifiSettingFragment()
            fragment.arguments = bundle
            return fragment
        }

        private const val PAGE_TAG = "PetProfileWifiSetting"

        private const val ARG_PET_ID = "PetId"
    }
}
