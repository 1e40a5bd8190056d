/*
 * Creates a new BluetoothListenerObservable on each call; no instance is cached or shared between
 * callers.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.common.util.observable.BluetoothListenerObservable

internal object BluetoothListenerObservableFactory : () -> BluetoothListenerObservable {
    override fun invoke(): BluetoothListenerObservable {
        return BluetoothListenerObservable()
    }

}
