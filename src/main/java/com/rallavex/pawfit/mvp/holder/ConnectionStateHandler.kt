/*
 * Empties the characteristic map before telling listeners the connection is up.
 */
package com.rallavex.pawfit.mvp.holder

internal fun P3BleHolder.handleConnectionStateChange() {
    characteristicMap.clear()
    iterListeners { it.onBleConnected() }
}
