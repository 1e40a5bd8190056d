/*
 * A profile row with a title, an optional icon and a content text. The title and icon are set once
 * from XML attributes read through the PetProfileItemView styleable. setDarkMode recolours the
 * title, content and divider from darkUtils. getContent and setContent read and write the content
 * text.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ItemShareProfileBinding
import com.rallavex.pawfit.ext.darkUtils

class ShareProfileItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr),
    IThemeView {

    private var binding: ItemShareProfileBinding

    init {
        val mView = ItemShareProfileBinding.inflate(LayoutInflater.from(context), this)
        binding = mView
        if (attrs != null) {
            // Attributes are read from the PetProfileItemView styleable, not one specific to this
            // view.
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.PetProfileItemView,
                defStyleAttr,
                0
            )
            val count = typedArray.indexCount
            for (i in 0 until count) {
                val attr = typedArray.getIndex(i)
                // attribute indices within PetProfileItemView
                when (attr) {
                    // Only indices 4 and 8 are handled, and any other attribute is ignored. These
                    // indices follow the order of attributes in the styleable, so changing that
                    // order changes what is read here.
                    4 -> {
                        val drawable = typedArray.getDrawable(attr)
                        binding.ivPasswordIcon.setImageDrawable(drawable)
                    }
                    8 -> {
                        binding.tvTitle.text = typedArray.getString(attr)
                    }
                }
            }
            // The typed array must not be used after it is recycled.
            typedArray.recycle()
        }
    }

    override fun setDarkMode(darkMode: Boolean) {
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvInfoContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
    }

    /**
     * Returns an empty string when no content is set, including after setContent(null).
     */
    fun getContent() = binding.tvInfoContent.text.toString()

    fun setContent(content: CharSequence?) {
        binding.tvInfoContent.text = content
    }

}
