/*
 * Lists pets whose subscription has expired, one row per pet showing its avatar and name, with the
 * name tinted in the current theme's primary text colour.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.pawfit.databinding.RvItemSubscriptionExpireSoonBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

class SubscriptionExpiredAdapter : BaseVBindingQuickAdapter<BasePetRecord, RvItemSubscriptionExpireSoonBinding>() {

    override fun convert(
        helper: BaseVBViewHolder<RvItemSubscriptionExpireSoonBinding>,
        pet: BasePetRecord
    ) {
        helper.binding.run {
            ivPetHeader.loadPet(pet)
            tvPetName.text = pet.name
            tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        }
    }
}
