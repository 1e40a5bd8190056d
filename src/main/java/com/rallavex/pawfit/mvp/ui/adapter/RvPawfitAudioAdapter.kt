/*
 * Binds each AudioData as a row whose title, ripple background, divider and arrow tint come from
 * darkUtils. The constructor flag showArrow decides both whether the arrow is shown and whether
 * tap and long-press handlers are attached, so with showArrow false the rows do not respond to
 * taps. Callers supply behaviour through the two listener properties, which are read when a row is
 * tapped.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.databinding.ItemTextProfileBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData

/**
 * 带Arrow的String Item
 */
class RvPawfitAudioAdapter @JvmOverloads constructor(private val showArrow: Boolean = true): BaseVBindingQuickAdapter<AudioData, ItemTextProfileBinding>() {


    /**
     * The JVM name is changed because the var below already generates a setter with this name and
     * signature, and the two would clash.
     */
    @JvmName("putItemLongClickListener")
    fun setItemLongClickListener(value: (data: AudioData, pos: Int) -> Boolean) {
        itemLongClickListener = value
    }

    var itemLongClickListener: ((data: AudioData, pos: Int) -> Boolean)? = null
    var itemClickListener: ((data: AudioData, pos: Int) -> Unit)? = null


    override fun convert(helper: BaseVBViewHolder<ItemTextProfileBinding>, audio: AudioData) {
        // The position is captured at bind time, so the listeners receive the index the row had
        // when it was last bound.
        val pos = helper.adapterPosition
        val b = helper.binding
        b.tvTitle.setText(audio.name)
        b.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        b.clRoot.background = darkUtils.getRippleBackground()
        b.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
        b.ivArrowRight.setTintColor(darkUtils.getArrowTint())
        if (showArrow) {
            b.ivArrowRight.visibility = View.VISIBLE
            b.root.setOnMultiClickListener {
                itemClickListener?.invoke(audio,pos)
            }
            b.root.setOnLongClickListener {
                onItemLongClick(audio, pos, it)
            }
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so title layout matches rows
            // that show it.
            b.ivArrowRight.visibility = View.INVISIBLE
        }
    }

    private fun onItemLongClick(data: AudioData, pos: Int, it: View): Boolean {
        // With no listener set this returns true, so the long press is still consumed.
        return itemLongClickListener?.invoke(data, pos) ?: true
    }

}
