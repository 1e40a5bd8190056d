/*
 * Shows friend-request messages as rows with name, ID, avatar and an agree button, and supports a
 * multi-select mode. convert takes each row's checked state from selectedIds. Its agree state
 * comes from the message record, or else from the user's friend list. Every click first goes
 * through handleSelectClick, which toggles selection only while the checkbox is visible; otherwise
 * the click reaches selectionListener. addMessages and replaceMessages parse raw messages and keep
 * maxTime/minTime as the loaded time range. markAgreed writes the agree flag back into the
 * records, so rebinding shows it.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.graphics.Color
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.glide.GlideImageLoader
import com.rallavex.pawfit.common.util.glide.GlideImageOptions
import com.rallavex.pawfit.common.util.glide.GlideResource
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.databinding.RvItemFriendRequestMessageBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.FriendRequestMessgeContent
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

@StabilityInferred(parameters = 0)
class FriendRequestMessageAdapter(private val user: UserRecord) :
    BaseVBindingQuickAdapter<FriendRequestMessgeContent, RvItemFriendRequestMessageBinding>() {
    /**
     * The JvmName keeps this function from clashing on the JVM with the setter generated for the
     * selectionListener property, which has the same signature.
     */
    @JvmName("putSelectionListener")
    fun setSelectionListener(value: (FriendRequestMessgeContent, agreed: Boolean) -> Unit) {
        selectionListener = value
    }

    // 非多选模式下点击条目或同意按钮时的回调，参数为消息及是否已同意
    var selectionListener: ((FriendRequestMessgeContent, agreed: Boolean) -> Unit)? = null

    /**
     * Turning select mode on or off rebinds every row so the checkbox shows or hides; turning it
     * off also empties selectedIds, so the next session starts with nothing checked.
     */
    var isSelectMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
            if (!field) {
                selectedIds.clear()
            }
        }

    // 当前已经选中的好友请求记录id
    val selectedIds = hashSetOf<Long>()

    // 当前已经加载的消息中的最大和最小时间戳
    var maxTime: Long = Long.MIN_VALUE
    var minTime: Long = Long.MAX_VALUE

    /**
     * Every view is reset on each call, including colors and click listeners, because row views
     * are recycled between messages.
     */
    override fun convert(
        helper: BaseVBViewHolder<RvItemFriendRequestMessageBinding>,
        messgeContent: FriendRequestMessgeContent
    ) {
        val binding = helper.binding
        val content = messgeContent.content
        val message = messgeContent.message
        binding.apply {
            clItem.setBackgroundColor(darkUtils.getCardColor())
            vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
            tvName.setTextColor(darkUtils.getPrimaryTextColor())
            tvPawfitId.setTextColor(darkUtils.getTextAlpha60Color())
            tvName.text = message.name
            tvPawfitId.text =
                getString2(R.string.content_pawfit_id).format(message.displayId)
            // This visibility is what toggleSelection later reads to decide whether a click
            // selects the row.
            ivSelected.isVisible = isSelectMode
            // A missing image falls back to the default header drawable in loadAvatar; a present
            // one is turned into an absolute URL first.
            loadAvatar(binding, avatarUrl = message.image?.let { StoreConstant.toAbsoluteUrl(it) })

            // 处理选择状态
            ivSelected.isChecked = content.mid in selectedIds
        }

        // 消息记录中没有同意标记时，以是否已是好友为准
        val isAgreed = content.record.values.values["AGREE"] as? Boolean
            ?: user.friendIds.contains(message.senderId)
        // Example: a record with AGREE set to false shows the agree button even if the sender is
        // already a friend, because a Boolean flag in the record wins over the friend list.
        if (isAgreed) {
            binding.tvAgree.text = getString2(R.string.Agreed)
            binding.tvAgree.setTextColor(darkUtils.getTextAlpha60Color())
            binding.tvAgree.background = null
        } else {
            binding.tvAgree.text = getString2(R.string.choice_agree)
            binding.tvAgree.setTextColor(Color.WHITE)
            binding.tvAgree.background = getDrawable(R.drawable.bg_primary_round_4dp)
        }

        // 处理点击事件
        binding.tvAgree.setOnMultiClickListener {
            // In select mode the click only toggles the checkbox; otherwise the listener gets the
            // agree state captured at bind time, which markAgreed refreshes by rebinding the row.
            if (!handleSelectClick(binding, this, content)) {
                selectionListener?.invoke(messgeContent, isAgreed)
            }
        }
        binding.root.setOnMultiClickListener {
            if (!handleSelectClick(binding, this, content)) {
                // Outside select mode, tapping the row reports only agreed requests; pending ones
                // go through the agree button.
                if (isAgreed) {
                    selectionListener?.invoke(messgeContent, isAgreed)
                }
            }
        }
    }

    fun loadAvatar(
        binding: RvItemFriendRequestMessageBinding,
        avatarUrl: String?
    ) {
        if (avatarUrl.isNullOrEmpty()) {
            binding.ivUserHeader.setImageResource(R.drawable.ic_user_default_header)
        } else {
            GlideImageLoader.load(
                binding.ivUserHeader,
                GlideResource(avatarUrl),
                GlideImageOptions().apply {
                    transformAll(CircleCrop(), CenterCrop())
                }
            )
        }
    }

    /**
     * 选择当前消息列表中的所有好友请求消息
     */
    fun selectAll() {
        // Outside select mode nothing happens, so selection cannot build up while the checkboxes
        // are hidden.
        if (isSelectMode) {
            selectedIds += data.asSequence().map { it.content.mid }
            notifyDataSetChanged()
        }
    }

    /**
     * 追加消息列表到已有的后面
     */
    fun addMessages(newData: List<MessageContent>) {
        // Messages for which parse returns null are dropped before they are appended.
        super.addData(newData.mapNotNull { FriendRequestMessgeContent.parse(it) })
        if (data.isEmpty()) {
            return
        }
        // The range reads the first and last rows of the whole list, so it assumes rows run from
        // newest to oldest. Example: rows at 900..400 followed by appended rows at 300..100 give
        // maxTime 900 and minTime 100.
        maxTime = maxOf(data.first().content.time, maxTime)
        minTime = minOf(data.last().content.time, minTime)
    }

    /**
     * 替换所有列表消息为新列表消息
     */
    fun replaceMessages(
        list: List<MessageContent>?,
        newMinTime: Long? = null
    ) {
        // Unlike addMessages, the range below is taken from the raw list, which includes messages
        // that fail to parse.
        super.setNewData(list?.mapNotNull { FriendRequestMessgeContent.parse(it) })
        maxTime = Long.MIN_VALUE
        // Example: times [500, 300, 100] with newMinTime 200 give maxTime 500 and minTime 100. A
        // null or empty list leaves the range as MIN_VALUE and 200.
        minTime = newMinTime ?: Long.MAX_VALUE
        if (!list.isNullOrEmpty()) {
            maxTime = maxOf(list.first().time, maxTime)
            minTime = minOf(list.last().time, minTime)
        }
    }

    /**
     * 标记指定用户的好友请求为“已同意”状态
     */
    fun markAgreed(senderId: Long) {
        // Every row from that sender is updated, and each changed row is rebound so its button and
        // click behavior pick up the new flag.
        for ((i, item) in data.withIndex()) {
            val content = item.content
            val message = item.message
            if (message.senderId == senderId) {
                content.record.values.values["AGREE"] = true
                notifyItemChanged(i)
            }
        }
    }

    companion object {

        /**
         * Returns true when the click was used to toggle selection, so the callers skip their
         * normal action.
         */
        private fun toggleSelection(
            binding: RvItemFriendRequestMessageBinding,
            adapter: FriendRequestMessageAdapter,
            content: MessageContent
        ): Boolean {
            // Checkbox visibility stands in for isSelectMode here, because convert sets it from
            // isSelectMode.
            if (binding.ivSelected.isVisible) {
                // The id set and the checkbox are flipped together so they stay in step without a
                // rebind.
                if (binding.ivSelected.isChecked) {
                    adapter.selectedIds.remove(content.mid)
                } else {
                    adapter.selectedIds.add(content.mid)
                }
                binding.ivSelected.isChecked = !binding.ivSelected.isChecked
                return true
            }
            return false
        }

        /**
         * This is the shared entry point for both the agree button and the row click.
         */
        fun handleSelectClick(
            binding: RvItemFriendRequestMessageBinding,
            adapter: FriendRequestMessageAdapter,
            content: MessageContent
        ): Boolean {
            return toggleSelection(binding, adapter, content)
        }
    }
}
