/*
 * Wraps one mutable value as a row whose itemType is always 0, for lists with a single layout.
 */
package com.rallavex.pawfit.mvp.ui.adapter.mulit

import com.chad.library.adapter.base.entity.MultiItemEntity

class NormalItemEntry<T> constructor(var data: T) : MultiItemEntity {
    companion object {
        const val TYPE_NORMAL = 0
    }

    override val itemType: Int
        get() = TYPE_NORMAL
}
