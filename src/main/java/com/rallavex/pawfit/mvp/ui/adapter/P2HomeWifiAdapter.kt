/*
 * Lists scanned Wi‑Fi networks as 50dp rows and collapses any row whose item is in selectedWifis,
 * without removing it from the data. updateWifis merges a new scan into the data, clearWifis
 * empties it, and both record the scan. The selectable flag greys the rows and disables their
 * clicks.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemHomeWifiBinding
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiLocationsOnScan

class P2HomeWifiAdapter(private val selectedWifis: List<WifiData>) :
    BaseVBindingQuickAdapter<WifiData, RvItemHomeWifiBinding>() {

    var onWifiClick: ((WifiData) -> Unit)? = null

    var scan: WifiLocationsOnScan? = null

    /**
     * Rebinds every row only when the value actually changes, so assigning the same value again
     * costs nothing.
     */
    var selectable: Boolean = true
        set(value) {
            val notifySnapshot = field != value
            field = value
            if (notifySnapshot) {
                notifyDataSetChanged()
            }
        }

    override fun convert(helper: BaseVBindingQuickAdapter.BaseVBViewHolder<RvItemHomeWifiBinding>, wifi: WifiData) {
        val binding = helper.binding
        binding.root.setOnMultiClickListener {
            onWifiClick?.invoke(wifi)
        }
        // Membership uses WifiData equality, so a selected item keeps its position in the data but
        // is collapsed and non-clickable.
        val selected = selectedWifis.contains(wifi)
        setItemVisibility(binding, !selected)
        binding.root.isClickable = selectable && !selected
        binding.tvWifiName.text = wifi.name
        // Levels outside 0 to 4 match no branch and leave ivWifi's current image in place.
        when (wifi.signalLevel) {
            0 -> binding.ivWifi.setImageResource(R.drawable.ic_wifi_0)
            1 -> binding.ivWifi.setImageResource(R.drawable.ic_wifi_1)
            2 -> binding.ivWifi.setImageResource(R.drawable.ic_wifi_2)
            3 -> binding.ivWifi.setImageResource(R.drawable.ic_wifi_3)
            4 -> binding.ivWifi.setImageResource(R.drawable.ic_wifi_4)
        }
        binding.clRoot.background = darkUtils.getRippleBackground()
        binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
        if (selectable) {
            binding.tvWifiName.setTextColor(darkUtils.getPrimaryTextColor())
            binding.ivWifi.setTintColor(darkUtils.getPrimaryTextColor())
        } else {
            binding.tvWifiName.setTextColor(darkUtils.getTextAlpha40Color())
            binding.ivWifi.setTintColor(darkUtils.getTextAlpha40Color())
        }
    }

    /**
     * Hiding sets both GONE and zero width and height so the row takes no room in the list;
     * showing restores the fixed 50dp height and full width.
     */
    private fun setItemVisibility(binding: RvItemHomeWifiBinding, visible: Boolean) {
        val params = binding.root.layoutParams as RecyclerView.LayoutParams
        if (visible) {
            // 显示 item
            params.height = dpToPx(50f)
            params.width = RecyclerView.LayoutParams.MATCH_PARENT
            binding.root.visibility = View.VISIBLE
        } else {
            // 隐藏 item
            binding.root.visibility = View.GONE
            params.height = 0
            params.width = 0
        }
        binding.root.layoutParams = params
    }

    fun updateWifis(wifiList: List<WifiData>, scan: WifiLocationsOnScan? = null) {
        // The snapshot is taken before the loop, so duplicates inside wifiList that are not
        // already in data are each appended. Example: data [A] and wifiList [A', B] with A' equal
        // to A calls copyFrom on the item with A's macAddress and yields data [A, B]. Items absent
        // from wifiList are kept.
        val currentList = data.toSet()
        for (newWifi in wifiList) {
            if (currentList.contains(newWifi)) {
                val existingWifi =
                    currentList.find { newWifi.macAddress == it.macAddress }
                existingWifi?.copyFrom(newWifi) // 更新已存在的数据
            } else {
                data.add(newWifi) // 添加新的数据
            }
        }

        this.scan = scan
        notifyDataSetChanged();
    }

    fun clearWifis() {
        // A fresh ArrayList keeps data mutable for the appends in updateWifis.
        setNewData(ArrayList())
        scan = null
    }
}
