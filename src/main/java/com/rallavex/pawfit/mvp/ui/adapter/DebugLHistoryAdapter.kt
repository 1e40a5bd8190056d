/*
 * Binds each DeviceLocation sample in a debug history list to a single text line giving its time
 * of day and its accuracy in metres.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.pawfit.databinding.AdapterLHistoryDebugBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation

/**
 * Debug history list item that displays a timestamped location sample with its accuracy.
 */
class DebugLHistoryAdapter : BaseVBindingQuickAdapter<DeviceLocation, AdapterLHistoryDebugBinding>() {
    /**
     * Created once, on first use, and reused for every row.
     */
    private val dateFormat by lazy { createFormat("HH:mm:ss") }

    override fun convert(
        helper: BaseVBViewHolder<AdapterLHistoryDebugBinding>,
        item: DeviceLocation,
    ) {
        // A sample with accuracy 12 shows as "HH:mm:ss accuracy = 12m", with its time in place of
        // the pattern.
        helper.binding.tvLocation.text = dateFormat.format(item.time) + " accuracy = " + item.accuracy + "m"
    }
}
