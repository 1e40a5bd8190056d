/*
 * Binds one card per Day showing a pet's daily activity, using the pet and statistics set on the
 * adapter before rows are bound. convert fills the header, name, care icon and card shadow, then
 * passes the day's start time to bindDayActivities, which rebuilds a Day from it and hands pet,
 * statistics and day to the activity layout.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemActivitiesInfoBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable

class RvActivitiesInfoAdapter : BaseVBindingQuickAdapter<Day, RvItemActivitiesInfoBinding>() {

    /**
     * Both pet and statistics must be non-null before binding; while either is null, convert
     * returns at once and leaves the row's views as they were.
     */
    var pet: BasePetRecord? = null
    var statistics: ActivityStatistics? = null

    override fun convert(helper: BaseVBViewHolder<RvItemActivitiesInfoBinding>, item: Day) {
        val binding = helper.binding
        val pet = pet ?: return
        val statistics = statistics ?: return
        // Reset first so a recycled row does not keep the previous day's chart.
        binding.layoutDayActivities.resetChart()
        binding.vPetHeader.refreshFrom(pet)
        binding.tvPetName.setText(pet.name)
        // INVISIBLE rather than GONE keeps the icon's space, so the name does not shift between
        // invited and other pets.
        binding.ivItemPetCare.visibility = if (pet.isInviteePet) View.VISIBLE else View.INVISIBLE
        binding.layoutDayActivities.showDailyActivityTitle()
        binding.layoutDayActivities.setEditGoalVisible(false)
        binding.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        ShadowDrawable.applyShadowWithColor(
            binding.clActivitiesInfo,
            darkUtils.getDecLineColor(),
            15f.dpToPx(),
            getColor2(R.color.colorTripDay),
            6f.dpToPx(),
            0,
            0
        )
        bindDayActivities(
            binding, pet, item.startMillis, statistics
        )
    }

    private fun bindDayActivities(
        binding: RvItemActivitiesInfoBinding,
        pet: BasePetRecord,
        millis: Long,
        statistics: ActivityStatistics
    ) {
        val day = Day.ofMillis(millis)
        binding.layoutDayActivities.bindViewData(pet, statistics, day)
    }
}
