/*
 * Shows each Week's range text, computed up to currentTime, in the same row layout as the month
 * title adapter.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.pawfit.databinding.RvItemMonthTitleBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.Week

/**
 * 与 [PetMonthTitleAdapter] 布局一致，仅绑定 [Week.formatRangeUpTo]。
 */
class PetWeekTitleAdapter : BaseVBindingQuickAdapter<Week, RvItemMonthTitleBinding>() {

    /**
     * Renamed with JvmName to avoid a JVM signature clash with the property's generated setter.
     */
    @JvmName("putCurrentTime")
    fun setCurrentTime(value: Long) {
        currentTime = value
    }

    /**
     * Defaults to the adapter's creation time. Changing it does not redraw, so rows already shown
     * keep their old text until the adapter is refreshed.
     */
    var currentTime: Long = System.currentTimeMillis()

    override fun convert(
        helper: BaseVBViewHolder<RvItemMonthTitleBinding>,
        week: Week
    ) {
        val c = helper.binding
        c.tvTitle.text = week.getRangeUpTo(currentTime)
        c.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
    }
}
