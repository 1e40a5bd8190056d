/*
 * Asks the app's scanBluetoothHolder to request Bluetooth enabling, passing the held fragment as
 * the requester.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal class RequestBluetoothScan(
    private val thisRef: PawfitWalkMainFragment
) : () -> Unit {
    override fun invoke() {
        thisRef.app.scanBluetoothHolder.requestEnableFromFragment(thisRef)
    }

}
