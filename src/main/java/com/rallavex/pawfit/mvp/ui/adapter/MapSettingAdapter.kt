/*
 * Lists map choices with icon and name, and shows a checkmark on the row whose type equals
 * selectedPosition. Tapping another row reports its type through onMapSelected and then sets
 * selectedPosition, whose setter redraws every row; tapping the already selected row does nothing.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.databinding.ItemDialogMapSettingsBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.MapSettingData

class MapSettingAdapter(

) : BaseVBindingQuickAdapter<MapSettingData, ItemDialogMapSettingsBinding>() {

    /**
     * Holds a map type, not an adapter position; -1 matches no row unless an item's type is -1.
     */
    var selectedPosition = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onMapSelected: ((Int) -> Unit)? = null

    override fun convert(
        holder: BaseVBViewHolder<ItemDialogMapSettingsBinding>,
        item: MapSettingData
    ) {
        with(holder.binding) {
            ivMap.setImageDrawable(item.icon)
            tvMapName.text = item.name
            tvMapName.setTextColor(darkUtils.getPrimaryTextColor())
            // INVISIBLE rather than GONE keeps the checkmark's space so rows keep the same layout.
            ivSelected.visibility = if (selectedPosition == item.type) View.VISIBLE else View.INVISIBLE
            root.setOnMultiClickListener {
                if (selectedPosition == item.type) {
                    return@setOnMultiClickListener
                } else {
                    // The callback runs before the setter redraws the list with the new checkmark.
                    onMapSelected?.invoke(item.type)
                    selectedPosition = item.type

                }

            }
        }
    }
}
