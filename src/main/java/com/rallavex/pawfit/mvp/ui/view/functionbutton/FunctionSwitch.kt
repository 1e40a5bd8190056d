/*
 * An icon-only status button whose image is swapped among four XML drawables (normal, loading,
 * active, disable) according to the current status and enable flag. Status changes go through
 * setStatus and isButtonEnable, and both end in updateView. updateView sets the image and spins it
 * continuously in loading states. Attaching re-runs that logic and detaching cancels the
 * animation.
 */
package com.rallavex.pawfit.mvp.ui.view.functionbutton

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewSwitchFunctionButtonBinding
import com.rallavex.pawfit.mvp.model.def.SwitchStatusDef
import com.rallavex.pawfit.mvp.model.jsonbean.SwitchStatus

@StabilityInferred(parameters = 0)
class FunctionSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated during property initialization, before init runs, so init and updateView can use
     * it.
     */
    val binding: ViewSwitchFunctionButtonBinding =
        ViewSwitchFunctionButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Last value accepted by setStatus, used only to skip repeats; getStatus reads switchStatus
     * instead.
     */
    private var status = STATUS_IDLE

    private val switchStatus = SwitchStatus()

    /**
     * whether the button is enabled
     */
    private var buttonEnable = true

    /**
     * Filled only from the XML tag attribute; it stays 0 when that attribute is absent.
     */
    var functionId: Int = 0
        private set

    /**
     * Any icon not given in XML stays null, and the state that uses it then shows no image.
     */
    private var defaultIcon: Drawable? = null
    private var loadingIcon: Drawable? = null
    private var offIcon: Drawable? = null
    private var activeIcon: Drawable? = null

    init {
        if (attrs != null) {
            val ta =
                context.theme.obtainStyledAttributes(attrs, R.styleable.FunctionSwitch, defStyleAttr, 0)
            for (i in 0 until ta.indexCount) {
                when (val attr = ta.getIndex(i)) {
                    R.styleable.FunctionSwitch_active -> {
                        // A null drawable leaves the earlier value untouched.
                        ta.getDrawable(attr)?.let {
                            activeIcon = it
                        }
                    }

                    R.styleable.FunctionSwitch_tag -> functionId = ta.getInt(attr, -1)

                    R.styleable.FunctionSwitch_normal -> {
                        ta.getDrawable(attr)?.let {
                            defaultIcon = it
                        }
                    }

                    R.styleable.FunctionSwitch_loading -> {
                        ta.getDrawable(attr)?.let {
                            loadingIcon = it
                        }
                    }

                    R.styleable.FunctionSwitch_disable -> {
                        ta.getDrawable(attr)?.let {
                            offIcon = it
                        }
                    }
                }

                // Runs after each attribute, so a tag of -1 throws immediately; a missing tag
                // leaves functionId at 0.
                if (functionId == -1) {
                    throw IllegalArgumentException("FunctionSwitch must be setting the tag!")
                }

            }
            ta.recycle()
        }
        // Draws the first image from the current status and enable flag.
        updateView()
    }

    /**
     * return true if button can be clicked
     */
    val canClick: Boolean
        get() = (getStatus() == STATUS_ON
                || getStatus() == STATUS_ONE)
                && buttonEnable

    @SwitchStatusDef
    fun getStatus() = switchStatus.status

    var isButtonEnable: Boolean
        get() = buttonEnable
        set(value) {
            buttonEnable = value
            updateView()
        }

    fun setStatus(@SwitchStatusDef value: Int) {
        // Repeated values return early, so calling setStatus(4) twice sets the image only once.
        if (value == this.status) {
            return
        }
        this.switchStatus.status = value
        updateView()
        this.status = value
    }

    private fun updateView() {
        // Disabled overrides every status, including STATUS_ON, and shows offIcon with no spin.
        if (!buttonEnable) {
            binding.ivPasswordIcon.setImageDrawable(offIcon)
            animator?.cancel()
            binding.ivPasswordIcon.rotation = 0.0f
            animator = null
            return
        }

        // STATUS_ON maps to activeIcon, 8 and STATUS_TWO map to loadingIcon, and everything else
        // (0, 1, 3, -1) maps to defaultIcon.
        binding.ivPasswordIcon.setImageDrawable(
            when (this.getStatus()) {
                STATUS_ON -> activeIcon
                // status 8 is shown like STATUS_TWO
                8 -> loadingIcon
                STATUS_TWO -> loadingIcon
                else -> defaultIcon
            }
        )

        // The loading image itself rotates one full turn every 2000 ms, repeating until another
        // status, a disable or a detach cancels it.
        if (this.getStatus() == 8 || this.getStatus() == STATUS_TWO) {
            // Keeps the current spin when the status moves between 8 and STATUS_TWO, instead of
            // restarting it from 0 degrees.
            if (animator?.isRunning == true) {
                return
            }

            val anim = ObjectAnimator.ofFloat(binding.ivPasswordIcon, "rotation", 0F, 360F)

            anim.repeatCount = ObjectAnimator.INFINITE
            // 持续时间2s
            anim.duration = 2000
            // 匀速转动
            anim.interpolator = LinearInterpolator()
            anim.start()

            animator = anim
        } else {
            // Rotation is reset so the next icon appears upright.
            binding.ivPasswordIcon.rotation = 0.0f
            animator?.cancel()
            animator = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the spin if the switch is still loading, because detaching cancelled it.
        updateView()
    }

    override fun onDetachedFromWindow() {
        // Stops the infinite animation when the view leaves the window.
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    /**
     * Null whenever no spin is running; updateView uses it to avoid stacking animators.
     */
    private var animator: ObjectAnimator? = null

    companion object {

        const val TAG = "FunctionSwitch"

        const val STATUS_UNSET = -1

        /**
         * idle
         */
        const val STATUS_IDLE = 0

        /**
         * button : can be clicked
         */
        const val STATUS_ONE = 1

        /**
         * loading, can't be clicked, anim
         */
        const val STATUS_TWO = 2

        /**
         * Has no case in updateView, so it shows defaultIcon and is not clickable.
         */
        const val STATUS_THREE = 3

        /**
         * active, can be clicked
         */
        const val STATUS_ON = 4
    }

}
