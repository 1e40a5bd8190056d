/*
 * Shows text rows for a bottom sheet, colouring the text and divider from darkUtils on every bind.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import com.rallavex.pawfit.databinding.RvItemBottomSheetDialogBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.sizeOrZero

class RvBottomSheetItemsAdapter(
    data: List<CharSequence>
) : BaseVBindingQuickAdapter<CharSequence, RvItemBottomSheetDialogBinding>(data) {

    override fun convert(
        helper: BaseVBViewHolder<RvItemBottomSheetDialogBinding>,
        item: CharSequence
    ) {
        val binding = helper.binding
        binding.tvText.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvText.text = item
        // Every row but the last gets a divider; with 3 items, positions 0 and 1 show it and
        // position 2 hides it.
        if (helper.adapterPosition != data.sizeOrZero() - 1) {
            binding.vDecLine.visibility = View.VISIBLE
        } else {
            binding.vDecLine.visibility = View.GONE
        }
        binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
    }
}
