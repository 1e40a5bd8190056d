/*
 * Function object that picks a pet record's pid, usable as a key or map selector.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

internal object OpenGpsPetPid : (BasePetRecord) -> Long {
    override fun invoke(it: BasePetRecord): Long {
        return it.pid
    }
}
