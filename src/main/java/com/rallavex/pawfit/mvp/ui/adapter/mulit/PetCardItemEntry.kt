/*
 * Pet card rows with four layouts, picked by itemType 0 to 3. DataItem1 to DataItem3 each hold a
 * BasePetRecord, and DataItem0 holds none.
 */
package com.rallavex.pawfit.mvp.ui.adapter.mulit

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

/**
 * 用于展示多样式多种类宠物的数据
 *
 */
sealed class PetCardItemEntry : MultiItemEntity {
    companion object {
        const val TYPE_DATA_0 = 0
        const val TYPE_DATA_1 = 1
        const val TYPE_DATA_2 = 2
        const val TYPE_DATA_3 = 3
    }

    class DataItem0 : PetCardItemEntry() {
        /**
         * Reading pet on this row always throws NullPointerException, so callers must check for
         * TYPE_DATA_0 before reading pet.
         */
        override val pet: BasePetRecord
            get() = throw NullPointerException("Null pet")
        override val itemType: Int
            get() = TYPE_DATA_0
    }

    class DataItem1(override val pet: BasePetRecord) : PetCardItemEntry() {
        override val itemType: Int
            get() = TYPE_DATA_1
    }

    class DataItem2(override val pet: BasePetRecord) : PetCardItemEntry() {
        override val itemType: Int
            get() = TYPE_DATA_2
    }

    class DataItem3(override val pet: BasePetRecord) : PetCardItemEntry() {
        override val itemType: Int
            get() = TYPE_DATA_3
    }

    /**
     * This is abstract so any entry's pet can be read without a cast, except on DataItem0.
     */
    abstract val pet: BasePetRecord
}
