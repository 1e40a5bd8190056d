/*
 * Renders the user's pets as selectable cards, tracking the chosen pet ids in selectedPids and
 * calling onSelectionChanged after each toggle. A pet with a tracker whose authorization history
 * has not yet ended is locked. Its card shows a pending or in-progress status, taps on the status
 * area go to onAuthInfoClick, and the card cannot be toggled.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import androidx.core.view.isVisible
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ItemBindPetCardBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setCardBackgroundTint
import com.rallavex.pawfit.mvp.model.jsonbean.AuthPetHistory
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView

class SendBindPetAdapter(private val user: UserRecord) :
    BaseVBindingQuickAdapter<PetRecord, ItemBindPetCardBinding>() {

    /**
     * The JvmName is needed because this function and the property's generated setter would share
     * one JVM signature; Java callers use putOnSelectionChanged.
     */
    @JvmName("putOnSelectionChanged")
    fun setOnSelectionChanged(value: () -> Unit) {
        onSelectionChanged = value
    }

    var onSelectionChanged: (() -> Unit)? = null
    @JvmName("putOnAuthInfoClick")
    fun setOnAuthInfoClick(value: (AuthPetHistory) -> Unit) {
        onAuthInfoClick = value
    }

    /**
     * 点击授权信息区域时回调
     */
    var onAuthInfoClick: ((AuthPetHistory) -> Unit)? = null
    /**
     * 已选择的pet目录
     */
    val selectedPids: HashSet<Long> = HashSet<Long>()

    override fun convert(helper: BaseVBViewHolder<ItemBindPetCardBinding>, pet: PetRecord) {
        helper.binding.apply {
            cvItem.setCardBackgroundTint(darkUtils.getCardColor())
            tvPetName.setTextColor(darkUtils.getPrimaryTextColor())

            ivPetHeader.refreshFrom(pet)
            tvPetName.text = pet.name

            // ---- Tracker ID ----
            if (pet.hasTracker()) {
                tvTrackerId.isVisible = true
                tvTrackerId.text = "${getString2(R.string.Tracker_ID)}: ${pet.identity}"
            } else {
                tvTrackerId.isVisible = false
            }

            // ---- 选择状态与图标 ----
            val authorizedHistory = user.authPetInfoHolder.getHistory(pet.pid)

            // One timestamp serves both checks so they judge the same instant.
            val nowMillis = System.currentTimeMillis()


            if (pet.hasTracker() && authorizedHistory != null
                && authorizedHistory.isNotEndedAt(nowMillis)
            ){
                // An authorization that has not ended but also has not started lies in the future,
                // so it reads as pending.
                if (authorizedHistory.isNotStartedAt(nowMillis)){
                    //该宠物被未来时间授权
                    tvAuthStatus.setText(R.string.pending_authorised)
                }else {
                    //该宠物处于授权过程中
                    tvAuthStatus.setText(R.string.being_authorised)

                }

                flAuthInfo.isVisible = true
                flAuthInfo.setOnMultiClickListener {
                    onAuthInfoClick?.invoke(authorizedHistory)
                }
                ivSelected.setImageResource(R.drawable.ic_choose_disable)
                // The card listener is cleared and the return skips the selection setup, so a
                // locked pet is never added to selectedPids from this row.
                cvPetCard.setOnClickListener(null)
                return
            }

            // Reset here because a recycled holder may still show the locked state of another pet.
            flAuthInfo.isVisible = false
            flAuthInfo.setOnClickListener(null)

            ivSelected.setImageResource(
                if (pet.pid in selectedPids) R.drawable.ic_choose_selected else R.drawable.ic_choose_unselected
            )
            // Toggles the pid and updates only the icon in place, without rebinding the row.
            cvPetCard.setOnMultiClickListener {
                if (pet.pid !in selectedPids) {
                    selectedPids.add(pet.pid)
                    ivSelected.setImageResource(R.drawable.ic_choose_selected)
                } else {
                    selectedPids.remove(pet.pid)
                    ivSelected.setImageResource(R.drawable.ic_choose_unselected)
                }
                onSelectionChanged?.invoke()
            }

        }
    }
}
