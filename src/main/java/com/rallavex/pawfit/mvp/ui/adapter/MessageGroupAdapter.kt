/*
 * Shows message records as list rows with an avatar, a formatted timestamp and the message text,
 * and lets rows be multi-selected. Data comes in through setDataAndRange, appendData or
 * prependData. Each of these also widens maxTime and minTime, taking the first item as newest and
 * the last as oldest. selectMode and selectedIds link the mode setter, the per-row click handlers
 * set up in convert, and setAllSelected. Leaving select mode empties the ids, and every bind
 * redraws a row's checkbox from membership in selectedIds.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemMessageGroupBinding
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.findFriendByUid
import com.rallavex.pawfit.ext.formatMillis
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getHourMinFormat
import com.rallavex.pawfit.ext.getMonthDayHourMinFormat
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getYearMonthDayHourMinFormat
import com.rallavex.pawfit.ext.isThisYear
import com.rallavex.pawfit.ext.isToday
import com.rallavex.pawfit.ext.isYesterday
import com.rallavex.pawfit.ext.loadFriendImage
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent

class MessageGroupAdapter : BaseVBindingQuickAdapter<MessageContent, RvItemMessageGroupBinding>() {
    var onContentClick: ((MessageContent) -> Unit)? = null
    /**
     * Changing the mode rebinds every row so the checkbox and guideline show or hide. Leaving
     * select mode also empties selectedIds.
     */
    var selectMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
            if (!field) {
                selectedIds.clear()
            }
        }
    /**
     * The bounds start at the opposite extremes so the first Math.max/Math.min against an item's
     * time always takes that time.
     */
    var maxTime:Long = Long.MIN_VALUE
    var minTime:Long = Long.MAX_VALUE
    private val timeFormat = createFormat(getHourMinFormat())
    private val weekFormat = createFormat(getMonthDayHourMinFormat())
    private val dateFormat = createFormat(getYearMonthDayHourMinFormat())

    /**
     * Holds the mid of each checked message. It is read and changed by row clicks, setAllSelected
     * and the selectMode setter.
     */
    val selectedIds = HashSet<Long>()

    /**
     * Picks a format by how recent the time is: today gives hour and minute only, yesterday wraps
     * hour and minute in the yesterday template, earlier this year gives month-day-hour-minute,
     * and anything older gets the full date. The calendar result is non-null asserted, so a null
     * there throws.
     */
    fun formatTime(time:Long):String{
        val calendar = time.calendar()!!
        return when {
            calendar.isToday() -> timeFormat.formatMillis(time)

            calendar.isYesterday() -> String.format(
                getString2(R.string.message_group_string_format_yesterday),
                timeFormat.formatMillis(time)
            )

            calendar.isThisYear() -> weekFormat.formatMillis(time)

            else -> dateFormat.formatMillis(time)
        }
    }

    /**
     * The bounds are recomputed from the whole list's first and last items, not from newData.
     * Example: times [100, 90] plus appended [80] give minTime 80, and maxTime stays 100. If the
     * list is empty, the bounds are left as they were.
     */
    fun appendData(newData: MutableList<MessageContent>) {
        super.addData(newData)
        if (data.isEmpty()){
            return
        }
        maxTime = Math.max(data.first().time,maxTime)
        minTime = Math.min(data.last().time,minTime)
    }

    /**
     * Inserting at index 0 puts the new items at the head, so a newer first item raises maxTime.
     * minTime is still read from the list's tail.
     */
    fun prependData(newData: MutableList<MessageContent>) {
        super.addData(0,newData)
        if (data.isEmpty()){
            return
        }
        maxTime = Math.max(data.first().time,maxTime)
        minTime = Math.min(data.last().time,minTime)
    }

    override fun convert(
        helper: BaseVBViewHolder<RvItemMessageGroupBinding>,
        item: MessageContent
    ) {
        val binding = helper.binding
        when {
            // Type 30001 gets a fixed add-friend icon, 30002 and 30003 show the friend named in
            // the record, and every other type shows the pet looked up by pid.
            item.msgType == 30001L -> {
                binding.ivPetHeader.imageView.setImageResource(R.drawable.ic_message_add_friend)
            }

            item.msgType == 30003L ||
                    item.msgType == 30002L -> {
                // The id only counts when stored as a Long. Any other stored type, or a missing
                // key, falls back to the plain header drawable.
                val friendId = item.record.values.values["FRIEND_ID"] as? Long
                if (friendId != null) {
                    val friend = currentUser.findFriendByUid(friendId)
                    val imageUrl = friend?.imageUriWithDefault
                    if (friend != null && imageUrl != null) {
                        // Center-crops and then circle-crops the friend image without animation,
                        // and falls back to the default header if the load fails.
                        val options = Glide.with(binding.ivPetHeader.imageView)
                            .asDrawable()
                            .apply(
                                RequestOptions()
                                    .transform(CenterCrop(), CircleCrop())
                                    .dontAnimate()
                            )
                            .error(R.drawable.ic_default_header_with_bg)
                        options.loadFriendImage(friend)
                            .into(binding.ivPetHeader.imageView)
                    } else {
                        binding.ivPetHeader.imageView.setImageResource(R.drawable.ic_user_header_bg)
                    }
                } else {
                    binding.ivPetHeader.imageView.setImageResource(R.drawable.ic_user_header_bg)
                }
            }
            else -> {
                val pet = currentUser.getBasePetById(item.pid)
                if (pet != null) {
                    binding.ivPetHeader.refreshFrom(pet)
                } else {
                    binding.ivPetHeader.imageView.setImageResource(R.drawable.ic_default_header_with_bg)
                }
            }
        }
        // Theme colors are applied again on every bind so recycled rows follow the current dark or
        // light mode.
        binding.tvTime.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setBackgroundResource(darkUtils.pickColor(R.drawable.bg_item_message_card,R.drawable.bg_dark_round_dp_7_5))
        binding.tvTime.text = formatTime(item.time)
        binding.ivSelected.isVisible = selectMode
        binding.guideline4.isVisible = selectMode
        // The checked state is always reset from selectedIds so a recycled view does not keep
        // another message's check.
        binding.ivSelected.isChecked = selectedIds.contains(item.mid)
        binding.tvContent.text = item.content

        // 选择模式下切换选中状态，返回是否已处理
        fun handleContentClick(
            binding: RvItemMessageGroupBinding,
            adapter: MessageGroupAdapter,
            content: MessageContent
        ): Boolean {
            // The checkbox's visibility stands in for select mode. The set is updated before the
            // checkbox flips, and true tells the caller to skip the normal click.
            return if (binding.ivSelected.isVisible) {
                if (binding.ivSelected.isChecked){
                    adapter.selectedIds.remove(content.mid)
                }else{
                    adapter.selectedIds.add(content.mid)
                }
                binding.ivSelected.isChecked = !binding.ivSelected.isChecked
                true
            }else{
                false
            }
        }

        //处理点击事件
        val clickListener = onContentClick
        // onContentClick is captured at bind time, so a new callback only reaches rows bound
        // afterwards. In select mode a tap toggles selection and does not open the content.
        binding.tvContent.setOnMultiClickListener {
            if (!handleContentClick(binding,this@MessageGroupAdapter,item)){
                clickListener?.invoke(item)
            }
        }
        // This area only toggles selection; outside select mode a tap here does nothing.
        binding.vTouchScreen.setOnMultiClickListener {
            handleContentClick(binding,this@MessageGroupAdapter,item)
        }
    }

    /**
     * Does nothing outside select mode. Ids are added to the existing set, and the HashSet ignores
     * duplicates.
     */
    fun setAllSelected() {
        if (selectMode) {
            // 遍历列表中的所有消息，将它们的唯一标识添加到 selectedIds 中
            data.asSequence()
                .map { it.mid }
                .toCollection(selectedIds)
            // 通知 Adapter 数据集已更改，以便 UI 更新
            notifyDataSetChanged()
        }
    }

    /**
     * Resets both bounds, and a given min seeds minTime. Example: last item time 500 with min 300
     * gives minTime 300, while min null gives 500. A null or empty list leaves maxTime at
     * Long.MIN_VALUE.
     */
    fun setDataAndRange(list: MutableList<MessageContent>?, min: Long? = null) {
        setNewData(list)
        maxTime = Long.MIN_VALUE
        minTime = min ?: Long.MAX_VALUE
        if (list.isNullOrEmpty()) { return }
        maxTime = Math.max(list.first().time,maxTime)
        minTime = Math.min(list.last().time,minTime)
    }


}
