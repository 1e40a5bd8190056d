package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import com.rallavex.base.ext.drawMeasuredViewToBitmap
import com.rallavex.imap.IMap
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutSharePetTripBinding
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setBitmapIfValid
import com.rallavex.pawfit.mvp.mixmap.MixMapCopyRightView
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.adapter.TripShareAdapter
import java.util.Calendar

/**
 * 生成带宠物轨迹信息的分享图片
 */
object PetTripShareView {
    fun generate(
        context: Context,
        iMap: IMap,
        currentMapType: Int,
        pets: List<BasePetRecord>,
        startTime: Calendar,
        endTime: Calendar,
        requiredLog: Boolean,
        currentTheme: Int,
        callback: (bitmap: Bitmap) -> Unit
    ) {
        val binding =
            LayoutSharePetTripBinding.inflate(LayoutInflater.from(context))
        // 背景颜色
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        // 宽度是屏幕宽度
        val bitmapWidth = context.resources.displayMetrics.widthPixels
        // 先计算最终用于裁剪地图图片的高度，截取图片中间的部分
        val mapWidth = bitmapWidth / 2
        // Example: on a 1080 px wide screen mapWidth is 540. If dpToPx(72f) gives 216, the crop
        // height is 216*2 + 540 = 972.
        val targetMapHeight: Int = dpToPx(72f) * 2 + mapWidth
        // logo
        binding.icShareIcon.setImageResource(
            if (requiredLog && currentTheme != 2 && !(darkUtils.dark && (currentMapType == 1))) {
                R.drawable.app_logo_icon
            } else {
                R.drawable.app_logo_icon_dark
            }
        )
        // info
        val shareTripAdapter = TripShareAdapter(pets, currentTheme)
        shareTripAdapter.startTime = startTime
        shareTripAdapter.endTime = endTime
        shareTripAdapter.bindToRecyclerView(binding.rvInfo)
        // 版权信息
        binding.ivLogoView.updateLogo(currentMapType, false)
        MixMapCopyRightView.updateCopyright(binding.tvCopyRight, currentMapType)
        // 地图截图为异步过程，完成后进行拼接
        iMap.snapshot { bitmap: Bitmap ->
            // 截取地图截图中间部分
            val verticalOffset: Int = (bitmap.height - targetMapHeight) / 2
            val mapRealHeight: Int = targetMapHeight

            val mapBit = Bitmap.createBitmap(bitmap, 0, verticalOffset, bitmapWidth, mapRealHeight)
            binding.ivTrip.setBitmapIfValid(mapBit)
            // 回调最终图片
            callback(binding.root.drawMeasuredViewToBitmap(View.MeasureSpec.makeMeasureSpec(bitmapWidth, View.MeasureSpec.EXACTLY)))
        }
    }

}
