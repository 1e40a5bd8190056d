/*
 * Shows a profile row whose title sits beside either a switch or a right arrow, and offers setters
 * for its colours and background. XML attributes are read once in init. Each switch toggle is
 * passed to onCheckChangeListener together with a callback; answering false flips the switch back,
 * while suppressListener keeps the listener from seeing that flip.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ItemSwitchProfileExpandBinding
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.setTintColor

class SwitchExpandProfileItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: ItemSwitchProfileExpandBinding =
        ItemSwitchProfileExpandBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Receives the new state and a result callback. Only a false answer reverts the change, so a
     * listener that never answers leaves the change in place.
     */
    var onCheckChangeListener: ((isChecked: Boolean, result: (allow: Boolean) -> Unit) -> Unit)? =
        null
    /**
     * Writes go through setCheckedImmediately without raising suppressListener, so if the switch
     * reports this change, the listener runs.
     */
    var isChecked: Boolean
        get() = binding.sbSwitch.isChecked
        set(value) = binding.sbSwitch.setCheckedImmediately(value)
    private var suppressListener = false

    init {
        val root = binding.root
        attrs?.let { typedArray ->
            context.theme.obtainStyledAttributes(
                typedArray,
                R.styleable.SwitchExpandProfileItemView,
                defStyleAttr,
                0
            ).apply {
                // Attributes are matched by their position in the styleable. Position 0 shows the
                // switch when true or the arrow otherwise, 1 sets the checked state, 2 the title
                // text, and 3 the title colour with colorTextPrimaryDisable as fallback.
                for (i in 0 until indexCount) {
                    when (val attr = getIndex(i)) {
                        0 -> {
                            if (getBoolean(attr, true)) {
                                binding.sbSwitch.isVisible = true
                                binding.ivArrowRight.isVisible = false
                            }else{
                                binding.sbSwitch.isVisible = false
                                binding.ivArrowRight.isVisible = true
                            }
                        }

                        1 -> binding.sbSwitch.setCheckedImmediately(getBoolean(attr, true))

                        2 -> binding.tvTitle.text = getString(attr)

                        3 -> binding.tvTitle.setTextColor(
                            getColor(
                                attr, root.getColorInView(R.color.colorTextPrimaryDisable)
                            )
                        )

                    }
                }
                // Releases the TypedArray, which must not be read after this.
                recycle()
            }

        }
        binding.sbSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (suppressListener) return@setOnCheckedChangeListener
            onCheckChangeListener?.invoke(isChecked) { allow ->
                // A rejected change is rolled back without notifying the listener again
                if (!allow) {
                    // The flag is raised only around this write, so the reverting event returns
                    // early. isChecked here is the lambda parameter, not the property.
                    suppressListener = true
                    binding.sbSwitch.isChecked = !isChecked
                    suppressListener = false

                }
            }
        }
    }

    fun setItemTextColor(@ColorInt color: Int){
        binding.tvTitle.setTextColor(color)
    }

    fun setDecLineColor(@ColorInt color: Int){
        binding.vDecLine.setBackgroundColor(color)
    }

    fun setExpandIconTint(@ColorInt color: Int){
        binding.ivPasswordIcon.setTintColor(color)
    }
    fun setArrowTint(@ColorInt color: Int){
        binding.ivArrowRight.setTintColor(color)
    }

    fun setItemBackground(drawable: Drawable?){
        binding.clRoot.background = drawable
    }
}
