/*
 * Fills each pet row in a dialog list from a PetRecord: the header view draws the avatar from the
 * record, and the name appears beside it.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.pawfit.databinding.RvItemDialogPetBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView

/**
 * Adapter rendering pet avatars and names in dialogs.
 */
class DialogPetsAdapter : BaseVBindingQuickAdapter<PetRecord, RvItemDialogPetBinding>() {

    override fun convert(
        helper: BaseVBViewHolder<RvItemDialogPetBinding>,
        item: PetRecord,
    ) {
        helper.binding.run {
            ivPetHeader.refreshFrom(item)
            tvPetName.text = item.name
            // The colour is set on every bind, so a recycled row takes darkUtils' current primary
            // text colour.
            tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        }
    }
}
