/*
 * Builds the share-location list from the current user's sharing status: friend rows with a
 * sharing or paused indicator, plus an append tile. updateItems rebuilds every entry from
 * currentUser.shareLocationStatus. convert reads that status again on each bind to decide whether
 * delete buttons appear, so rows reflect the status at bind time. Clicks go to the nullable
 * callbacks onAppendClick, onDeleteClick and onHeaderClick, which the owner sets.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemShareLocationItemAppendBinding
import com.rallavex.pawfit.databinding.RvItemShareLocationItemBinding
import com.rallavex.pawfit.ext.bind
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getViewBinding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.adapter.mulit.ShareLocationItemEntry

class ShareLocationAdapter :
    BaseMultiItemQuickAdapter<ShareLocationItemEntry, BaseViewHolder>(ArrayList()) {

    var onAppendClick: (() -> Unit)? = null
    var onDeleteClick: ((WalkFriendRecord) -> Unit)? = null
    var onHeaderClick: ((WalkFriendRecord) -> Unit)? = null

    /**
     * This is read on every access and never cached.
     */
    val currentUser: UserRecord
        get() = com.rallavex.pawfit.ext.currentUser


    /**
     * Types 1 and 2 map to the friend row and the append tile. Entries must report one of these
     * types.
     */
    init {
        addItemType(1, R.layout.rv_item_share_location_item)
        addItemType(2, R.layout.rv_item_share_location_item_append)
    }

    // the base adapter passes the item's layout id here
    override fun createBaseViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val helper = super.createBaseViewHolder(parent, viewType)
        // Each holder gets its view binding attached here, so convert can fetch it with
        // getViewBinding. Any other layout id throws.
        return when(viewType){
            R.layout.rv_item_share_location_item -> helper.bind(RvItemShareLocationItemBinding::bind)
            R.layout.rv_item_share_location_item_append -> helper.bind(RvItemShareLocationItemAppendBinding::bind)
            else -> throw IllegalStateException()
        }
    }

    override fun convert(helper: BaseViewHolder, item: ShareLocationItemEntry) {
        val isHost = currentUser.shareLocationStatus.status is ShareLocationStatus.Status.Host

        if (item is ShareLocationItemEntry.Append) {

            val binding = helper.getViewBinding<RvItemShareLocationItemAppendBinding>()
            // The listener is replaced on every bind, so it always calls the current
            // onAppendClick.
            binding.root.findViewById<View>(R.id.fl_add).setOnMultiClickListener {
                onAppendClick?.invoke() }
            binding.flAdd
                .setBackgroundColor(darkUtils.pickColor(Color.parseColor("#FFFAFAFA"), getColor2(R.color.colorCardDark)))
            binding.ivAppendShareLocation.setImageResource(darkUtils.pickColor(R.drawable.ic_append_share_location, R.drawable.ic_append_share_location_dark))
            binding.tvAdd.setTextColor(darkUtils.getTextAlpha60Color())
        } else if (item is ShareLocationItemEntry.Data) {
            val data = item.friend
            val isSharing = item.isFlagged
            val isPausing = item.isMuted
            val binding = helper.getViewBinding<RvItemShareLocationItemBinding>()

            binding.ivUserHeader.refresh(
                friend = data
            )
            binding.ivUserHeader.setOnMultiClickListener { onHeaderClick?.invoke(data) }
            binding.tvFriendName.setTextColor(darkUtils.getPrimaryTextColor())
            binding.tvFriendName.text = data.name
            // There are three states. Not yet sharing shows the loading views and hides the
            // indicator. Sharing and active shows the indicator. Sharing and paused keeps the
            // indicator INVISIBLE, so it still takes up space.
            if (isSharing){
                binding.vLoading.visibility = View.GONE
                binding.lvLoading.visibility = View.GONE
                binding.ivAccessible.visibility = if (!isPausing) View.VISIBLE else View.INVISIBLE
            }else{
                binding.vLoading.visibility = View.VISIBLE
                binding.lvLoading.visibility = View.VISIBLE
                binding.ivAccessible.visibility = View.INVISIBLE
            }

            // Only the host gets a delete button. Otherwise the listener is cleared, so a holder
            // reused from a host bind cannot still fire onDeleteClick.
            if (isHost) {
                binding.ivDelete.visibility = View.VISIBLE
                binding.ivDelete.setOnMultiClickListener {
                    onDeleteClick?.invoke(data)
                }
            }else{
                binding.ivDelete.visibility = View.GONE
                binding.ivDelete.setOnClickListener(null)
            }
        }
    }

    fun updateItems() {
        when (val status = currentUser.shareLocationStatus.status) {
            is ShareLocationStatus.Status.Host -> {
                val friends = status.friends
                val acceptedUids = status.sharingUids
                val pausedUids = status.pausedUids
                val count = friends.size

                val newDatas = mutableListOf<ShareLocationItemEntry>()

                // Each friend gets one row, flagged if its uid is in sharingUids and muted if it
                // is in pausedUids.
                newDatas.addAll(friends.map {
                        ShareLocationItemEntry.Data(it, isFlagged = it.uid in acceptedUids, isMuted = it.uid in pausedUids)
                })
                // The append tile appears only below four friends. Three friends give four rows
                // ending in the tile, and four friends give four rows with no tile.
                if (count < 4){
                    newDatas.add(ShareLocationItemEntry.Append)
                }
                setNewData(newDatas)
            }
            is ShareLocationStatus.Status.Friend -> {
                // A friend sees only the host's row, flagged and muted. In convert this hides the
                // loading views and leaves the indicator invisible, and because the user is not
                // the host the delete button is gone.
                setNewData(mutableListOf<ShareLocationItemEntry>(ShareLocationItemEntry.Data(status.host, isFlagged = true, isMuted = true)))
            }
            else -> {
                // Any other status empties the list.
                setNewData(mutableListOf())
            }
        }


    }
}
