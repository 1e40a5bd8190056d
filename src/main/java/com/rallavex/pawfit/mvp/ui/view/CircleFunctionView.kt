/*
 * Draws a round function button whose background colour and logo tint follow one of five status
 * codes. Each public status method assigns status, and its private setter calls applyStatusStyle.
 * That method picks the colours and passes the background to setItemBackground, which gives
 * cvItemRoot a shaded shape. Neutral colours are read from darkUtils each time the style is
 * applied, so calling setDarkMode re-reads them without changing the status. overrideActiveBgColor
 * replaces the primary colour for the active and selected states.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.VCircleFunctionBinding
import com.rallavex.pawfit.ext.clearTint
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setTintColor

class CircleFunctionView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), IThemeView, IThemeExclude {
    private val binding: VCircleFunctionBinding = VCircleFunctionBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    // Read-only from outside. Only the five companion constants are ever assigned, through the
    // status methods below, so the when in applyStatusStyle covers every value.
    var status = STATUS_NONE
        private set(value) {
            field = value
            applyStatusStyle()
        }


    // Called from Java as putOverrideActiveBgColor. Like assigning the property directly, this
    // does not restyle the view. The new colour shows on the next status change or setDarkMode
    // call.
    @JvmName("putOverrideActiveBgColor")
    fun setOverrideActiveBgColor(value: Int) {
        overrideActiveBgColor = value
    }

    /**
     * 设置active状态的背景颜色
     * */
    var overrideActiveBgColor: Int? = null

    init {
        binding.root
        // The when arms match raw styleable indices rather than named R.styleable constants.
        attrs?.let {
            val a =
                context.theme.obtainStyledAttributes(it, R.styleable.CircleFunctionView, defStyleAttr, 0)

            for (i in 0 until a.indexCount) {
                val attr = a.getIndex(i)
                when (attr) {
                    // logo drawable
                    0 -> {
                        binding.ivLogo.setImageDrawable(a.getDrawable(attr))
                    }
                    // logo padding
                    1 -> {
                        var padding = a.getDimensionPixelOffset(attr, 0)
                        // A negative dimension is clamped, so -4px becomes 0 on all four sides.
                        if (padding < 0) {
                            padding = 0
                        }
                        binding.ivLogo.setPadding(padding, padding, padding, padding)
                    }
                }
            }
            // Returns the TypedArray to the system, so it must not be read after this.
            a.recycle()
        }
        // Needed for the first paint: the status initializer does not run its setter. Without this
        // call, the button keeps its layout defaults until a status method is called.
        setDarkMode(true)
    }

    private fun applyStatusStyle() {
        // HIDDEN and NONE look the same, and so do ACTIVE and SELECTED in their background.
        // SELECTED tints the logo white, while ACTIVE and PRESSED clear the tint to show the
        // drawable's own colours.
        when (status) {
            STATUS_HIDDEN -> {
                setItemBackground(
                    this@CircleFunctionView.getColorInView(darkUtils.pickColor(R.color.white,
                            R.color.colorFunctionDark
                        )
                    )
                )

                binding.ivLogo.setTintColor(darkUtils.getArrowTint())
            }
            STATUS_PRESSED -> {
                setItemBackground(
                    this@CircleFunctionView.getColorInView(darkUtils.pickColor(R.color.white,
                            R.color.colorFunctionDark
                        )
                    )
                )
                binding.ivLogo.clearTint()
            }
            STATUS_ACTIVE -> {
                // The override wins when it is set and is read again on each styling pass. For
                // example, 0xFF00AA00 replaces colorPrimaryDark.
                if (overrideActiveBgColor != null) {
                    setItemBackground(overrideActiveBgColor!!)
                } else {
                    setItemBackground(this@CircleFunctionView.getColorInView(R.color.colorPrimaryDark))

                }
                binding.ivLogo.clearTint()
            }
            STATUS_NONE -> {
                setItemBackground(
                    this@CircleFunctionView.getColorInView(darkUtils.pickColor(R.color.white,
                            R.color.colorFunctionDark
                        )
                    )
                )

                binding.ivLogo.setTintColor(darkUtils.getArrowTint())
            }
            STATUS_SELECTED -> {
                if (overrideActiveBgColor != null) {
                    setItemBackground(overrideActiveBgColor!!)
                } else {
                    setItemBackground(this@CircleFunctionView.getColorInView(R.color.colorPrimaryDark))

                }

                binding.ivLogo.setTintColor(Color.WHITE)
            }
        }
    }

    // Every status goes through here, so the shape, the shadow colour and the 4dp value stay fixed
    // and only the fill colour changes.
    private fun setItemBackground(@ColorInt value: Int) {
        ShadowDrawable.applyShadowWithShape(
            binding.cvItemRoot,
            2,
            value,
            0,
            this@CircleFunctionView.getColorInView(R.color.text_shadow),
            this@CircleFunctionView.dpToPxInView(4f),
            0,
            0
        )
    }

    // darkMode is unused; colours are picked through darkUtils each time the style is
    // applied.
    override fun setDarkMode(darkMode: Boolean) {
        applyStatusStyle()
    }

    fun selectStatus() {
        status = STATUS_SELECTED
    }

    fun activateStatus() {
        status = STATUS_ACTIVE
    }

    fun hideStatus() {
        status = STATUS_HIDDEN
    }

    fun resetStatus() {
        status = STATUS_NONE
    }

    // Maps to STATUS_PRESSED, which gives a neutral background and an untinted logo.
    fun disableStatus() {
        status = STATUS_PRESSED
    }

    /** The same padding on all four sides of the logo; read back from its left padding. */
    var logoPadding: Int
        get() = binding.ivLogo.paddingLeft
        set(padding) {
            // Unlike the XML attribute, a negative value set here is passed on without clamping.
            binding.ivLogo.setPadding(padding, padding, padding, padding)
        }

    fun setLogoRes(@DrawableRes logoRes: Int) {
        binding.ivLogo.setImageResource(logoRes)
    }

    companion object {
        /**
         * HIDDEN is the only negative code, and NONE at 0 is the initial status.
         */
        const val STATUS_HIDDEN = -1
        const val STATUS_NONE = 0
        const val STATUS_SELECTED = 1
        const val STATUS_PRESSED = 2
        const val STATUS_ACTIVE = 3
    }

}
