/*
 * Lists a walk friend's pets with avatar, name and a tracker label. Colors and the label's
 * background come from darkUtils on every bind, so rows follow the current light or dark theme.
 * The label shows the device id, or the "Phone" text for pets that use the mobile phone, and is
 * hidden otherwise.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemWalkFriendPetListBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendPetRecord

class WalkFriendPetListAdapter : BaseVBindingQuickAdapter<WalkFriendPetRecord, RvItemWalkFriendPetListBinding>() {

    override fun convert(
        helper: BaseVBViewHolder<RvItemWalkFriendPetListBinding>,
        pet: WalkFriendPetRecord
    ) {
        helper.binding.run {
            ivPetHeader.loadPet(pet)
            tvPetName.text = pet.name

            clItemRoot.setBackgroundColor(darkUtils.getBackgroundColor())
            tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
            ivCheck.setTintColor(darkUtils.getArrowTint())
            vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
            tvTrackerId.setBackgroundResource(darkUtils.pickColor(R.drawable.bg_primary_stoke_label_dp16,R.drawable.bg_primary_stoke_label_dp16_dark))

            // The device id wins even when isUseMobile is true. An empty id counts as no id.
            val deviceId = pet.deviceId
            if (!deviceId.isNullOrEmpty()) {
                tvTrackerId.visibility = View.VISIBLE
                tvTrackerId.text = deviceId
            } else {
                // Each branch sets visibility explicitly because rows are recycled and may still
                // show a label from an earlier pet.
                if (pet.isUseMobile) {
                    tvTrackerId.visibility = View.VISIBLE
                    tvTrackerId.text = getString2(R.string.Phone)
                } else {
                    tvTrackerId.visibility = View.GONE
                }
            }
        }
    }
}
