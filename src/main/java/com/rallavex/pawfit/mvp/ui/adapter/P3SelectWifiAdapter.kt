/*
 * Lists scanned networks with a signal icon, a lock for protected ones and a check mark for those
 * in selectedWifis. Tapping a row does not change the selection. It reports the network and
 * whether it is selected through onWifiClick, and the caller then calls addSelectedWifi or
 * removeSelectedWifi, each of which redraws all rows. setNewData drops selections that are absent
 * from the new list.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemSelectWifiBinding
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData

class P3SelectWifiAdapter : BaseVBindingQuickAdapter<P3WifiData, RvItemSelectWifiBinding>() {

    var onWifiClick: ((P3WifiData, Boolean) -> Unit)? = null

    val selectedWifis = mutableListOf<P3WifiData>()

    fun removeSelectedWifi(wifi: P3WifiData) {
        selectedWifis.remove(wifi)
        notifyDataSetChanged()
    }

    /**
     * Duplicates are skipped by P3WifiData equality, but the list redraws either way.
     */
    fun addSelectedWifi(wifi: P3WifiData) {
        if (!selectedWifis.contains(wifi)) {
            selectedWifis.add(wifi)
        }
        notifyDataSetChanged()
    }

    override fun setNewData(list: MutableList<P3WifiData>?) {
        val newList = list ?: emptyList()
        // Pruning before super.setNewData means the new rows are drawn against the pruned
        // selection. A null list clears every selection.
        val kept = selectedWifis.filter { it in newList }
        selectedWifis.clear()
        selectedWifis.addAll(kept)
        super.setNewData(list)

    }

    override fun convert(helper: BaseVBViewHolder<RvItemSelectWifiBinding>, item: P3WifiData) {
        val wifi = item
        val adapterPosition = helper.adapterPosition
        val c = helper.binding
        c.tvWifiName.text = wifi.ssid
        // For example, rssi -45 gives 45 / 20 = 2, -99 gives 4 and -10 gives 0. Levels above 4
        // are shown as 4; levels below 0 match no branch, and no image is set.
        val level = ((0 - wifi.rssi) / 20).coerceAtMost(4)
        when (level) {
            4 -> c.ivWifi.setImageResource(R.drawable.ic_wifi_4)
            3 -> c.ivWifi.setImageResource(R.drawable.ic_wifi_3)
            2 -> c.ivWifi.setImageResource(R.drawable.ic_wifi_2)
            1 -> c.ivWifi.setImageResource(R.drawable.ic_wifi_1)
            0 -> c.ivWifi.setImageResource(R.drawable.ic_wifi_0)
        }
        c.ivLock.visibility = if (wifi.hasPwd) View.VISIBLE else View.INVISIBLE
        c.ivWifiSelected.visibility = if (wifi in selectedWifis) View.VISIBLE else View.INVISIBLE

        c.root.setOnMultiClickListener {
            onWifiClick?.invoke(wifi, wifi in selectedWifis)
        }
    }
}
