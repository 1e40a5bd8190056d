/*
 * Shows a month heading by indexing the full month names array with Month.month, so that value
 * must be a valid index into the array. The title is padded with a space on each side.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemMonthTitleBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getStringArray2
import com.rallavex.pawfit.mvp.model.jsonbean.Month

class PetMonthTitleAdapter :
    BaseVBindingQuickAdapter<Month, RvItemMonthTitleBinding>() {

    override fun convert(
        helper: BaseVBViewHolder<RvItemMonthTitleBinding>,
        month: Month
    ) {
        val c = helper.binding
        c.tvTitle.text = " ${monthTitles[month.month]} "

        c.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
    }

    /**
     * Loaded on first bind and reused for later rows.
     */
    private val monthTitles by lazy {
        getStringArray2(R.array.months_full)
    }
}
