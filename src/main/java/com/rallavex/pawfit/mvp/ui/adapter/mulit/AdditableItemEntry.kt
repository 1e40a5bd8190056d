/*
 * Two row kinds for a multi-type list. DataItem holds a value that can be swapped in place, and
 * AddItem holds nothing. An itemType of 0 or 1 tells the adapter which layout each row gets.
 */
package com.rallavex.pawfit.mvp.ui.adapter.mulit

import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class AdditableItemEntry<T> : MultiItemEntity {

    companion object {
        const val TYPE_DATA = 0
        const val TYPE_ADD = 1
    }

    /**
     * Data item
     *
     * @property data
     */
    class DataItem<T>(var data: T) : AdditableItemEntry<T>() {
        override val itemType: Int
            get() = TYPE_DATA
    }

    /**
     * Add item
     *
     */
    class AddItem<T> : AdditableItemEntry<T>() {
        override val itemType: Int
            get() = TYPE_ADD
    }
}
