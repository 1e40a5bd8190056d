package com.rallavex.pawfit.mvp.ui.adapter.mulit

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Three row kinds for a multi-type list, told apart by itemType. DataItem (0) wraps a replaceable
 * value of T, while AddItem (1) and EmptyItem (-1) carry nothing.
 */
sealed class AppendableItemWithEmptyEntry<T> : MultiItemEntity {

    companion object {
        const val TYPE_DATA = 0
        const val TYPE_ADD = 1
        /**
         * This is negative, so it stays apart from the data and add types, which count up from 0.
         */
        const val TYPE_EMPTY = -1
    }

    /**
     * Data item
     *
     * @property data
     */
    class DataItem<T>(var data: T) : AppendableItemWithEmptyEntry<T>() {
        override val itemType: Int
            get() = TYPE_DATA
    }

    /**
     * Add item
     *
     */
    class AddItem<T> : AppendableItemWithEmptyEntry<T>() {
        override val itemType: Int
            get() = TYPE_ADD
    }

    /**
     * Empty item
     *
     */
    class EmptyItem<T> : AppendableItemWithEmptyEntry<T>() {
        override val itemType: Int
            get() = TYPE_EMPTY
    }
}
