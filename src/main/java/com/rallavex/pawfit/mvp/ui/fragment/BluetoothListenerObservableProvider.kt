/*
 * Supplies a new BluetoothListenerObservable each time it is invoked, as a no-argument function
 * object.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.common.util.observable.BluetoothListenerObservable

internal object BluetoothListenerObservableProvider : () -> BluetoothListenerObservable {
    override fun invoke(): BluetoothListenerObservable = BluetoothListenerObservable()
}
