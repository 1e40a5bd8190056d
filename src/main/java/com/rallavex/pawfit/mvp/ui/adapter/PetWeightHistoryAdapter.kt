/*
 * Binds one weight-history row per item, where each item pairs a PetBodyInfo record with a weight
 * change the caller has already computed. convert applies darkUtils colors, formats the weight
 * through the shared unit holder, colors the change as a gain or loss, and formats the timestamp.
 * The remove icon is shown only when the adapter was built as removable. The unit, colors and
 * formatters are created lazily on first use and then reused for every row.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import com.rallavex.base.ext.approxEquals
import com.rallavex.base.ext.setOnClick
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvPetWieghtHistoryBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.formatLocalized
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.createDecimalFormat
import com.rallavex.pawfit.mvp.model.jsonbean.PetBodyInfo
import com.rallavex.pawfit.mvp.ui.translate.unit.IUnit
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit
import java.text.DecimalFormat
import java.text.SimpleDateFormat

class PetWeightHistoryAdapter(
    private val removable: Boolean
) :
    BaseVBindingQuickAdapter<Pair<PetBodyInfo, Double>, RvPetWieghtHistoryBinding>() {

    /**
     * Resolved once on first access, so later rows of this adapter keep using that same unit.
     */
    private val unitHolder: IUnit by lazy {
        UnitHolder.getUnit()
    }

    private val colorWeightGain:Int by lazy {
        getColor2(R.color.colorWeightGain)
    }
    private val colorWeightLoss:Int by lazy {
        getColor2(R.color.colorWeightLoss)
    }

    private val timeDf: SimpleDateFormat by lazy {
        createFormat(getString2(R.string.year_month_day))
    }

    private val weightFormat: DecimalFormat by lazy {
        createDecimalFormat("#.##")
    }
    /**
     * Receives the row's record when its remove icon is tapped; nothing happens if it is unset.
     */
    var onRemoveListener:((PetBodyInfo)->Unit)? = null

    override fun convert(
        helper: BaseVBViewHolder<RvPetWieghtHistoryBinding>,
        item: Pair<PetBodyInfo, Double>
    ) {
        val itemBinding = helper.binding
        val info = item.first
        val change = item.second
        itemBinding.run {
            tvDate.setTextColor(darkUtils.getPrimaryTextColor())
            tvWeight.setTextColor(darkUtils.getPrimaryTextColor())
            darkUtils.applyImageTint(ivRemove, darkUtils.getArrowTint(), darkUtils.getArrowTint())
            clItemRoot.setBackgroundColor(darkUtils.getCardColor())
            // The weight is read in pounds and handed to the unit holder for display formatting.
            tvWeight.text = unitHolder.formatValue(info.getWeightIn(WeightUnit.LB),true)
            // A change of near zero clears the text, so a recycled row never shows an old value.
            if (change.approxEquals(0.0)) {
                tvWeightChange.text = ""
            } else if (change > 0) {
                // For example, 1.5 shows as "+1.50"; negatives already carry a minus sign, so -1.5
                // shows as "-1.50".
                tvWeightChange.text = formatLocalized("+%.2f", change)
                tvWeightChange.setTextColor(colorWeightGain)
            }else{
                tvWeightChange.text = formatLocalized("%.2f", change)
                tvWeightChange.setTextColor(colorWeightLoss)
            }
            val time = info.timestamp
            // A timestamp of zero or less shows a blank space instead of a date.
            if (time>0){
                tvDate.text = timeDf.format(time)
            }else{
                tvDate.text = " "
            }
            if (removable) {
                ivRemove.visibility = View.VISIBLE
                ivRemove.setOnClick {
                    onRemoveListener?.invoke(info)
                }
            }else{
                ivRemove.visibility = View.GONE
            }
        }
    }
}
