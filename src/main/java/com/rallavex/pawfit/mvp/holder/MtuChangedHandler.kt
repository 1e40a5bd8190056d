/*
 * Hands the new MTU to every listener through its state callback.
 */
package com.rallavex.pawfit.mvp.holder

internal fun P3BleHolder.handleMtuChanged(mtu: Int) {
    iterListeners { it.onBleState(mtu) }
}
