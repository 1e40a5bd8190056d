/*
 * Shows live-share messages in a list, using one of two layouts chosen by item type: type 1 rows
 * are live-share start cards with a map image, and other rows are message bubbles that show a
 * loading indicator until sent. Each row binds a timestamp label whose format depends on how
 * recent it is, an avatar looked up among the current user's friends, and a checkbox that is
 * visible only in select mode. Selection is stored as content numbers in selectedIds, so it
 * survives rebinding and recycling, and leaving select mode clears it. appendData and setNewData
 * keep maxTime and minTime, taking the first item's content stamp as the newest and the last
 * item's as the oldest.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.findFriendByUid
import com.rallavex.pawfit.ext.formatMillis
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getHourMinFormat
import com.rallavex.pawfit.ext.livePhotoPath
import com.rallavex.pawfit.ext.getMonthDayHourMinFormat
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getYearMonthDayHourMinFormat
import com.rallavex.pawfit.ext.isThisYear
import com.rallavex.pawfit.ext.isToday
import com.rallavex.pawfit.ext.isYesterday
import com.rallavex.pawfit.ext.loadFriendImage
import com.rallavex.pawfit.mvp.model.jsonbean.LiveShareMessageContent
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView
import name.gudong.loading.LoadingView
import kotlin.math.max
import kotlin.math.min

class LiveShareMessageAdapter : BaseMultiItemQuickAdapter<LiveShareMessageContent, LiveShareMessageAdapter.ViewHolder>(
    mutableListOf()
) {

    /**
     * Hour-minute format, used alone for today and wrapped in the yesterday string for yesterday.
     */
    private val todayFormat = createFormat(getHourMinFormat())
    private val weekFormat = createFormat(getMonthDayHourMinFormat())
    private val dateFormat = createFormat(getYearMonthDayHourMinFormat())
    val monthDayFormat = createFormat(getString2(R.string.month_day))
    val timeFormat = createFormat(getHourMinFormat())
    /**
     * The JVM name avoids a clash with the setter that the onItemSelected property already
     * generates under the same signature.
     */
    @JvmName("putOnItemSelected")
    fun setOnItemSelected(value: (liveShareMessage: LiveShareMessageContent) -> Unit) {
        onItemSelected = value
    }

    var onItemSelected: ((liveShareMessage: LiveShareMessageContent) -> Unit)? = null
    /**
     * The sentinels make the first max or min comparison adopt the data's stamp.
     */
    var maxTime = Long.MIN_VALUE
    var minTime = Long.MAX_VALUE

    /**
     * Rebinding all rows shows or hides every checkbox; clearing on exit means select mode always
     * starts with nothing selected.
     */
    var selectMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
            if (!selectMode) {
                selectedIds.clear()
            }
        }

    /**
     * Keyed by getContentNumber, not adapter position, so inserts and removals do not shift the
     * selection.
     */
    val selectedIds: HashSet<Long> = hashSetOf()

    /**
     * bindData treats item type 1 as a live card and any other type as a message bubble.
     */
    init {
        addItemType(1, R.layout.rv_item_walk_report)
        addItemType(0, R.layout.rv_item_message_group)
    }

    override fun convert(holder: ViewHolder, item: LiveShareMessageContent) {
        holder.bindData(item)
    }

    /**
     * The bounds are read from the whole list's ends after adding, e.g. maxTime 500 and a first
     * stamp of 800 give 800, while an existing larger maxTime is kept.
     */
    fun appendData(newData: List<LiveShareMessageContent>) {
        super.addData(newData)
        if (data.isEmpty()) {
            return
        }
        maxTime = max(data.first().getContentStamp(), maxTime)
        minTime = min(data.last().getContentStamp(), minTime)
    }

    inner class ViewHolder(private val rootView: View) : BaseViewHolder(
        rootView
    ) {
        private fun onCheckBoxClicked(box: CheckBox, liveShareMessage: LiveShareMessageContent) {
            toggleItemSelected(box, liveShareMessage)
        }

        /**
         * @return true if the box is shown and the click toggled the selection
         */
        private fun toggleItemSelected(
            box: CheckBox,
            liveShareMessage: LiveShareMessageContent
        ): Boolean {
            // A hidden box means select mode is off, so this returns false and the caller goes on
            // to its normal click handling.
            if (box.isVisible) {
                if (box.isChecked) {
                    // The set is updated from the state before the flip, so it always matches the
                    // box after the toggle.
                    selectedIds.remove(liveShareMessage.getContentNumber())
                } else {
                    selectedIds.add(liveShareMessage.getContentNumber())
                }
                box.isChecked = !box.isChecked
                return true
            }
            return false
        }

        /**
         * The order matters: today and yesterday are tested before this year, which would also
         * match them; e.g. a stamp from yesterday gets the yesterday text around its hour and
         * minute, and one from a past year gets the full year-month-day format.
         */
        private fun formatGroupTime(default: Long): String {
            val calendar = default.calendar()!!
            val value = when {
                calendar.isToday() -> todayFormat.formatMillis(default)
                calendar.isYesterday() -> String.format(
                    getString2(R.string.message_group_string_format_yesterday),
                    todayFormat.formatMillis(default)
                )

                calendar.isThisYear() -> weekFormat.formatMillis(default)
                else -> dateFormat.formatMillis(default)
            }
            return value
        }

        fun bindData(liveShareMessage: LiveShareMessageContent) {
            val messageContent: MessageContent = liveShareMessage.messageContent
            val tvTime = rootView.findViewById<TextView>(R.id.tv_time)
            val time = messageContent.time
            tvTime.text = formatGroupTime(time)
            tvTime.setTextColor(darkUtils.getTextAlpha60Color())
            val box = rootView.findViewById<CheckBox>(R.id.iv_selected)
            box.isVisible = selectMode
            box.isChecked = selectedIds.contains(liveShareMessage.getContentNumber())
            // A click on the whole row only toggles the selection; live cards add their own
            // listener on fl_content.
            rootView.setOnMultiClickListener {
                onCheckBoxClicked(box, liveShareMessage)
            }


            // Live cards get toggleItemSelected as a callback, so a card click in select mode
            // selects the row instead of opening it.
            when (liveShareMessage.itemType) {
                1 -> bindLive(liveShareMessage) {
                    toggleItemSelected(box, liveShareMessage)
                }
                else -> bindMessage(liveShareMessage)
            }

        }

        fun bindMessage(liveShareMessage: LiveShareMessageContent) {
            val messageContent: MessageContent = liveShareMessage.messageContent
            val ivPetHeader = rootView.findViewById<HeaderImageView>(R.id.iv_pet_header).imageView
            loadHeader(messageContent, ivPetHeader)
            rootView.findViewById<View>(R.id.tv_content)?.setBackgroundResource(
                darkUtils.pickColor(
                    R.drawable.bg_item_message_card,
                    R.drawable.bg_dark_round_dp_7_5
                )
            )

            rootView.findViewById<TextView>(R.id.tv_content)?.setTextColor(darkUtils.getPrimaryTextColor())
            // A null sentFlag is treated as not sent, so the loading state is shown.
            if (liveShareMessage.sentFlag == true) {
                val timeValue = messageContent.time
                // Both the date and the time parts of the ended title come from the same message
                // time.
                rootView.findViewById<TextView>(R.id.tv_content).text = String.format(
                    getString2(R.string.title_live_share_ended),
                    monthDayFormat.format(timeValue), timeFormat.format(timeValue)
                )
                rootView.findViewById<LoadingView>(R.id.lv_loading).isGone = true
            } else {
                // blank text keeps room for the loading indicator
                rootView.findViewById<TextView>(R.id.tv_content).text =
                    "                      "
                // The indicator is set visible again here because sent rows hide it and recycled
                // views keep that state.
                rootView.findViewById<LoadingView>(R.id.lv_loading).apply {
                    isVisible = true
                    setDuration(500)
                    loadingDrawable = R.drawable.ic_loading_gray
                }

            }

        }

        fun bindLive(liveShareMessage: LiveShareMessageContent, checkItemSelected: () -> Boolean) {
            val messageContent: MessageContent = liveShareMessage.messageContent
            rootView.findViewById<ImageView>(R.id.iv_user_header).apply {
                loadHeader(messageContent, this)
            }
            rootView.findViewById<View>(R.id.fl_content)?.setBackgroundResource(
                darkUtils.pickColor(
                    R.drawable.bg_item_message_card,
                    R.drawable.bg_dark_round_dp_7_5
                )
            )
            rootView.findViewById<View>(R.id.fl_content).apply {
                setOnMultiClickListener {
                    // When the toggle took effect (select mode), the click stops here; otherwise
                    // it is passed to onItemSelected.
                    if (checkItemSelected()) {
                        //do nothing
                        //クリックするとアイテムが選択される
                        return@setOnMultiClickListener
                    }
                    onItemSelected?.invoke(liveShareMessage)
                }
            }
            rootView.findViewById<TextView>(R.id.tv_report_title)?.setTextColor(
                darkUtils.getPrimaryTextColor()
            )
            // sequenceId is formatted as the start time; when it is null the title text is not set
            // here.
            liveShareMessage.sequenceId?.toLong()?.let { startAt ->
                rootView.findViewById<TextView>(R.id.tv_report_title).apply {
                    text = String.format(
                        getString2(R.string.title_live_share_started),
                        monthDayFormat.format(startAt), timeFormat.format(startAt)
                    )
                }
            }

            rootView.findViewById<ImageView>(R.id.iv_map).apply {
                // The hint color stays visible behind the map image while no image is loaded.
                setBackgroundColor(darkUtils.getHintTextColor())
                // Clearing first makes ImageView reload even when the new file URI equals the
                // previous one, which it would otherwise skip.
                setImageURI(null)
                setImageURI(
                    Uri.fromFile(StoreConstant.liveShareFile(liveShareMessage.livePhotoPath))
                )
            }
        }

        fun loadHeader(messageContent: MessageContent, imageView: ImageView) {
            // A missing key or a value that is not a Long gives null here, which leads to the
            // default avatar.
            val friendId = (messageContent.record.values.values["FRIEND_ID"] as? Long)
            val current = friendId?.let {
                currentUser.findFriendByUid(it)
            }
            val headerImage = current?.imageUriWithDefault
            // The image is center-cropped and then circle-cropped, and it falls back to the
            // default avatar if loading fails.
            if (headerImage != null && current != null) {
                Glide.with(imageView)
                    .asDrawable()
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            CircleCrop()
                        ).dontAnimate()
                    )
                    .error(R.drawable.ic_default_header_with_bg)
                    .loadFriendImage(current)

                    .into(imageView)
            } else {
                imageView.setImageResource(R.drawable.ic_default_header_with_bg)
            }

        }
    }

    /**
     * newMinTime lets the caller set a lower bound, e.g. newMinTime 100 with a last stamp of 300
     * keeps minTime at 100.
     */
    fun setNewData(
        data: MutableList<LiveShareMessageContent>?,
        newMinTime: Long? = null
    ) {
        super.setNewData(data)
        maxTime = Long.MIN_VALUE
        minTime = newMinTime ?: Long.MAX_VALUE
        // On null or empty data, maxTime stays Long.MIN_VALUE and minTime stays at newMinTime or
        // Long.MAX_VALUE.
        if (data.isNullOrEmpty()) {
            return
        }
        maxTime = max(data.first().getContentStamp(), maxTime)
        minTime = min(data.last().getContentStamp(), minTime)
    }

    /**
     * Only the first row with a matching content number is redrawn; if none matches, nothing
     * happens.
     */
    fun refreshItem(messageContent: LiveShareMessageContent) {
        run find@{
            data.forEachIndexed { index, value ->
                if (value.getContentNumber() == messageContent.getContentNumber()) {
                    notifyItemChanged(index)
                    return@find
                }
            }
        }
    }

    /**
     * Outside select mode this does nothing, since the checkboxes are hidden.
     */
    fun selectAll() {
        if (selectMode) {
            selectedIds.addAll(data.asSequence().map { it.getContentNumber() })
            notifyDataSetChanged()
        }
    }
}
