/*
 * Feeds a carousel of pets, each paired with an optional device name. With more than three pets it
 * reports Int.MAX_VALUE items and wraps positions with modulo, so the list seems endless. With
 * three or fewer pets it reports the exact count.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ItemCompanionBinding
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView

class CompanionAdapter : RecyclerView.Adapter<CompanionAdapter.CompanionViewHolder>() {

    companion object {
        const val TAG = "CompanionAdapter"
    }

    private var items: List<Pair<BasePetRecord, String?>> = listOf()

    val data get() = items

    override fun getItemCount(): Int {
        return if (isOverflowing()) Int.MAX_VALUE else items.size
    }

    fun isOverflowing() = items.size > 3

    override fun onBindViewHolder(holder: CompanionViewHolder, position: Int) {
        // Guards the modulo below against division by zero.
        if (items.isEmpty()) return
        // Wrapping example: with four items, position 9 binds item 9 % 4 = 1.
        val itemSource = items[position % items.size]
        val pet = itemSource.first
        val deviceName = itemSource.second
        holder.binding.ivPetHeader.refreshFrom(pet)
        // A null device name means the pet is with the user. The after text is cleared so a reused
        // holder shows no old text.
        if (deviceName == null) {
            holder.binding.tvWithTextBefore.text =
                getString2(R.string.pet_is_with_you).format()
            holder.binding.tvWithTextAfter.text = ""
        } else {
            holder.binding.tvWithTextBefore.text =
                getString2(R.string.pet_is_with_who_before).format(deviceName)
            holder.binding.tvWithTextAfter.text =
                getString2(R.string.pet_is_with_who_after)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanionViewHolder {
        return CompanionViewHolder(
            ItemCompanionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Replaces the list reference and redraws everything, which also switches between the wrapped
     * count and the exact count.
     */
    fun setNewData(newData: List<Pair<BasePetRecord, String?>>) {
        items = newData
        notifyDataSetChanged()
    }

    class CompanionViewHolder(val binding: ItemCompanionBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

}
