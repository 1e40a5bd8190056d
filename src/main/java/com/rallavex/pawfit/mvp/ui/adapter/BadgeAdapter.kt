/*
 * Renders one tile per BadgeRecord for the given pet. convert asks the pet's petBadgeHolder for
 * getFirstBadgeTime. A null result shows a grey icon with the record's own points. A non-null
 * result shows a coloured icon, that value as the point text, a counter when the count is above
 * one and, for some badge kinds, a step text. Each tile is a third of the list's measured width,
 * and a click reports the record and whether the result was non-null.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.BadgeConst
import com.rallavex.pawfit.databinding.ItemBadgesBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setGrey
import com.rallavex.pawfit.mvp.model.jsonbean.BadgeGroup
import com.rallavex.pawfit.mvp.model.room.record.BadgeRecord
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

class BadgeAdapter(
    private val pet: BasePetRecord,
    private val badgeGroup: BadgeGroup
) : BaseVBindingQuickAdapter<BadgeRecord, ItemBadgesBinding>() {

    /**
     * Receives the clicked badge, with true when getFirstBadgeTime returned a value for it.
     */
    var itemClickListener: ((BadgeRecord, Boolean) -> Unit)? = null

    override fun convert(helper: BaseVBViewHolder<ItemBadgesBinding>, item: BadgeRecord) {
        val petBadge = pet.petBadgeHolder.getFirstBadgeTime(item)
        helper.binding.apply {
            ivBadge.setGrey(petBadge == null)
            // Views are recycled, so the step line is hidden on every bind and shown again only by
            // a step branch below, and the counter and point background are likewise set in both
            // branches.
            tvBadgeSteps.visibility = View.GONE
            tvBadgeSteps.setTextColor(darkUtils.getPrimaryTextColor())
            tvBadgeName.setTextColor(darkUtils.getPrimaryTextColor())
            if (petBadge == null) {
                tvPt.text = "+%d pts".format(item.points)
                ivBadge.setGrey(true)
                tvPt.setBackgroundResource(R.drawable.shape_badge_inactive)
                cvBadgeCount.visibility = View.GONE
            } else {
                val badgeCount = pet.petBadgeHolder.countBadges(item)
                // A single occurrence needs no counter, and a count of two shows X2.
                if (badgeCount <= 1) {
                    cvBadgeCount.visibility = View.GONE
                } else {
                    cvBadgeCount.visibility = View.VISIBLE
                    tvBadgeCount.text = "X%d".format(badgeCount)
                }
                if (BadgeConst.isZoomiesOrRoaming(item.inAppBadge)) {
                    tvBadgeSteps.visibility = View.VISIBLE
                    // A stored desc is preferred, and a missing or empty one falls back to
                    // the pet's step summary.
                    val steps =
                        (pet.petBadgeHolder.findNewestBadgeFor(item)?.desc ?: "")
                            .ifEmpty { pet.petBadgeHolder.stepRecord.steps.toString() }
                    tvBadgeSteps.text = getString2(R.string.content_pet_steps).format(steps)
                } else if (BadgeConst.isHotSteppingOrMasterMouse(item.inAppBadge)){
                    val steps =
                        (pet.petBadgeHolder.findNewestBadgeFor(item)?.desc ?: "")
                            .ifEmpty { pet.petBadgeHolder.stepRecord.steps.toString() }
                    tvBadgeSteps.visibility = View.VISIBLE
                    tvBadgeSteps.text = getString2(R.string.content_pet_steps).format(steps)
                }
                // This branch prints the non-null getFirstBadgeTime result, while the other branch
                // prints item.points.
                tvPt.text = "+%d pts".format(petBadge)
                ivBadge.setGrey(false)
                tvPt.setBackgroundResource(R.drawable.shape_badge_active)
            }
            root.setOnMultiClickListener {
                itemClickListener?.invoke(item, petBadge != null)
            }
            ivBadge.setImageDrawable(item.getIcon())
            tvBadgeName.text = item.getDisplayName()
        }
    }

    override fun inflateBinding(
        from: LayoutInflater,
        parent: ViewGroup
    ): ItemBadgesBinding {
        // Sizing happens once per inflated view from the parent's measured width, so a list 300 px
        // wide gets tiles 100 px wide that fill its height.
        val viewBinding = super.inflateBinding(from, parent)
        viewBinding.root.layoutParams = RecyclerView.LayoutParams(
            parent.measuredWidth / 3,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return viewBinding
    }
}
