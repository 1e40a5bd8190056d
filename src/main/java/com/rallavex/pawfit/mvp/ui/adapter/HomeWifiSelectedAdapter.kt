/*
 * Shows the Wi-Fi networks chosen for home as rows, each with a name, a divider and a trailing
 * icon. The constructor's clearable flag fixes the icon for the whole list: a tinted clear button
 * that reports the row through onClearClick, or a plain arrow with no listener of its own. The
 * editable flag dims the names and turns clear-button clicks on or off. Row taps and long presses
 * go to the optional callbacks.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemHomeWifiSelectedBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData

class HomeWifiSelectedAdapter(
    private val selectedWifis: List<WifiData>,
    private val clearable: Boolean
) :
    BaseVBindingQuickAdapter<WifiData, RvItemHomeWifiSelectedBinding>(selectedWifis) {

    var editable: Boolean = true
        set(value) {
            // Only a real change rebinds the list, so setting the same value again costs nothing.
            val changed = value != field
            field = value
            when (changed) {
                true -> notifyDataSetChanged()
                false -> {}
            }
        }

    var onClearClick : ((WifiData) -> Unit)? = null

    var onItemLongClick: ((WifiData) -> Boolean)? = null

    var onItemClick: ((WifiData) -> Unit)? = null

    private fun onWifiLongClick(wifiData: WifiData, view: View): Boolean {
        // With no callback set this returns false, so the long press is not consumed and falls
        // through to normal handling.
        return onItemLongClick?.invoke(wifiData) ?: false
    }

    override fun convert(
        helper: BaseVBViewHolder<RvItemHomeWifiSelectedBinding>,
        wifi: WifiData
    ) {
        with(helper.binding) {
            tvWifiName.text = wifi.name

            // Background, divider and text colours are set again on every bind because recycled
            // rows may still hold another row's state.
            clRoot.background = darkUtils.getRippleBackground()
            vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
            tvWifiName.setTextColor(
                if (editable) {
                    darkUtils.getPrimaryTextColor()
                } else {
                    darkUtils.getTextAlpha40Color()
                }
            )

            when (clearable) {
                true -> {
                    darkUtils.applyImageTint(
                        ivClearEdit,
                        darkUtils.getImageTintOrNull(),
                        darkUtils.getImageTintOrNull()
                    )

                    // Each bind replaces the listener, so the click always reports the WifiData
                    // this holder now shows.
                    ivClearEdit.setOnMultiClickListener {
                        onClearClick?.invoke(wifi)
                    }
                    // After the listener, which turns clickability back on.
                    ivClearEdit.isClickable = editable
                }
                false -> {
                    // The arrow branch never calls onClearClick, so in this mode only the row's
                    // own click and long-press callbacks respond.
                    ivClearEdit.setTintColor(darkUtils.getArrowTint())
                    ivClearEdit.setImageResource(R.drawable.ic_right_arrow_new)
                    ivClearEdit.setOnClickListener(null)
                }
            }

            root.setOnMultiClickListener {
                onItemClick?.invoke(wifi)
            }
            root.setOnLongClickListener {  view ->
                onWifiLongClick(wifi, view)
            }
        }
    }
}
