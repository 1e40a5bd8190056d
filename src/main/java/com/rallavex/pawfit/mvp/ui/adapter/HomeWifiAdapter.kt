/*
 * Lists scanned Wi-Fi networks, hiding those already in selectedWifis and showing the rest with a
 * signal icon and name. updateWifis merges a new scan into the current data. Each bind reads the
 * selectable flag to choose the text color and whether the row responds to clicks, which go to
 * itemClickListener. The selectable setter and updateWifis both force a full rebind so these
 * states are redrawn.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemHomeWifiBinding
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData

@StabilityInferred(parameters = 0)
class HomeWifiAdapter(
    private val selectedWifis: List<WifiData>
) : BaseVBindingQuickAdapter<WifiData, RvItemHomeWifiBinding>() {

    var itemClickListener: ((WifiData) -> Unit)? = null

    /**
     * The JvmName avoids a JVM signature clash with the setter generated for the selectable
     * property.
     */
    @JvmName("putSelectable")
    fun setSelectable(value: Boolean) {
        selectable = value
    }

    var selectable: Boolean = true
        set(value) {
            val old = field
            field = value
            // A full rebind happens only when the value actually changes.
            if (old != value) {
                notifyDataSetChanged()
            }
        }

    /**
     * 合并新的Wifi列表：已有的更新，没有的追加
     */
    fun updateWifis(wifiList: List<WifiData>) {
        // Membership is tested against a snapshot, so networks appended during this loop are not
        // matched again. A matched network is updated in place through the entry with the same
        // macAddress; anything else is appended, and one refresh at the end covers all changes.
        val old = data.toSet()
        for (wifi in wifiList) {
            if (wifi in old) {
                val target = old.find { it.macAddress == wifi.macAddress }
                target?.copyFrom(wifi)
            } else {
                data.add(wifi)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 清除数据
     */
    fun clearData() {
        setNewData(arrayListOf())
    }

    override fun convert(
        helper: BaseVBViewHolder<RvItemHomeWifiBinding>,
        wifi: WifiData
    ) {
        with(helper.binding) {
            root.setOnMultiClickListener {
                itemClickListener?.invoke(wifi)
            }
            // Networks already in selectedWifis are collapsed rather than removed, so the adapter
            // data still holds them.
            val added = wifi in selectedWifis
            updateItemVisibility(this, !added)
            // This is set after the listener is attached so that it decides clickability; rows
            // that are disabled or already added ignore taps.
            root.isClickable = selectable && !added

            tvWifiName.text = wifi.name
            // Levels outside 0 to 4 leave whatever icon the recycled view showed before.
            when (wifi.signalLevel) {
                0 -> ivWifi.setImageResource(R.drawable.ic_wifi_0)
                1 -> ivWifi.setImageResource(R.drawable.ic_wifi_1)
                2 -> ivWifi.setImageResource(R.drawable.ic_wifi_2)
                3 -> ivWifi.setImageResource(R.drawable.ic_wifi_3)
                4 -> ivWifi.setImageResource(R.drawable.ic_wifi_4)
            }
            clRoot.background = darkUtils.getRippleBackground()
            vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
            if (selectable) {
                tvWifiName.setTextColor(darkUtils.getPrimaryTextColor())
                ivWifi.setTintColor(darkUtils.getPrimaryTextColor())
            } else {
                tvWifiName.setTextColor(darkUtils.getDisabledTextColor())
                ivWifi.setTintColor(darkUtils.getDisabledTextColor())
            }
        }
    }

    companion object {

        /**
         * 更新选项可见性
         *
         * @param visible 是否可见
         */
        private fun updateItemVisibility(binding: RvItemHomeWifiBinding, visible: Boolean) {
            // Both branches rewrite the size because recycled views may arrive collapsed or
            // expanded; hidden rows get zero size, and visible rows get 50dp height at full width.
            val lp = binding.root.layoutParams as RecyclerView.LayoutParams
            if (visible) {
                lp.height = dpToPx(50f)
                lp.width = RecyclerView.LayoutParams.MATCH_PARENT
                binding.root.visibility = View.VISIBLE
            } else {
                binding.root.visibility = View.GONE
                lp.width = 0
                lp.height = 0
            }
            // Reassigning the params makes the view apply the new size.
            binding.root.layoutParams = lp
        }
    }
}
