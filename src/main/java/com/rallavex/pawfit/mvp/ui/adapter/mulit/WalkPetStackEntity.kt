/*
 * Wraps a walk pet for a stacked multi-type list, where the pet's pid picks the row layout.
 */
package com.rallavex.pawfit.mvp.ui.adapter.mulit

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

class WalkPetStackEntity(val pet: IWalkPet) : MultiItemEntity {

    companion object {

        const val TYPE_PET = 1
        const val TYPE_ADD_PET = 0
    }

    override val itemType: Int get() {
        // A pid of -1 marks the add-pet placeholder row; any other pid is a real pet row.
        return when (pet.pid) {
            -1L ->{
                TYPE_ADD_PET
            }
            else ->{
                TYPE_PET
            }
        }
    }

}
