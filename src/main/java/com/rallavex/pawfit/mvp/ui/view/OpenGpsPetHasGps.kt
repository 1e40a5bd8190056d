package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

/**
 * Keeps only pets that have a tracker; other records are filtered out.
 */
internal object OpenGpsPetHasGps : (BasePetRecord) -> Boolean {
    override fun invoke(it: BasePetRecord): Boolean {
        return it.hasTracker()
    }
}
