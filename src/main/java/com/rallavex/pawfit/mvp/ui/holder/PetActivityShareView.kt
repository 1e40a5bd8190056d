/*
 * Builds a share image with a themed header (app logo, pet name, avatar) placed above a bitmap the
 * caller supplies. renderLayout inflates and themes the header, waits for the avatar view's
 * refreshFrom callback, then draws the header at screen width. generateShare stacks that header on
 * top of the given bitmap. The result arrives asynchronously through the callback rather than as a
 * return value.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.drawMeasuredViewToBitmapWithDefaults
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutSharePetActivityBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import kotlin.math.max

@StabilityInferred(parameters = 1) object PetActivityShareView {

    private fun renderLayout(context: Context, pet: BasePetRecord, onBitmap: (Bitmap) -> Unit) {
        val inflater = LayoutInflater.from(context)
        val binding = LayoutSharePetActivityBinding.inflate(inflater)
        binding.root.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvPetName.text = pet.name
        binding.icShareIcon.setImageResource(darkUtils.pickColor(R.drawable.app_logo_icon,
            R.drawable.app_logo_icon_dark))
        binding.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        binding.ivPetHeader.refreshFrom(pet)
        {
            // The width is fixed to the display's pixel width, so the header's width equals the
            // screen width.
            val deviceWidth = context.resources.displayMetrics.widthPixels
            val widthSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.EXACTLY)
            onBitmap(binding.root.drawMeasuredViewToBitmapWithDefaults(widthSpec))
            // The avatar view is released only after onBitmap has received the drawn header.
            binding.ivPetHeader.release()
        }
    }

    /**
     * The callback fires from inside the avatar load callback, so it may run after this function
     * has returned.
     */
    fun generateShare(context: Context, pet: BasePetRecord, bm: Bitmap, callback: (Bitmap) -> Unit) {
        renderLayout(context, pet) {
            // Stack the rendered header above the given bitmap
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // The merged width is the larger of the two widths and the height is their sum; a
            // 1080x300 header over a 1000x1600 image gives 1080x1900, and the narrower image is
            // left-aligned with transparent pixels beside it.
            val mergedBitmap = Bitmap.createBitmap(
                max(it.width, bm.width), it.height + bm.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(mergedBitmap)
            canvas.drawBitmap(it, 0f, 0f, paint)
            // The supplied bitmap starts at y equal to the header height, so it sits directly
            // below the header with no overlap.
            canvas.drawBitmap(bm, 0f, it.height.toFloat(), paint)
            callback(mergedBitmap)
        }
    }

}
