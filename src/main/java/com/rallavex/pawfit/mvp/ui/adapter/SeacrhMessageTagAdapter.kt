/*
 * Binds each search keyword string to a tag row, setting its text and the theme's primary text
 * color on every bind so recycled rows follow the current mode.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.pawfit.databinding.RvItemMessageTagBinding
import com.rallavex.pawfit.ext.darkUtils

/**
 * 消息搜索关键词标签适配器
 */
@StabilityInferred(parameters = 1)
class SeacrhMessageTagAdapter :
    BaseVBindingQuickAdapter<String, RvItemMessageTagBinding>() {
    override fun convert(
        helper: BaseVBViewHolder<RvItemMessageTagBinding>,
        item: String
    ) {
        helper.binding.apply {
            tvTag.setText(item)
            tvTag.setTextColor(darkUtils.getPrimaryTextColor())
        }
    }
}
