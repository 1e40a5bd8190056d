/*
 * Shows a profile row with a title and a switch whose changes the listener can veto. Styled
 * attributes set the initial state, text and colour once in init. Each toggle calls
 * onCheckChangeListener with a result callback, and a false answer restores the old state through
 * setCheckedNoEvent while suppressListener is raised. The NoEvent methods let callers change the
 * state directly.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ItemSwitchProfileBinding
import com.rallavex.pawfit.ext.getColorInView

class SwitchProfileItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: ItemSwitchProfileBinding =
        ItemSwitchProfileBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The property already generates a JVM setOnCheckChangeListener with this signature, so the
     * function is renamed; putCheckEnable below is renamed for the same reason.
     */
    @JvmName("putOnCheckChangeListener")
    fun setOnCheckChangeListener(value: (isChecked: Boolean, result: (allow: Boolean) -> Unit) -> Unit) {
        onCheckChangeListener = value
    }

    var onCheckChangeListener: ((isChecked: Boolean, result: (allow: Boolean) -> Unit) -> Unit)? =
        null
    var isChecked: Boolean
        get() = binding.sbSwitch.isChecked
        set(value) = binding.sbSwitch.setCheckedImmediately(value)
    @JvmName("putCheckEnable")
    fun setCheckEnable(value: Boolean) {
        checkEnable = value
    }

    /**
     * Has no backing field; the value lives only in sbSwitch.isEnabled.
     */
    var checkEnable: Boolean
        get() = binding.sbSwitch.isEnabled
        set(value) {
            binding.sbSwitch.isEnabled = value
        }

    private var suppressListener = false

    init {
        val root = binding.root
        attrs?.let { typedArray ->
            context.theme.obtainStyledAttributes(
                typedArray, R.styleable.SwitchProfileItemView, defStyleAttr, 0
            ).apply {
                // Styleable positions: 0 sets the checked state, 1 the title text, and 2 the title
                // colour with colorTextPrimaryDisable as fallback; any other position is ignored.
                for (i in 0 until indexCount) {
                    when (val attr = getIndex(i)) {
                        0 -> binding.sbSwitch.setCheckedImmediately(getBoolean(attr, true))

                        1 -> binding.tvTitle.text = getString(attr)

                        2 -> binding.tvTitle.setTextColor(
                            getColor(
                                attr, root.getColorInView(R.color.colorTextPrimaryDisable)
                            )
                        )

                        else -> {}
                    }
                }
                recycle()
            }

        }
        binding.sbSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (suppressListener) return@setOnCheckedChangeListener
            onCheckChangeListener?.invoke(isChecked) { allow ->
                // A rejected change is rolled back without notifying the listener again
                if (!allow) {
                    suppressListener = true
                    // The raised flag makes the listener return early even if setCheckedNoEvent
                    // reports a change.
                    binding.sbSwitch.setCheckedNoEvent(!isChecked)
                    suppressListener = false
                }
            }
        }
    }

    fun setItemTextColor(@ColorInt color: Int) {
        binding.tvTitle.setTextColor(color)
    }

    fun setDecLineColor(@ColorInt color: Int) {
        binding.vDecLine.setBackgroundColor(color)
    }

    fun setItemBackground(drawable: Drawable?) {
        binding.clRoot.background = drawable
    }

    /**
     * Both of these setters forward to sbSwitch methods of the same name and leave
     * suppressListener untouched.
     */
    fun setCheckedNoEvent(t: Boolean) {
        binding.sbSwitch.setCheckedNoEvent(t)
    }

    fun setCheckedImmediatelyNoEvent(t: Boolean) {
        binding.sbSwitch.setCheckedImmediatelyNoEvent(t)
    }
}
