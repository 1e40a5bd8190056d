/*
 * Lists the people a pet is shared with, showing each one's round avatar, nickname and accepted
 * date, with an edit icon on each row. A single-choice selection mode is driven by isSelectionMode
 * and selectedPosition, where -1 means nothing is selected. enterSelectionMode, exitSelectionMode
 * and updateSelectedPosition change that state and rebind rows. convert reads the state to show
 * the check indicator and to wire row taps, which toggle the selection and then call the selection
 * listener. getSelectedRecord turns the stored position back into a record.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.glide.GlideImageLoader
import com.rallavex.pawfit.common.util.glide.GlideImageOptions
import com.rallavex.pawfit.common.util.glide.GlideResource
import com.rallavex.pawfit.databinding.RvItemInviteeBinding
import com.rallavex.pawfit.ext.bind
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getViewBinding
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord
import com.rallavex.pawfit.mvp.ui.adapter.mulit.NormalItemEntry

class InviteeManagerAdapter :
    BaseMultiItemQuickAdapter<NormalItemEntry<InviteeRecord>, BaseViewHolder>(
        ArrayList()
    ) {
    private var selectionListener: (() -> Unit)? = null
    /**
     * Built once from the localized year-month-day pattern and reused for every row's accepted
     * date.
     */
    private val dateFormat = createFormat(getString2(R.string.year_month_day))

    var isSelectionMode = false
        private set
    var selectedPosition = -1
        private set

    init {
        // Only item type 0 is registered, and it maps to rv_item_invitee.
        addItemType(
            0,
            R.layout.rv_item_invitee
        )
    }

    override fun createBaseViewHolder(parent: ViewGroup?, layoutResId: Int): BaseViewHolder {
        // The base holder is built first and then gets the row's view binding attached, which
        // convert reads back with getViewBinding; any other layout is a programming error.
        val viewHolder = super.createBaseViewHolder(parent, layoutResId)
        return when (layoutResId) {
            R.layout.rv_item_invitee -> viewHolder.bind(RvItemInviteeBinding::bind)
            else -> throw IllegalStateException()
        }
    }

    override fun convert(helper: BaseViewHolder, itemEntry: NormalItemEntry<InviteeRecord>) {
        val inviteeRecord = itemEntry.data
        // The tap handler below captures this position, and it is compared with selectedPosition
        // to decide checked state.
        val index = helper.adapterPosition
        val dataBinding: RvItemInviteeBinding = helper.getViewBinding()

        GlideImageLoader.load(
            dataBinding.ivInviteeHeader, GlideResource(inviteeRecord.imageUri),
            GlideImageOptions().apply {
                signature(inviteeRecord.imageSignKey)
                error(R.drawable.ic_default_header_with_bg)
                // Applies a circle crop to the avatar, while error() falls back to a default
                // header if loading fails.
                transformAll(CircleCrop(), CenterCrop())
            }
        )

        with(dataBinding) {
            tvInviteeName.setTextColor(darkUtils.getPrimaryTextColor())
            tvInviteeName.text = inviteeRecord.nickname
            // INVISIBLE rather than GONE keeps the edit icon's space, so the name column does not
            // shift when selection mode toggles.
            ivEditInvitee.visibility = if (isSelectionMode) View.INVISIBLE else View.VISIBLE
            ivEditInvitee.setTintColor(darkUtils.getArrowTint())

            flSelected.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
            ivEditInvitee.setOnMultiClickListener { }
            // The check box is display-only; turning off its clickability lets taps reach the row,
            // whose listener does the toggling.
            ivSelected.isClickable = false
            ivSelected.isChecked = index == selectedPosition
            tvInviteeTime.text =
                String.format(getString2(R.string.pet_share_add_on),
                    dateFormat.format(inviteeRecord.acceptedTime))

            tvInviteeTime.setTextColor(darkUtils.getTextAlpha50Color())
            vDecLine.setBackgroundColor(darkUtils.getDecLineColor())

            // Taps on the edit icon are reported through the adapter's child-click callback rather
            // than handled here.
            helper.addOnClickListener(R.id.iv_edit_invitee)
            if (isSelectionMode) {
                root.setOnMultiClickListener {
                    // Example: with row 2 selected, tapping row 5 checks row 5 at once and asks
                    // row 2 to rebind. Tapping row 5 again unchecks it and resets the selection to
                    // -1.
                    if (index != selectedPosition) {
                        ivSelected.isChecked = true
                        // The rebind runs on a later layout pass, after selectedPosition has
                        // become the new index, so the old row then draws unchecked.
                        notifyItemChanged(selectedPosition)
                        selectedPosition = index
                    } else {
                        ivSelected.isChecked = false
                        selectedPosition = -1
                    }
                    selectionListener?.invoke()
                }
            } else {
                // Clears a listener a recycled row may still hold from selection mode.
                root.setOnClickListener(null)
            }
        }
    }

    fun getSelectedRecord(): InviteeRecord? {
        // Guards both the -1 "none" value and a position left beyond the current item count.
        return if (selectedPosition != -1 && selectedPosition < itemCount) {
            data[selectedPosition].data
        } else {
            null
        }
    }

    fun enterSelectionMode(position: Int) {
        isSelectionMode = true
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Passing false skips the full rebind, leaving the caller to refresh rows that still show
     * selection-mode views.
     */
    fun exitSelectionMode(position: Int, notifyDataSetChanged: Boolean = true) {
        isSelectionMode = false
        selectedPosition = position
        if (notifyDataSetChanged) {
            notifyDataSetChanged()
        }
    }

    fun setSelectionListener(listener: () -> Unit) {
        this.selectionListener = listener
    }

    fun updateSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
