/*
 * Shows the chosen Wi‑Fi networks, starting from the selectedWifis list given at construction.
 * Each row has a trailing icon set by editMode, which is fixed for the adapter's life. Outside
 * edit mode the icon is an arrow with no listener of its own. In edit mode it is a clear icon that
 * reports its row through onClearClick. Row taps go to onItemClick, and selectable dims the name
 * and sets whether the icon is clickable.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemHomeWifiSelectedBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData

class P2HomeWifiSelectedAdapter(
    private val selectedWifis: List<WifiData>,
    private val editMode: Boolean
) :
    BaseVBindingQuickAdapter<WifiData, RvItemHomeWifiSelectedBinding>(selectedWifis) {

    var onItemClick: ((WifiData) -> Unit)? = null

    var onClearClick: ((WifiData) -> Unit)? = null

    /**
     * Rebinds every row only when the value changes.
     */
    var selectable: Boolean = true
        set(value) {
            val notifySnapshot = field != value
            field = value
            if (notifySnapshot) {
                notifyDataSetChanged()
            }
        }

    override fun convert(
        helper: BaseVBindingQuickAdapter.BaseVBViewHolder<RvItemHomeWifiSelectedBinding>,
        wifi: WifiData
    ) {
        val binding = helper.binding
        binding.clRoot.background = darkUtils.getRippleBackground()
        binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
        binding.tvWifiName.text = wifi.name
        if (selectable) {
            binding.tvWifiName.setTextColor(darkUtils.getPrimaryTextColor())
        } else {
            binding.tvWifiName.setTextColor(darkUtils.getTextAlpha40Color())
        }
        if (!editMode) {
            binding.ivClearEdit.setImageResource(R.drawable.ic_right_arrow_new)
            binding.ivClearEdit.setTintColor(darkUtils.getArrowTint())
            binding.ivClearEdit.setOnClickListener(null)
        } else {
            binding.ivClearEdit.setImageResource(R.drawable.ic_clear_edit)

            // the second parameter keeps its default value
            darkUtils.applyImageTint(binding.ivClearEdit, darkUtils.getImageTintOrNull(), darkUtils.getImageTintOrNull())
            binding.ivClearEdit.setOnMultiClickListener {
                onClearClick?.invoke(wifi)
            }
        }
        // Only the icon follows selectable; the row's click listener below stays active either
        // way.
        binding.ivClearEdit.isClickable = selectable
        binding.root.setOnMultiClickListener {
            onItemClick?.invoke(wifi)
        }
    }
}
