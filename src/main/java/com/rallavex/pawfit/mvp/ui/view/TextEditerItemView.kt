/*
 * Settings row made of a title, an extras text, a right arrow and a touch overlay, all inflated
 * into this ConstraintLayout. XML attributes set the initial state. setEnable switches the text
 * and arrow colours between a normal and a dimmed colour and turns clickability of the overlay on
 * or off.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ItemTextEditerBinding
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.setTintRes

class TextEditerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        ItemTextEditerBinding.inflate(LayoutInflater.from(context), this, true)

    private var enabled: Boolean = true

    /**
     * Reads back the text currently shown, so it gives an empty string when no extras were set.
     */
    val extras: String
        get() = binding.tvExtras.text.toString()

    init {
        this.enabled = true
        if (attrs != null) {
            val typeAry = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.TextEditerItemView,
                defStyleAttr,
                0
            )
            // Only the attributes present in the XML are visited; each index is matched against
            // the fixed styleable positions below.
            for (i in 0 until typeAry.indexCount) {
                val attr = typeAry.getIndex(i)
                when (attr) {
                    0 -> {
                        // A missing value falls back to true, leaving the row enabled.
                        setEnable(typeAry.getBoolean(attr, true))
                    }

                    1 -> {
                        setExtras(typeAry.getString(attr))
                    }

                    3 -> {
                        binding.tvTitle.text = typeAry.getString(attr)
                    }

                    2 -> {
                            // INVISIBLE rather than GONE, so the row keeps the arrow's space and
                            // its layout does not shift.
                            binding.ivArrowRight.setVisibility(
                                if (typeAry.getBoolean(attr, true))
                                    View.VISIBLE
                                else
                                    View.INVISIBLE
                            )
                    }
                }
            }
            // Returns the TypedArray to the system; it must not be used after this.
            typeAry.recycle()
        }
    }

    val isItemEnabled: Boolean
        get() = enabled

    fun setEnable(enable: Boolean) {
        this.enabled = enable
        val colorRes =
            if (enable) R.color.colorTextPrimaryBlack else R.color.colorTextPrimaryBlackAlpha60
        val color = this.getColorInView(colorRes)
        binding.tvTitle.setTextColor(color)
        binding.tvExtras.setTextColor(color)
        binding.ivArrowRight.setTintRes(colorRes)
        // Only the overlay's clickability changes, so click handling has to be set on vTouchScreen
        // for disabling to block it.
        binding.vTouchScreen.setClickable(enable)
    }

    fun setExtras(s: String?) {
        binding.tvExtras.text = s
    }
}
