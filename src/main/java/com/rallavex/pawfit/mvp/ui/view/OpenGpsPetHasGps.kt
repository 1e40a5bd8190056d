package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.pawfit.ext.hasGpsTracker
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

/**
 * Keeps only pets for which hasGpsTracker returns true; other records are filtered out.
 */
internal object OpenGpsPetHasGps : (BasePetRecord) -> Boolean {
    override fun invoke(it: BasePetRecord): Boolean {
        return it.hasGpsTracker()
    }
}
