/*
 * Renders subscription price plans as selectable cards, each bound from the pair's defaultPlan,
 * and tracks one selected data index. Tapping an unselected card updates selectedIndex, reports
 * the pair through selectListener and rebinds all cards, so the old card drops its shadow.
 * clearSelection and getSelectedPair treat noSelection as the empty state.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.setSelectedRecursively
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.databinding.LayoutSubscriptionPriceBinding
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.formatLocalized
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanDataPair
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable

@StabilityInferred(parameters = 0)
class SelectPlanAdapter :
    BaseVBindingQuickAdapter<PricePlanDataPair, LayoutSubscriptionPriceBinding>() {

    /**
     * Data index of the selected card, starting at the first plan.
     */
    var selectedIndex = 0
    var selectListener: ((PricePlanDataPair?) -> Unit)? = null

    override fun convert(
        helper: BaseVBindingQuickAdapter.BaseVBViewHolder<LayoutSubscriptionPriceBinding>,
        pair: PricePlanDataPair
    ) {
        // Subtracting the header count turns the holder position into an index into data, the same
        // scale as selectedIndex.
        val position = helper.adapterPosition - headerLayoutCount
        val binding = helper.binding

        // defaultPlan must be present; a null here throws during binding.
        val pricePlanData = pair.defaultPlan!!

        binding.tvTime.text = pricePlanData.name
        binding.tvBilled.text = pricePlanData.description

        val symbol = pricePlanData.currencySymbol
        binding.tvMonthPrice.text = TextStyleBuilder()
            .appendText(symbol.toString())
            .addTextSize(17)
            .appendText(pricePlanData.priceText)
            .addTextSize(25)
            .appendText("/Mo")
            .addTextSize(18)
            .toSpannable()

        // A discount of 0 or 100 shows no struck-through price. Otherwise, for example with
        // discount 80 and listPrice 1299, the card shows the symbol then 12.99/Mo struck through,
        // and 20%Off.
        if (pricePlanData.discount == 0 || pricePlanData.discount == 100) {
            binding.tvMonthPriceOrigin.visibility = View.GONE
            binding.tvPriceOff.text = ""
            binding.ivOff.visibility = View.GONE
        } else {
            binding.tvMonthPriceOrigin.visibility = View.VISIBLE
            val originPrice = "$symbol${formatLocalized("%.2f", 1f * pricePlanData.listPrice / 100)}/Mo"
            binding.tvMonthPriceOrigin.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvMonthPriceOrigin.text = originPrice
            binding.tvPriceOff.text = "${100 - pricePlanData.discount}%Off"
            binding.ivOff.visibility = View.VISIBLE
        }

        val selected = position == selectedIndex
        applySelectedStyle(binding, selected)

        // position is captured at bind time; the full rebind after a change refreshes it for every
        // card. Tapping the card that is already selected does nothing.
        binding.vBg.setOnClickListener {
            if (position != selectedIndex) {
                selectedIndex = position
                selectListener?.invoke(pair)
                notifyDataSetChanged()
            }
        }
    }

    /** 应用选中/未选中的背景样式，并同步子视图的选中状态 */
    private fun applySelectedStyle(binding: LayoutSubscriptionPriceBinding, selected: Boolean) {
        if (selected) {
            ShadowDrawable.applyShadowWithColor(
                binding.root, Color.WHITE,
                dpToPx(5f), Color.parseColor("#886d9bf0"),
                dpToPx(15f), 0, dpToPx(5f)
            )
        } else {
            binding.root.background = null
        }
        binding.root.setSelectedRecursively(selected)
    }

    /**
     * Returns null when nothing is selected or when the index is past the end of the current data,
     * for example after a shorter list replaced it.
     */
    fun getSelectedPair(): PricePlanDataPair? {
        return if (selectedIndex == noSelection) {
            null
        } else if (selectedIndex >= data.size) {
            null
        } else {
            data[selectedIndex]
        }
    }

    fun clearSelection() {
        val previousIndex = selectedIndex
        selectedIndex = noSelection

        // Only a real change notifies; calling this again while already cleared does nothing.
        if (previousIndex != noSelection) {
            selectListener?.invoke(null)
            notifyDataSetChanged()
        }
    }

    companion object {
        const val noSelection = -1
    }
}
