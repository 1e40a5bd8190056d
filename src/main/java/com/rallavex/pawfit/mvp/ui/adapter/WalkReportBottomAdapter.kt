/*
 * Draws a horizontal strip for a walk report with one item per pet. The selected pet is shown at
 * full size and the others at 0.7 scale. A check mark appears on pets whose ids were passed to
 * addPetId. Taps only report the position through onItemClick, so the caller must call selectIndex
 * to move the highlight. selectIndex then redraws just the old and new positions. Item width is
 * fixed when a holder is created, from the parent's measured size.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.ColorsConstants
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.ui.view.WalkPetImageView

class WalkReportBottomAdapter(val pets: List<IWalkPet>) :
    RecyclerView.Adapter<WalkReportBottomAdapter.ViewHolder>() {
    var selectedIndex = 0
    var onItemClick: ((Int) -> Unit)? = null
    private val petIds = HashSet<Long>()
    /**
     * A duplicate id returns without a redraw. A new id refreshes every item, because the set does
     * not record which position holds that pet.
     */
    fun addPetId(petId: Long) {
        if (petId in petIds) {
            return
        }
        petIds.add(petId)
        notifyDataSetChanged()
    }

    /**
     * 选中指定位置的宠物
     */
    fun selectIndex(index: Int) {
        val previousIndex = selectedIndex
        if (previousIndex != index) {
            selectedIndex = index
            notifyItemChanged(previousIndex)
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int {
        return pets.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        viewHolder.bind(pets[i], selectedIndex == i, petIds.contains(pets[i].pid))
        // The listener captures the position it was bound with. This holds because the pet list is
        // never changed after construction.
        viewHolder.itemView.setOnMultiClickListener {
            onItemClick?.invoke(i)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_walk_report_bottom, null)
        val measuredHeight = parent.measuredHeight
        // The parent must already be measured. For example, an 1100 px wide parent with 8 pets
        // gives 200 px items, while 4 pets give 275 px each.
        val size = pets.size
        val measuredWidth = parent.measuredWidth
        // More than five pets: 5.5 items fit across; otherwise they share the full width
        val itemWidth = if (size > 5) (measuredWidth / 5.5).toInt() else measuredWidth / pets.size
        view.layoutParams = RecyclerView.LayoutParams(itemWidth, measuredHeight)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView: View = view

        fun bind(item: IWalkPet, isCurrent: Boolean, showCheck: Boolean) {
            val imageUri = item.imageUri ?: ""
            val imageView = rootView.findViewById<WalkPetImageView>(R.id.iv_pet_header)
            val ivSelected = rootView.findViewById<View>(R.id.iv_check_send)
            val ivBg = rootView.findViewById<View>(R.id.iv_pet_stoke_bg)
            // The ring is 2 dp wide, coloured by the pet's colorIndex.
            val stokeBg: GradientDrawable = getDrawable(R.drawable.bg_pet_card_2dp) as GradientDrawable
            stokeBg.setStroke(dpToPx(2.0f), ColorsConstants.getPetColor(item.walkExtras.colorIndex))
            ivBg.background = stokeBg
            // The tag remembers the image URI last loaded into this holder. Rebinding for a
            // selection change then skips reloading the same picture.
            if (rootView.tag != imageUri) {
                imageView.loadPet(item, false, true)
                rootView.tag = imageUri
            }
            // The image, check and ring share one scale so the whole item shrinks together.
            val scale = if (isCurrent) 1f else unselectedScale
            imageView.scaleX = scale
            imageView.scaleY = scale
            ivSelected.scaleX = scale
            ivSelected.scaleY = scale
            ivBg.scaleY = scale
            ivBg.scaleX = scale
            ivSelected.setVisibility(if (showCheck) View.VISIBLE else View.GONE)
        }

        val unselectedScale = 0.7f
    }

}
