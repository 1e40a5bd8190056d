/*
 * Binds each P3WifiData from the list given at construction into a row with a name, a connected
 * marker and a trailing icon. The icon is a clear button while editing and an arrow otherwise. The
 * row-click, long-click and clear callbacks are read only when a tap happens, so a callback
 * assigned after binding still takes effect. Setting connectedSsid or showMacFallback, or changing
 * interactive, redraws every row. editing is fixed at construction, and showConnected can change
 * but does not trigger a redraw by itself.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.graphics.Typeface
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemHomeWifiSelectedP3Binding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.formatMacLabel
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData

class P3HomeWifiSelectedAdapter(
    private val selectedWifis: List<P3WifiData>,
    private val editing: Boolean,
    var showConnected: Boolean
) :
    BaseVBindingQuickAdapter<P3WifiData, RvItemHomeWifiSelectedP3Binding>(selectedWifis) {

    /**
     * The JvmName rename avoids a JVM signature clash with the setter generated for the property.
     * The call still goes through the property setter, so it also redraws.
     */
    @JvmName("putConnectedSsid")
    fun setConnectedSsid(value: String) {
        connectedSsid = value
    }

    var connectedSsid: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @JvmName("putOnItemClick")
    fun setOnItemClick(value: (P3WifiData) -> Unit) {
        onItemClick = value
    }

    var onItemClick: ((P3WifiData) -> Unit)? = null

    @JvmName("putOnClearEditClick")
    fun setOnClearEditClick(value: (P3WifiData) -> Unit) {
        onClearEditClick = value
    }

    var onClearEditClick: ((P3WifiData) -> Unit)? = null

    /**
     * 长按条目回调
     * 返回 true 时消费事件
     */
    var itemLongClickHandler: ((P3WifiData) -> Boolean)? = null

    /**
     * Returns false when no handler is set, so the long click is not consumed and normal view
     * handling continues.
     */
    private fun handleLongClick(wifi: P3WifiData, v: View): Boolean {
        return itemLongClickHandler?.invoke(wifi) ?: false
    }

    @JvmName("putShowMacFallback")
    fun setShowMacFallback(value: Boolean) {
        showMacFallback = value
    }

    var showMacFallback: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var interactive = true
        set(value) {
            val old = field
            field = value
            if (old != value) {
                notifyDataSetChanged()
            }
        }

    override fun convert(helper: BaseVBViewHolder<RvItemHomeWifiSelectedP3Binding>, t: P3WifiData) {
        val c = helper.binding
        c.clRoot.background = darkUtils.getRippleBackground()
        c.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())

        // An empty SSID with showMacFallback off shows the formatted MAC in italics. The other
        // branch resets the typeface because a recycled row keeps its earlier style.
        if (!showMacFallback && t.ssid.isEmpty()) {
            c.tvWifiName.text = formatMacLabel(t.macFormat)
            c.tvWifiName.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC)
        } else {
            c.tvWifiName.text = t.ssid
            c.tvWifiName.setTypeface(Typeface.SANS_SERIF)
        }
        // When not interactive, every row uses the 40% alpha color, whether it shows an SSID or a
        // MAC.
        if (interactive) {
            if (!showMacFallback && t.ssid.isEmpty()) {
                c.tvWifiName.setTextColor(darkUtils.getTextAlpha60Color())
            } else {
                c.tvWifiName.setTextColor(darkUtils.getPrimaryTextColor())
            }
        } else {
            c.tvWifiName.setTextColor(darkUtils.getTextAlpha40Color())
        }


        // GONE frees the marker's space while editing or when hidden. Elsewhere, INVISIBLE keeps
        // the space, so rows line up with the connected one.
        if (!showConnected || editing) {
            c.tvConnected.visibility = View.GONE
        } else {
            c.tvConnected.visibility = if (t.ssid == connectedSsid) View.VISIBLE else View.INVISIBLE
        }


        if (editing) {
            c.ivClearEdit.setImageResource(R.drawable.ic_clear_edit)
            darkUtils.applyImageTint(c.ivClearEdit, darkUtils.getImageTintOrNull(), darkUtils.getImageTintOrNull())
            c.ivClearEdit.setOnMultiClickListener {
                onClearEditClick?.invoke(t)
            }
        } else {
            c.ivClearEdit.setImageResource(R.drawable.ic_right_arrow_new)
            c.ivClearEdit.setTintColor(darkUtils.getArrowTint())
            c.ivClearEdit.setOnClickListener(null)
        }

        // Set after the listeners because Android's setOnClickListener marks a view clickable even
        // with null. Only the icon is affected, and the row itself still takes taps.
        c.ivClearEdit.isClickable = interactive

        c.root.setOnMultiClickListener {
            onItemClick?.invoke(t)
        }

        c.root.setOnLongClickListener { v ->
            handleLongClick(t, v)
        }
    }


}
