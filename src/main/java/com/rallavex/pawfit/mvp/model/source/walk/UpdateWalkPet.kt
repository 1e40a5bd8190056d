/*
 * Fills a friend pet record from this registration data by calling fillWalkFriendPet with the
 * record's own id.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.jsonbean.WalkPetRegisterData
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendPetRecord

internal fun WalkPetRegisterData.updateWalkPet(record: WalkFriendPetRecord): WalkFriendPetRecord {
    return fillWalkFriendPet(record.id, record)
}
