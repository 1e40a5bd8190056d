/*
 * Binds each pet of one walk record to an image through loadPet; WalkHistoryAdapter creates one of
 * these for each card and reuses it.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.pawfit.databinding.RvItemWalkHistoryImageBinding
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

/**
 * 遛宠记录的宠物图
 */
class WalkHistroyImageAdapter : BaseVBindingQuickAdapter<IWalkPet, RvItemWalkHistoryImageBinding>() {
    override fun convert(
        helper: BaseVBViewHolder<RvItemWalkHistoryImageBinding>,
        pet: IWalkPet
    ) {
        val binding = helper.binding
        binding.ivPetHeader.loadPet(pet)
    }
}
