/*
 * Draws one function card from an icon, a name, and a status overlay with a spinner and a time
 * label. Both setStatus and setButtonEnable lead to updateAppearance, which sets colors,
 * background and visibility from buttonEnable, status and functionId, and starts or stops an
 * endless spinner rotation. A button that is off overrides any status with the plain look.
 * Attaching to a window and theme changes redraw the card, and detaching stops the spinner.
 */
package com.rallavex.pawfit.mvp.ui.view.functionbutton

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewNeoSwitchFunctionButtonBinding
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

class NeoFunctionSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IThemeView, IThemeExclude {
    companion object {
        const val TAG = "NeoFunctionSwitch"
        /**
         * updateAppearance also accepts the raw value 8 and draws it like TYPE_LOADING.
         */
        const val TYPE_NONE =-1
        const val TYPE_NORMAL = 0
        const val TYPE_ACTIVE = 1
        const val TYPE_LOADING = 2
        const val TYPE_WAITING = 3
        const val TYPE_DISABLED = 4
    }

    /**
     * Holds the current status; the status getter reads it, and setStatus is the only writer here.
     */
    private val switchStatus: SwitchStatus = SwitchStatus()

    private var buttonEnable = true
    /**
     * Non-null only while the button is on and the status is 8 or TYPE_LOADING; every other path
     * cancels it and sets it to null.
     */
    private var loadingAnimator: ObjectAnimator? = null
    val binding: ViewNeoSwitchFunctionButtonBinding =
        ViewNeoSwitchFunctionButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only from the XML tag attribute and stays 0 when no attributes are given.
     */
    var functionId: Int = 0
        private set
    /**
     * The three backgrounds are built once; primaryShadow backs the disabled and loading looks,
     * and the light or dark one is picked by darkUtils for the plain look.
     */
    private val primaryShadow = ShadowDrawable.Builder()
        .setBgColor(getColorInView(R.color.colorPrimaryDark))
        .setShapeRadius(dpToPxInView(5f))
        .setShadowRadius(dpToPxInView(2f))
        .build()
    private val lightShadow = ShadowDrawable.Builder()
        .setBgColor(getColorInView(R.color.white))
        .setShapeRadius(dpToPxInView(5f))
        .setShadowRadius(dpToPxInView(2f))
        .build()
    private val darkShadow = ShadowDrawable.Builder()
        .setBgColor(getColorInView(R.color.colorCardDark))
        .setShapeRadius(dpToPxInView(5f))
        .setShadowRadius(dpToPxInView(2f))
        .build()

    init {
        binding.run {
            if (attrs != null) {
                val typedArray = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.NeoFunctionSwitch, defStyleAttr, 0
                )
                // Only attributes actually present are visited, and the tag is read with a default
                // of -1.
                for (i in 0 until typedArray.indexCount) {
                    val attr = typedArray.getIndex(i)
                    when (attr) {
                        R.styleable.NeoFunctionSwitch_function_switch_icon -> binding.ivIcon.setImageDrawable(
                            typedArray.getDrawable(attr)
                        )
                        R.styleable.NeoFunctionSwitch_function_switch_icon_tag -> functionId =
                            typedArray.getInt(attr, -1)
                        //按钮描述
                        R.styleable.NeoFunctionSwitch_function_switch_text -> binding.tvFunctionName.text =
                            typedArray.getString(attr)
                    }
                    // The check runs after each visited attribute, so it throws as soon as the tag
                    // has been read as -1.
                    if (functionId == -1) {
                        throw IllegalArgumentException("NeoFunctionSwitch must be setting the tag!")
                    }
                }
                // Hardware drawing draws the card's shadow layer from API 28 on; only before that
                // does it need a software layer, whose cache drawn on a canvas of another density
                // than AutoSize's comes out scaled, pushing the word out of the card.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    binding.cardBg.setLayerType(LAYER_TYPE_SOFTWARE, null)
                }
                typedArray.recycle()

            }
            // Runs even without attributes, so the card starts in the look for its initial status.
            updateAppearance()

        }


    }

    private fun getNormalDrawbleAuto(): Drawable {
        return darkUtils.selectDrawable(lightShadow, darkShadow)!!
    }

    private fun updateAppearance() {
        binding.run {
            // A button that is off also resets the spinner rotation and cancels the animator, then
            // returns before any status handling.
            if (!buttonEnable) {
                ivIcon.alpha = 1f
                flStatus.isVisible = false
                tvFunctionName.setTextColor(darkUtils.getPrimaryTextColor())
                ivIcon.setTintColor((darkUtils.getPrimaryTextColor()))
                ivLoading.rotation = 0f
                cardBg.background = getNormalDrawbleAuto()
                loadingAnimator?.cancel()
                loadingAnimator = null
                return
            }
            when (status) {
                // The icon is white on primaryShadow. For functionId 4 the card stays fully lit;
                // any other id dims the icon to 0.2 and shows the time, and a time of 0 leaves the
                // label's previous text.
                TYPE_DISABLED -> {
                    ivLoading.isVisible = false
                    ivIcon.setTintColor(getColorInView(R.color.white))
                    cardBg.background = primaryShadow
                    if (functionId == TYPE_DISABLED) {
                        flStatus.isVisible = false
                        ivIcon.alpha = 1f
                        tvFunctionName.setTextColor(getColorInView(R.color.white))
                    } else {
                        ivIcon.alpha = 0.2f
                        flStatus.isVisible = true
                        tvFunctionName.setTextColor(getColorInView(R.color.colorWhiteAlpha20))
                        tvTime.isVisible = true
                        if (time != 0L) {
                            tvTime.text = formatDuration(time)
                        }
                    }
                }

                // Spinner visible, time hidden, and the icon dimmed to 0.2 on primaryShadow.
                TYPE_LOADING, 8 -> {
                    ivLoading.isVisible = true
                    flStatus.isVisible = true
                    tvTime.isVisible = false
                    tvFunctionName.setTextColor(getColorInView(R.color.colorWhiteAlpha20))
                    ivIcon.setTintColor(getColorInView(R.color.white))
                    ivIcon.alpha = 0.2f
                    cardBg.background = primaryShadow
                }

                else -> {
                    ivIcon.alpha = 1f
                    flStatus.isVisible = false
                    tvFunctionName.setTextColor(darkUtils.getPrimaryTextColor())
                    ivIcon.setTintColor((darkUtils.getPrimaryTextColor()))
                    cardBg.background = getNormalDrawbleAuto()
                }
            }
            if (status == 8 || status == TYPE_LOADING) {
                // A running animator is kept, so repeated redraws while loading do not restart the
                // spin; otherwise a new one turns 0 to 360 degrees every 1200 ms, linearly and
                // forever.
                if (loadingAnimator != null && loadingAnimator?.isRunning == true) {
                    return@run
                } else {
                    loadingAnimator =
                        ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f)?.apply {
                            repeatCount = ValueAnimator.INFINITE
                            duration = 1200L
                            interpolator = LinearInterpolator()
                            start()
                        }
                }
            } else {
                ivLoading.rotation = 0f
                loadingAnimator?.cancel()
                loadingAnimator = null
            }
        }
    }

    /**
     * Redraws on every theme change.
     */
    override fun setDarkMode(darkMode: Boolean) {
        updateAppearance()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAppearance()
    }

    override fun onDetachedFromWindow() {
        // The spinner is stopped before super so that no animator keeps running for a detached
        // view.
        loadingAnimator?.cancel()
        loadingAnimator = null
        super.onDetachedFromWindow()
    }

    fun setStatus(status: Int) {
        // A repeat of the last status is ignored, while setButtonEnable always redraws.
        if (status == this.lastStatus) {
            return
        }
        switchStatus.status = status
        updateAppearance()
        this.lastStatus = status
    }

    @SwitchStatusDef
    val status: Int
        get() = switchStatus.status

    /**
     * Read by the parent's click gate, together with the switch's alpha.
     */
    val canClick: Boolean
        get() = status == TYPE_DISABLED || status == TYPE_ACTIVE

    fun getButtonEnableState(): Boolean {
        return buttonEnable
    }

    fun setButtonEnable(value: Boolean) {
        this.buttonEnable = value
        updateAppearance()
    }

    private var lastStatus = 0
    /**
     * The property time already generates a JVM setter named setTime, so this function is renamed
     * to putTime to avoid a signature clash.
     */
    @JvmName("putTime")
    fun setTime(value: Long) {
        time = value
    }

    /**
     * Assigning the time does not redraw the card; the label changes only on the next
     * updateAppearance, which setStatus skips when the status is unchanged.
     */
    var time: Long = 0L
}
