/*
 * Row for a tree-style breed list: type, returned as itemType, tells a multi-item adapter whether
 * the row is a header (0) or content (1), and value defaults to an empty string.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.rallavex.base.interfaces.Jsonable

/**
 * 宠物品种选择
 * 树形品种列表数据封装
 */
class BreedHeaderItem(
    val type: Int,
    val content: String,
    val value: String = "",
) : MultiItemEntity, Jsonable {

    companion object {
        const val ITEM_HEADER = 0
        const val ITEM_CONTENT = 1
    }


    override val itemType: Int
        get() = type


}
