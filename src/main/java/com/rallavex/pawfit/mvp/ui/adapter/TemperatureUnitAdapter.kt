/*
 * Lists the temperature units with one marked as selected. Tapping a row makes it the current unit
 * and redraws every row, so only one row shows as selected.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.pawfit.databinding.ItemLangBinding
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.ui.translate.unit.temperature.TemperatureUnit

class TemperatureUnitAdapter :
    BaseVBindingQuickAdapter<TemperatureUnit, ItemLangBinding>() {

    /**
     * Must be set before the first bind; otherwise convert throws when it compares against it.
     */
    lateinit var currentTempUnit: TemperatureUnit

    override fun convert(helper: BaseVBViewHolder<ItemLangBinding>, item: TemperatureUnit) {
        helper.binding.run {
            itemLang.setTitle(getString2(item.nameResource))
            itemLang.setTextEnable(true)
            itemLang.setItemSelcted(item == currentTempUnit)

            root.setOnClickListener {
                currentTempUnit = item
                notifyDataSetChanged()
            }
        }
    }
}
