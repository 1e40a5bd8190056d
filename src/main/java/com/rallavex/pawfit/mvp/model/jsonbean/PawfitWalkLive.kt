/*
 * Keeps a single pet list object whose contents are replaced in place, under that list's own lock.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

class PawfitWalkLive {

    val pets: MutableList<IWalkPet> = mutableListOf()

    /**
     * 更新 内容 但不更改数组对象
     */
    fun updatePets(newPets: List<IWalkPet>) {
        synchronized(pets) {
            // An equal list skips the clear and refill.
            if (pets == newPets) {
                return
            }
            pets.clear()
            pets.addAll(newPets)
        }
    }
}
