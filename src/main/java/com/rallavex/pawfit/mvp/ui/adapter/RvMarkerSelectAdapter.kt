/*
 * Lists pets for marker selection with a selected or unselected icon per pet, toggled by tapping
 * the row. Selection is kept in selectedPets and matched by pid, and setData installs both the pet
 * list and the selected set.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemMarkerSelectedBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.findFirst
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

class RvMarkerSelectAdapter : BaseVBindingQuickAdapter<IWalkPet, RvItemMarkerSelectedBinding>() {

    companion object {
        @JvmStatic
        private fun updateSelectionIcon(
            adapter: RvMarkerSelectAdapter,
            binding: RvItemMarkerSelectedBinding,
            pet: IWalkPet
        ) {
            // Matching is by pid, not by object equality, so a different IWalkPet instance with
            // the same pid counts as selected.
            if (adapter.selectedPets.findFirst { it.pid == pet.pid } != null) {
                binding.ivSelected.setImageResource(R.drawable.ic_marker_pet_select)
            } else {
                binding.ivSelected.setImageResource(R.drawable.ic_marker_pet_unselect)
            }
        }
    }

    var selectedPets = hashSetOf<IWalkPet>()
        private set

    override fun convert(
        helper: BaseVBViewHolder<RvItemMarkerSelectedBinding>,
        pet: IWalkPet
    ) {
        val binding = helper.binding
        binding.tvPetName.text = pet.name
        binding.ivPetHeader.loadPet(pet)
        binding.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        updateSelectionIcon(this, binding, pet)
        binding.root.setOnMultiClickListener {
            // Removes the stored entry with this pid if present, otherwise adds this pet, then
            // redraws only this row's icon.
            selectedPets.findFirst { it.pid == pet.pid }?.let {
                selectedPets.remove(it)
            } ?: kotlin.run {
                selectedPets.add(pet)
            }
            updateSelectionIcon(this, binding, pet)
        }
    }

    fun setData(pets: List<IWalkPet>, selected: HashSet<IWalkPet>) {
        // The caller's set is stored as is, so later taps add to and remove from that same set.
        selectedPets = selected
        setNewData(pets)
    }
}
