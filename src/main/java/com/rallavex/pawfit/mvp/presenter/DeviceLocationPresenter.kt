/*
 * Coordinates location permission prompts and device-location updates for a location view. Each
 * permission flow turns a fragment or activity extension Observable into view calls on the main
 * thread, and every subscription goes through addDisposable so destroy can release it.
 * stopLocating registers a listener that stores valid fixes in AppLocationHolder, shows them, and
 * throttles user-card refreshes using lastLocateTime and computeLocateInterval. refreshLocation
 * acts only while that listener is held, and startLocating resets both the throttle and the
 * listener. Card refreshes go through updateOptions, which reads the repository's last lat/lng
 * rather than the fix just received.
 */
package com.rallavex.pawfit.mvp.presenter

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILocationRequest
import com.rallavex.imap.ILocationResultListener
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.allowPermissions
import com.rallavex.pawfit.ext.requestPermissions
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.hasAnyPermission
import com.rallavex.pawfit.ext.hasPermission
import com.rallavex.pawfit.ext.hasActiveTrackerPet
import com.rallavex.pawfit.ext.isToday
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.ext.requestPermissionsAnyNeed
import com.rallavex.pawfit.ext.allowPermissionsEachToListAndAnyNeed
import com.rallavex.pawfit.ext.shouldShowAnyRationaleForFragment
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.holder.AppLocationHolder
import com.rallavex.pawfit.mvp.mixmap.LocationRequestListenerWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.UserLocateOptions
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog
import com.rallavex.pawfit.service.HomeWifiService
import com.orhanobut.logger.Logger
import io.reactivex.Observable

/**
 * The IDisposables delegation lets addDisposable be called directly on this presenter, collecting
 * subscriptions in the injected disposables object that destroy tears down.
 */
class DeviceLocationPresenter @JvmOverloads constructor(
    private val view: DeviceLocationContract.IView,
    private val recordDataRepository: RecordDataRepository,
    private val iLocationRequest: ILocationRequest,
    private val disposables: IDisposables = IDisposablesImpl()
) : DeviceLocationContract.Presenter,
    IDisposables by disposables {

    companion object {
        const val TAG = "DeviceLocationPresenter"
    }

    /**
     * Both arrays list the same two permissions but are kept apart: this one is passed as the set
     * to request and locationPermissionsArgs as the needPermissions set.
     */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    private val locationPermissionsArgs = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Zero means no refresh yet, so the first throttle check always passes because the current
     * time minus 0 far exceeds either interval.
     */
    private var lastLocateTime = 0L

    /**
     * Non-null only between stopLocating and the next startLocating; refreshLocation uses it as
     * its on/off flag.
     */
    private var locationListener: ILocationResultListener? = null

    override fun stopLocating() {
        Logger.i("saveLastDeviceLocation startRequestLocationUpdate")
        iLocationRequest.addResultListener(object : LocationRequestListenerWrapper() {
            override fun onLocationChanged(location: DeviceLocation?) {
                if (location != null) {
                    // Read before saveLastLocation runs, so it reflects the previously stored fix;
                    // if that was missing or invalid, the card is refreshed at once regardless of
                    // the interval.
                    val lastLocationIsValid = AppLocationHolder.getAppLastLocation()?.latLng?.isValid() == true
                    if (location.latLng.isValid()) {
                        saveLastLocation(location)
                    }
                    // With a tracker pet (2000 ms interval), a refresh at t=10000 followed by a
                    // fix at t=11500 is skipped, while a fix at t=12100 refreshes and moves
                    // lastLocateTime to 12100.
                    if (!lastLocationIsValid || System.currentTimeMillis() - lastLocateTime >= computeLocateInterval()) {
                        lastLocateTime = System.currentTimeMillis()
                        Logger.i("saveLastDeviceLocation location update let user card update")
                        updateOptions(UserLocateOptions(false, false, false, false))
                    }
                } else {
                    Logger.i("saveLastDeviceLocation location null")
                }
            }

            override fun onLocationReceived(location: DeviceLocation?) {
                if (location != null) {
                    // Forwards the location already held in AppLocationHolder, not the received
                    // one, and does nothing when the holder is empty.
                    AppLocationHolder.getAppLastLocation()?.let {
                        HomeWifiService.updateLocation(it)
                    }
                }
            }
        }.also {
            this.locationListener = it
        })
    }

    override fun refreshLocation() {
        // Without a listener, locating is treated as inactive, so no refresh is made.
        if (locationListener == null) {
            return
        }
        if (System.currentTimeMillis() - lastLocateTime >= computeLocateInterval()) {
            lastLocateTime = System.currentTimeMillis()
            updateOptions(UserLocateOptions(false, false, false, false))
        }
    }

    override fun updateOptions(options: UserLocateOptions) {
        AppLog.debug("letViewMoveToLast $options")
        // Uses the repository's stored lat/lng, so a null or invalid value is dropped silently and
        // the view keeps its previous state.
        recordDataRepository.getLastLatLng()?.let {
            if (it.isValid()) {
                view.showUserLocation(it, options)
            }
        }
    }


    override fun attachFragment(fragment: Fragment) {
        // A grant and an error both lead to the empty state; only an explicit refusal shows the
        // no-permission view.
        fragment.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .observeOnMainThread()
            .subscribe(
                {
                    if (it) {
                        view.showEmpty()
                    } else {
                        view.showNoPermission()
                    }
                },
                {
                    view.showEmpty()
                }
            )
            .let { addDisposable(it) }
    }


    override fun isPermissionGranted(): Boolean {
        // Returns true at most once per app session: after the first call on Android 12 or later,
        // isMapSwitch stays set and later calls return false. The true case is coarse location
        // granted while fine location is not.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false
        }
        if (App.instance.isMapSwitch) {
            return false
        }
        App.instance.isMapSwitch = true
        return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                && !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * 是否已有任一定位权限
     *
     * @return true 有权限
     */
    override fun isLocationEnabled(): Boolean {
        return hasAnyPermission(*locationPermissionsArgs)
    }

    /**
     * 定位仔
     */
    override fun locateDevice(
        fg: BaseSimpleFragment,
        options: UserLocateOptions,
        checkPermission: Boolean
    ) {
        AppLog.debugTagged(TAG, "checkPermission = $checkPermission")
        // Skips the dialog when always-allow is set, a location permission is already held, or the
        // caller opted out of checking. If no rationale is to be shown, it gives up and only hides
        // the progress when an error would have been shown.
        if (alwaysAllow() || isLocationEnabled() || !checkPermission) {
            _requestLocationOnce(fg, options, checkPermission)
        } else if (!fg.shouldShowAnyRationaleForFragment(*locationPermissionsArgs)) {
            if (options.showErr && checkPermission) {
                view.hideProgress()
            }
            return
        } else {
            var granted = false
            val dialog = PermissionDialog.createLocationPermissionDialog(
                fg.requireContext(),
                onClickPositive = {
                    granted = true
                    fg._checkLocationPermissionsCallback {
                        if (it) _requestLocationOnce(fg, options, checkPermission)
                    }
                },
                onDismiss = {
                    if (!granted) {
                        return@createLocationPermissionDialog
                    }
                }
            )
            dialog.show2(fg.childFragmentManager)
        }
    }

    private fun _requestLocationOnce(
        fragment: BaseSimpleFragment,
        options: UserLocateOptions,
        needPermission: Boolean
    ) {
        AppLog.debugTagged(TAG, "requestLocationOnce")
        // When a permission check is needed, the access-share time is recorded and a request runs;
        // otherwise the current grant state is emitted as a single value.
        val requestPermission = if (needPermission) {
            recordDataRepository.setAccessShareTime(System.currentTimeMillis())
            fragment.requestPermissionsAnyNeed(
                locationPermissions,
                needPermissions = locationPermissionsArgs
            )
        } else {
            Observable.just(hasAnyPermission(*locationPermissionsArgs))
        }
        requestPermission
            .observeOnMainThread()
            .subscribe({
                if (it) {
                    iLocationRequest.removeResultListener(object : LocationRequestListenerWrapper() {
                        // A null fix shows an error only when options.showErr is set, but
                        // updateOptions runs in every case so the view can still fall back to the
                        // stored lat/lng.
                        override fun onLocationChanged(location: DeviceLocation?) {
                            if (location != null) {
                                Logger.i("saveLastDeviceLocation requestLocationOnce update let user card update")
                                saveLastLocation(location)
                            } else if (options.showErr) {
                                view.showError()
                            }
                            updateOptions(options)
                        }

                        override fun onLocationReceived(location: DeviceLocation?) {
                            if (location != null) {
                                AppLocationHolder.getAppLastLocation()?.let {
                                    HomeWifiService.updateLocation(it)
                                }
                            }
                        }
                    })
                } else if (needPermission) {
                    // Asked, and refused.
                    view.showNoPermission()
                    if (options.showErr) view.hideProgress()
                }
            }, {
                // Errors in the permission stream hide the progress only when an error display was
                // requested and permission was being checked.
                if (options.showErr && needPermission) {
                    view.hideProgress()
                }
            })
            .let { addDisposable(it) }
    }

    override fun ensureLocationService(
        fragment: Fragment,
        gantCallback: (Boolean) -> Unit
    ) {
        // Errors are reported as false, so the callback is always called exactly once per emission
        // or failure.
        fragment.requireActivity().allowPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .observeOnMainThread()
            .subscribe(
                { gantCallback(it) },
                { gantCallback(false) }
            )
            .let { addDisposable(it) }
    }

    override fun requestLocationPermission(
        fragment: Fragment,
        checkPermission: Boolean,
        gantCallback: (Boolean?) -> Unit,
    ) {
        // The callback takes three values: true when granted, false when no rationale is to be
        // shown or the request fails, and null when the user refuses after the dialog or dismisses
        // it without pressing the positive button.
        if (!checkPermission || alwaysAllow() || isLocationEnabled()) {
            fragment._checkLocationPermissionsCallback(gantCallback)
        } else if (!fragment.shouldShowAnyRationaleForFragment(*locationPermissionsArgs)) {
            gantCallback(false)
            return
        } else {
            var granted = false
            val dialog = PermissionDialog.createLocationPermissionDialog(
                fragment.requireContext(),
                onClickPositive = {
                    granted = true
                    fragment._checkLocationPermissionsCallback {
                        if (it) gantCallback(it) else gantCallback(null)
                    }
                },
                onDismiss = {
                    if (!granted) {
                        gantCallback(null)
                    }
                }
            )
            dialog.show2(fragment.childFragmentManager)
        }
    }

    private fun Fragment._checkLocationPermissionsCallback(callback:(Boolean) -> Unit) {
        AppLog.debugTagged(TAG, "checkLocationPermissionsCallback")
        // Records the access-share time before each request so the repository reflects the latest
        // prompt.
        recordDataRepository.setAccessShareTime(System.currentTimeMillis())
        requestPermissionsAnyNeed(locationPermissions, needPermissions = locationPermissionsArgs)
            .observeOnMainThread()
            .subscribe(
                { callback(it) },
                { callback(false) })
            .let { addDisposable(it) }
    }

    override fun openSettings(activity: FragmentActivity) {
        AppLog.debugTagged(TAG, "checkLocationPermissions")
        recordDataRepository.setAccessShareTime(System.currentTimeMillis())
        // A grant hides the progress, a refusal shows the no-permission view, and a stream error
        // only hides the progress.
        activity.allowPermissionsEachToListAndAnyNeed(locationPermissions, locationPermissionsArgs)
            .observeOnMainThread()
            .subscribe(
                {
                    if (it) {
                        view.hideProgress()
                    } else {
                        view.showNoPermission()
                    }
                },
                {
                    view.hideProgress()
                })
            .let { addDisposable(it) }
    }

    override fun destroy() {
        // startLocating resets lastLocateTime and clears locationListener before the collected
        // subscriptions are destroyed.
        startLocating()
        disposables.destroy()
    }

    override fun checkPetLocationPermissions(fg: Fragment, function: (() -> Unit)?) {
        // When petId.calendar() falls on today, the callback runs at once without any
        // permission request.
        if (recordDataRepository.getPetId().calendar().isToday()) {
            function?.invoke()
        } else {
            // Stores the current time as the last point time before asking. The callback then runs
            // whether or not permission is granted; progress is hidden only on refusal, and on
            // error the callback is not run.
            recordDataRepository.setLastPointTime(now2().timeInMillis)
            recordDataRepository.setAccessShareTime(System.currentTimeMillis())
            fg.requestPermissionsAnyNeed(locationPermissions, needPermissions = locationPermissionsArgs)
                .observeOnMainThread()
                .subscribe(
                    {
                        function?.invoke()
                        if (!it) {
                            view.hideProgress()
                        }
                    },
                    {
                        view.hideProgress()
                    })
                .let { addDisposable(it) }
        }
    }

    override fun startLocating() {
        Logger.i("saveLastDeviceLocation stopRequestLocationUpdate")
        // Zeroing the timestamp lets the first refresh after the next stopLocating go through at
        // once.
        lastLocateTime = 0L
        iLocationRequest.start()
        locationListener = null
    }

    private fun computeLocateInterval(): Long {
        // Refresh interval in milliseconds: 2000 for a user with an active tracker pet, 16000
        // otherwise.
        return if (getCurrentUser().hasActiveTrackerPet()) {
            2000
        } else {
            16_000
        }
    }

    private fun getCurrentUser(): UserRecord {
        return AppUser.getCurrentUser()
    }

    private fun saveLastLocation(location: DeviceLocation) {
        Logger.d("saveLastDeviceLocation location update")
        // Storing in AppLocationHolder first means later validity checks and HomeWifiService
        // updates see this fix.
        AppLocationHolder.updateLocation(location)
        view.showDeviceLocation(location)
    }

}
