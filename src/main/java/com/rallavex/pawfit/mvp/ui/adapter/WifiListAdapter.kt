/*
 * Shows WifiData rows in a RecyclerView. Binding hides the row whose macAddress equals
 * selectedWifiId by collapsing it to zero size, and gives every other row a 50 dp height, a name,
 * a signal icon and colours. Rows are black while isEnabled is true and faded while it is false.
 * Changing isEnabled redraws every row, and taps go to the one listener set through
 * setOnItemClickListener.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemWifiListBinding
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.setTintRes
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData

class WifiListAdapter : BaseVBindingQuickAdapter<WifiData, RvItemWifiListBinding>() {
    /**
     * Null until setOnItemClickListener is called, so taps do nothing before then. The field is
     * read at tap time, so a listener set after rows are bound still gets the taps.
     */
    private var onItemClickListener: ((WifiData) -> Unit)? = null

    /**
     * The JvmName stops this function from clashing on the JVM with the setter made for the
     * selectedWifiId property. It does not redraw anything, so the new id only applies to rows as
     * they are bound again.
     */
    @JvmName("putSelectedWifiId")
    fun setSelectedWifiId(value: String) {
        selectedWifiId = value
    }

    var selectedWifiId: String? = null

    /**
     * Calls notifyDataSetChanged only when the value really changes, so setting the same value
     * again does not rebind the list.
     */
    var isEnabled: Boolean = true
        set(value) {
            val old = field
            field = value
            if (old != value) {
                notifyDataSetChanged()
            }

        }

    override fun convert(helper: BaseVBViewHolder<RvItemWifiListBinding>, item: WifiData) {
        val binding = helper.binding
        // The currently selected wifi is hidden from the list
        if (item.macAddress == selectedWifiId) {
            setItemVisible(binding, false)
            return
        } else {
            binding.root.setOnMultiClickListener { onItemClickListener?.invoke(item) }
            // This is set after the listener is attached, so the enabled flag decides whether the
            // row takes taps.
            binding.root.isClickable = isEnabled
        }
        setItemVisible(binding, true)
        binding.tvWifiName.text = item.name
        // Levels 0 to 4 each pick an icon. Any other level sets none, so a recycled view keeps the
        // icon it had before.
        when (item.signalLevel) {
            0 -> binding.ivWifi.setImageResource(R.drawable.ic_wifi_0)
            1 -> binding.ivWifi.setImageResource(R.drawable.ic_wifi_1)
            2 -> binding.ivWifi.setImageResource(R.drawable.ic_wifi_2)
            3 -> binding.ivWifi.setImageResource(R.drawable.ic_wifi_3)
            4 -> binding.ivWifi.setImageResource(R.drawable.ic_wifi_4)
        }
        if (isEnabled) {
            binding.tvWifiName.setTextColor(getColor2(R.color.colorTextPrimaryBlack))
            binding.ivWifi.setTintRes(R.color.colorTextPrimaryBlack)
        } else {
            binding.tvWifiName.setTextColor(getColor2(R.color.colorTextPrimaryBlackAlpha40))
            binding.ivWifi.setTintRes(R.color.colorTextPrimaryBlackAlpha40)
        }
    }

    fun setOnItemClickListener(listener: (WifiData) -> Unit) {
        onItemClickListener = listener
    }

    private companion object {
        /**
         * The cast throws ClassCastException if the root's params are not
         * RecyclerView.LayoutParams. Setting layoutParams again at the end applies the new size.
         */
        private fun setItemVisible(binding: RvItemWifiListBinding, visible: Boolean) {
            val layoutParams = binding.root.layoutParams
            val realParams: RecyclerView.LayoutParams =
                layoutParams as RecyclerView.LayoutParams
            if (visible) {
                realParams.height = dpToPx(50f)
                realParams.width = RecyclerView.LayoutParams.MATCH_PARENT
                binding.root.visibility = View.VISIBLE
            } else {
                binding.root.visibility = View.GONE
                realParams.height = 0
                realParams.width = 0
            }
            binding.root.layoutParams = realParams
        }
    }

}
