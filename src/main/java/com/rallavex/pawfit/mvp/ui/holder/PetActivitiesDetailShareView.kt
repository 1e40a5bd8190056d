/*
 * Renders one day's activity summary for a pet into an offscreen layout and captures it as a
 * bitmap for sharing. generateBitmap suspends the caller and starts renderLayout. renderLayout
 * inflates the binding, picks light or dark colours and drawables, and fills in the day
 * activities, the pet name and the date. It then waits for the pet header's refreshFrom callback
 * before it measures and draws the view. The finished bitmap reaches the coroutine through that
 * callback, so the coroutine resumes only after the header has loaded.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.drawMeasuredViewToBitmapWithDefaults
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutSharePetActivitiesDetailBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import kotlinx.coroutines.suspendCancellableCoroutine
import java.text.SimpleDateFormat
import kotlin.coroutines.resume

@StabilityInferred(parameters = 0) object PetActivitiesDetailShareView {

    /**
     * The format is lazy, so the pattern string is resolved on first use and then shared by every
     * render of this singleton object.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        createFormat(getString2(R.string.year_month_day_week))
    }

    private fun renderLayout(context: Context, pet: BasePetRecord,
                             statistics: ActivityStatistics, day: Day,
                             onBitmap: (Bitmap) -> Unit) {
        val inflater = LayoutInflater.from(context)
        val binding = LayoutSharePetActivitiesDetailBinding.inflate(inflater)
        binding.clRoot.setBackgroundColor(getColor2(darkUtils.pickColor(R.color.colorIncompleteInStatus,
            R.color.colorIncompleteInStatusDark)))
        binding.cvPetInfo.setBackgroundResource(darkUtils.pickColor(R.drawable.bg_white_round_15_dp,
            R.drawable.bg_dark_round_15_dp))
        binding.layoutDayActivities.bindViewData(pet, statistics, day)
        binding.tvPetName.text = pet.name
        // The day's start timestamp is formatted with the shared pattern.
        binding.tvTime.text = dateFormat.format(day.startMillis)
        binding.icShareIcon.setImageResource(darkUtils.pickColor(R.drawable.app_logo_icon,
            R.drawable.app_logo_icon_dark))
        binding.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTime.setTextColor(darkUtils.getPrimaryTextColor())
        // Render only once the pet header has finished loading
        binding.vPetHeader.refreshFrom(pet)
        {
            // The width is pinned to the screen's full pixel width with EXACTLY, so a 1080-px-wide
            // display yields a 1080-px-wide image whatever width the layout itself asks for.
            val deviceWidth = context.resources.displayMetrics.widthPixels
            val widthSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.EXACTLY)
            val bitmap = binding.root.drawMeasuredViewToBitmapWithDefaults(widthSpec)
            onBitmap(bitmap)
            // The header is released only after onBitmap returns, so it stays intact while the
            // bitmap is drawn and consumed.
            binding.vPetHeader.release()
        }

    }


    /**
     * Returns only once renderLayout's callback delivers the bitmap; if the header never calls
     * back, the coroutine stays suspended until it is cancelled.
     */
    suspend fun generateBitmap(
        context: Context,
        record: BasePetRecord,
        statistics: ActivityStatistics,
        day: Day
    ): Bitmap {
        return suspendCancellableCoroutine<Bitmap> { continuation ->
            val wrapper = ContinuationWrapper(continuation)
            renderLayout(context, record, statistics, day) {
                wrapper.resume(it)
            }
        }
    }

}
