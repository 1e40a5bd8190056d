/*
 * One bottom-bar tab with an icon, a label and a red-dot badge. Its XML attributes supply the icon
 * and text. isActive tints the icon and label with activeColor, or with inactiveColor when false.
 * activeColor is fixed when the view is built. refreshColors re-reads inactiveColor from darkUtils
 * and applies the colour for the current state, so the tab follows a theme change.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ItemAppBottomBarBinding
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setTintColor

class AppBottomBarItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                            defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The initial false goes straight into the field without running this setter; the tint set in
     * init covers the first state.
     */
    var isActive = false
        set(value) {
            field = value
            with(binding) {
                if (!field) {
                    ivIcon.setTintColor(inactiveColor)
                    tvItemName.setTextColor(inactiveColor)
                } else {
                    ivIcon.setTintColor(activeColor)
                    tvItemName.setTextColor(activeColor)
                }
            }
        }

    var isRedPointShow: Boolean = false
        set(value) {
            field = value
            // GONE removes the dot from layout entirely instead of just hiding it.
            binding.vRedPoint.visibility = if (field) {View.VISIBLE} else {View.GONE}
        }

    /**
     * The two-argument inflate attaches the inflated views directly to this FrameLayout.
     */
    val binding= ItemAppBottomBarBinding.inflate(LayoutInflater.from(context),this)
    /**
     * Read once here, so later theme changes reach the tab only through refreshColors.
     */
    private var inactiveColor = darkUtils.getPrimaryTextColor()
    private val activeColor = getColorInView(R.color.colorPrimaryDark)

    /**
     * Applies the same colour choice as the isActive setter, using the newly read inactive colour.
     */
    fun refreshColors() {
        inactiveColor = darkUtils.getPrimaryTextColor()
        with(binding) {
            if (!isActive) {
                ivIcon.setTintColor(inactiveColor)
                tvItemName.setTextColor(inactiveColor)
            } else {
                ivIcon.setTintColor(activeColor)
                tvItemName.setTextColor(activeColor)
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so binding and both colours
     * exist before this block uses them.
     */
    init {
        binding.apply {
            ivIcon.setTintColor(inactiveColor)
            tvItemName.setTextColor(inactiveColor)
        }
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(it, R.styleable.AppBottomBarItem, defStyleAttr, 0)
            val count = typedArray.indexCount
            // indexCount covers only attributes actually set, so a missing icon or text leaves
            // whatever the inflated layout holds.
            for (i in 0 until count) {
                when (val attr = typedArray.getIndex(i)) {
                    R.styleable.AppBottomBarItem_bar_item_icon -> {
                        binding.ivIcon.setImageDrawable(typedArray.getDrawable(attr))
                    }
                    R.styleable.AppBottomBarItem_bar_item_text -> {
                        binding.tvItemName.text = typedArray.getString(attr)
                    }
                }
            }
            // recycle releases the TypedArray back to the framework after its values are read.
            typedArray.recycle()
        }
    }

}
