/*
 * Lists selectable voice clips and shows a check icon on the row whose audioId equals selectedId;
 * tapping a row makes it the selection, redraws every row and reports the id through
 * voiceSelectListener.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.databinding.ItemSafetyZoneVoiceBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData

/**
 * 声音列表适配器
 */
@StabilityInferred(parameters = 0)
class SafetyZoneVoiceAdapter : BaseVBindingQuickAdapter<AudioData, ItemSafetyZoneVoiceBinding>() {

    /**
     * JvmName keeps this from clashing on the JVM with the setter generated for the var property
     * of the same name.
     */
    @JvmName("putVoiceSelectListener")
    fun setVoiceSelectListener(value: (Long) -> Unit) {
        voiceSelectListener = value
    }

    var voiceSelectListener: ((Long) -> Unit)? = null
    @JvmName("putSelectedId")
    fun setSelectedId(value: Long) {
        selectedId = value
    }

    /** 当前选中的音频ID */
    var selectedId: Long = 0
        set(value) {
            // The whole list is redrawn because the row that was checked before, wherever it is,
            // must lose its icon.
            field = value
            // 更新选中状态时需刷新整个列表
            notifyDataSetChanged()
        }

    override fun convert(
        helper: BaseVBViewHolder<ItemSafetyZoneVoiceBinding>,
        item: AudioData
    ) {
        // 设置语音名称
        helper.binding.tvVoiceName.apply {
            setText(item.name)
            setTextColor(darkUtils.getPrimaryTextColor())
        }

        helper.binding.clItem.background = darkUtils.getRippleBackground()

        // 设置选中状态：选中时显示图标，未选中时隐藏
        helper.binding.ivSelected.visibility = if (item.audioId == selectedId) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // 设置点击事件
        helper.binding.root.setOnMultiClickListener {
            selectedId = item.audioId
            voiceSelectListener?.invoke(item.audioId)
        }
    }
}
