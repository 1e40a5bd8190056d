/*
 * Shows the attribution logo for the current map value in one ImageView, setting both the drawable
 * and its size. For values 0 and 1 it shows a Google or AMap logo, depending on
 * App.instance.mapType. For 2 it shows one of two OSM images, chosen by tilesGaode, and for 3 or
 * any other value it shows no image. setMapValueWithOutDefault always passes tilesGaode false and
 * sends 0 and 1 through as -1, so for those values it clears the logo instead of showing one.
 */
package com.rallavex.pawfit.mvp.mixmap

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewMixMapLogoBinding
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.mvp.model.jsonbean.MapType

class MixMapLogoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this view as the parent attaches the logo layout directly inside the
     * FrameLayout.
     */
    val binding = ViewMixMapLogoBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Read once per view on first use, so a later change to App.instance.mapType does not alter
     * which logo this view shows.
     */
    private val isGmap by lazy { App.instance.mapType == MapType.GMAP }
    /**
     * tilesGaode matters only for value 2; values 0 and 1 use the lazily read isGmap instead.
     */
    fun updateLogo(mapValue: Int, tilesGaode: Boolean = true) {
        when (mapValue) {
            0, 1 -> {
                if (isGmap) {
                    binding.ivMapLogo.setImageResource(R.drawable.ic_gmap_logo)
                    // The Google logo box is 54 by 24 dp, while the AMap one below is 59 by 24 dp,
                    // each with 6 dp margins.
                    binding.ivMapLogo.layoutParams = LayoutParams(
                        this.dpToPxInView(54F), this.dpToPxInView(24F)
                    ).let {
                        it.withMargins(this.dpToPxInView(6F))
                        it
                    }
                } else {
                    binding.ivMapLogo.setImageResource(R.drawable.ic_amap_logo)
                    binding.ivMapLogo.layoutParams = LayoutParams(
                        this.dpToPxInView(59F), this.dpToPxInView(24F)
                    ).let {
                        it.withMargins(this.dpToPxInView(6F))
                        it
                    }
                }
            }

            2 -> {
                // True picks a taller 83 by 49 dp image; false picks the 83 by 24 dp OSM logo.
                if (tilesGaode) {
                    binding.ivMapLogo.setImageResource(R.drawable.ic_osmap_mb)
                    binding.ivMapLogo.layoutParams = LayoutParams(
                        this.dpToPxInView(83F), this.dpToPxInView(49F)
                    ).let {
                        it.withMargins(this.dpToPxInView(6F))
                        it
                    }
                } else {
                    binding.ivMapLogo.setImageResource(R.drawable.ic_osmap_logo)
                    binding.ivMapLogo.layoutParams = LayoutParams(
                        this.dpToPxInView(83F), this.dpToPxInView(24F)
                    ).let {
                        it.withMargins(this.dpToPxInView(6F))
                        it
                    }
                }
            }

            3 -> {
                // The image is cleared but the 83 by 24 dp box and margins stay, so the view keeps
                // its place in the layout.
                binding.ivMapLogo.setImageDrawable(null)
                binding.ivMapLogo.layoutParams = LayoutParams(
                    this.dpToPxInView(83F), this.dpToPxInView(24F)
                ).let {
                    it.withMargins(this.dpToPxInView(6F))
                    it
                }
            }

            else -> {
                binding.ivMapLogo.setImageDrawable(null)
                binding.ivMapLogo.layoutParams = LayoutParams(
                    this.dpToPxInView(83F), this.dpToPxInView(24F)
                ).let {
                    it.withMargins(this.dpToPxInView(6F))
                    it
                }
            }
        }
    }

    /**
     * Mutates and returns the same params object, which is why each let block can return it
     * directly.
     */
    private fun LayoutParams.withMargins(margin: Int): LayoutParams {
        return this.apply {
            setMargins(margin, margin, margin, margin)
        }
    }

    fun setMapValueWithOutDefault(mapValue: Int) {
        when (mapValue) {
            // Example: 1 becomes updateLogo(-1, false), which takes the else branch and shows no
            // image; 2 shows the 83 by 24 dp OSM logo.
            0, 1 -> updateLogo(-1, false)
            else -> updateLogo(mapValue, false)
        }
    }
}
