/*
 * Supplies a newly constructed BlueToothLocationHolder each time this function object is invoked.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.holder.BlueToothLocationHolder

object BlueToothLocationHolderProvider : () -> BlueToothLocationHolder{
    override fun invoke(): BlueToothLocationHolder {
        return BlueToothLocationHolder()
    }
}
