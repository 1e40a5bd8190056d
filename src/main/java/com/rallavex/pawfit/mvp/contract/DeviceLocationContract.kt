/*
 * Declares the MVP contract for locating a device and the user. The Presenter starts, refreshes
 * and stops locating, and it checks and requests location permission and the location service.
 * View joins the BaseSimpleView bound to Presenter with IView. Every IView callback has a default
 * body, so an implementer overrides only the ones it displays.
 */
package com.rallavex.pawfit.mvp.contract

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.base.BaseSimplePresenter
import com.rallavex.pawfit.common.base.BaseSimpleView
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.UserLocateOptions

interface DeviceLocationContract {

    interface View : BaseSimpleView<Presenter>, IView

    interface Presenter : BaseSimplePresenter {

        fun startLocating()

        fun refreshLocation()

        fun stopLocating()

        fun locateDevice(presenter: BaseSimpleFragment, options: UserLocateOptions, force: Boolean)

        fun isLocationEnabled(): Boolean

        fun requestLocationPermission(
            fragment: Fragment,
            openSettingWhenNeverAsk: Boolean,
            success: (granted: Boolean?) -> Unit
        )

        fun isPermissionGranted(): Boolean

        fun openSettings(from: FragmentActivity)

        fun ensureLocationService(from: Fragment, success: (granted: Boolean) -> Unit)

        fun updateOptions(options: UserLocateOptions)

        /**
         * The follow-up callback defaults to null, so callers can omit it when nothing has to run
         * after permissions are in place.
         */
        fun checkPetLocationPermissions(from: Fragment, afterPermissionEnsured: (() -> Unit)? = null)

        fun attachFragment(fragment: Fragment)
    }


    /**
     * The suppression covers the parameters that the empty default bodies below never read.
     */
    @Suppress("UNUSED_PARAMETER")
    interface IView {
        fun showProgress() {}

        fun hideProgress() {}

        fun showDeviceLocation(location: DeviceLocation) {}

        /**
         * By default a user position goes to setDeviceLocation. A view that overrides only
         * setDeviceLocation therefore also draws user positions. Overriding this method cuts that
         * link unless the override calls setDeviceLocation itself.
         */
        fun showUserLocation(latLng: ILatLng, options: UserLocateOptions) {
            setDeviceLocation(latLng, options)
        }

        fun setDeviceLocation(latLng: ILatLng, options: UserLocateOptions) {}

        fun showNoPermission() {}

        fun showPermissionDenied() {}

        fun showEmpty() {}

        fun showError() {}
    }
}
