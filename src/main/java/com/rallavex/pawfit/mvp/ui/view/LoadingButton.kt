/*
 * Shows either a text label or a spinning loading indicator inside an inflated layout, with a
 * background chosen from its enabled flag. The content setter, the process setter and
 * refreshContent() all write the same label, so the last call decides what is shown. setLoading
 * only toggles the inner root's enabled state, while setButtonEnabled sets the outer view's
 * enabled and clickable flags and the background.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewLoadingButtonBinding

@StabilityInferred(parameters = 0)
class LoadingButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IThemeExclude, IThemeView {

    private var loading: Boolean = false

    /**
     * Renamed for the JVM because the process property already generates a setProcess(int) method;
     * Java callers use putProcess.
     */
    @JvmName("putProcess")
    fun setProcess(value: Int) {
        process = value
    }

    var process: Int = 0
        get() {
            return field
        }
        set(value) {
            field = value
            // Overwrites the label with a percentage, so 42 becomes "42%"; call refreshContent()
            // to put the content text back.
            binding.tvContent.text = String.format("%d%%", value)
        }

    /**
     * Property initializers assign the field directly, so this "" start value does not run the
     * setter, which is why it can be declared before binding.
     */
    private var _content: String? = ""
        set(value) {
            field = value
            binding.tvContent.text = value
        }

    fun getContent(): String = _content ?: ""

    fun setContent(s: String?) {
        _content = s
    }

    private var buttonEnabled: Boolean = false

    private val binding =
        ViewLoadingButtonBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Only a light-mode call (false) does anything: it reapplies the active or disabled background
     * according to buttonEnabled.
     */
    override fun setDarkMode(darkMode: Boolean) {
        if (darkMode){
            return
        }
        if (buttonEnabled) {
            binding.clRoot.setBackgroundResource(getButtonActiveRes())
        } else {
            binding.clRoot.setBackgroundResource(R.drawable.bg_disable_button)
        }
    }

    fun refreshContent(){
        binding.tvContent.text = _content
    }

    init {
        attrs?.also {
            context.theme.obtainStyledAttributes(it, R.styleable.LoadingButton, defStyleAttr, 0)
                .apply {
                    for (i in (0 until indexCount)) {
                        val attr = getIndex(i)
                        when (attr) {
                            R.styleable.LoadingButton_loading_button_content -> {
                                setContent(getString(attr))
                            }
                        }
                    }
                    recycle()
                }
        }
        binding.lvLoading.setDuration(500)
        binding.lvLoading.loadingDrawable = R.drawable.ic_loading_white
        binding.clRoot.setBackgroundResource(getButtonActiveRes())
        // Overrides the false start value from the declaration, so a new button is both drawn and
        // tracked as enabled.
        buttonEnabled = true
    }

    fun setButtonEnabled(enabled: Boolean) {
        this.buttonEnabled = enabled
        isEnabled = enabled
        isClickable = enabled
        if (enabled) {
            binding.clRoot.setBackgroundResource(getButtonActiveRes())
        } else {
            binding.clRoot.setBackgroundResource(R.drawable.bg_disable_button)
        }
    }

    fun isButtonEnabled(): Boolean = buttonEnabled

    fun isLoading() = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
        if (loading) {
            binding.lvLoading.visibility = VISIBLE
            binding.tvContent.visibility = GONE
            binding.lvLoading.start()
            binding.clRoot.isEnabled = false
        } else {
            binding.lvLoading.stop()
            binding.lvLoading.visibility = GONE
            binding.tvContent.visibility = VISIBLE
            binding.clRoot.isEnabled = true
        }
    }

    private fun getButtonActiveRes(): Int {
        return R.drawable.bg_active_button_with_state
    }

}
