/*
 * Lets the user pick Wi-Fi networks for a pet's safety zone and returns the choice, stamped with a
 * location, to the caller as an array extra under WIFI_LIST_KEY. The caller builds the launch
 * intent with createIntent and reads the answer with parseWifiList. The list passed in at launch
 * is also the baseline that hasEdits and saveResult compare against. initView puts a P3 or a base
 * Wi-Fi fragment in fl_content, chosen by tracker type, and wires the save button to that
 * fragment's selection. Before the fragment's Wi-Fi list request, onRequestBefore stores the
 * tracker location in safetyZoneLatLng and locateType, which saveResult later uses as location
 * candidates.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivitySafetyZoneWifiSelectedBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.containsSameWifiInfos
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.homeWifiList
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.toWifiInfo
import com.rallavex.pawfit.ext.toast
import com.rallavex.pawfit.ext.getTopActivity
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.holder.GetTrackerLocationHolder
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.InitWifiProvider
import com.rallavex.pawfit.mvp.ui.callback.OnRequestBeforeListener
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.fragment.BaseHomeWifiFragment
import com.rallavex.pawfit.mvp.ui.fragment.P3ProfileWifiSettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 选择 wifi 的界面
 */
class SafetyZoneWifiSelectedActivity : BaseSimpleActivity(),
    InitWifiProvider,
    OnRequestBeforeListener,
    DeviceLocationContract.IView,
    HasEditListener {

    companion object {
        const val TAG = "SafetyZoneWifiSelected"
        const val PID_KEY = "Pid"
        /**
         * The same key carries the selected Wi-Fi list into this screen and the result list back
         * out.
         */
        const val WIFI_LIST_KEY = "WiFiList"

        /**
         * @param wifis 已经选中的 wifis
         */
        @JvmStatic
        fun createIntent(context: Context, pid: Long, wifis: List<WifiInfo>): Intent {
            val intent = Intent(context, SafetyZoneWifiSelectedActivity::class.java)
            intent.putExtra(PID_KEY, pid)
            // Stored as a Parcelable array, so parseWifiList must read it back with
            // getParcelableArrayExtra.
            intent.putExtra(WIFI_LIST_KEY, wifis.toTypedArray())
            return intent
        }

        fun parseWifiList(intent: Intent?): List<WifiInfo> {
            // A null intent or a missing extra gives an empty list, and any element that is not a
            // WifiInfo is dropped.
            return intent?.getParcelableArrayExtra(WIFI_LIST_KEY)
                ?.filterIsInstance<WifiInfo>()
                .orEmpty()
        }

    }

    private val binding by lazy {
        ActivitySafetyZoneWifiSelectedBinding.inflate(layoutInflater)
    }

    /**
     * Written only by onRequestBefore. saveResult uses it as the second candidate only when
     * locateType is 3, and as the last fallback in every case.
     */
    private var safetyZoneLatLng: ILatLng? = null
    /**
     * Stays 0 until a successful location response arrives.
     */
    private var locateType = 0
    private val presenter: DeviceLocationContract.Presenter by inject {
        parametersOf(this, iMapHolder.getLocationRequest(this))
    }
    private val pid by lazy {
        // Falls back to 0L when the extra is missing. initView then finishes if no pet matches.
        intent.getLongExtra(PID_KEY, 0L)
    }
    private val user by lazy {
        currentUser
    }
    private val pet by lazy {
        user.getPetsById(pid)
    }

    private val trackerHolder by lazy {
        GetTrackerLocationHolder(app, user, pet)
    }
    private val exitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }

    private val bleManager by lazy {
        app.p3BleManager
    }

    /**
     * Guards saveResult against overlapping runs. It is read and written only inside
     * lifecycleScope on the main thread.
     */
    private var saving = false

    override fun getContentView(): LinearLayout =
        binding.root

    /**
     * Always the list from the launch intent, never the fragment's current selection.
     */
    override fun getWifiList(): List<WifiInfo> = parseWifiList(intent)

    override fun onRefreshUi(themeChange: Boolean) {
        super.onRefreshUi(themeChange)
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_safety_zone_wifi_selected
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initView()
        trackerHolder.cancel()
        refreshAll(true)
    }

    /**
     * Returning true consumes the back key, so leaving this screen always goes through the exit
     * dialog.
     */
    override fun interceptBackKey(): Boolean {
        showExitDialog()
        return true
    }

    override fun onPause() {
        presenter.startLocating()
        super.onPause()
    }

    override fun onResume() {
        presenter.stopLocating()
        super.onResume()
    }


    override fun onNormalDestroy() {
        // The BLE holder is released only when the top activity is not another instance of this
        // screen, so a stacked instance keeps using it.
        if (getTopActivity() !is SafetyZoneWifiSelectedActivity) {
            bleManager.releaseP3BleHolder(pet.identity, "TAG_WIFI_LIST")
        }
        trackerHolder.dispose()
        presenter.destroy()
        super.onNormalDestroy()
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { onToolbarNavigationClick(it) }
    }


    private fun onToolbarNavigationClick(view: View) {
        showExitDialog()
    }

    private fun initView() {
        initToolbar()
        // Reads the current user directly. If no pet matches the pid, it finishes before any
        // fragment is added.
        val record = AppUser.getCurrentUser()
        val pet = record?.getPetsById(pid)
        if (pet == null) {
            finish()
            return
        }

        val fragment: Fragment
        if (pet.isTr3Tracker()) {
            //p3
            val optionsFragment = supportFragmentManager.findFragmentById(R.id.fl_content)
                ?: P3ProfileWifiSettingsFragment.newInstance(pet.pid, false).also {
                    addFragment(R.id.fl_content, it)
                }
            fragment = optionsFragment
            binding.includeSave.tvSave.setOnMultiClickListener {
                val selectedWifiList =
                    (fragment as? P3ProfileWifiSettingsFragment)?.getSelectedWifis()
                val availableWifis =
                    (fragment as? P3ProfileWifiSettingsFragment)?.availableWifis
                // Null when the hosted fragment is not a P3 fragment. The screen then closes
                // without setting a result.
                if (selectedWifiList != null) {
                    // Only this path passes the fragment's available networks as candidates for
                    // saveResult's first location lookup.
                    saveResult(selectedWifiList.map { it.toWifiInfo() },
                        availableWifis?.map { it.toWifiInfo() })
                } else {
                    finish()
                }

            }

        } else {
            val optionsFragment = supportFragmentManager.findFragmentById(R.id.fl_content)
                ?: BaseHomeWifiFragment.newInstance(pet.pid, 7, false).also {
                    addFragment(R.id.fl_content, it)
                }
            fragment = optionsFragment
            binding.includeSave.tvSave.setOnMultiClickListener {
                val selectedWifiList =
                    (fragment as? BaseHomeWifiFragment)?.getSelectedWifisCopy()
                if (selectedWifiList != null) {
                    // No candidates are passed, so saveResult's first location source is always
                    // null on this path.
                    saveResult(selectedWifiList.map { it.toWifiInfo() }, null)
                } else {
                    finish()
                }
            }
        }
    }

    private fun showExitDialog() {
        exitDialogHolder.exitEditing(this)
    }

    /**
     * 主线程
     */
    fun saveResult(
        selectedWifiList: List<WifiInfo>,
        candidateWifis: List<WifiInfo>?
    ) {
        lifecycleScope.launch {
            // A second tap on save while a save is still running returns here.
            if (saving) return@launch
            saving = true
            //可能需要时间，如果是点了一次保存后，没有反应，再点一次，就可能使得该方法未完成就再次执行
            // saving 用于处理重叠点击情况
            val latLng = withContext(Dispatchers.IO) {
                if (candidateWifis != null) {
                    // Builds a mac-to-location map over every pet's home Wi-Fi. Entries without a
                    // location are skipped, and for a duplicate mac the later entry wins. The
                    // result is the location of the first candidate, in list order, whose mac is
                    // in the map. Example: candidates [A, B] with only B mapped to (x, y) gives
                    // (x, y).
                    val map = user.pets.map { it.homeWifiList() }
                        .flatten()
                        .mapNotNull {
                            it.latLng?.let { latLng ->
                                it.mac to latLng
                            }
                        }
                        .toMap()
                    candidateWifis.firstNotNullOfOrNull { map[it.mac] }
                } else {
                    null
                }

            }
            AppLog.debugTagged(
                TAG,
                "wifis best location = $latLng"
            )
            val latLngSecond = if (locateType == 3) safetyZoneLatLng else null
            AppLog.debugTagged(
                TAG,
                "wifis second location = $latLngSecond"
            )
            val ssids = app.phoneWifiSsids
            // The device location counts only if it is recent and at least one selected network's
            // mac appears in app.phoneWifiSsids.
            val latLngThird = app.deviceLocation.let {
                if (it != null && it.isRecent() && selectedWifiList.isNotEmpty() && selectedWifiList.any { wifi ->
                        ssids.contains(wifi.mac)
                    }) {
                    it.latLng
                } else {
                    null
                }
            }
            AppLog.debugTagged(
                TAG,
                "wifis third location = $latLngThird"
            )
            AppLog.debugTagged(
                TAG,
                "wifis last location = $safetyZoneLatLng"
            )
            AppLog.debugTagged(
                TAG,
                "wifis safetyZoneWifiLatlng = $safetyZoneLatLng"
            )
            // Covers the first three sources only. lastGot below adds safetyZoneLatLng as a
            // fallback whatever locateType is.
            val mutilLocation = latLng ?: latLngSecond ?: latLngThird

            val lastGot =
                latLng ?: latLngSecond ?: latLngThird ?: safetyZoneLatLng

            if (lastGot != null) {
                //如果有了显示相对准确的位置
                val wifis = selectedWifiList.map { wifi ->
                    val sameWifi = if (mutilLocation == null) {
                        getWifiList().firstOrNull { wifi.isSameWifi(it) }
                    } else {
                        null
                    }
                    // Example: if only safetyZoneLatLng is known and locateType is not 3, a
                    // selected network that matches an original entry with a valid location keeps
                    // that entry. Every other network gets the safetyZoneLatLng coordinates.
                    if (sameWifi?.latLng?.isValid() == true) {
                        sameWifi
                    } else {
                        // Changes the selected WifiInfo object in place instead of copying it.
                        wifi.also {
                            it.latitude = lastGot.latitudeValue
                            it.longitude = lastGot.longitudeValue
                        }
                    }
                }
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(WIFI_LIST_KEY, wifis.toTypedArray())
                )
            } else {
                //此时没有获取到位置
                val hasUnknown =
                    selectedWifiList.any { wifi ->
                        getWifiList().all { wifiInfo ->
                            !wifi.isSameWifi(
                                wifiInfo
                            )
                        }
                    }
                if (hasUnknown) {
                    finish()
                    // The flag is reset on this early exit too, so a later save is not blocked.
                    saving = false
                    return@launch
                }
                // Every selected network is already in the launch list, so the selection is
                // returned unchanged.
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(WIFI_LIST_KEY, selectedWifiList.toTypedArray())
                )
            }
            finish()
            saving = false
        }
    }

    override suspend fun onRequestBefore(requestType: String): Boolean {
        // Only the Wi-Fi list request triggers a tracker location fetch. Every other request type
        // proceeds immediately.
        if (requestType == "RequestWifiList") {
            when (val response = trackerHolder.requestLocation()) {
                is HttpResponse.Content -> {
                    // The response pairs the location (first) with the locate type (second).
                    safetyZoneLatLng = response.value.first
                    locateType = response.value.second
                }

                is HttpResponse.Error -> {
                    toast(
                        response.error.getErrorMessage()
                    )
                    // Returns false after showing the error. Any other outcome returns true below.
                    return false
                }
            }
        }
        return true
    }

    override fun hasEdits(): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_content)
        // Compares the launch list with the fragment's current selection. A missing or mismatched
        // fragment counts as an empty selection.
        val old =
            getWifiList()
        val new = if (pet.isTr3Tracker()) {
            val selectedFragment = fragment as? P3ProfileWifiSettingsFragment
            selectedFragment?.getSelectedWifis()?.map { it.toWifiInfo() }.orEmpty()
        } else {
            val selectedFragment = fragment as? BaseHomeWifiFragment
            selectedFragment?.getSelectedWifisCopy()?.map { it.toWifiInfo() }.orEmpty()
        }
        return !old.containsSameWifiInfos(new)
    }
}
