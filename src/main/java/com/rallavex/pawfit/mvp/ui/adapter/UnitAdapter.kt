/*
 * Lists the available units with a check on the one whose unitType matches selected. Tapping a row
 * makes it the selection and redraws every row, so the previous check clears.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.pawfit.databinding.ItemLangBinding
import com.rallavex.pawfit.mvp.ui.translate.unit.IUnit

class UnitAdapter(current: IUnit) : BaseVBindingQuickAdapter<IUnit, ItemLangBinding>() {

    var selected: IUnit = current

    override fun convert(helper: BaseVBViewHolder<ItemLangBinding>, item: IUnit) {
        val binding = helper.binding
        binding.itemLang.setTitle(item.name)
        binding.itemLang.setItemSelcted(item.unitType == selected.unitType)
        binding.itemLang.setTextEnable(true)
        binding.root.setOnClickListener {
            selected = item
            notifyDataSetChanged()
        }
    }
}
