/*
 * Wraps one pet record as a row. itemType is worked out from pid on every read: TYPE_EMPTY (0)
 * when pid is -1, and TYPE_PET (1) for any other pid.
 */
package com.rallavex.pawfit.mvp.ui.adapter.mulit

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

class PetStackEntity(val pet: BasePetRecord) : MultiItemEntity {

    override val itemType: Int
        get() {
            return if (pet.pid == -1L) TYPE_EMPTY else TYPE_PET
        }


    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_PET = 1
    }

}
