/*
 * Holds one read result, a type and its bytes, and replays it to any listener's onBleRead.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.BleType
import com.rallavex.pawfit.mvp.ui.callback.OnBLEListener

internal class CharacteristicNotifier(private val type : BleType, private val bs : ByteArray?) {
    fun notifyListener(listener : OnBLEListener) {
        listener.onBleRead(type, bs)
    }
}
