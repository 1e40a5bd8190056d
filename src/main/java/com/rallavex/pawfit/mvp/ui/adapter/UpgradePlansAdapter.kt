/*
 * Shows price plans as a single-choice list. selectedPosition starts at -1, meaning no plan.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ItemUpgradePlansBinding
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanData

class UpgradePlansAdapter : BaseVBindingQuickAdapter<PricePlanData, ItemUpgradePlansBinding>() {

    var onPlanSelected: (() -> Unit)? = null

    var selectedPosition = -1
        private set

    override fun convert(
        helper: BaseVBViewHolder<ItemUpgradePlansBinding>,
        item: PricePlanData,
    ) {
        val binding = helper.binding
        binding.tvText.text = item.name
        // Both the icon and the background are set in each branch, so recycled rows never keep a
        // stale state.
        binding.ivSelected.setImageResource(if (selectedPosition == helper.adapterPosition) R.drawable.ic_choose_selected else R.drawable.ic_choose_unselected)
        binding.root.setBackgroundResource(if (selectedPosition != helper.adapterPosition) R.drawable.bg_item_selected_normal else R.drawable.bg_item_selected_active)
        binding.root.setOnMultiClickListener {
            // The position is read when the click happens, not when the row was bound.
            setSelectedPosition(helper.adapterPosition)
        }
    }

    /**
     * Returns null while nothing is selected (-1) or if the position is past the end of data.
     */
    fun getSelectedPlan(): PricePlanData? = data.getOrNull(selectedPosition)

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
        // The listener runs after the redraw is requested, so it can read getSelectedPlan() and
        // get the new plan.
        onPlanSelected?.invoke()
    }
}
