/*
 * Shows one row per PetBadgeRecord with its name, its points prefixed by a plus sign and its bdate
 * formatted with the year_month_day pattern, in theme-dependent colors.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.annotation.SuppressLint
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.AgeConverter
import com.rallavex.pawfit.databinding.ItemPawfitPointsBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.room.record.PetBadgeRecord

class PawfitPointsAdapter : BaseVBindingQuickAdapter<PetBadgeRecord, ItemPawfitPointsBinding>() {


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseVBViewHolder<ItemPawfitPointsBinding>, item: PetBadgeRecord) {
        helper.binding.tvPointsName.text = item.name

        helper.binding.tvPointsName.setTextColor(darkUtils.getPrimaryTextColor())
        helper.binding.tvPoints.text = "+${item.points}"
        helper.binding.tvPointsDate.setTextColor(darkUtils.getTextAlpha60Color())
        helper.binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())

        // bdate is converted to Int and turned into millis by AgeConverter.toMillis. dateFormat is
        // declared below, but it is initialized during construction, before any bind.
        helper.binding.tvPointsDate.text =
            dateFormat.format(AgeConverter.toMillis(item.bdate.toInt()))
    }

    private val dateFormat = createFormat(getString2(R.string.year_month_day))
}
