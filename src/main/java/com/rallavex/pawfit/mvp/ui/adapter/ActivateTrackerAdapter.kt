/*
 * Binds each PetRecord to a row that shows the pet's header image and name, takes its text, arrow
 * and card colours from darkUtils, and hands the row's record to clickListener when the row is
 * clicked.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.databinding.RvItemPetActivateTrackerBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setCardBackgroundTint
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.room.record.PetRecord

class ActivateTrackerAdapter : BaseVBindingQuickAdapter<PetRecord, RvItemPetActivateTrackerBinding>() {
    /**
     * The clickListener property already makes a JVM setter with this same signature, so this
     * function needs a different JVM name to compile alongside it.
     */
    @JvmName("putClickListener")
    fun setClickListener(value: (PetRecord) -> Unit) {
        clickListener = value
    }

    var clickListener: ((PetRecord) -> Unit)? = null

    override fun convert(
        helper: BaseVBViewHolder<RvItemPetActivateTrackerBinding>,
        t: PetRecord
    ) {
        helper.binding.ivPetHeader.refreshFrom(t)
        helper.binding.clItem.setOnMultiClickListener {
            clickListener?.invoke(t)
        }
        helper.binding.tvPetName.text = t.name
        helper.binding.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        helper.binding.ivArrow.setTintColor(darkUtils.getPrimaryTextColor())
        helper.binding.cvItem.setCardBackgroundTint(darkUtils.getCardColor())
    }
}
