/*
 * Renders subscription price plans as selectable cards and tracks a single selected position.
 * convert builds the name, styled price and two tip lines from each pair's defaultPlan, then
 * styles the card through updateItemStyle. The style depends on whether the card's position equals
 * selectedPosition. Tapping an unselected card stores its position, reports the pair to
 * onPlanSelected and rebinds all rows; clearSelection reports null instead. getSelectedPlan maps
 * the stored position back into data.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.core.view.isVisible
import com.rallavex.base.ext.setSelectedRecursively
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.databinding.ItemNeoSubscriptionPlansBinding
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.FontConstant
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanDataPair
import com.rallavex.pawfit.mvp.ui.translate.GermanyLanguage
import com.rallavex.pawfit.mvp.ui.translate.ItalianoLanguage
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable

class NeoSelectPlanAdapter : BaseVBindingQuickAdapter<PricePlanDataPair, ItemNeoSubscriptionPlansBinding>() {

    /**
     * Index into data, excluding header rows, or NO_POSITION when nothing is selected.
     */
    var selectedPosition = NO_POSITION

    /**
     * Renamed for the JVM because the property's own setter already has the signature
     * setSelectedPosition(Int). It only assigns the field and does not rebind rows.
     */
    @JvmName("putSelectedPosition")
    fun setSelectedPosition(value: Int) {
        selectedPosition = value
    }

    /**
     * Renamed because the nullable function property's setter compiles to the same JVM signature.
     */
    @JvmName("putOnPlanSelected")
    fun setOnPlanSelected(value: (PricePlanDataPair?) -> Unit) {
        onPlanSelected = value
    }

    var onPlanSelected: ((PricePlanDataPair?) -> Unit)? = null


    @SuppressLint("SetTextI18n")
    override fun convert(
        helper: BaseVBViewHolder<ItemNeoSubscriptionPlansBinding>,
        pair: PricePlanDataPair
    ) {
        val binding = helper.binding
        // Subtracting the header count makes the position index data, matching getSelectedPlan.
        // The value is captured at bind time for the click listener below.
        val position = helper.adapterPosition - headerLayoutCount
        // A pair without a defaultPlan throws when bound.
        val plan = pair.defaultPlan!!
        // Known month counts get localized labels, and any other count falls back to plan.name.
        binding.tvPlanName.text = when (plan.months) {
            1 -> getString2(R.string.One_month)
            6 -> getString2(R.string.Six_months)
            12 -> getString2(R.string.One_year)
            24 -> getString2(R.string.Two_years)
            else -> plan.name
        }
        val currencySymbol = plan.currencySymbol
        // German and Italian use a smaller price size (16 instead of 20). Italian also shrinks the
        // suffix size to 14 instead of 15.
        val itemSize = if (language is GermanyLanguage || language is ItalianoLanguage){
            16
        }else{
            20
        }
        val smallSize = if (language is ItalianoLanguage){
            14
        }else{
            15
        }
        // Combines currency symbol, price, per-period text and month suffix into one styled span,
        // using the sizes chosen above and a bold font.
        binding.tvPlanPrice.text = TextStyleBuilder()
            .appendText(currencySymbol.toString())
            .addTextSize(15)
            .appendText(plan.priceText)
            .addTextSize(itemSize)
            .addFontFamily(FontConstant.fontBold)
            .addTextSize(itemSize)
            .appendText(getString2(R.string.every_time))
            .addTextSize(smallSize)
            .appendText(getString2(R.string.Mo))
            .addTextSize(smallSize)
            .toSpannable()
        // Unknown month counts get a single space here rather than an empty string.
        binding.tvTipOfPlan1.text = when (plan.months) {
            1 -> getString2(R.string.bill_tip_one_month)
            6 -> getString2(R.string.bill_tip_six_months)
            12 -> getString2(R.string.bill_tip_one_year)
            24 -> getString2(R.string.bill_tip_two_years)
            else -> " "
        }
        val atPlan = when (plan.months) {
            1 -> getString2(R.string.bill_tip_at_one_months)
            6 -> getString2(R.string.bill_tip_at_six_months)
            12 -> getString2(R.string.bill_tip_at_one_year)
            24 -> getString2(R.string.bill_tip_at_two_year)
            else -> " "
        }
        // The fallback " " is blank, so it is skipped along with its separator. Example: an
        // unknown month count with symbol "€" and total "59.99" gives just "€59.99".
        binding.tvTipOfPlan2.text =
            StringBuilder()
                .apply {
                    if (!atPlan.isNullOrBlank()) {
                        append(atPlan)
                        append(" ")
                    }
                }
                .append(currencySymbol)
                .append(plan.totalText)
                .toString()
        updateItemStyle(binding, position == selectedPosition)

        // Tapping the card that is already selected does nothing. Otherwise the full rebind also
        // restyles the card that was selected before.
        binding.vBg.setOnClickListener {
            if (position != selectedPosition) {
                selectedPosition = position
                onPlanSelected?.invoke(pair)
                notifyDataSetChanged()
            }
        }

    }

    /**
     * Selected cards get a shadowed white background, the selected icon and white text. Unselected
     * cards drop that background and take theme-dependent text colors and plan backgrounds. The
     * selected flag is then pushed through the whole item view tree.
     */
    private fun updateItemStyle(binding: ItemNeoSubscriptionPlansBinding, selected: Boolean) {
        if (selected) {
            binding.vSelected.run {
                ShadowDrawable.applyShadowWithColor(
                    this,
                    Color.WHITE,
                    dpToPx(10f),
                    Color.parseColor("#886d9bf0"),
                    dpToPx(4f),
                    0,
                    dpToPx(2f)
                )
            }
            binding.vSelectedNormal.background = null
            binding.bgSelected.isVisible = true
            binding.flSelectedIcon.isVisible = true
            binding.tvPlanName.setTextColor(Color.WHITE)
            binding.tvPlanPrice.setTextColor(Color.WHITE)
            binding.tvTipOfPlan1.setTextColor(Color.WHITE)
            binding.tvTipOfPlan2.setTextColor(Color.WHITE)
        } else {
            binding.vSelected.background = null
            binding.flSelectedIcon.isVisible = false
            binding.bgSelected.isVisible = false
            binding.tvPlanName.setTextColor(darkUtils.getPrimaryTextColor())
            binding.tvPlanPrice.setTextColor(darkUtils.getPrimaryTextColor())
            binding.tvTipOfPlan1.setTextColor(
                darkUtils.pickColor(
                    Color.parseColor("#9B9EA4"),
                    getColor2(R.color.colorTextPrimaryWhiteAlpha60)
                )
            )
            binding.tvTipOfPlan2.setTextColor(
                darkUtils.pickColor(
                    Color.parseColor("#9B9EA4"),
                    getColor2(R.color.colorTextPrimaryWhiteAlpha60)
                )
            )
            binding.vSelectedNormal.setBackgroundResource(
                darkUtils.pickColor(
                    R.drawable.bg_plans,
                    R.drawable.bg_plans_dark
                )
            )
        }
        binding.root.setSelectedRecursively(selected)
    }

    fun getSelectedPlan(): PricePlanDataPair? {
        // Returns null when nothing is selected or when the stored position lies past the current
        // data, for example after the list shrinks.
        return if (selectedPosition == NO_POSITION || selectedPosition >= data.size) null else data[selectedPosition]
    }

    /**
     * The callback and rebind happen only if something was selected, so repeated calls stay quiet.
     */
    fun clearSelection() {
        val oldPos = selectedPosition
        selectedPosition = NO_POSITION
        if (oldPos != NO_POSITION) {
            onPlanSelected?.invoke(null)
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Sentinel that can never be a valid data index.
         */
        const val NO_POSITION = -1
    }
}
