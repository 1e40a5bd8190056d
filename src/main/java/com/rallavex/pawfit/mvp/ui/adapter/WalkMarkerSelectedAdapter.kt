/*
 * Shows a fixed, grouped list of walk marker choices and reports which marker the user taps. The
 * adapter is built with fourteen entries in display order: an Activity header with four rows, then
 * a Reaction header with eight rows. The item types registered in init tie each entry type to a
 * layout. createBaseViewHolder then attaches the matching view binding for that layout, and
 * convert reads that binding to fill the row. A tap on a marker row passes its
 * PawfitWalkMarkerType to clickListener.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemWalkMarkerBinding
import com.rallavex.pawfit.databinding.RvItemWalkMarkerTitleBinding
import com.rallavex.pawfit.ext.bind
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.getViewBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRvData
import com.rallavex.pawfit.mvp.ui.adapter.mulit.HeaderItemEntry

/**
 * Headers and data rows are interleaved in this one list, so the order here is the order on
 * screen; moving an entry moves it under a different header.
 */
class WalkMarkerSelectedAdapter : BaseMultiItemQuickAdapter<HeaderItemEntry<WalkMarkerRvData>, BaseViewHolder>(
    listOf(
        HeaderItemEntry.HeaderItem(
            getString2(R.string.Activity)
        ),
        HeaderItemEntry.DataItem(
            WalkMarkerRvData.getPee()
        ),
        HeaderItemEntry.DataItem(
            WalkMarkerRvData.getPoo()
        ),
        HeaderItemEntry.DataItem(
            WalkMarkerRvData.getFood()
        ),
        HeaderItemEntry.DataItem(
            WalkMarkerRvData.getWater()
        ),
        HeaderItemEntry.HeaderItem(
            getString2(R.string.Reaction)
        ),
        HeaderItemEntry.DataItem(
            WalkMarkerRvData.getDog()
        ),
        HeaderItemEntry.DataItem(
            WalkMarkerRvData.getCat()
        ),
        HeaderItemEntry.DataItem(
            WalkMarkerRvData.getChild()
        ),
        HeaderItemEntry.DataItem(
            WalkMarkerRvData.getAdult()
        ),
        HeaderItemEntry.DataItem(
            WalkMarkerRvData.getBike()
        ),
        HeaderItemEntry.DataItem(
            WalkMarkerRvData.getCar()
        ),
        HeaderItemEntry.DataItem(
            WalkMarkerRvData.getNoise()
        ),
        HeaderItemEntry.DataItem(
            WalkMarkerRvData.getUnknown()
        )
    )
) {

    /**
     * Read only at tap time through a safe call, so taps do nothing while it is null, and setting
     * it after rows are bound still takes effect.
     */
    var clickListener : ((PawfitWalkMarkerType) -> Unit)? = null
    init {
        // item type 1: marker rows, item type 0: group headers
        addItemType(
            1,
            R.layout.rv_item_walk_marker
        )
        addItemType(
            0,
            R.layout.rv_item_walk_marker_title
        )
    }
    /**
     * The layout id arrives from the item types registered in init, and any other id throws. A new
     * item type therefore needs both an addItemType entry and a branch here.
     */
    override fun createBaseViewHolder(group: ViewGroup?, layout: Int): BaseViewHolder {
        val holder = super.createBaseViewHolder(group, layout)
        return when (layout) {
            R.layout.rv_item_walk_marker -> {
                holder!!.bind(
                    RvItemWalkMarkerBinding::bind
                )

            }
            R.layout.rv_item_walk_marker_title -> {
                holder!!.bind(
                    RvItemWalkMarkerTitleBinding::bind
                )
            }
            else -> {
                throw IllegalStateException()
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: HeaderItemEntry<WalkMarkerRvData>) {

        // The entry's subtype decides which binding is fetched, matching the binding attached for
        // that row's layout in createBaseViewHolder.
        if (item is HeaderItemEntry.HeaderItem) {
            helper.getViewBinding<RvItemWalkMarkerTitleBinding>().run {
                tvGroupTitle.setText(item.title)
                tvGroupTitle.setTextColor(darkUtils.getPrimaryTextColor())
            }
        } else if (item is HeaderItemEntry.DataItem) {
            helper.getViewBinding<RvItemWalkMarkerBinding>().run {
                val m = item.data
                // pickColor chooses between a light and a dark resource; it is used here for a
                // drawable and below for a color state list.
                clItem.setBackgroundResource(darkUtils.pickColor(R.drawable.bg_walk_marker_select, R.drawable.bg_walk_marker_select_dark))
                ivIcon.setImageDrawable(m.icon() )
                // One state list tints both the icon and the name, so both change together with
                // the row's view state.
                val colorClickPrimary = ContextCompat.getColorStateList(getAppContext(), darkUtils.pickColor(R.color.color_click_primary, R.color.color_click_primary_dark, ) )
                ivIcon.imageTintList = colorClickPrimary
                tvName.setText(m.text())
                tvName.setTextColor(colorClickPrimary )

                // The listener is set again on every bind, so a recycled view reports the marker
                // of the row it currently shows.
                clItem.setOnMultiClickListener {
                    clickListener?.invoke(m.pawfitWalkMarkerType)
                }
            }

        }
    }
}
