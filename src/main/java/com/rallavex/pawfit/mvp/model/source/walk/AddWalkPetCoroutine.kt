/*
 * Adds the pet record to the data owner's pets; returns null if the owner or the pets list is
 * null.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.jsonbean.WalkPetRegisterData
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendPetRecord

fun addWalkPetCoroutine(
    data: WalkPetRegisterData,
    petRecord: WalkFriendPetRecord
): Boolean? {
   return data.owner?.pets?.add(petRecord)
}
