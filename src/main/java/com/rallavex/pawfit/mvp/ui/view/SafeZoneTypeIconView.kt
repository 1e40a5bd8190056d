/*
 * A compound view that inflates its layout into itself and sets it up from XML attributes: an icon
 * image, a colored dot and a checked state. The checked state is kept in flag and shown by
 * swapping the icon's circular background, with a different drawable picked for light and dark
 * themes.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewSafeZoneTypeBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable

class SafeZoneTypeIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSafeZoneTypeBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the value of type_icon_color, or 0 when that attribute is absent; it is set only
     * during init.
     */
    var color = 0
        private set

    private var flag = false

    fun isChecked(): Boolean = flag

    /**
     * Checking sets a circle background that darkUtils chooses between the light and dark
     * drawables; unchecking clears it to null, leaving only the icon.
     */
    fun setIsCheck(value: Boolean) {
        binding.ivSafeIcon.background = if (value) getDrawable(darkUtils.pickColor(R.drawable.bg_safe_icon_circle, R.drawable.bg_safe_icon_circle_dark)) else null
        flag = value
    }

    val drawableIcon get() = binding.ivSafeIcon.drawable

    init {
        @Suppress("UNUSED_EXPRESSION")
        binding.root
        attrs?.let {
            val typedAttributes = context.theme.obtainStyledAttributes(
                it,
                R.styleable.SafeZoneTypeIconView,
                defStyleAttr,
                0
            )
            // Only attributes actually set in XML are visited, in the order getIndex returns.
            // Missing ones keep their defaults, such as an unchecked state and color 0.
            for (index in 0 until typedAttributes.indexCount) {
                val type = typedAttributes.getIndex(index)
                when (type) {
                    R.styleable.SafeZoneTypeIconView_type_icon_src -> binding.ivSafeIcon.setImageDrawable(typedAttributes.getDrawable(type))
                    R.styleable.SafeZoneTypeIconView_type_icon_color -> {
                        val colorfulCircle =  getDrawable(R.drawable.bg_colorful_circle) as GradientDrawable
                        color = typedAttributes.getColor(type, 0)
                        colorfulCircle.setColor(color)
                        binding.vColor.background = colorfulCircle
                    }
                    R.styleable.SafeZoneTypeIconView_type_icon_check -> {
                        setIsCheck(typedAttributes.getBoolean(type, false))
                    }
                }
            }
            // The TypedArray must be recycled once every value has been read; it must not be read
            // after this.
            typedAttributes.recycle()
        }
    }

}
