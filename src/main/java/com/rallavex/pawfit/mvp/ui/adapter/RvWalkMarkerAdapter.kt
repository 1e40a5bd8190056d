/*
 * Binds each pet and walk-marker pair into a row showing the pet avatar, the name and the marker
 * time as hours and minutes, plus a delete icon that hands the pair to deleteListener. Icon
 * visibility is decided at bind time, so rows bound before the listener is set need a rebind to
 * show or hide the icon.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.databinding.RvItemMarkerDialogBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getHourMinFormat
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

class RvWalkMarkerAdapter : BaseVBindingQuickAdapter<Pair<IWalkPet, WalkMarkerRecord>, RvItemMarkerDialogBinding>() {
    val timeFormat = createFormat(getHourMinFormat())

    override fun convert(helper: BaseVBViewHolder<RvItemMarkerDialogBinding>, item: Pair<IWalkPet, WalkMarkerRecord>) {
        helper.binding.run {
            val (pet, date) = item
            ivPetHeader.loadPet(pet, false, true)
            tvPetName.text = pet.name
            tvTime.text = timeFormat.format(date.time)
            tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
            tvTime.setTextColor(darkUtils.getPrimaryTextColor())
            // The lambda reads deleteListener when tapped, so a listener set after binding is
            // still the one called.
            ivDelete.setOnMultiClickListener {
                deleteListener?.invoke(pet, date)
            }
            // The delete button is only shown when someone listens for deletions
            ivDelete.visibility = deleteListener?.let { View.VISIBLE } ?: View.GONE
        }
    }

    var deleteListener : ((IWalkPet, WalkMarkerRecord) -> Unit)? = null
        private set

    /**
     * Passing null hides the delete icon on rows bound afterwards, and taps on rows already shown
     * then do nothing.
     */
    fun setOnDeleteListener(block : ((IWalkPet, WalkMarkerRecord) -> Unit)?) {
        this.deleteListener = block
    }
}
