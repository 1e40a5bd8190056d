/*
 * Renders the pet card and the start card as bitmaps for a trip map, and keeps the size of the
 * last bitmap drawn. attachPetCard passes a bitmap to its callback at once, again each time the
 * pet header finishes loading, and asks for the header again every 10 seconds. detach stops that
 * timer and sets released, which blocks every later callback. Both card kinds share cardWidth and
 * cardHeight, so these follow whichever card was drawn last.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.LayoutInflater
import com.rallavex.base.ext.createTransparentBitmap
import com.rallavex.base.ext.drawMeasuredViewToBitmap
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewPetTripCardBinding
import com.rallavex.pawfit.databinding.ViewPetTripStartCardBinding
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 轨迹截图中宠物轨迹卡片的封装类。
 *
 * 负责卡片 ViewBinding、尺寸测量、宠物头像异步刷新、定时刷新以及起点卡片生成。
 */
class PetTripCard {

    var cardWidth = 0
        private set

    var cardHeight = 0
        private set

    private var disposable: Disposable? = null
    /**
     * Only detach sets this. Every draw checks it first, so no callback runs after detach,
     * including header loads that were already in progress.
     */
    private var released: Boolean = false

    private val viewBinding: ViewPetTripCardBinding by lazy {
        val inflater = getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        ViewPetTripCardBinding.inflate(inflater)
    }

    /**
     * 起点卡片默认只有 Start 这个字
     */
    private val startViewBinding: ViewPetTripStartCardBinding by lazy {
        val inflater = getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = ViewPetTripStartCardBinding.inflate(inflater)
        binding.tvStart.text = getString2(R.string.Start)
        binding
    }

    /**
     * 卡片锚点比例：x=0.5，y=0.95327103f
     */
    val scale: PointF = PointF(0.5f, 0.95327103f)

    /**
     * 绘制宠物卡片并回调位图，同时记录卡片尺寸
     */
    fun attachPetCard(
        pet: BasePetRecord,
        onPetCardDrawFinishCallback: (Bitmap) -> Unit
    ) {
        // Redraws the whole card once the header image has loaded, because the first draw may show
        // only the placeholder.
        fun refreshHeader() {
            viewBinding.ivPetHeader.refreshFrom(
                pet,
                placeholder = true,
                onLoad = {
                    if (!released) {
                        val cardBit = viewBinding.root.drawMeasuredViewToBitmap()
                        updateCardSize(cardBit)
                        onPetCardDrawFinishCallback.invoke(cardBit)
                    }
                }
            )
        }

        // Draws at once so the caller has a card before the header arrives.
        if (!this.released) {
            val cardBit = viewBinding.root.drawMeasuredViewToBitmap()
            updateCardSize(cardBit)
            onPetCardDrawFinishCallback.invoke(cardBit)
        }
        // 宠物头像可能需要时间异步加载
        refreshHeader()
        // 每 10 秒刷新一次宠物头像
        disposable = Observable.interval(10, TimeUnit.SECONDS)
            .observeOnMainThread()
            .subscribe({
                if (!released) {
                    refreshHeader()
                }
            }, {})
    }

    /**
     * 起点卡片默认只有 Start 这个字
     */
    fun captureStartBitmap(): Bitmap {
        val startCardBit = startViewBinding.root.drawMeasuredViewToBitmap()
        // This overwrites the pet card's size, because both cards share cardWidth and cardHeight.
        updateCardSize(startCardBit)
        return startCardBit
    }

    fun createPlaceholderBitmap(): Bitmap {
        return createTransparentBitmap(dpToPx(8f))
    }

    fun detach() {
        // Ends the 10-second header refresh. From here on, released blocks any onLoad that still
        // arrives.
        disposable = disposable?.disposeQuietly()
        released = true
    }

    private fun updateCardSize(cardBit: Bitmap) {
        // A zero dimension keeps the previous value rather than clearing it. Example: a 298 x 200
        // bitmap gives cardWidth 298*126/149 = 252, multiplied before the integer division, and
        // cardHeight 200*0.95327103 = 190.65, truncated to 190.
        if (cardBit.width != 0) {
            cardWidth = cardBit.width * 126 / 149
        }
        if (cardBit.height != 0) {
            cardHeight = (cardBit.height * scale.y).toInt()
        }
    }
}
