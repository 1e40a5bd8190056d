/*
 * Lists scanned Wi-Fi networks with a signal-strength icon and lets the user tick at most 10 of
 * them, holding the ticked entries in selectedWifis. updateWifiList merges a new scan into the
 * current rows. setNewData replaces the rows and first drops any selection absent from the new
 * list, so selectedWifis only holds entries that are shown.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import androidx.core.view.isInvisible
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemSelectWifiBinding
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData

class SelectWifiAdapter : BaseVBindingQuickAdapter<WifiData, RvItemSelectWifiBinding>() {

    val selectedWifis: MutableList<WifiData> = mutableListOf<WifiData>()

    fun updateWifiList(wifiList: List<WifiData>) {
        // Snapshot of the current rows; matching uses WifiData equality, and entries appended
        // below are not added to it.
        val newItems = data.toSet()
        wifiList.forEach { wifi ->
            if (wifi in newItems) {
                // A known network is updated in place from the entry with the same macAddress, so
                // its row position and its selection are kept.
                newItems.firstOrNull { wifi.macAddress == it.macAddress }?.copyFrom(wifi)
            } else {
                data.add(wifi)
            }
        }
        notifyDataSetChanged()
    }

    override fun convert(
        helper: BaseVBViewHolder<RvItemSelectWifiBinding>,
        wifiData: WifiData
    ) {
        // Position captured at bind time; the click listener below refreshes this row.
        val pos = helper.adapterPosition
        helper.binding.apply {
            tvWifiName.text = wifiData.name
            when(wifiData.signalLevel) {
                1 ->{ivWifi.setImageResource(R.drawable.ic_wifi_1)}
                2 ->{ivWifi.setImageResource(R.drawable.ic_wifi_2)}
                3 ->{ivWifi.setImageResource(R.drawable.ic_wifi_3)}
                4 ->{ivWifi.setImageResource(R.drawable.ic_wifi_4)}
                0 -> {ivWifi.setImageResource(R.drawable.ic_wifi_0)}
            }
            // Invisible rather than gone, so the row keeps its layout whether ticked or not.
            ivWifiSelected.isInvisible = wifiData !in selectedWifis
            root.setOnMultiClickListener {
                if (wifiData in selectedWifis) selectedWifis.remove(wifiData) else {
                    // at most 10 selected networks
                    if (selectedWifis.size < 10)
                    selectedWifis.add(wifiData)
                }
                notifyItemChanged(pos)
            }

        }
    }

    override fun setNewData(data: List<WifiData>?) {
        val newData = data.orEmpty()
        val newSelected = ArrayList<WifiData>(selectedWifis.size)
        selectedWifis.forEach {
            if (it in newData) {
                newSelected.add(it)
            }
        }
        selectedWifis.clear()
        selectedWifis.addAll(newSelected)
        super.setNewData(data)
    }
}
