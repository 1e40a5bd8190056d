/*
 * Removes the pet with the same id from the friend's pet list when one exists, then writes the
 * list back to the friend, even when nothing was removed.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.WalkFriendPetRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

fun deleteWalkPetCoroutine(
    friend: WalkFriendRecord,
    pet: WalkFriendPetRecord
) {
    val list = friend.pets
    val matchPet = friend.pets.find { it.id == pet.id }
    if (matchPet != null) {
        list.remove(matchPet)
    }
    friend.pets = list
}
