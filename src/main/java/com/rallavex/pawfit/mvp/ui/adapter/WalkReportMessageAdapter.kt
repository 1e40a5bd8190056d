/*
 * Lists walk-report messages. Each card shows a relative time label and the sender friend's
 * avatar. When the walk pet is present it also shows a titled map snapshot; otherwise it shows a
 * loading spinner. maxTimestamp and minTimestamp record the newest and oldest contentTime of the
 * loaded data. In selection mode, selectedIds holds the chosen contentIds, and toggleSelection
 * keeps that set in step with each row's checkbox. Turning selection mode off clears the set.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.databinding.RvItemWalkReportBinding
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.findFriendByUid
import com.rallavex.pawfit.ext.formatMillis
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getHourMinFormat
import com.rallavex.pawfit.ext.getMonthDayHourMinFormat
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.walkPhotoPath
import com.rallavex.pawfit.ext.getYearMonthDayHourMinFormat
import com.rallavex.pawfit.ext.isThisYear
import com.rallavex.pawfit.ext.isToday
import com.rallavex.pawfit.ext.isYesterday
import com.rallavex.pawfit.ext.loadFriendImage
import com.rallavex.pawfit.mvp.model.jsonbean.ReportMessageContent
import kotlin.math.max
import kotlin.math.min

class WalkReportMessageAdapter :
    BaseVBindingQuickAdapter<ReportMessageContent, RvItemWalkReportBinding>() {
    /**
     * The property onMessageClick already produces a JVM setter with the same name and erased
     * signature, so this function needs another JVM name to avoid a clash.
     */
    @JvmName("putOnMessageClick")
    fun setOnMessageClick(value: (ReportMessageContent) -> Unit) {
        onMessageClick = value
    }

    var onMessageClick: ((ReportMessageContent) -> Unit)? = null
    var isSelectionMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
            if (!value) {
                selectedIds.clear()
            }
        }
    val monthDayFormat =
        createFormat(getString2(R.string.month_day))
    val hourMinFormat =
        createFormat(getString2(R.string.hour_min_a))
    private val timeFormat = createFormat(getHourMinFormat())
    private val weekFormat = createFormat(getMonthDayHourMinFormat())
    private val dateFormat = createFormat(getYearMonthDayHourMinFormat())

    /**
     * These sentinels mean no data has been loaded.
     */
    var maxTimestamp = Long.MIN_VALUE
    var minTimestamp = Long.MAX_VALUE

    /**
     * Resets the range and assumes newest-first order. For times [900, 500, 100] with timestamp
     * 300, the result is max 900 and min 100. With timestamp 50, min stays 50. An empty list
     * leaves max at Long.MIN_VALUE and min at the timestamp or Long.MAX_VALUE.
     */
    fun setNewDataWithRange(list: List<ReportMessageContent>?, timestamp: Long? = null) {
        super.setNewData(list)
        maxTimestamp = Long.MIN_VALUE
        minTimestamp = timestamp ?: Long.MAX_VALUE
        if (list == null || list.isEmpty()) return
        maxTimestamp = max(list.first().contentTime, maxTimestamp)
        minTimestamp = min(list.last().contentTime, minTimestamp)
    }

    /**
     * Today shows the time only, and yesterday uses the localized yesterday pattern around the
     * time. Earlier dates this year get month, day and time, and older ones get the full date. The
     * !! throws if no calendar can be built.
     */
    fun formatTime(time: Long): String {
        val calendar = time.calendar()!!
        if (calendar.isToday()) {
            return timeFormat.formatMillis(time)
        }
        if (calendar.isYesterday()) {
            return String.format(
                getString2(R.string.message_group_string_format_yesterday),
                timeFormat.formatMillis(time)
            )
        }
        if (calendar.isThisYear()) {
            return weekFormat.formatMillis(time)
        }
        return dateFormat.formatMillis(time)
    }

    /**
     * Appends new data to the existing data set and widens the timestamp range.
     *
     * @param newData The new data to append
     */
    fun appendData(newData: List<ReportMessageContent>) {
        // 追加新数据
        super.addData(newData)

        // 处理边界情况
        if (data.isEmpty()) return

        // 更新时间戳边界
        maxTimestamp = max(data.first().contentTime, maxTimestamp)
        // Because of max and min, the range only widens. When older items are appended,
        // minTimestamp drops to the new last item's contentTime.
        minTimestamp = min(data.last().contentTime, minTimestamp)

    }

    override fun convert(
        holder: BaseVBViewHolder<RvItemWalkReportBinding>,
        t: ReportMessageContent,
    ) {
        holder.binding.apply {
            val content = t.content
            tvTime.text = formatTime(content.time)
            val friendId =
                content.record.values.values["FRIEND_ID"] as? Long
            val friend = if (friendId != null) {
                currentUser.findFriendByUid(friendId)
            } else {
                null
            }
            if (friend == null || friend.imageUriWithDefault == null) {
                ivUserHeader.setImageResource(R.drawable.ic_default_header_with_bg)
            } else {
                Glide.with(ivUserHeader).asDrawable()
                    .apply(RequestOptions().transform(CenterCrop(), CircleCrop()).dontAnimate())
                    .error(R.drawable.ic_default_header_with_bg)
                    .loadFriendImage(friend)
                    .into(ivUserHeader)
            }
            val walkPet = t.walkPet
            if (walkPet != null) {
                val startMillis = walkPet.walkExtras.stat.startTime
                tvReportTitle.text = String.format(
                    getString2(R.string.title_live_share_started),
                    monthDayFormat.format(startMillis),
                    hourMinFormat.format(startMillis)
                )
                ivMap.visibility = View.VISIBLE
                // Clearing the URI first makes ImageView reload the file even when the same path
                // is set again. The hint colour shows as a placeholder behind it.
                ivMap.setImageURI(null)
                ivMap.setBackgroundColor(darkUtils.getHintTextColor())

                val uri = Uri.parse(StoreConstant.shareWalkFile(t.walkPhotoPath).absolutePath)

                ivMap.setImageURI(uri)

                mapLogo.visibility = View.VISIBLE
                tvClickMessage.visibility = View.VISIBLE
                lvLoading.visibility = View.GONE
            } else {
                tvReportTitle.text = ""
                ivMap.visibility = View.GONE
                mapLogo.visibility = View.GONE
                tvClickMessage.visibility = View.GONE
                lvLoading.visibility = View.VISIBLE
                lvLoading.setDuration(500)
                lvLoading.loadingDrawable = R.drawable.ic_loading_gray

            }

            tvTime.setTextColor(darkUtils.getTextAlpha60Color())
            tvReportTitle.setTextColor(darkUtils.getPrimaryTextColor())
            flContent.setBackgroundResource(
                darkUtils.pickColor(
                    R.drawable.bg_item_message_card,
                    R.drawable.bg_dark_round_dp_7_5
                )
            )
            // Checkbox state is rebuilt from selectedIds on every bind, so recycled rows do not
            // keep another message's tick.
            ivSelected.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
            ivSelected.isChecked = selectedIds.contains(t.contentId)

            // In selection mode a content tap toggles the row. Otherwise toggleSelection returns
            // false and the message opens.
            flContent.setOnMultiClickListener {
                if (toggleSelection(holder.binding, this@WalkReportMessageAdapter, t).not()) {
                    onMessageClick?.invoke(t)
                }
            }
            // Taps outside the content only toggle selection and never open the message.
            root.setOnMultiClickListener {
                toggleSelection(holder.binding, this@WalkReportMessageAdapter, t)
            }

        }
    }

    /**
     * A row matches only when both selectedPetId and contentId are equal. Only the first match is
     * redrawn.
     */
    fun refreshItem(messageContent: ReportMessageContent) {
        data.forEachIndexed { index, temp ->
            if (temp.selectedPetId == messageContent.selectedPetId && temp.contentId == messageContent.contentId) {
                notifyItemChanged(index)
                return
            }
        }
    }

    val selectedIds = HashSet<Long>()


    /**
     * Does nothing outside selection mode. Otherwise it adds every loaded contentId to the
     * existing set.
     */
    fun selectAll() {
        if (!isSelectionMode) return
        data.asSequence().map {
            it.contentId
        }.toCollection(selectedIds)
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Checkbox visibility serves as the selection-mode test. The set is updated from the
         * checkbox's current state before flipping it, so set and view stay in step. Returns true
         * when the tap was handled as a selection.
         */
        private fun toggleSelection(
            binding: RvItemWalkReportBinding,
            adapter: WalkReportMessageAdapter,
            content: ReportMessageContent,
        ): Boolean {
            if (binding.ivSelected.visibility == View.VISIBLE) {
                if (binding.ivSelected.isChecked) {
                    adapter.selectedIds.remove(content.contentId)
                } else {
                    adapter.selectedIds.add(content.contentId)
                }
                binding.ivSelected.isChecked = !binding.ivSelected.isChecked
                return true
            }
            return false
        }
    }
}
