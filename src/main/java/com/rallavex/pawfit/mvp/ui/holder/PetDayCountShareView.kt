/*
 * Renders a themed header (app logo and pet name) at screen width and stacks it on top of a
 * supplied bitmap. Unlike the other share views, there is no avatar load to wait for. renderLayout
 * therefore draws and returns the header immediately. As a result, generateShare is synchronous
 * and returns the merged image directly.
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
import com.rallavex.pawfit.databinding.LayoutSharePetDayCountBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import kotlin.math.max

@StabilityInferred(parameters = 1) object PetDayCountShareView {

    private fun renderLayout(context: Context, pet: BasePetRecord): Bitmap {
        val inflater = LayoutInflater.from(context)
        val binding = LayoutSharePetDayCountBinding.inflate(inflater)
        binding.root.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.icShareIcon.setImageResource(darkUtils.pickColor(R.drawable.app_logo_icon,
            R.drawable.app_logo_icon_dark))
        binding.tvPetName.text = pet.name
        binding.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        // The width is fixed to the display's pixel width, so the header's width equals the screen
        // width.
        val deviceWidth = context.resources.displayMetrics.widthPixels
        val widthSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.EXACTLY)
        return binding.root.drawMeasuredViewToBitmapWithDefaults(widthSpec)
    }

    fun generateShare(context: Context, pet: BasePetRecord, bm: Bitmap): Bitmap {
        // Stack the rendered header above the given bitmap
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val viewBitmap = renderLayout(context, pet)
        // The canvas is as wide as the wider image and as tall as both combined; a 1080x250 header
        // over a 720x1280 bitmap gives 1080x1530, with transparent space to the right of the
        // narrower one.
        val mergedBitmap = Bitmap.createBitmap(
            max(viewBitmap.width, bm.width), viewBitmap.height + bm.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(mergedBitmap)
        canvas.drawBitmap(viewBitmap, 0f, 0f, paint)
        // The supplied bitmap is drawn at y equal to the header height, placing it directly
        // beneath the header.
        canvas.drawBitmap(bm, 0f, viewBitmap.height.toFloat(), paint)
        return mergedBitmap
    }

}
