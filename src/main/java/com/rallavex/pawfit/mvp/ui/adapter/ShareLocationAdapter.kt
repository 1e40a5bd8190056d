/*
 * Shows the people in a location-sharing session as a two-type list: item type 1 is a person row
 * and item type 2 is the add row. refreshItems reads the current user's shareLocationStatus and
 * rebuilds all rows. A host gets one row per friend plus the add row while below 4 friends, a
 * friend gets a single row for the host, and any other status empties the list.
 * createBaseViewHolder attaches the view binding that convert reads back, and the owner reacts to
 * taps through the three callback properties.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemShareLocationItemAppendBinding
import com.rallavex.pawfit.databinding.RvItemShareLocationItemBinding
import com.rallavex.pawfit.ext.getViewBinding
import com.rallavex.pawfit.ext.currentUser as appCurrentUser
import com.rallavex.pawfit.ext.bind
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.adapter.mulit.ShareLocationItemEntry

class ShareLocationAdapter :
    BaseMultiItemQuickAdapter<ShareLocationItemEntry, BaseViewHolder>(ArrayList()) {

    var onAddClick: (() -> Unit)? = null
    var onDeleteClick: ((WalkFriendRecord) -> Unit)? = null
    var onHeaderClick: ((WalkFriendRecord) -> Unit)? = null

    /**
     * Read from the app-wide value on every access, so refreshItems always sees the latest status.
     */
    val currentUser: UserRecord
        get() = appCurrentUser

    init {
        addItemType(1, R.layout.rv_item_share_location_item)
        addItemType(2, R.layout.rv_item_share_location_item_append)
    }

    override fun createBaseViewHolder(group: ViewGroup?, layoutId: Int): BaseViewHolder {
        val viewHolder = super.createBaseViewHolder(group, layoutId)
        // Wraps each holder with its view binding so convert can read it back through getViewBinding.
        // Any other layout id throws.
        return when (layoutId) {
            R.layout.rv_item_share_location_item -> viewHolder.bind(RvItemShareLocationItemBinding::bind)

            R.layout.rv_item_share_location_item_append -> viewHolder.bind(RvItemShareLocationItemAppendBinding::bind)

            else -> throw IllegalStateException()
        }
    }

    override fun convert(helper: BaseViewHolder, item: ShareLocationItemEntry) {
        // The count includes the add row, so delete icons appear once four rows exist: a host with
        // 3 friends has 3 + 1 = 4 rows, a host with 2 has 3 rows and no delete, and the friend
        // view has 1 row.
        val count = data.size
        val isMoreThanFull = count > 3
        when (item) {
            is ShareLocationItemEntry.Append -> {
                val binding = helper.getViewBinding<RvItemShareLocationItemAppendBinding>()
                // The add target is looked up by id under the binding root rather than through a
                // binding field.
                binding.root.findViewById<View>(R.id.fl_add).setOnMultiClickListener {
                    onAddClick?.invoke()
                }
            }

            is ShareLocationItemEntry.Data -> {
                val user = item.friend
                val isFlagged = item.isFlagged
                val isMuted = item.isMuted
                val binding = helper.getViewBinding<RvItemShareLocationItemBinding>()
                binding.ivUserHeader.run {
                    refresh(user)
                    binding.tvFriendName.text = user.name
                    setOnMultiClickListener {
                        onHeaderClick?.invoke(user)
                    }
                }
                // Flagged means the friend's uid is in sharingUids: the loading views hide and the
                // accessible icon shows unless the friend is paused; an unflagged friend shows the
                // loading views instead.
                if (isFlagged) {
                    binding.vLoading.isGone = true
                    binding.lvLoading.isGone = true
                    binding.ivAccessible.isInvisible = isMuted
                } else {
                    binding.vLoading.isVisible = true
                    binding.lvLoading.isVisible = true
                    binding.ivAccessible.isInvisible = true
                }
                if (isMoreThanFull) {
                    binding.ivDelete.isVisible = true
                    binding.ivDelete.setOnMultiClickListener {
                        //删除
                        onDeleteClick?.invoke(user)
                    }
                } else {
                    binding.ivDelete.isGone = true
                    // Clears any delete listener left on a recycled holder.
                    binding.ivDelete.setOnClickListener(null)
                }
            }
        }
    }

    fun refreshItems() {
        when (val status = currentUser.shareLocationStatus.status) {
            is ShareLocationStatus.Status.Host -> {
                //取得自己是host的数据
                val friends = status.friends
                val sharingUids = status.sharingUids
                val pausedUids = status.pausedUids
                // At 4 friends the list is full and the add row is left out.
                val isFull = friends.size >= 4
                val result = arrayListOf<ShareLocationItemEntry>()
                result.addAll(friends.map { friend ->
                    ShareLocationItemEntry.Data(
                        friend = friend,
                        isFlagged = sharingUids.contains(friend.uid),
                        isMuted = pausedUids.contains(friend.uid)
                    )
                })
                if (!isFull) {
                    result.add(ShareLocationItemEntry.Append)
                }
                setNewData(result)
            }

            is ShareLocationStatus.Status.Friend -> {
                // The single host row is flagged and muted, so it shows neither loading views nor
                // the accessible icon, and with one row no delete icon.
                setNewData(
                    listOf(
                        ShareLocationItemEntry.Data(
                            status.host,
                            isFlagged = true,
                            isMuted = true
                        )
                    )
                )
            }

            else -> {
                setNewData(arrayListOf())
            }
        }
    }
}
