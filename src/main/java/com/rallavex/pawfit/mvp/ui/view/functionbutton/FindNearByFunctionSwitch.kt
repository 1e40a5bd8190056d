/*
 * A card-style function button that draws one of three looks from a status number: a plain
 * icon-and-name button, a faded button with a spinning loading image, or an active panel with a
 * second icon and an optional duration text. XML attributes set the icon, name and tag once in
 * init. After that, setStatus and isButtonEnable change the state, and both call updateView.
 * updateView picks the background, colors and visibilities, and starts or stops the spin
 * animation. Attach, detach and dark-mode callbacks re-run or stop that same logic, and clicks
 * reach onFunctionItemClickListener only while canClick is true.
 */
package com.rallavex.pawfit.mvp.ui.view.functionbutton

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewFindNearByFuntionButtonBinding
import com.rallavex.pawfit.ext.formatDuration
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.def.SwitchStatusDef
import com.rallavex.pawfit.mvp.model.jsonbean.SwitchStatus
import com.rallavex.pawfit.mvp.ui.view.IThemeExclude
import com.rallavex.pawfit.mvp.ui.view.IThemeView
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable

@StabilityInferred(parameters = 0)
class FindNearByFunctionSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IThemeView, IThemeExclude {

    /**
     * The four backgrounds share a 5 dp corner and a 2 dp shadow and differ only in fill color;
     * updateView swaps them into cardBg by status, enable flag and mode.
     */
    private val shadowPrimary = ShadowDrawable.Builder()
        .setBgColor(getColorInView(R.color.colorPrimaryDark))
        .setShapeRadius(dpToPxInView(5f))
        .setShadowRadius(dpToPxInView(2f))
        .build()

    private val shadowWhite = ShadowDrawable.Builder()
        .setBgColor(getColorInView(R.color.white))
        .setShapeRadius(dpToPxInView(5f))
        .setShadowRadius(dpToPxInView(2f))
        .build()

    private val shadowDark = ShadowDrawable.Builder()
        .setBgColor(getColorInView(R.color.colorCardDark))
        .setShapeRadius(dpToPxInView(5f))
        .setShadowRadius(dpToPxInView(2f))
        .build()

    private val shadowDisabled = ShadowDrawable.Builder()
        .setBgColor(getColorInView(R.color.colorDisableFunction))
        .setShapeRadius(dpToPxInView(5f))
        .setShadowRadius(dpToPxInView(2f))
        .build()

    /**
     * Resolved on first read and then cached, so the disabled tint color is looked up only once
     * per view.
     */
    private val disableTintLazy = lazy { getColorInView(R.color.colorDisableFunctionTint) }

    private val colorDisableFunctionTint get() = disableTintLazy.value

    /**
     * Inflated and attached to this layout at the start of init, before any attribute or status is
     * applied.
     */
    val binding: ViewFindNearByFuntionButtonBinding

    /**
     * Last value accepted by setStatus, used only to skip repeated calls; the status that is
     * actually drawn is read from switchStatus.
     */
    private var status = STATUS_IDLE

    private val switchStatus = SwitchStatus()

    /**
     * whether the button is enabled
     */
    private var buttonEnable = true

    /**
     * shown in [STATUS_ON] when not 0
     */
    var time = 0L

    /**
     * Set only from the XML tag attribute, so it stays 0 when the view is built without one.
     */
    var functionId: Int = 0
        private set

    /**
     * Evaluated on every read, so the idle background follows the current mode; the !! throws if
     * darkUtils returns null.
     */
    private val normalDrawbleAuto get() = darkUtils.selectDrawable(shadowWhite, shadowDark)!!

    init {
        binding = ViewFindNearByFuntionButtonBinding.inflate(LayoutInflater.from(context), this, true)

        if (attrs != null) {
            val ta =
                context.theme.obtainStyledAttributes(attrs, R.styleable.NeoFunctionSwitch, defStyleAttr, 0)
            for (i in 0 until ta.indexCount) {
                when (val attr = ta.getIndex(i)) {
                    R.styleable.NeoFunctionSwitch_function_switch_icon -> {
                        val drawable = ta.getDrawable(attr)
                        binding.ivIcon.setImageDrawable(drawable)
                        // ivIcon2 gets the same image, so the active panel shows the same icon as
                        // the idle button.
                        binding.ivIcon2.setImageDrawable(drawable)
                    }

                    R.styleable.NeoFunctionSwitch_function_switch_icon_tag -> functionId = ta.getInt(attr, -1)

                    R.styleable.NeoFunctionSwitch_function_switch_text -> binding.tvFunctionName.text = ta.getString(attr)
                }

                // Checked after every attribute, so a tag value of -1 fails construction at once;
                // a missing tag leaves functionId at 0 and passes.
                if (functionId == -1) {
                    throw IllegalArgumentException("NeoFunctionSwitch must be setting the tag!")
                }

            }
            // Applied only when XML attributes exist; a view created in code keeps the default
            // layer type on cardBg.
            binding.cardBg.setLayerType(LAYER_TYPE_SOFTWARE, null)
            ta.recycle()
        }
        updateView()
        // Taps in idle, loading or disabled states are ignored here; the listener is read at click
        // time, so assigning it after construction still works.
        setOnMultiClickListener {
            if (canClick) {
                onFunctionItemClickListener?.invoke()
            }
        }
    }

    /**
     * return true if button can be clicked
     */
    val canClick: Boolean
        get() = (getStatus() == STATUS_ON
                || getStatus() == STATUS_ONE)
                && buttonEnable

    var onFunctionItemClickListener: (() -> Unit)? = null

    @SwitchStatusDef
    fun getStatus() = switchStatus.status

    var isButtonEnable: Boolean
        get() = buttonEnable
        set(value) {
            buttonEnable = value
            updateView()
        }

    fun setStatus(@SwitchStatusDef value: Int) {
        // Compares with the last accepted value, so calling setStatus(2) twice redraws only once.
        if (value == this.status) {
            return
        }
        this.switchStatus.status = value
        updateView()
        this.status = value
    }

    private fun updateView() {

        // Disabled wins over every status except STATUS_ON: with buttonEnable false and
        // STATUS_LOADING, the grey look is shown and the spinner is stopped and reset.
        if (!buttonEnable && this.getStatus() != STATUS_ON){
            binding.ivIcon.alpha = 1f
            binding.flStatus.visibility = View.GONE
            binding.tvFunctionName.setTextColor(colorDisableFunctionTint)
            binding.llButton.visibility = View.VISIBLE
            binding.ivIcon.setTintColor(colorDisableFunctionTint)
            binding.ivLoading.rotation = 0.0f
            binding.cardBg.background = shadowDisabled
            animator?.cancel()
            animator = null
            // This return skips the animation block below, which is why the animator is cancelled
            // and cleared here as well.
            return
        }

        when (this.getStatus()) {
            STATUS_ON -> {
                binding.ivLoading.visibility = View.GONE
                binding.ivIcon2.setTintColor(getColorInView(R.color.white))
                binding.ivIcon.alpha = 1f
                // The else branch is the only way a disabled switch reaches this when, because the
                // early return catches every other disabled status; the time panel stays visible
                // but greyed.
                if (buttonEnable) {
                    binding.tvTime.setTextColor(Color.WHITE)
                    binding.ivIcon2.setTintColor(Color.WHITE)
                    binding.cardBg.background = shadowPrimary
                } else {
                    binding.cardBg.background = shadowDisabled
                    binding.tvTime.setTextColor(colorDisableFunctionTint)
                    binding.ivIcon2.setTintColor(colorDisableFunctionTint)
                }
                binding.llButton.visibility = View.GONE
                binding.flStatus.visibility = View.VISIBLE
                binding.tvTime.visibility = View.VISIBLE
                binding.ivIcon2.visibility = View.VISIBLE
                // time is only read here, so changing it does not refresh the text until the next
                // updateView; with time 0 the previous text is kept.
                if (time != 0L) {
                    binding.tvTime.text = formatDuration(time)
                }
            }

            // status 8 is shown like STATUS_LOADING
            STATUS_LOADING, 8 -> {
                // The button row stays visible with the icon faded to alpha 0.2, and the loading
                // image is shown over it.
                binding.llButton.visibility = View.VISIBLE
                binding.ivLoading.visibility = View.VISIBLE
                binding.flStatus.visibility = View.VISIBLE
                binding.tvTime.visibility = View.GONE
                binding.ivIcon2.visibility = View.GONE
                binding.tvFunctionName.setTextColor(getColorInView(R.color.colorWhiteAlpha20))
                binding.ivIcon.setTintColor(getColorInView(R.color.white))
                binding.ivIcon.alpha = 0.2f
                binding.cardBg.background = shadowPrimary
            }

            else -> {
                // Covers STATUS_IDLE, STATUS_ONE, STATUS_LOADING_A, STATUS_UNSET and any other
                // unmatched value, using the mode-dependent idle background.
                binding.llButton.visibility = View.VISIBLE
                binding.ivIcon.alpha = 1f
                binding.flStatus.visibility = View.GONE
                binding.tvFunctionName.setTextColor(getColorInView(R.color.colorPrimaryDark))
                binding.ivIcon.setTintColor(getColorInView(R.color.colorPrimaryDark))
                binding.cardBg.background = normalDrawbleAuto
            }
        }

        // Status 8 and STATUS_LOADING both spin ivLoading one full turn every 1200 ms, repeating
        // until another status, a disable or a detach cancels it.
        if (this.getStatus() == STATUS_LOADING || this.getStatus() == 8) {
            // Keeps a running spin instead of restarting it from 0 degrees when updateView runs
            // again during loading, for example on a dark-mode change or a switch between 2 and 8.
            if (animator?.isRunning == true) {
                return
            }

            val anim = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0F, 360F)

            anim.repeatCount = ObjectAnimator.INFINITE
            // 持续时间1.2s
            anim.duration = 1200
            // 匀速转动
            anim.interpolator = LinearInterpolator()
            anim.start()

            animator = anim
        } else {
            // Reset to 0 so the next loading state starts upright.
            binding.ivLoading.rotation = 0.0f
            animator?.cancel()
            animator = null
        }
    }

    /**
     * Null whenever no spin is running; updateView checks it to avoid starting a second animator.
     */
    private var animator: ObjectAnimator? = null

    /**
     * Any theme switch refreshes the view so the background matches the current mode.
     */
    override fun setDarkMode(darkMode: Boolean) {
        updateView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Redraws and restarts the spin if the switch is still loading, since detaching cancelled
        // it.
        updateView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite animation so it does not keep running for a view that is no longer in
        // a window.
        animator?.cancel()
        animator = null
    }

    companion object {

        const val TAG = "NeoFunctionSwitch"

        /**
         * Has no case in updateView, so it draws like idle and canClick is false.
         */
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
        const val STATUS_LOADING = 2

        /**
         * Has no case in updateView, so status 3 shows the idle look without a spinner and cannot
         * be clicked.
         */
        const val STATUS_LOADING_A = 3

        /**
         * active, can be clicked
         */
        const val STATUS_ON = 4
    }

}
