/*
 * Shows the pets chosen for a walk, each row with avatar and name, and lets the user drop a pet
 * with the remove icon. The row leaves the adapter's data before onRemovePet runs, so the listener
 * sees the list without that pet.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.databinding.RvWalkPetsBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

class WalkPetsAdapter : BaseVBindingQuickAdapter<IWalkPet, RvWalkPetsBinding>(ArrayList()) {
    var onRemovePet: ((IWalkPet) -> Unit)? = null

    public override fun getRecyclerView(): RecyclerView? {
        return super.getRecyclerView()
    }

    override fun convert(helper: BaseVBViewHolder<RvWalkPetsBinding>, t: IWalkPet) {
        helper.binding.apply {
            ivPetHeader.loadPet(t, false, true)
            tvPetName.text = t.name
            tvPetName.setTextColor(darkUtils.getTextAlpha60Color())
            ivRemovePet.setOnMultiClickListener {
                helper.run {
                    // The pet is looked up at click time, because earlier removals shift
                    // positions. A result of -1 means it is already gone, and the callback still
                    // fires.
                    val index = data.indexOf(t)
                    if (index != -1) {
                        remove(index)
                    }
                }
                onRemovePet?.invoke(t)
            }
        }
    }
}
