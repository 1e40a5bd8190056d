/*
 * Lists pets whose subscription ends soon; each item pairs a pet with a day count, and the row
 * shows the name followed by the remaining days in parentheses.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemSubscriptionExpireSoonBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

class SubscriptionExpiredSoonAdapter : BaseVBindingQuickAdapter<Pair<BasePetRecord,Int>, RvItemSubscriptionExpireSoonBinding>() {

    override fun convert(
        helper: BaseVBViewHolder<RvItemSubscriptionExpireSoonBinding>,
        item: Pair<BasePetRecord,Int>
    ) {
        helper.binding.run {
            val (petRecord, text) = item
            ivPetHeader.loadPet(petRecord)
            // Counts above 1 use the plural string and anything else the singular, so 3 gives
            // x_days_left and 1 or 0 gives x_day_left.
            val day = if (text > 1) {
                 String.format(getString2(R.string.x_days_left),text)
            }else{
                String.format(getString2(R.string.x_day_left),text)
            }
            tvPetName.text = petRecord.name+" ($day)"
            tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        }
    }
}
