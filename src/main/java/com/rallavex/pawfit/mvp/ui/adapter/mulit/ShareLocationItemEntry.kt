/*
 * Defines the rows of a location-sharing list. Each row is a sealed subtype whose itemType tells
 * the multi-type adapter which layout to use. There is one Data row per friend, carrying the
 * friend's flagged and muted flags, and a single shared Append row.
 */
package com.rallavex.pawfit.mvp.ui.adapter.mulit

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

sealed class ShareLocationItemEntry : MultiItemEntity {

    companion object{
        const val TYPE_EMPTY = 0
        const val TYPE_DATA = 1
        const val TYPE_APPEND = 2

    }

    object Append:ShareLocationItemEntry(){

        override val itemType: Int get() {
            return TYPE_APPEND
        }
    }

    class Data(
        val friend: WalkFriendRecord,
        val isFlagged : Boolean,
        val isMuted : Boolean
    ):ShareLocationItemEntry(){

        override val itemType: Int get() {
            return TYPE_DATA
        }
    }

}
