/*
 * A password field built from an inflated layout, with an optional leading icon, a clear button, a
 * show/hide eye toggle and an underline, configured from XML attributes in init. The text watcher,
 * the focus listener and the two buttons share the hasClear, eyeVisiable and passwordOpen state.
 * Focus decides what is shown: gaining focus can reveal the clear button and the eye, and losing
 * focus hides both and masks the text again. A separate length-limiting watcher is added only once
 * maxContentLength is assigned, and it is swapped out on each later assignment.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.EditInputRange
import com.rallavex.pawfit.databinding.ItemPasswordInputBinding
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.pxToDpForView
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.showKeyboard

class PasswordInputView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IThemeView, IThemeExclude {
    private val binding: ItemPasswordInputBinding =
        ItemPasswordInputBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Pixel size of a 36dp icon. It is the default for the icon-size attribute and the box that
     * icon padding is measured against.
     */
    private val iconSize by lazy { dpToPxInView(36f) }

    /**
     * The maxContentLength property's own setter compiles to setMaxContentLength(int), so this
     * function needs a different JVM name to avoid a clash.
     */
    @JvmName("putMaxContentLength")
    fun setMaxContentLength(value: Int) {
        maxContentLength = value
    }

    /**
     * Stays null until maxContentLength is first assigned. Until then the Int.MAX_VALUE default
     * installs no limit watcher.
     */
    private var lengthWatcher: EditInputRange? = null

    // Setting stores the value and replaces the previous input-length filter.
    var maxContentLength: Int = Int.MAX_VALUE
        set(value) {
            field = value
            // Removing the old watcher first leaves only one limit active. Without this, each
            // assignment would stack another EditInputRange on the field.
            lengthWatcher?.let { binding.etPasswordContent.removeTextChangedListener(it) }
            val watcher = EditInputRange(binding.etPasswordContent, value)
            lengthWatcher = watcher
            binding.etPasswordContent.addTextChangedListener(watcher)
        }

    /**
     * Called from the internal text watcher on every change, after the clear button has been
     * updated.
     */
    var onTextChanged: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit)? = null
    var hasClear = false
    /**
     * The setter changes the eye at once, even while unfocused. handleFocus(false) hides it again
     * on the next blur.
     */
    var eyeVisiable = true
        set(value) {
            field = value
            binding.ivEye.visibility = if (value) View.VISIBLE else View.GONE
        }
    val content: String
        get() = binding.etPasswordContent.text.toString()
    val editText: EditText
        get() = binding.etPasswordContent
    val icon: ImageView
        get() = binding.ivPasswordIcon

    init {
        // A view created in code has no attrs, so it keeps the property defaults.
        if (attrs != null) {
            val ta = context.theme.obtainStyledAttributes(
                attrs, R.styleable.PasswordInputView, defStyleAttr, 0
            )
            (0 until ta.indexCount).forEach {
                // getIndex walks only the attributes that are actually set, so the fallback values
                // in the getters below apply mostly as formal defaults.
                when (val attr = ta.getIndex(it)) {
                    R.styleable.PasswordInputView_password_input_has_clear -> {
                        hasClear = ta.getBoolean(attr, true)
                        // This visibility is overridden at the end of init, which hides the button
                        // until text changes while the field is focused.
                        binding.ivPasswordClearEdit.visibility = if (hasClear) View.VISIBLE else View.GONE
                    }

                    R.styleable.PasswordInputView_password_input_has_icon -> {
                        binding.ivPasswordIcon.visibility =
                            if (ta.getBoolean(attr, true)) View.VISIBLE else View.GONE
                    }

                    R.styleable.PasswordInputView_password_input_has_line -> {
                        binding.view3.visibility = if (ta.getBoolean(attr, true)) View.VISIBLE else View.GONE
                    }

                    R.styleable.PasswordInputView_password_input_hint -> {
                        binding.etPasswordContent.hint = ta.getString(attr)
                    }

                    R.styleable.PasswordInputView_password_input_icon -> {
                        binding.ivPasswordIcon.setImageDrawable(ta.getDrawable(attr))
                    }

                    R.styleable.PasswordInputView_password_input_icon_size -> {
                        val iconWidth = ta.getDimensionPixelOffset(attr, iconSize)
                        // The image is shrunk inside the 36dp box by padding on each side. For
                        // example, with a 108px box and a 72px icon, the padding is 18px. An icon
                        // wider than the box gets 0.
                        val padding = (((iconSize - iconWidth) / 2).takeIf { it > 0 } ?: 0)
                        binding.ivPasswordIcon.setPadding(padding, padding, padding, padding)
                    }

                    R.styleable.PasswordInputView_password_input_text_size -> {
                        val spValue =
                            ta.getDimensionPixelOffset(attr, dpToPxInView(15f))
                        // The attribute arrives in pixels and is converted back before assignment,
                        // because textSize is set in scaled units rather than pixels.
                        binding.etPasswordContent.textSize = pxToDpForView(spValue)
                    }
                }

            }
            ta.recycle()
        }
        binding.etPasswordContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button follows the text only while the field has focus. Text set in
                // code while unfocused does not show it.
                if (binding.etPasswordContent.isFocused) {
                    updateClearVisibility()
                }
                this@PasswordInputView.onTextChanged?.invoke(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.ivPasswordClearEdit.setOnMultiClickListener {
            if (hasClear) {
                setContent("")
            }
        }
        binding.ivEye.setOnMultiClickListener {
            setPasswordOpen(!passwordOpen)
        }
        // At construction the field is not focused, so handleFocus takes the blur branch: it masks
        // the text and hides the eye and clear button. setPasswordOpen(false) then sets the masked
        // state explicitly.
        updateClearVisibility()
        handleFocus()
        setPasswordOpen(false)
        binding.ivPasswordClearEdit.visibility = View.GONE
        binding.etPasswordContent.setOnFocusChangeListener { _, hasFocus ->
            this.handleFocus(hasFocus)
        }
        // Returning true consumes every touch on the container. On release, it raises the keyboard
        // for the field and moves the cursor to the end.
        setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.etPasswordContent.showKeyboard()
                binding.etPasswordContent.moveCursorToEnd()
            }
            true
        }
    }

    fun setContent(value: String) {
        binding.etPasswordContent.setText(value)
        // setText fires the watcher synchronously, which may show the button if focused. This line
        // then hides it, so after setContent the button is hidden even when the text is not empty.
        binding.ivPasswordClearEdit.visibility = View.GONE
    }

    private var passwordOpen: Boolean = false
    /**
     * Masking restores the password input type along with the typeface and the transformation.
     */
    private fun setPasswordOpen(value: Boolean) {
        passwordOpen = value
        if (value) {
            binding.etPasswordContent.inputType = InputType.TYPE_CLASS_TEXT
            binding.etPasswordContent.transformationMethod = null
        } else {
            binding.etPasswordContent.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Applying a password input type can change the field's typeface, so the default
            // typeface is set again afterwards.
            binding.etPasswordContent.typeface = Typeface.DEFAULT
            binding.etPasswordContent.transformationMethod = PasswordTransformationMethod()
        }
        binding.ivEye.setImageResource(
            if (value) {
                R.drawable.vd_trimclip_eye_visible
            } else {
                R.drawable.vd_trimclip_eye_masked
            }
        )
        // Changing inputType and transformationMethod can move the cursor, so it is put back at
        // the end after each toggle.
        binding.etPasswordContent.moveCursorToEnd()
    }

    private fun updateClearVisibility() {
        // When hasClear is false, visibility is left untouched, so the button keeps whatever state
        // it already had.
        if (hasClear) {
            binding.ivPasswordClearEdit.visibility = if (content.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * With no argument it resyncs to the field's current focus. The eye is shown on focus only
     * when eyeVisiable is set.
     */
    fun handleFocus(focus: Boolean = binding.etPasswordContent.isFocused) {
        if (focus) {
            updateClearVisibility()
            binding.ivEye.visibility = if (eyeVisiable) View.VISIBLE else View.GONE
        } else {
            // Losing focus always masks the text again, so a revealed password does not stay
            // visible after the user leaves the field.
            setPasswordOpen(false)
            binding.ivEye.visibility = View.GONE
            binding.ivPasswordClearEdit.visibility = View.GONE
        }
    }

    override fun setDarkMode(dark: Boolean) {
        // The colours are read from darkUtils; the dark argument itself is not consulted.
        binding.etPasswordContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.etPasswordContent.setHintTextColor(darkUtils.getDisabledTextColor())
        binding.view3.setBackgroundColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyImageTint(binding.ivPasswordClearEdit, darkUtils.getImageTintOrNull(), darkUtils.getImageTintOrNull())
        binding.ivEye.setTintColor(darkUtils.getArrowTint())
    }
}
