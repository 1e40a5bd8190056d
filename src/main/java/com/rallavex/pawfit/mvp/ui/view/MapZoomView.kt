/*
 * Provides zoom-in and zoom-out buttons on a themed card and forwards each tap to a callback set
 * by the caller. The colors come from darkUtils whatever the darkMode argument is, and they are
 * first applied in init.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.databinding.VMapZoomBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setCardBackgroundTint
import com.rallavex.pawfit.ext.setTintColor

/**
 * 地图放大缩小
 */
@StabilityInferred(parameters = 0)
class MapZoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IThemeView, IThemeExclude {

    override fun setDarkMode(darkMode: Boolean) {
        binding.ivZoomScaleUp.setTintColor(darkUtils.getPrimaryTextColor())
        binding.ivZoomScaleDown.setTintColor(darkUtils.getPrimaryTextColor())
        binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
        binding.cvItem.setCardBackgroundTint(darkUtils.getCardColor())
    }

    /**
     * Declared before init, so the views are already inflated when init calls setDarkMode(true).
     */
    private val binding: VMapZoomBinding = VMapZoomBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Renamed for the JVM because the onScaleUpListener property already generates
     * setOnScaleUpListener with the same signature; Java callers use putOnScaleUpListener.
     */
    @JvmName("putOnScaleUpListener")
    fun setOnScaleUpListener(value: () -> Unit) {
        onScaleUpListener = value
    }

    var onScaleUpListener: (() -> Unit)? = null
    @JvmName("putOnScaleDownListener")
    fun setOnScaleDownListener(value: () -> Unit) {
        onScaleDownListener = value
    }

    var onScaleDownListener: (() -> Unit)? = null

    init {
        setDarkMode(true)
        // The listeners are nullable, so a tap before a callback is set does nothing.
        binding.ivZoomScaleUp.setOnMultiClickListener {
            onScaleUpListener?.invoke()
        }
        binding.ivZoomScaleDown.setOnMultiClickListener {
            onScaleDownListener?.invoke()
        }
    }

}
