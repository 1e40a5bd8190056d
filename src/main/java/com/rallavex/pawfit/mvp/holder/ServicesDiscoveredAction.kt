package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.ui.callback.OnBLEListener

/**
 * Listener action run once the GATT services have been discovered.
 */
internal object ServicesDiscoveredAction : (OnBLEListener) -> Unit {
    /**
     * As a singleton function object, it can be passed without allocating a new lambda.
     */
    override fun invoke(listener: OnBLEListener) {
        listener.onBleConnected()
    }
}
