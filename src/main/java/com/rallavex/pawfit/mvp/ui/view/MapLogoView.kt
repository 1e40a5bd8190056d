/*
 * Shows the map logo that matches App.instance.mapType, with padding specific to that type, and
 * gives the view a fixed default size when the layout does not set one exactly. The map type is
 * read once, on first use during init, so a later change to mapType does not affect an existing
 * view.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.mvp.model.jsonbean.MapType

@StabilityInferred(parameters = 0)
class MapLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {


    private val isGmap: Boolean by lazy {
        App.instance.mapType == MapType.GMAP
    }

    init {
        // Any map type other than MapType.GMAP gets the amap logo and its padding.
        if (!isGmap) {
            setImageResource(R.drawable.ic_amap_logo)
            setPadding(dpToPxInView(4f), 0, 0, dpToPxInView(2f))
        } else {
            setImageResource(R.drawable.ic_gmap_logo)
            setPadding(dpToPxInView(5f), 0, 0, dpToPxInView(4f))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var modeH = MeasureSpec.getMode(heightMeasureSpec)
        var sizeH = MeasureSpec.getSize(heightMeasureSpec)
        var modeW = MeasureSpec.getMode(widthMeasureSpec)
        var sizeW = MeasureSpec.getSize(widthMeasureSpec)
        // Exact sizes from the parent are kept. Wrap_content (AT_MOST) or unconstrained widths
        // become 63dp for MapType.GMAP and 67dp otherwise, and heights become 26dp and 17dp.
        if (modeW == MeasureSpec.AT_MOST || modeW == MeasureSpec.UNSPECIFIED) {
            sizeW = if (isGmap) dpToPxInView(63f) else dpToPxInView(67f)
            modeW = MeasureSpec.EXACTLY
        }
        if (modeH == MeasureSpec.AT_MOST || modeH == MeasureSpec.UNSPECIFIED) {
            sizeH = if (isGmap) dpToPxInView(26f) else dpToPxInView(17f)
            modeH = MeasureSpec.EXACTLY
        }
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(sizeW, modeW), MeasureSpec.makeMeasureSpec(sizeH, modeH))
    }
}
