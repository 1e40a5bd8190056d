/*
 * Overwrites the report message stored in a walk pet's extras.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

internal fun IWalkPet.updatePetReportMsg(s: String) {
    this.walkExtras.message = s
}
