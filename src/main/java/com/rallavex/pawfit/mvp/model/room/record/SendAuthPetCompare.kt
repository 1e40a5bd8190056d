/*
 * Orders pets so that authorized pets and pets without a tracker come before pets whose tracker is
 * not authorized for the user; pets in the same group are ordered by ProfilePetCompare.
 */
package com.rallavex.pawfit.mvp.model.room.record

import java.util.Comparator

class SendAuthPetCompare(val user: UserRecord) : Comparator<PetRecord> {

    /**
     * @return true 已授权或没有项圈的宠物
     */
    private fun isPetAuthorized(record: PetRecord): Boolean {
        return if (record.hasTracker()) {
            user.authPetInfoHolder.isAuthorized(record.pid)
        } else true
    }

    override fun compare(pet1: PetRecord, pet2: PetRecord): Int {
        val b1 = isPetAuthorized(pet1)
        val b2 = isPetAuthorized(pet2)
        return if (b1 != b2) {
            // For example, if pet1 is authorized and pet2 is not, b2 is false, the result is -1,
            // and pet1 sorts first.
            if (b2) 1 else -1
        } else ProfilePetCompare.compare(pet1, pet2)
    }

}
