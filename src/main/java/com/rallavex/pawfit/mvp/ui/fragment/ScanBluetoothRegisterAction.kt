/*
 * Callback registering the fragment's act with the app-wide scanBluetoothHolder obtained through
 * App.instance.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.App

internal class ScanBluetoothRegisterAction(private val fragment : BaseMainMapFragment) : () -> Unit {
    override fun invoke() {
        App.instance.scanBluetoothHolder.register(fragment.act)
    }
}
