/*
 * Builds a form row from the ItemPetRegisterBinding layout: an EditText with an optional leading
 * icon, a clear button, a right arrow, an extras label and a divider line. XML attributes read
 * once in init fix the mode. When pet_editor_editable is true the field takes typing and the clear
 * button follows focus and text. Otherwise typing is blocked, and taps on the field or the row
 * call the item click listener through one shared FastClickEventFilter. Callers then drive the row
 * through content, extras, editEnable and maxContentLength, each of which also adjusts the clear
 * button's visibility or the watchers attached to the field.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.view.FastClickEventFilter
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.EditInputRange
import com.rallavex.pawfit.databinding.ItemPetRegisterBinding
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.hideKeyboard
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.showKeyboard

class PetEditorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IThemeView, IThemeExclude {
    /**
     * Side of the fixed icon box in pixels; the pet_editor_icon_size attribute is fitted inside
     * this box by padding rather than by resizing the view.
     */
    private val iconSize by lazy { dpToPxInView(36f) }


    private var itemClickListener: ((View) -> Unit)? = null
    private var arrowClickListener: ((View) -> Unit)? = null

    fun setOnItemClickListener(listener: ((View) -> Unit)) {
        itemClickListener = listener
    }

    fun performItemClick() {
        // Invokes the listener with this row as the view, with no throttling, unlike the touch
        // paths in init.
        itemClickListener?.invoke(this@PetEditorItemView)
    }


    private val binding = ItemPetRegisterBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * In non-editable mode both touch listeners share this filter, so a tap on the field and a tap
     * on the row count against the same throttle.
     */
    private val clickFilter = FastClickEventFilter(1000)
    /**
     * The explicit JVM name avoids a clash with the setEditEnable(boolean) setter that the
     * editEnable property already generates; Kotlin callers can simply assign the property.
     */
    @JvmName("putEditEnable")
    fun setEditEnable(value: Boolean) {
        editEnable = value
    }

    /**
     * When enabled, the clear button shows only if the field is focused and holds text; disabling
     * always hides it, even in editable mode.
     */
    var editEnable: Boolean = true
        set(value) {
            field = value
            editText.isEnabled = field
            if (field) {
                val hasContent = binding.etContent.isFocused && binding.etContent.text.length > 0
                binding.ivClearEdit.visibility = if (hasContent) View.VISIBLE else View.GONE
            } else {
                binding.ivClearEdit.visibility = View.GONE
            }
        }

    val editText: EditText
        get() = binding.etContent

    /**
     * Renamed on the JVM for the same reason as putEditEnable, to avoid clashing with the content
     * property's generated setter.
     */
    @JvmName("putContent")
    fun setContent(value: String) {
        content = value
    }

    var content: String
        get() {
            return binding.etContent.text.toString()
        }
        set(value) {
            // setText fires the text watcher, which may show the clear button while the field is
            // focused. Hiding it afterwards keeps it hidden after any programmatic change,
            // including the clear button's own reset to "".
            binding.etContent.setText(value)
            binding.ivClearEdit.visibility = View.GONE
        }

    @JvmName("putExtras")
    fun setExtras(value: String) {
        extras = value
    }

    var extras: String
        get() = binding.tvExtras.text.toString()
        set(value) {
            // tvExtras starts GONE from init, so the label appears only once extras is assigned.
            binding.tvExtras.text = value
            binding.tvExtras.visibility = View.VISIBLE
        }

    val clearEditIcon: ImageView get() = binding.ivClearEdit

    val icon: ImageView get() = binding.ivPasswordIcon

    val arrowIcon: ImageView get() = binding.ivArrowRight

    private var lengthWatcher: EditInputRange? = null

    // Setting installs an input-length filter on the content, as PasswordInputView does.
    var maxContentLength: Int = Int.MAX_VALUE
        set(value) {
            field = value
            // Removing the old watcher first keeps at most one EditInputRange attached; until the
            // first assignment, no length watcher is installed despite the MAX_VALUE default.
            lengthWatcher?.let { binding.etContent.removeTextChangedListener(it) }
            val watcher = EditInputRange(binding.etContent, value)
            lengthWatcher = watcher
            binding.etContent.addTextChangedListener(watcher)
        }

    init {
        var allowClear = true
        binding.root.apply {

        }
        var iconVisiable = false
        // Only attributes actually present in the XML are visited through indexCount and getIndex,
        // so absent ones keep the layout's defaults and allowClear stays true.
        if (attrs != null) {
            val ta =
                context.theme.obtainStyledAttributes(attrs, R.styleable.PetEditorItemView, defStyleAttr, 0)
            val count = ta.indexCount
            for (i in 0 until count) {
                val index = ta.getIndex(i)
                when (index) {

                    R.styleable.PetEditorItemView_pet_editor_dec_line_visible -> {
                        val visible = ta.getBoolean(index, true)
                        binding.vDecLine.visibility = if (visible) View.VISIBLE else View.GONE
                    }
                    R.styleable.PetEditorItemView_pet_editor_editable -> {
                        // This choice holds for the view's whole lifetime, because allowClear is
                        // read only during init.
                        allowClear = ta.getBoolean(index, true)
                    }
                    R.styleable.PetEditorItemView_pet_editor_hint -> {
                        val text = ta.getString(index)
                        binding.etContent.hint = text
                    }
                    R.styleable.PetEditorItemView_pet_editor_icon -> {
                        val drawable = ta.getDrawable(index)
                        if (drawable != null) {
                            // The icon is shown only when a non-null drawable is given; setting a
                            // size alone leaves it hidden.
                            iconVisiable = true
                            binding.ivPasswordIcon.setImageDrawable(drawable)
                        }


                    }
                    R.styleable.PetEditorItemView_pet_editor_icon_size -> {
                        // Pads the icon so the requested size is centered inside the fixed icon box
                        var iconPadding =
                            (iconSize - ta.getDimensionPixelOffset(index, iconSize)) / 2
                        // Example: with iconSize 72 px and a requested 48 px, the padding is (72 -
                        // 48) / 2 = 12 on each side. A request larger than the box gives negative
                        // padding, which is clamped to 0 here.
                        if (iconPadding < 0) {
                            iconPadding = 0
                        }
                        binding.ivPasswordIcon.setPadding(
                            iconPadding,
                            iconPadding,
                            iconPadding,
                            iconPadding
                        )
                    }
                    R.styleable.PetEditorItemView_pet_editor_show_arrow -> {
                        val visiable = ta.getBoolean(index, true)
                        binding.ivArrowRight.visibility = if (visiable) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            }
            // Returns the TypedArray to the pool, so it must come after the last read.
            ta.recycle()
        }
        binding.tvExtras.visibility = View.GONE
        binding.ivPasswordIcon.visibility = if (iconVisiable) View.VISIBLE else View.GONE


        if (allowClear) {
            binding.etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The button reacts only while the field is focused, so text set while another
                    // view has focus does not show it.
                    if (binding.etContent.isFocused) {
                        binding.ivClearEdit.visibility =
                            if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            binding.ivClearEdit.setOnMultiClickListener {
                // Resets through the content setter, so the button also hides itself.
                content = ""
            }
            // Losing focus hides the keyboard and the button; regaining focus shows the button
            // only if text is present.
            binding.etContent.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    binding.etContent.hideKeyboard()
                    binding.ivClearEdit.visibility = View.GONE
                } else {
                    binding.ivClearEdit.visibility =
                        if (content.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        } else {
            // A null key listener blocks typing while the field stays focusable and clickable, so
            // touches still reach the listener below.
            binding.etContent.keyListener = null
            editText.isClickable = true
            editText.isFocusable = true
            // Returning true consumes every event, so the EditText never handles the touch itself
            // (no cursor or selection); only ACTION_UP counts as a click.
            binding.etContent.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    if (clickFilter.isFastClick().not()) {
                        itemClickListener?.invoke(this)
                    }
                }
                return@setOnTouchListener true
            }
            binding.ivClearEdit.visibility = View.GONE
        }

        // Consumes every touch on the row, even when editEnable is false and nothing happens. In
        // editable mode, an ACTION_UP anywhere opens the keyboard on the field and moves the
        // cursor to the end. Otherwise it fires the throttled item click and then takes focus for
        // the row.
        setOnTouchListener { _, event ->
            if (editEnable) {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (allowClear) {
                        binding.etContent.showKeyboard()
                        binding.etContent.moveCursorToEnd()
                    } else {
                        if (clickFilter.isFastClick().not()) {
                            itemClickListener?.invoke(this)
                        }
                        requestFocus()
                        requestFocusFromTouch()
                    }
                }
            }
            return@setOnTouchListener true
        }
        // Final reset, so the row starts with the clear button hidden in either mode.
        binding.ivClearEdit.visibility = View.GONE
    }

    val isClearEditVisible: Boolean
        get() {
            return binding.ivClearEdit.visibility == View.VISIBLE
        }

    /**
     * INVISIBLE keeps the arrow's layout space, unlike the pet_editor_show_arrow attribute, which
     * uses GONE.
     */
    fun setAllowVisiable(visiable: Boolean) {
        binding.ivArrowRight.visibility = if (visiable) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    fun setDecLineColor(color: Int) {
        binding.vDecLine.setBackgroundColor(color)
    }

    @JvmName("putMaxContentLength")
    fun setMaxContentLength(i: Int) {
        // Each call replaces the previously installed length watcher.
        maxContentLength = i
    }

    /**
     * Colors come from the darkUtils getters. The divider and extras share the input's primary
     * text color, and the hint uses the disabled color.
     */
    override fun setDarkMode(darkMode: Boolean) {
        binding.etContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.etContent.setHintTextColor(darkUtils.getDisabledTextColor())
        binding.vDecLine.setBackgroundColor(darkUtils.getPrimaryTextColor())
        binding.tvExtras.setTextColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyImageTint(binding.ivClearEdit, darkUtils.getImageTintOrNull(), darkUtils.getImageTintOrNull())
    }

    fun setOnArrowClickListener(listener: ((View) -> Unit)) {
        arrowClickListener = listener
        // Each call re-registers the vTouchScreen handler, which reads the latest stored listener
        // and passes it the tapped view.
        binding.vTouchScreen.setOnMultiClickListener {
            arrowClickListener?.invoke(it)
        }
    }
}
