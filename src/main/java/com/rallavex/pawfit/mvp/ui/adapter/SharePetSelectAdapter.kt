/*
 * Shows pets as a single-choice list for sharing: each row draws the pet's name, avatar and theme
 * colours, and a marker for whether it is the selected pet. The choice lives in selectedPet and is
 * matched by pid. Tapping another row replaces it and redraws every row, and loading a new list
 * resets it.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemSharePetBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

class SharePetSelectAdapter constructor(
) : BaseVBindingQuickAdapter<BasePetRecord, RvItemSharePetBinding>() {


    /**
     * Null when the loaded list is null or empty; rows match it by pid rather than by object, so a
     * reloaded record with the same pid still shows as selected.
     */
    var selectedPet: BasePetRecord? = null

    override fun convert(
        helper: BaseVBViewHolder<RvItemSharePetBinding>,
        pet: BasePetRecord
    ) {
        val binding = helper.binding
        binding.tvPetName.text = pet.name
        binding.ivPetHeader.refreshFrom(pet)
        binding.clItemRoot.setBackgroundColor(darkUtils.getCardColor())
        binding.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        updateSelectedIcon(pet, binding)
        binding.root.setOnMultiClickListener {
            if (selectedPet?.pid == pet.pid) {
                return@setOnMultiClickListener
            }
            selectedPet = pet
            notifyDataSetChanged()
        }
    }

    // The first pet of the new list is selected by default
    override fun setNewData(data: MutableList<BasePetRecord>?) {
        selectedPet = data?.getOrNull(0)
        super.setNewData(data)
    }

    private fun updateSelectedIcon(
        item: BasePetRecord,
        binding: RvItemSharePetBinding
    ) {
        if (selectedPet?.pid == item.pid) {
            binding.ivSelected.setImageResource(R.drawable.ic_marker_pet_select)
        } else {
            binding.ivSelected.setImageResource(R.drawable.ic_marker_pet_unselect)
        }
    }
}
