/*
 * Lets the user confirm or correct a Wi-Fi network's position on a map and hands the chosen point
 * back to WifiChooseLocationActivity. The start point comes from ChooseWiFiLocationHelper, or
 * failing that from the presenter's device location or the app's last known location. It waits in
 * pendingLatLng until the map is ready, and onMapLoading applies it. Camera move and idle
 * listeners cancel and restart a debounced reverse-geocoding job that fills the address card. The
 * confirm button returns the camera target if hasEdits reports a move, otherwise the Wi-Fi's own
 * coordinates.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.getScreenLocation
import com.rallavex.base.ext.runGlobalOnce
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IOnCameraIdleListener
import com.rallavex.imap.IOnCameraMoveListener
import com.rallavex.imap.distance
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingMixMapHolderFragment
import com.rallavex.pawfit.common.util.LocationChecker
import com.rallavex.pawfit.databinding.FragmentWifiChooseLocationBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.formatAddress
import com.rallavex.pawfit.ext.formatLatLng
import com.rallavex.pawfit.ext.formatMacLabel
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.setCardBackgroundTint
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.holder.AppLocationHolder
import com.rallavex.pawfit.mvp.holder.ChooseWiFiLocationHelper
import com.rallavex.pawfit.mvp.mixmap.MixMapCopyRightView
import com.rallavex.pawfit.mvp.mixmap.MixMapViewHelper
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.UserLocateOptions
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.concurrent.CancellationException

class WifiChooseLocationFragment : BaseViewBindingMixMapHolderFragment<FragmentWifiChooseLocationBinding>(),
    DeviceLocationContract.IView, HasEditListener {

    companion object {
        const val TAG = "WifiChooseLocation"
        private const val ARG_WIFI_INFO = "WifiInfo"
        private const val ARG_PID = "Pid"

        /**
         * A null deviceGlobalId leaves out the Pid entry, so onViewReady reads it back as -1.
         */
        @JvmStatic
        fun create(wifiInfo: WifiInfo, deviceGlobalId: Long?): WifiChooseLocationFragment {
            val args = Bundle().apply {
                putParcelable(ARG_WIFI_INFO, wifiInfo)
                deviceGlobalId?.let {
                    putLong(ARG_PID, it)
                }
            }
            return WifiChooseLocationFragment().also {
                it.arguments = args
            }
        }
    }


    /**
     * Set by the first showLocationOnMap that actually moves the camera. Until then, confirming
     * and address lookup are blocked.
     */
    private var cameraInitialized: Boolean = false

    private val user by lazy {
        currentUser
    }

    private val wifiInfo by lazy {
        arguments?.getParcelable<WifiInfo>(ARG_WIFI_INFO)
    }

    override fun getContainerId(): Int {
        return R.id.fragment_google_map
    }

    /**
     * The callback stores every map type the user picks on the user's mixMapHelper, so the choice
     * is reused the next time the fragment opens.
     */
    private val mixMapHelper by lazy {
        MixMapViewHelper(
            this, user, binding.ivIconMap, user.mixMapHelper.chooseWifiLocationMapType
        ) {
            user.mixMapHelper.chooseWifiLocationMapType = it
        }
    }

    /**
     * Injected with this fragment as the view and a location request from iMapHolder, so it must
     * not be touched before iMapHolder can serve act.
     */
    private val presenter: DeviceLocationContract.Presenter by inject {
        parametersOf(this@WifiChooseLocationFragment, iMapHolder.getLocationRequest(act))
    }

    /**
     * Returning true consumes every touch, so the map cannot be dragged while the grey cover shows
     * for a missing location.
     */
    private fun onMapGreyTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    /**
     * Returning false hides the bubble but lets the same touch carry on to the views beneath.
     */
    private fun onVTouch(view: View, event: MotionEvent): Boolean {
        binding.layoutAppBubble.isInvisible = true
        return false
    }

    /**
     * Holds the one running address lookup; each new lookup cancels the previous one first.
     */
    private var addressJob: Job? = null

    private fun initView() {

        binding.mapGreyView.setOnTouchListener(::onMapGreyTouch)

        binding.tvComfirm.setOnMultiClickListener {
            if (isDetached) {
                return@setOnMultiClickListener
            }
            // hasEdits reads iMap.cameraPosition, so a result is only returned once the map exists
            // and the camera has been placed; before that the tap only runs the permission check.
            if (!mapCreated || !cameraInitialized) {
                //地图未就绪时检查定位权限,有权限则提示定位失败
                checkLocationPermission { hasLocationPermission ->
                    if (hasLocationPermission) {
                        act.showErrorRes(R.string.error_device_location)
                    }
                }
                return@setOnMultiClickListener
            }
            (act as? WifiChooseLocationActivity)?.finishWithLocation(
                if (hasEdits()) {
                    //如果改过位置则使用手动选择的位置
                    iMap.cameraPosition.target
                } else {
                    //否则使用Wi-Fi位置
                    wifiInfo?.latLng
                }
            )
        }
        //判断气泡位置
        binding.layoutAppBubble.runGlobalOnce {
            if (isDetached) {
                return@runGlobalOnce
            }
            // Nested global-layout passes make sure both the bubble and the icon have been
            // measured before their screen positions are read.
            binding.ivWifiLocationTip.runGlobalOnce {
                if (isDetached) {
                    return@runGlobalOnce
                }
                val ivLocation = binding.ivWifiLocationTip.getScreenLocation()
                val bubbleLocation = binding.layoutAppBubble.getScreenLocation()
                // Offset of the icon's centre from the bubble's centre, for example a 200-wide
                // bubble at x=100 and a 40-wide icon at x=300 give -100-100+300+20 = 120.
                val toIntactLeft = -binding.layoutAppBubble.width / 2f - bubbleLocation.x + ivLocation.x + binding.ivWifiLocationTip.width / 2f
                binding.layoutAppBubble.setOffsetOfCenter(toIntactLeft)
            }

        }

        binding.vTouch.setOnTouchListener(::onVTouch)

        binding.ivWifiLocationTip.setOnMultiClickListener {
            // Toggles the bubble: shown becomes invisible and invisible becomes shown.
            binding.layoutAppBubble.isInvisible = binding.layoutAppBubble.isVisible
        }

        //定位
        binding.ivIconPosition.setOnMultiClickListener {
            if (!mapLoaded) {
                return@setOnMultiClickListener
            }
            checkLocationPermission { hasPermission ->
                //如果失败,检测权限后手动尝试一次
                if (hasPermission) {
                    showLastDeviceLocation()
                }
            }
        }

        binding.vMapZoom.setOnScaleUpListener {
            if (!mapLoaded) {
                return@setOnScaleUpListener
            }
            iMap.animateCamera(
                CameraUpdateFactory.zoomBy(iMap.cameraPosition.zoom + 1f),
                200
            )
        }
        binding.vMapZoom.setOnScaleDownListener {
            if (!mapLoaded) {
                return@setOnScaleDownListener
            }
            iMap.animateCamera(
                CameraUpdateFactory.zoomBy(iMap.cameraPosition.zoom - 1f),
                200
            )
        }
        //显示Wi-Fi名称,无名称时显示MAC
        val ssid = wifiInfo?.ssid.orEmpty()
        // With no SSID, the formatted MAC is shown in italics; with neither, the label is empty.
        if (ssid.isEmpty()) {
            binding.tvWifiName.text = wifiInfo?.mac?.let { formatMacLabel(it) }.orEmpty()
            binding.tvWifiName.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC)
        } else {
            binding.tvWifiName.text = ssid
        }
    }

    /**
     * The presenter's enabled check decides the branch. Dialog errors from LocationChecker stop
     * the flow silently, a failed ensureLocationService shows the permission dialog through
     * showEmpty, and a refused request shows the disabled dialog through hideProgress. A null
     * request result invokes nothing.
     */
    private fun checkLocationPermission(t: ((Boolean) -> Unit)) {
        if (presenter.isLocationEnabled()) {
            val error = LocationChecker.showLocationPermissionDialogIfDisabled(
                requireContext(), childFragmentManager
            )
            if (error == null) {
                if (presenter.isPermissionGranted()) {
                    presenter.ensureLocationService(this) { success ->
                        if (!success) {
                            showEmpty()
                        } else {
                            t(false)
                        }
                    }
                } else {
                    t(true)
                }
            }
        } else {
            presenter.requestLocationPermission(this, false) { granted ->
                if (granted == null) {
                    // No result yet, nothing to do
                } else if (!granted) {
                    hideProgress()
                } else {
                    // Permission granted, but locate service may be disabled
                    val error = LocationChecker.showLocationPermissionDialogIfDisabled(
                        requireContext(), childFragmentManager
                    )
                    if (error == null) {
                        // Locating service enabled
                        t(false)
                    }
                }
            }
        }

    }

    /**
     * Uses AppLocationHolder's cached app location only. With none cached, it shows the
     * device-location error instead of moving the map.
     */
    private fun showLastDeviceLocation() {
        val lastLocation = AppLocationHolder.getAppLastLocation()
        val success = if (lastLocation != null) {
            showLocationOnMap(lastLocation.latLng)
            true
        } else {
            false
        }
        AppLog.debugTagged(TAG, "AppLocationHolder.lastDeviceLocation = ${AppLocationHolder.getAppLastLocation()} success = $success")
        if (!success) {
            act.showErrorRes(R.string.error_device_location)
        }
    }

    private fun updateMapStyle() {
        if (mapCreated) {
            iMap.setDarkMode(darkUtils.isDarkMode())
        }
    }

    /**
     * Start point waiting for the map, kept so onMapLoading can apply a location that was resolved
     * before the map was created.
     */
    private var pendingLatLng: ILatLng? = null

    /**
     * Null or invalid coordinates show the grey cover. Valid ones hide it, but the camera only
     * moves once the map exists, so pendingLatLng must also be set for the point to appear later.
     */
    private fun showLocationOnMap(latLng: ILatLng?) {
        if (latLng?.isValid() == true) {
            binding.mapGreyView.isVisible = false
            if (!mapCreated) {
                return
            }
            binding.fragmentGoogleMap.foreground = null
            // Move the camera to the location, zooming in only the first time
            val update = if (cameraInitialized) {
                CameraUpdateFactory.newLatLngZoom(latLng, null)
            } else {
                CameraUpdateFactory.newLatLngZoom(latLng, 19f)
            }
            if (cameraInitialized) {
                iMap.animateCamera(update, 300)
            } else {
                iMap.moveCamera(update)
                cameraInitialized = true
            }
        } else {
            binding.mapGreyView.isVisible = true
        }
    }

    /**
     * Without a WifiInfo argument, the host activity is finished and no view setup runs.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        if (wifiInfo == null) {
            act.finish()
            return
        }
        // A missing Pid argument is passed as -1.
        pendingLatLng = ChooseWiFiLocationHelper.resolveLocation(
            user,
            arguments?.getLong(ARG_PID, -1L) ?: -1L,
            wifiInfo!!
        )


        // Grey foreground covers the map until showLocationOnMap places the camera and clears it.
        binding.fragmentGoogleMap.foreground = ColorDrawable(getColor2(R.color.colorGreyD6))
        mixMapHelper.start()
        initView()
        // With no resolved start point, the app's last location is tried after the permission
        // check.
        if (pendingLatLng == null) {
            checkLocationPermission { hasPermission ->
                if (hasPermission) {
                    showLastDeviceLocation()
                }
            }
        }


        notifyDarkMode(true)
    }


    override fun onMapStart() {
        super.onMapStart()
        binding.mapLogo.updateLogo(mapType2, false)
        MixMapCopyRightView.updateCopyright(binding.tvCopyRight, mapType2)
    }

    /**
     * Map callbacks may arrive after onViewReady, so the stored start point is applied here. Each
     * camera move cancels the address job, and each idle state starts a new one.
     */
    override fun onMapLoading() {
        super.onMapLoading()
        updateMapStyle()
        showLocationOnMap(pendingLatLng)
        iMap.addCameraIdleListener(object : IOnCameraIdleListener {
            override fun onCameraIdle() {
                startHandleAddress()
            }

        })
        iMap.addCameraMoveListener(object : IOnCameraMoveListener {
            override fun onCameraMove() {
                cancelHandleAddress()
            }
        })
        binding.mapLogo.updateLogo(mapType2, false)
        MixMapCopyRightView.updateCopyright(binding.tvCopyRight, mapType2)
    }

    private fun cancelHandleAddress() {
        AppLog.debugTagged(TAG, "cancelHandleAddress")
        addressJob?.cancel()
        addressJob = null
    }

    /**
     * Only the last idle position is looked up: a camera move within the 500 ms delay cancels the
     * job before any request is sent.
     */
    private fun startHandleAddress() {
        cancelHandleAddress()
        AppLog.debugTagged(TAG, "startHandleAddress")
        addressJob = lifecycleScope.launch {
            // An uninitialised camera clears the address text rather than looking up the default
            // map position.
            if (!cameraInitialized) {
                binding.tvWifiLocationInformation.text = ""
                return@launch
            }
            if (!iMap.isMapReady()) {
                return@launch
            }

            //防抖
            delay(500)
            val latLng = iMap.cameraPosition.target
            //请求

            val address = try {
                // The lookup is limited to 10000 ms. Any CancellationException, which includes the
                // timeout's, ends the job without touching the text, while other failures fall
                // back to coordinates.
                withTimeout(10000) {
                    iMapHolder.getAddress(requireContext(), latLng, language.tag)
                }
            } catch (e: Throwable) {
                AppLog.getStackTrace(e)
                if (e is CancellationException) {
                    AppLog.debugTagged(TAG, "cancelJob")
                    return@launch
                }
                null
            }
            AppLog.debugTagged(TAG, "address = $address")
            // A null address, or one that formatAddress turns into null, is shown as formatted
            // coordinates instead.
            val text = if (address == null) {
                latLng.formatLatLng()
            } else {
                address.formatAddress() ?: latLng.formatLatLng()
            }
            binding.tvWifiLocationInformation.text = text

        }
    }

    override fun onResume() {
        presenter.stopLocating()
        super.onResume()
    }

    override fun onPause() {
        presenter.startLocating()
        super.onPause()
    }

    override fun showEmpty() {
        PermissionDialog.showLocationPermissionDialog(act).show(childFragmentManager, "LocationPermissionDialog")
    }

    override fun hideProgress() {
        PermissionDialog.showLocationDisabledDialog(act).show(childFragmentManager, "LocationPermissionDialog")
    }

    override fun showError() {
        super<DeviceLocationContract.IView>.showError()
    }

    /**
     * Stops a pending lookup so it does not read iMap or the binding after the map is gone.
     */
    override fun onMapDestroy() {
        super.onMapDestroy()
        cancelHandleAddress()
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // The grey cover's colour follows the current mode, so the area behind an unplaced map
        // matches the theme.
        binding.mapGreyView.setBackgroundColor(darkUtils.getMapInitColor())
        if (!isDarkMode) {
            binding.vMapZoom.setDarkMode(isDarkMode)
            binding.ivIconMap.setDarkMode(isDarkMode)
            binding.ivIconPosition.setDarkMode(isDarkMode)
            updateMapStyle()
        }
        binding.cvLocationInformation.setCardBackgroundTint(darkUtils.getCardColor())
        binding.tvMoveWifiToCorrect.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvHideMoveWifiToCorrect.setTextColor(darkUtils.getPrimaryTextColor())
    }

    /**
     * The camera counts as moved when the distance to the Wi-Fi point, scaled by 1000, reaches 1;
     * for example 0.0004 scales to 0.4 and counts as unchanged. With no Wi-Fi coordinates, it
     * always counts as edited.
     */
    override fun hasEdits(): Boolean {
        val cameraLatLng = iMap.cameraPosition.target
        val originLatLng = wifiInfo?.latLng ?: ILatLng.origin
        AppLog.debugTagged(TAG, "distance = ${cameraLatLng.distance(originLatLng) * 1000}")
        return wifiInfo?.latLng?.let {
            it.distance(iMap.cameraPosition.target) * 1000 >= 1
        } ?: true
    }

    private val notLocationDialog: AppInfoDialogFragment by lazy {
        AppInfoDialogFragment.Builder()
            .setContentRes(R.string.tip_wifi_not_location)
            .setSignalMode(true)
            .setPositiveRes(R.string.choice_ok)
            .build2()
    }

    override fun showUserLocation(latLng: ILatLng, options: UserLocateOptions) {
        super<DeviceLocationContract.IView>.showUserLocation(latLng, options)
    }

    /**
     * The device position only fills an empty or invalid start point, so a location resolved from
     * the Wi-Fi is never replaced.
     */
    override fun showDeviceLocation(deviceLocation: DeviceLocation) {
        super<DeviceLocationContract.IView>.showDeviceLocation(deviceLocation)
        if (pendingLatLng == null || pendingLatLng?.isValid() == false) {
            pendingLatLng = deviceLocation.latLng
            showLocationOnMap(pendingLatLng)
        }

    }

    override fun showNoPermission() {
        super<DeviceLocationContract.IView>.showNoPermission()
    }

    /**
     * The presenter is destroyed before the base class tears the view down.
     */
    override fun onViewDestroyed() {
        presenter.destroy()
        super.onViewDestroyed()
    }

}
