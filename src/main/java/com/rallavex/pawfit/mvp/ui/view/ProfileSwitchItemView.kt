/*
 * Shows a settings row with a title, an optional icon, and either a switch or an arrow. Tapping
 * the switch frame first notifies the touch listener and then flips the switch if it is enabled.
 * Each change reported by the switch reaches dispatchCheckChange, which passes the new state and a
 * rollback callback to the change listener. The suppressListener flag is raised around
 * programmatic changes in setCheckWithOutChange and in rollback, so those changes are not passed
 * to the listener again. Styled attributes are read once in init.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ItemSwitchProfileBinding
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setTintColor

class ProfileSwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle), IThemeView {

    private var binding = ItemSwitchProfileBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Only raised around a synchronous switch call and cleared right after it, so it blocks only
     * callbacks made during that call.
     */
    private var suppressListener = false

    /**
     * Gets the new state and a callback. Calling it with false restores the old state, and calling
     * it with true keeps the change.
     */
    private var checkChangeListener: ((checked: Boolean, rollback: (Boolean) -> Unit) -> Unit)? = null
    private var checkTouchListener: (() -> Unit)? = null

    fun getOnCheckChangeListener(): ((checked: Boolean, rollback: (Boolean) -> Unit) -> Unit)? {
        return checkChangeListener
    }

    fun setOnCheckChangeListener(listener: (checked: Boolean, rollback: (Boolean) -> Unit) -> Unit) {
        checkChangeListener = listener
    }

    fun getOnCheckTouchListener(): (() -> Unit)? {
        return checkTouchListener
    }

    fun setOnCheckTouchListener(listener: () -> Unit) {
        checkTouchListener = listener
    }

    fun getChecked(): Boolean {
        return binding.sbSwitch.isChecked
    }

    /**
     * Unlike setCheckWithOutChange, this does not raise suppressListener, so any change callback
     * made during the call is still dispatched.
     */
    fun setChecked(checked: Boolean) {
        binding.sbSwitch.setCheckedImmediatelyNoEvent(checked)
    }

    fun getCheckEnable(): Boolean {
        return binding.sbSwitch.isEnabled
    }

    fun setCheckEnable(enable: Boolean) {
        binding.sbSwitch.isEnabled = enable
    }

    fun setCheckWithOutChange(checked: Boolean) {
        suppressListener = true
        binding.sbSwitch.setCheckedImmediatelyNoEvent(checked)
        suppressListener = false
    }

    fun setOnCheckMode(isCheckMode: Boolean) {
        binding.sbSwitch.visibility = if (isCheckMode) VISIBLE else GONE
        binding.ivArrowRight.visibility = if (!isCheckMode) VISIBLE else GONE
    }

    /**
     * Renamed on the JVM because the checkClickable property already generates a
     * setCheckClickable(Boolean) setter.
     */
    @JvmName("putCheckClickable")
    fun setCheckClickable(value: Boolean) {
        checkClickable = value
    }

    /**
     * The initialiser does not run the custom setter, so the switch's clickability is left alone
     * until the first assignment.
     */
    var checkClickable: Boolean = false
        set(value) {
            field = value
            binding.sbSwitch.isClickable = value
        }

    init {
        binding.root
        attrs?.let {
            context.theme.obtainStyledAttributes(attrs, R.styleable.ProfileSwitchItemView, defStyle, 0).apply {
                // TypedArray indexes list only attributes actually set, so unset ones keep the
                // layout defaults.
                for (i in 0 until indexCount) {
                    // Indices within R.styleable.ProfileSwitchItemView
                    when (val attr = getIndex(i)) {
                        0 -> {
                            // This runs before the change listener below is installed, so the XML
                            // starting state never reaches dispatchCheckChange.
                            binding.sbSwitch.setCheckedImmediately(getBoolean(attr, false))
                        }
                        1 -> {
                            binding.ivPasswordIcon.setImageDrawable(getDrawable(attr))
                            binding.ivPasswordIcon.visibility = VISIBLE
                        }
                        2 -> {
                            binding.tvTitle.text = getString(attr)
                        }
                    }
                }
                // Returns the TypedArray to its pool, so it must come after every read.
                recycle()
            }
        }

        binding.flSwitch.setOnMultiClickListener {
            // The touch listener runs on every tap, even when the switch is disabled; a disabled
            // switch then keeps its state.
            getOnCheckTouchListener()?.invoke()
            if (!getCheckEnable()) return@setOnMultiClickListener
            // Setting isChecked goes through the switch's normal path, which calls the change
            // listener below.
            binding.sbSwitch.isChecked = binding.sbSwitch.isChecked == false
        }

        binding.sbSwitch.setOnCheckedChangeListener { _, isChecked ->
            dispatchCheckChange(isChecked)
        }
    }

    private fun dispatchCheckChange(isChecked: Boolean) {
        if (suppressListener) return
        // If the switch turns on and the listener later calls rollback(false), the captured
        // isChecked (true) is used to restore off. Suppression blocks a second dispatch.
        checkChangeListener?.invoke(isChecked) { allowed ->
            // The listener rejected the change: restore the previous state without notifying again
            if (!allowed) {
                suppressListener = true
                binding.sbSwitch.setCheckedNoEvent(!isChecked)
                suppressListener = false
            }
        }
    }

    /**
     * Applies the same darkUtils styling as the invitee row.
     */
    override fun setDarkMode(darkMode: Boolean) {
        binding.clRoot.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.ripple_bg_white,
                R.drawable.ripple_bg_dark
            )
        )

        binding.tvTitle.setTextColor(
            darkUtils.pickColor(
                this.getColorInView(R.color.colorTextPrimaryDisable),
                this.getColorInView(R.color.colorTextPrimaryWhite)
            )
        )

        binding.ivArrowRight.setTintColor(darkUtils.getArrowTint())

        binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
    }
}
