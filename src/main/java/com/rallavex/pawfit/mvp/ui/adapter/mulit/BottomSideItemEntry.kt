/*
 * Three row kinds told apart by itemType: HeaderItem (0), DataItem (1) holding a fixed value of T,
 * and FooterItem (2). Header and footer each take an optional untyped value, null by default, so
 * callers can attach any extra data without a second type parameter.
 */
package com.rallavex.pawfit.mvp.ui.adapter.mulit

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 顶部的占位一般要加，底部的数据占位要调到最下面
 *
 * @param T
 */
sealed class BottomSideItemEntry<T> : MultiItemEntity {

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_DATA = 1
        const val TYPE_FOOTER = 2
    }

    /**
     * Header item
     */
    class HeaderItem<T>(val value: Any? = null) : BottomSideItemEntry<T>() {
        override val itemType: Int
            get() = TYPE_HEADER
    }

    /**
     * Data item
     */
    class DataItem<T>(val data: T) : BottomSideItemEntry<T>() {
        override val itemType: Int
            get() = TYPE_DATA
    }

    /**
     * Footer item
     */
    class FooterItem<T>(val value: Any? = null) : BottomSideItemEntry<T>() {
        override val itemType: Int
            get() = TYPE_FOOTER
    }
}
