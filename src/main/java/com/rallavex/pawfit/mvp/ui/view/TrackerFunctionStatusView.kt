/*
 * Draws a single tracker function indicator: an icon that swaps between two drawables plus a
 * progress bar that fills over ten minutes of elapsed time. The parent list view sets the
 * drawables once and then calls updateStatus on every poll.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.rallavex.pawfit.databinding.ViewTrakcerFunctioinStatusBinding

import kotlin.math.max
import kotlin.math.min

class TrackerFunctionStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both drawables start null, and setImageDrawable with null clears the icon, so they must be
     * assigned before the first updateStatus.
     */
    var enableDrawable: Drawable? = null
    var disableDrawable: Drawable? = null
    private val binding = ViewTrakcerFunctioinStatusBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )


    /**
     * Any positive value means the function is on. For example, 300 s gives 300/600 = 0.5, and 900
     * s gives 1.5, which min clamps to 1. Zero or a negative value shows the disabled icon with
     * empty progress.
     */
    fun updateStatus(second: Int) {
        if (second > 0) {
            binding.ivFunctionStatus.setImageDrawable(enableDrawable)
            // Progress spans ten minutes
            binding.vFunctionProgress.progress =
                min(
                    1f,
                    max(0f, (second / (10 * 60L).toFloat()))
                )
        } else {
            binding.ivFunctionStatus.setImageDrawable(disableDrawable)
            binding.vFunctionProgress.progress = 0f
        }
    }
}
