/*
 * Decides whether a pet record needs automatic location. Records without tracker extras get false,
 * and all other records use the needsAutoLocation extension. Both cases log a debug line.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.ext.needsAutoLocation
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.orhanobut.logger.Logger

object NeedsAutoLocationCheck : (BasePetRecord) -> Boolean {

    override fun invoke(it: BasePetRecord): Boolean {
        // Null extras return false before needsAutoLocation is ever called.
        return if (it.notNullTrackerExtras == null) {
            Logger.d("queryAllLocationWhenNeed: tid = ${it.tid}  extras is null")
            false
        } else {
            val needsAutoLocation = it.needsAutoLocation()
            // The logged flags are only for tracing; the returned value is needsAutoLocation's
            // result.
            Logger.d("queryAllLocationWhenNeed: tid = ${it.tid}  isNotLocated =  ${it.notNullTrackerExtras.isNotLocated}, isOutOfAutoLocation =  ${it.notNullTrackerExtras.isOutOfAutoLocation}")
            needsAutoLocation
        }
    }
}
