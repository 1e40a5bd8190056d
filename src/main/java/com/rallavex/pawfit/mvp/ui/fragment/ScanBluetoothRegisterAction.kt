package com.rallavex.pawfit.mvp.ui.fragment

/**
 * Registers the fragment with the app's bluetooth scan holder when invoked.
 */
internal class ScanBluetoothRegisterAction(private val fragment : BaseMainMapFragment) : () -> Unit {
    override fun invoke() {
        fragment.getApp().getScanBluetoothHolder().register(fragment)
    }
}
