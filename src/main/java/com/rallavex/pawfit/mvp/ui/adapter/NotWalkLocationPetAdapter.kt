/*
 * Binds each IWalkPet to a row showing the pet's avatar through loadPet and its name in the
 * primary text colour from darkUtils.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.pawfit.databinding.RvItemNotWalkLocationPetBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

class NotWalkLocationPetAdapter :
    BaseVBindingQuickAdapter<IWalkPet, RvItemNotWalkLocationPetBinding>() {
    override fun convert(helper: BaseVBViewHolder<RvItemNotWalkLocationPetBinding>, pet: IWalkPet) {
        val binding = helper.binding
        binding.ivPetHeader.loadPet(
            pet
        )
        binding.tvPetName.text = pet.name
        binding.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
    }

}
