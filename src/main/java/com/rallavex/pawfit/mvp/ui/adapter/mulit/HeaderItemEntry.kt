/*
 * Rows for a sectioned list. HeaderItem (itemType 0) has a fixed title, and DataItem (itemType 1)
 * holds a value of T. Headers keep no expanded state.
 */
package com.rallavex.pawfit.mvp.ui.adapter.mulit

import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class HeaderItemEntry<T> : MultiItemEntity {

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_DATA = 1
    }

    class HeaderItem<T>(val title: String) : HeaderItemEntry<T>() {
        override val itemType: Int
            get() = TYPE_HEADER
    }

    class DataItem<T>(val data: T) : HeaderItemEntry<T>() {
        override val itemType: Int
            get() = TYPE_DATA
    }
}
