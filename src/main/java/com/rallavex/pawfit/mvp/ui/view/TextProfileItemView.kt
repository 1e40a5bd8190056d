/*
 * Profile row with a title and a right arrow, inflated into this ConstraintLayout. XML attributes
 * set the arrow's visibility and the title at inflation. As an IThemeView it repaints its title,
 * background, arrow tint and divider line when setDarkMode is called; it also implements
 * IThemeExclude.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ItemTextProfileBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setTintColor

class TextProfileItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IThemeView, IThemeExclude {

    private val binding =
        ItemTextProfileBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (attrs != null) {
            val typeAry = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.TextProfileItemView,
                defStyleAttr,
                0
            )
            // Only attributes given in the XML are visited: index 0 sets arrow visibility and
            // index 1 sets the title.
            for (i in 0 until typeAry.indexCount) {
                val attr = typeAry.getIndex(i)
                when (attr) {
                    0 -> {
                            // A missing value defaults to visible; hiding uses INVISIBLE, so the
                            // arrow's space is kept.
                            binding.ivArrowRight.setVisibility(
                                if (typeAry.getBoolean(attr, true))
                                    View.VISIBLE
                                else
                                    View.INVISIBLE
                            )
                    }

                    1 -> {
                        binding.tvTitle.text = typeAry.getString(attr)
                    }
                }
            }
            // Releases the TypedArray once every attribute has been read.
            typeAry.recycle()
        }
    }

    /**
     * Every colour comes from darkUtils rather than from the darkMode argument.
     */
    override fun setDarkMode(darkMode: Boolean) {
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.clRoot.setBackgroundColor(darkUtils.getCardColor())
        binding.ivArrowRight.setTintColor(darkUtils.getArrowTint())
        binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
    }
}
