/*
 * Lists P3 Wi‑Fi scan results with unnamed networks sorted last, and collapses rows whose item is
 * already in selectedWifis. setWifis sorts and installs the data. It also stores showMacAsName and
 * scan, which are read when rows are bound. clearWifis resets all three. Two flags shape binding:
 * selectable picks how a row counts as already selected, and interactive controls clicks and
 * colours and rebinds every row when it changes.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemHomeWifiP3Binding
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.formatMacLabel
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiLocationsOnScan

/**
 * selectable is a plain property, so changing it does not rebind rows, unlike interactive.
 */
class P3HomeWifiAdapter(private val selectedWifis: List<P3WifiData>, var selectable: Boolean) :
    BaseVBindingQuickAdapter<P3WifiData, RvItemHomeWifiP3Binding>() {

    var onItemClick: ((P3WifiData) -> Unit)? = null

    var scan: WifiLocationsOnScan? = null

    var interactive: Boolean = true
        set(value) {
            val notifySnapshot = field != value
            field = value
            if (notifySnapshot) {
                notifyDataSetChanged()
            }
        }

    private var showMacAsName = true

    private val comparator: Comparator<P3WifiData> =
        Comparator { o1, o2 -> compareWifis(o1, o2) }

    override fun convert(
        helper: BaseVBindingQuickAdapter.BaseVBViewHolder<RvItemHomeWifiP3Binding>,
        wifi: P3WifiData
    ) {
        val binding = helper.binding
        binding.clRoot.background = darkUtils.getRippleBackground()
        binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
        binding.root.setOnMultiClickListener {
            onItemClick?.invoke(wifi)
        }
        // With selectable, the row is hidden when any selected item shares its SSID via
        // equalsSsid. Otherwise it is hidden only when an equal item is selected.
        val notSelect = if (selectable) {
            selectedWifis.none { wifi.equalsSsid(it) }
        } else {
            !selectedWifis.contains(wifi)
        }
        setItemVisibility(binding, notSelect)
        binding.root.isClickable = interactive && notSelect


        // While showMacAsName is true the SSID is shown even if it is empty. Only when it is false
        // do nameless networks show the formatted macFormat in italics.
        if (showMacAsName || wifi.ssid.isNotEmpty()) {
            binding.tvWifiName.text = wifi.ssid
            binding.tvWifiName.typeface = Typeface.SANS_SERIF
        } else {
            binding.tvWifiName.text = formatMacLabel(wifi.macFormat)
            binding.tvWifiName.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC)
        }


        binding.ivWifiHasPwd.visibility = if (!wifi.hasPwd) View.GONE else View.VISIBLE
        when (wifi.signalLevel) {
            0 -> binding.ivWifi.setImageResource(R.drawable.ic_wifi_0)
            1 -> binding.ivWifi.setImageResource(R.drawable.ic_wifi_1)
            2 -> binding.ivWifi.setImageResource(R.drawable.ic_wifi_2)
            3 -> binding.ivWifi.setImageResource(R.drawable.ic_wifi_3)
            4 -> binding.ivWifi.setImageResource(R.drawable.ic_wifi_4)
        }

        if (interactive) {
            binding.tvWifiName.setTextColor(darkUtils.getPrimaryTextColor())
            binding.ivWifi.setTintColor(darkUtils.getPrimaryTextColor())
            // Rows showing the MAC label override the primary colour with the Alpha60 text colour.
            if (showMacAsName || wifi.ssid.isNotEmpty()) {
                binding.tvWifiName.setTextColor(darkUtils.getPrimaryTextColor())
            } else {
                binding.tvWifiName.setTextColor(darkUtils.getTextAlpha60Color())
            }
        } else {
            binding.tvWifiName.setTextColor(darkUtils.getTextAlpha40Color())
            binding.ivWifi.setTintColor(darkUtils.getTextAlpha40Color())
        }
    }

    private fun setItemVisibility(binding: RvItemHomeWifiP3Binding, visible: Boolean) {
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


    /**
     * sortedWith builds a new list, so the caller's list keeps its order.
     */
    fun setWifis(data: List<P3WifiData>, showMacAsName: Boolean, scan: WifiLocationsOnScan? = null) {
        super.setNewData(data.sortedWith(comparator))
        this.showMacAsName = showMacAsName;
        this.scan = scan
    }

    /**
     * Named networks come first in case-sensitive String order, followed by nameless ones ordered
     * by macFormat. Example: SSIDs "b", "", "A" sort to "A", "b", "" because 'A' is 65 and 'b' is
     * 98.
     */
    private fun compareWifis(o1: P3WifiData, o2: P3WifiData): Int {
        val empty1 = o1.ssid.isEmpty()
        val empty2 = o2.ssid.isEmpty()
        if (empty1 && empty2) {
            return o1.macFormat.compareTo(o2.macFormat)
        } else if (empty1) {
            return 1
        } else if (empty2) {
            return -1
        }
        return o1.ssid.compareTo(o2.ssid)
    }

    fun clearWifis() {
        // Also restores showMacAsName to true while emptying the data and scan.
        setWifis(ArrayList(), true, null)
    }

}
