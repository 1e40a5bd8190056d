/*
 * Rows for a sectioned list. HeaderItem (type 0) holds a title and an isExpanded flag, and
 * DataItem (type 1) holds a value of T. isExpanded is mutable, so a header can record in place
 * whether it is open, while the title stays fixed.
 */
package com.rallavex.pawfit.mvp.ui.adapter.mulit

import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class ExpandableHeaderItemEntry<T> : MultiItemEntity {

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_DATA = 1
    }

    /**
     * Header item
     *
     * @property title
     * @property isExpanded
     */
    class HeaderItem<T>(val title: String, var isExpanded: Boolean) :
        ExpandableHeaderItemEntry<T>() {
        override val itemType: Int
            get() = TYPE_HEADER
    }

    /**
     * Data item
     *
     * @property data
     */
    class DataItem<T>(val data: T) : ExpandableHeaderItemEntry<T>() {
        override val itemType: Int
            get() = TYPE_DATA
    }
}
