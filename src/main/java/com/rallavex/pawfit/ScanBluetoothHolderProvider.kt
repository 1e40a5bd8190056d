/*
 * Supplies a newly constructed ScanBluetoothHolder every time this function object is invoked.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.holder.ScanBluetoothHolder

object ScanBluetoothHolderProvider : () -> ScanBluetoothHolder{
    override fun invoke(): ScanBluetoothHolder {
        return ScanBluetoothHolder();
    }
}
