/*
 * Shows one card per walking pet, with its avatar, a live marker when the walk is shared with
 * friends, and a step count that follows changes to the pet's walk stats. Each bind attaches a
 * property-change listener to the stat record's change support and stores a matching cleanup in
 * onRecycle, which is also added to the adapter's callbacks. recycle() is called both when a view
 * is recycled and at the start of every bind.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemWalkStatusBinding
import com.rallavex.pawfit.ext.BaseClearViewHolderWithBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.WalkPetStatRecord
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

class WalkStatusAdapter : BaseQuickAdapter<IWalkPet, WalkStatusAdapter.ViewHolder>(
    R.layout.rv_item_walk_status
), IClearAdapter by ClearAdapterImpl() {
    override fun convert(helper: ViewHolder, item: IWalkPet) {
        helper.bindItem(item)
    }

    /**
     * Only the walk status layout gets a view-binding holder; any other layout id falls back to
     * the library's holder, cast to ViewHolder.
     */
    override fun createBaseViewHolder(view: ViewGroup?, layoutResId: Int): ViewHolder {
        return when (layoutResId) {
            R.layout.rv_item_walk_status -> {
                val binding = RvItemWalkStatusBinding.inflate(mLayoutInflater, view, false)
                ViewHolder(binding)
            }
            else -> super.createBaseViewHolder(view, layoutResId) as ViewHolder
        }
    }

    /**
     * Calls recycle() after the library's own recycling, so the holder's cleanup path runs when
     * its view leaves the list.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    inner class ViewHolder(binding: RvItemWalkStatusBinding) :
        BaseClearViewHolderWithBinding<RvItemWalkStatusBinding>(binding) {

        /**
         * Rewrites the step text from the record's current steps rather than from the values
         * carried by the event.
         */
        private fun updateSteps(
            binding: RvItemWalkStatusBinding,
            walkStat: WalkPetStatRecord,
            event: PropertyChangeEvent
        ) {
            binding.tvSteps.text = walkStat.steps.toString()
        }

        /**
         * Calling recycle() first means a reused holder goes through the same reset as a recycled
         * one before a new listener and onRecycle are set.
         */
        fun bindItem(pet: IWalkPet) {
            recycle()
            val binding = binding
            ShadowDrawable.applyShadowWithColor(
                binding.root,
                darkUtils.getCardColor(),
                dpToPx(7.5F),
                getColor2(R.color.colorTripDay),
                dpToPx(5F),
                0, 0
            )
            // The live marker is shown only when the walk is shared with at least one friend.
            binding.ivLive.visibility = if (pet.walkExtras.shareFriends.isEmpty()) {
                GONE
            } else VISIBLE
            binding.tvTotalSteps.setTextColor(darkUtils.getPrimaryTextColor())

            //宠物
            val ivPetHeader = binding.ivPetHeader
            ivPetHeader.loadPet(pet)
            //数据
            val stat = pet.walkExtras.stat
            val listener = PropertyChangeListener { event ->
                updateSteps(binding, stat, event)
            }
            stat.changeSupportOwner.addListener(listener)
            // The listener covers later changes; this sets the count shown right away.
            binding.tvSteps.text = stat.steps.toString()
            // The cleanup detaches this bind's listener and removes itself from the adapter's
            // callbacks, so each registration is dropped once it has run.
            onRecycle = {
                stat.changeSupportOwner.removeListener(listener)
                removeRecycleCallback(this@WalkStatusAdapter.callbacks, onRecycle)
            }
            addRecycleCallback(this@WalkStatusAdapter.callbacks, onRecycle)
        }
    }
}
