/*
 * Binds the horizontal row of a walk-share sheet: a pet header, one cell per friend and an add
 * footer, each mapped to its own layout by item type. convert dispatches on the
 * BottomSideItemEntry subclass to the matching ViewHolder bind method. Clicks are passed on
 * through three nullable callbacks, onFooterClick, onRemoveClick and onFriendLongClick, which the
 * owning adapter assigns. Listeners are set again on every bind, so recycled views always carry
 * the current item's data.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.ColorsConstants
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.loadFriendImage
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.adapter.mulit.BottomSideItemEntry
import com.rallavex.pawfit.mvp.ui.view.WalkPetImageView

class RvShareItemAdapter : BaseMultiItemQuickAdapter<BottomSideItemEntry<WalkFriendRecord>, RvShareItemAdapter.ViewHolder>(
    arrayListOf()
) {
    /**
     * Type numbers 0, 1 and 2 must match the itemType reported by the header, data and footer
     * entries, or the wrong layout is inflated.
     */
    init {
        addItemType(
            0,
            R.layout.rv_item_share_header
        )
        addItemType(
            1,
            R.layout.rv_item_share_friend
        )
        addItemType(
            2,
            R.layout.rv_item_share_footer
        )
    }

    var onFooterClick: (() -> Unit) ?= null
    /**
     * Receives the adapter position of the tapped friend cell, which counts the header at position
     * 0.
     */
    var onRemoveClick: ((position: Int) -> Unit) ?= null
    var onFriendLongClick:((friend:WalkFriendRecord) -> Unit) ?= null

    override fun convert(
        helper: ViewHolder,
        item: BottomSideItemEntry<WalkFriendRecord>
    ) {
        // A header whose value is not an IWalkPet is left unbound, so the view keeps whatever it
        // showed before.
        when (item) {
            is BottomSideItemEntry.DataItem -> {
                helper.bindFriend(item.data, helper.adapterPosition)
            }
            is BottomSideItemEntry.FooterItem -> {
                helper.bindFooter()
            }
            is BottomSideItemEntry.HeaderItem -> {
                (item.value as? IWalkPet) ?.run {
                    helper.bindPet(this)
                }
            }
        }
    }

    inner class ViewHolder(private val rootView: View) : BaseViewHolder(rootView) {

        fun bindPet(pet: IWalkPet) {
            rootView.findViewById<WalkPetImageView>(R.id.iv_pet_header).run {
                loadPet(pet = pet)
            }
            rootView.findViewById<TextView>(R.id.tv_pet_name).run {
                text = pet.name
                setTextColor(darkUtils.getPrimaryTextColor())
            }
            rootView.findViewById<ImageView>(R.id.iv_share).run {
                // The share icon is tinted with the pet's colour, chosen from the pet's
                // walkExtras.colorIndex.
                setTintColor(ColorsConstants.getPetColor( pet.walkExtras.colorIndex))
            }
        }

        /**
         * index is the position at bind time and is captured by the remove listener, so it stays
         * as it was until the cell is bound again.
         */
        fun bindFriend(friend: WalkFriendRecord, index: Int) {

            val imageView = rootView.findViewById<ImageView>(R.id.iv_friend_header)
            // When there is no image URI, the default drawable is set directly and no load request
            // is made.
            if (friend.imageUriWithDefault != null) {
                Glide.with(imageView)
                    .asDrawable()
                    .apply(RequestOptions().transforms(CenterCrop(),CircleCrop()).dontAnimate())
                    .error(R.drawable.ic_default_header_with_bg)
                    .loadFriendImage(friend)
                    .into(imageView)
            }
            else {
                imageView.setImageResource(R.drawable.ic_default_header_with_bg)
            }
            rootView.findViewById<TextView>(R.id.tv_friend_name).apply {
                text = friend.name
                setTextColor(darkUtils.getPrimaryTextColor())
            }
            rootView.findViewById<View>(R.id.iv_remove_share)
                .setOnMultiClickListener {
                    onRemoveClick?.invoke(index)
                }
            // Returning true consumes the long press even when no callback is set, so no click
            // follows it.
            itemView.setOnLongClickListener {
                handleFriendLongClick(this@RvShareItemAdapter,friend,it)
            }
        }

        private fun handleFriendLongClick(
            adapter: RvShareItemAdapter,
            friend: WalkFriendRecord,
            view: View
        ):Boolean {
            adapter.onFriendLongClick ?.invoke(friend)
            return true
        }

        fun bindFooter() {
            rootView.findViewById<View>(R.id.iv_append)
                .setOnMultiClickListener {
                    onFooterClick?.invoke()
                }
        }

    }
}
