/*
 * Supplies a newly constructed PointRecordPushHolder each time this function object is invoked.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.holder.PointRecordPushHolder

object PointRecordPushHolderProvider : () -> PointRecordPushHolder{
    override fun invoke(): PointRecordPushHolder {
        return PointRecordPushHolder()
    }
}
