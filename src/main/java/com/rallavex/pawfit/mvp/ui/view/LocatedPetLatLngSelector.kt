/*
 * Returns currentLatLng for the given pet record. That result may be null, so callers must handle
 * records that have no position.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.ext.currentLatLng
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

private object LocatedPetLatLngSelector : (BasePetRecord) -> ILatLng? {
    override fun invoke(it: BasePetRecord): ILatLng? {
        return it.currentLatLng()
    }
}
