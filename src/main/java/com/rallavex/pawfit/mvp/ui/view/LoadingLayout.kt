/*
 * Inflates a loading screen, plays the bundled loading.gif asset through GlideImageLoader, and
 * swallows taps so they never reach the views behind it.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.glide.GlideImageLoader
import com.rallavex.pawfit.common.util.glide.GlideResource

/**
 * 拦截容器下其余元素点击事件
 * @see R.layout.layout_loading
 */

@StabilityInferred(parameters = 1)
class LoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr,) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_loading, this, true)
        GlideImageLoader.load(findViewById(R.id.iv_loading),
            GlideResource("file:///android_asset/loading.gif"))
        // An empty listener still marks the layout clickable, so it consumes touch events instead
        // of passing them through.
        setOnClickListener {

        }
    }
}
