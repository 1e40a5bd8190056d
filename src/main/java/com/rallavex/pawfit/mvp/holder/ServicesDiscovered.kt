/*
 * Forwards the services-discovered event to the holder's listeners through iterListeners.
 */
package com.rallavex.pawfit.mvp.holder

internal suspend fun P3BleHolder.iterServicesDiscovered() = iterListeners {
    notifyServicesDiscovered()
}
