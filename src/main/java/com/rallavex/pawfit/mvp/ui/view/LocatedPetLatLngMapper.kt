/*
 * Maps a pet record to the result of currentLatLng. The return type is nullable, so a record
 * without a position yields null.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.ext.currentLatLng
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

private object LocatedPetLatLngMapper : (BasePetRecord) -> ILatLng? {
    override fun invoke(it: BasePetRecord): ILatLng? {
        return it.currentLatLng()
    }
}
