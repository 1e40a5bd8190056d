/*
 * Shows a pet's safe zones as read-only rows, each with an icon on a coloured circle, the zone
 * name and a disabled switch. Icon and colour are both looked up from the record's icon key in
 * SafeZoneConstants. The switch is on only when the zone's sid is in the set passed to the
 * constructor.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.graphics.drawable.GradientDrawable
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.SafeZoneConstants
import com.rallavex.pawfit.databinding.RvItemSafeZoneListBinding
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.mvp.model.room.record.InviteeSafeZoneRecord

class InviteePetSafeZoneAdapter(private val safeZoneList: HashSet<Long>) :
    BaseVBindingQuickAdapter<InviteeSafeZoneRecord, RvItemSafeZoneListBinding>() {

    private val constants = SafeZoneConstants()

    // Circle background template; each row gets its own copy tinted with its zone's color
    private val bg : GradientDrawable? by lazy { getDrawable(R.drawable.bg_colorful_circle) as? GradientDrawable }


    override fun convert(helper: BaseVBViewHolder<RvItemSafeZoneListBinding>, item: InviteeSafeZoneRecord) {
        helper.binding.run {
            // A key missing from either map leaves that part of the row untouched, so a recycled
            // row can keep the previous zone's icon or colour.
            val resId = constants.iconMap[item.icon]
            resId?.apply {
                ivSafeIcon.setImageDrawable(resId)
            }
            val color = constants.colorMap[item.icon]
            color?.apply {
                // mutate() on a fresh copy gives this row its own state; drawables sharing one
                // constant state would otherwise all change colour with setColor.
                ivSafeIcon.background = (bg?.constantState?.newDrawable()?.mutate() as? GradientDrawable)?.apply {
                    setColor(color)
                }
            }
            tvSafeZoneName.text = item.name
            sbSwitch.setCheckedImmediately(safeZoneList.contains(item.sid))
            // Disabled so the user cannot flip it; the switch only reports whether the zone is in
            // the set.
            sbSwitch.isEnabled = false
        }
    }

}
