package com.rallavex.pawfit.mvp.ui.adapter

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemMessageCenterBinding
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
import com.rallavex.pawfit.mvp.model.FontConstant
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent
import com.rallavex.pawfit.mvp.model.jsonbean.PetAndMsgType
import kotlin.math.min

/**
 * When noUnreadHighlight is true, unread rows are never styled differently; every row gets the
 * unread colors.
 */
class MessageCenterAdapter(private val noUnreadHighlight: Boolean = false) :
    BaseVBindingQuickAdapter<MessageContent, RvItemMessageCenterBinding>() {

    @JvmName("putReadRecords")
    fun setReadRecords(value: HashMap<PetAndMsgType, Long>) {
        readRecords = value
    }

    /**
     * Must be assigned before the first bind when unread highlighting is on, and before markRead
     * is called.
     */
    lateinit var readRecords: HashMap<PetAndMsgType, Long>

    @JvmName("putItemClickListener")
    fun setItemClickListener(value: (String, Int, MessageContent) -> Unit) {
        itemClickListener = value
    }

    var itemClickListener: ((String, Int, MessageContent) -> Unit)? = null

    /**
     * Leaving select mode drops every selection, so re-entering starts empty.
     */
    var isSelectMode: Boolean = false
        set(mode) {
            field = mode
            notifyDataSetChanged()
            if (!mode) {
                selectedKeys.clear()
            }
        }
    /**
     * Selection is keyed by petAndMsgType, so rows sharing that key are selected and deselected
     * together.
     */
    val selectedKeys = hashSetOf<PetAndMsgType>()

    /**
     * Long.MAX_VALUE means no messages are loaded yet.
     */
    var minTime: Long = Long.MAX_VALUE

    private val timeFormat = createFormat(getHourMinFormat())
    private val weekFormat = createFormat(getMonthDayHourMinFormat())
    private val dateFormat = createFormat(getYearMonthDayHourMinFormat())

    /**
     * Calls from the same day show only hour and minute, yesterday wraps that time in the
     * yesterday string, older calls this year use month-day format, and anything earlier shows the
     * full year.
     */
    fun formatGroupTime(millis: Long): String {
        val group = millis.calendar()!!
        return if (group.isToday()) {
            timeFormat.formatMillis(millis)
        } else if (group.isYesterday()) {
            String.format(getString2(R.string.message_group_string_format_yesterday), timeFormat.formatMillis(millis))
        } else if (group.isThisYear()) {
            weekFormat.formatMillis(millis)
        } else {
            dateFormat.formatMillis(millis)
        }
    }

    fun addMessages(newData: List<MessageContent>) {
        super.addData(newData)
        if (newData.isNotEmpty()) {
            // Only the last item of each batch is compared, so this holds the oldest time only if
            // each batch ends with its oldest message.
            minTime = min(newData.last().time, minTime)
        }
    }

    fun clearMessages() {
        setNewData(mutableListOf())
        minTime = Long.MAX_VALUE
    }

    override fun convert(helper: BaseVBViewHolder<RvItemMessageCenterBinding>, item: MessageContent) {
        val binding = helper.binding
        val position = helper.adapterPosition
        // Views are recycled, so the pet name is hidden first and shown again only when a pet is
        // found.
        binding.tvPetName.isVisible = false
        binding.tvTitle.text = item.title
        if (item.msgType == 30001L) {
            binding.ivPetHeader.imageView.setImageResource(R.drawable.ic_message_add_friend)
        } else if (item.msgType == 30003L || item.msgType == 30002L) {
            binding.tvTitle.text = getString2(R.string.Friend)
            // A missing or non-Long FRIEND_ID falls through to the default header and the generic
            // Friend title.
            val friendUid = item.record.values.values["FRIEND_ID"] as? Long
            val friendRecord = friendUid?.let { currentUser.findFriendByUid(it) }
            val picString = friendRecord?.imageUriWithDefault
            if (friendRecord != null && picString != null) {
                binding.tvTitle.text = friendRecord.name
                Glide.with(binding.ivPetHeader.imageView)
                    .asDrawable()
                    .apply(
                        RequestOptions()
                            .transform(CenterCrop(), CircleCrop())
                            .dontAnimate()
                    )
                    .error(R.drawable.ic_default_header_with_bg)
                    .loadFriendImage(friendRecord)
                    .into(binding.ivPetHeader.imageView)
            } else {
                binding.ivPetHeader.imageView.setImageResource(R.drawable.ic_default_header_with_bg)
            }
        } else {
            currentUser.getBasePetById(item.pid)?.let {
                binding.ivPetHeader.refreshFrom(it)
                binding.tvPetName.text = it.name
                binding.tvPetName.isVisible = true
            }
        }
        binding.tvTime.text = formatGroupTime(item.time)
        binding.ivSelected.isVisible = isSelectMode
        binding.tvContent.text = item.content
        binding.flPetHeader.hideBadge()


        val colorRead = darkUtils.getTextAlpha60Color()
        val colorUnread = darkUtils.getPrimaryTextColor()

        if (!noUnreadHighlight) {
            if (item.isUnreadIn(readRecords)) {
                binding.tvPetName.setTextColor(colorUnread)
                binding.tvTitle.setTextColor(colorUnread)
                binding.tvContent.setTextColor(colorUnread)
                binding.tvPetName.typeface = FontConstant.fontMedium
                binding.tvTitle.typeface = FontConstant.fontMedium
                binding.flPetHeader.showBadge(" ")
            } else {
                // Both branches set color and typeface because a recycled view may still carry the
                // other state.
                binding.tvPetName.typeface = FontConstant.fontRegular
                binding.tvTitle.typeface = FontConstant.fontRegular
                binding.tvPetName.setTextColor(colorRead)
                binding.tvTitle.setTextColor(colorRead)
                binding.tvContent.setTextColor(colorRead)
            }
        } else {
            binding.tvPetName.setTextColor(colorUnread)
            binding.tvTitle.setTextColor(colorUnread)
            binding.tvContent.setTextColor(colorUnread)
        }
        binding.tvTime.setTextColor(colorRead)

        binding.ivSelected.isChecked = item.petAndMsgType in selectedKeys
        binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
        binding.root.setOnMultiClickListener {
            // A click is either a selection toggle or a normal item click, never both.
            if (!tryToggleSelect(binding, this, item)) {
                itemClickListener?.invoke(binding.tvTitle.text?.toString() ?: "", position, item)
            }
        }
    }

    /**
     * Only messages of the same key newer than this one stay unread.
     */
    fun markRead(position: Int) {
        val item = data[position]
        readRecords[item.petAndMsgType] = item.time
        notifyItemChanged(position)
    }

    fun selectAll() {
        if (isSelectMode) {
            // Adds keys to the current selection and never removes any.
            data.asSequence().map { it.petAndMsgType }.toCollection(selectedKeys)
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * 切换多选状态
         */
        private fun tryToggleSelect(
            binding: RvItemMessageCenterBinding,
            adapter: MessageCenterAdapter,
            content: MessageContent
        ): Boolean {
            // Returns true when the click was used to toggle selection. The set and the checkbox
            // are updated directly, without rebinding the row.
            if (binding.ivSelected.visibility == android.view.View.VISIBLE && adapter.isSelectMode) {
                if (binding.ivSelected.isChecked) {
                    adapter.selectedKeys.remove(content.petAndMsgType)
                } else {
                    adapter.selectedKeys.add(content.petAndMsgType)
                }
                binding.ivSelected.isChecked = binding.ivSelected.isChecked.not()
                return true
            }
            return false
        }
    }
}
