/*
 * Builds rows of share text, one for each pet record, describing either a heat map or a trip
 * between startTime and endTime. Each row gets a dot in the pet's color and a formatted sentence
 * with bold dates, parsed from HTML. setStartTime and setEndTime, or the properties themselves,
 * must be given values before any row binds. Otherwise reading the lateinit fields throws
 * UninitializedPropertyAccessException. The date formats are created lazily on first use and then
 * reused for every row.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.ColorsConstants
import com.rallavex.pawfit.databinding.ItemShareTripBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getHourMinFormat
import com.rallavex.pawfit.ext.getMonthDayHourMinFormat
import com.rallavex.pawfit.ext.getMonthDayWeekHourMinFormat
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import java.util.Calendar

class TripShareAdapter(data: List<BasePetRecord>, val mode: Int) :
        BaseVBindingQuickAdapter<BasePetRecord, ItemShareTripBinding>(data) {

    private val dateFormat by lazy {
        createFormat(getMonthDayHourMinFormat())
    }
    private val withWeekFormat by lazy {
        createFormat(getMonthDayWeekHourMinFormat())
    }
    private val timeFormat by lazy {
        createFormat(getHourMinFormat())
    }
    private val monthDayFormat by lazy {
        createFormat(getString2(R.string.month_day))
    }

    /**
     * This is the shared template. Rows never tint it directly.
     */
    private val petDotDrawable = getDrawable(R.drawable.bg_pet_dot) as GradientDrawable

    /**
     * The property startTime already yields a JVM setter named setStartTime(Calendar). JvmName
     * moves this function to putStartTime so the two signatures do not clash.
     */
    @JvmName("putStartTime")
    fun setStartTime(value: Calendar) {
        startTime = value
    }

    lateinit var startTime: Calendar

    /**
     * Renamed for the same JVM signature clash as putStartTime.
     */
    @JvmName("putEndTime")
    fun setEndTime(value: Calendar) {
        endTime = value
    }

    lateinit var endTime: Calendar

    override fun convert(
        helper: BaseVBViewHolder<ItemShareTripBinding>,
        pet: BasePetRecord
    ) {
        val binding = helper.binding
        // mutate() gives the copy its own state, so setting one pet's color does not recolor the
        // dots in other rows.
        val rowDotDrawable = petDotDrawable.constantState!!.newDrawable().mutate() as GradientDrawable
        rowDotDrawable.setColor(ColorsConstants.getPetColor(pet.colorIndex))
        binding.vPetPoint.background = rowDotDrawable
        // mode 2 shares a heat map, any other mode a trip
        val source = if (mode == 2) {
            // The heat map text shows both ends as month and day only.
            String.format(
                getString2(R.string.share_heatmap_content),
                pet.name,
                "<b>${monthDayFormat.format(startTime.timeInMillis)}</b>",
                "<b>${monthDayFormat.format(endTime.timeInMillis)}</b>"
            )
        } else {
            // The trip text shows the start as hour and minute only and the end with month, day
            // and weekday.
            String.format(
                getString2(R.string.share_trip_content),
                pet.name,
                "<b>${timeFormat.format(startTime.timeInMillis)}</b>",
                "<b>${withWeekFormat.format(endTime.timeInMillis)}</b>"
            )
        }

        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists from API 24. Older devices
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvContent.text = Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT)
        } else {
            binding.tvContent.text = Html.fromHtml(source)
        }
    }
}
