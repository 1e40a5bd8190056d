/*
 * Shows a text field row with a clear icon, an optional extras label and a right arrow whose tap
 * area is a separate touch view. The text watcher set up in init shows the clear icon only while
 * the field has text. Tapping the icon empties the field, and that same watcher then hides the
 * icon. The arrow listener lives in a field that is read at click time, so a listener set after
 * construction still reaches the handler installed in init.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.databinding.LayoutProfileEditBinding

class ProfileEditLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {

    /**
     * Declared before the init block, so Kotlin initialises it first and init can use the views;
     * attaching to this makes the inflated views children of the layout.
     */
    private var binding = LayoutProfileEditBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until setOnArrowClickListener is called, and until then arrow taps do nothing.
     */
    private var arrowClickListener: ((View) -> Unit)? = null

    fun getEditText(): EditText {
        return binding.etEdit
    }

    fun getClearEditIcon(): ImageView {
        return binding.ivClearEdit
    }

    fun getClearEditVisibility(): Int {
        return binding.ivClearEdit.visibility
    }

    fun setClearEditVisibility(visibility: Int) {
        binding.ivClearEdit.visibility = visibility
    }

    fun getExtras(): String {
        return binding.tvExtras.text.toString()
    }

    fun setExtras(value: String) {
        // An empty value only hides the label and leaves its old text, so getExtras still returns
        // the previous text after setExtras("").
        if (value.isEmpty()) {
            binding.tvExtras.visibility = GONE
        } else {
            binding.tvExtras.visibility = VISIBLE
            binding.tvExtras.text = value
        }
    }

    fun getArrowVisibility(): Int {
        return binding.ivArrowRight.visibility
    }

    /**
     * The touch view shares the arrow's visibility, so hiding the arrow also removes its tap area.
     */
    fun setArrowShow(visibility: Int) {
        binding.ivArrowRight.visibility = visibility

        binding.vTouchScreen.visibility = visibility
    }

    fun setOnArrowClickListener(listener: (View) -> Unit) {
        arrowClickListener = listener
        binding.vTouchScreen.setOnMultiClickListener {
            arrowClickListener?.invoke(it)
        }
    }

    fun getExtrasText(): TextView {
        return binding.tvExtras
    }

    init {

        getEditText().addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Also fires for the setText("") in the clear icon's click handler, which is how
                // clearing hides the icon.
                binding.ivClearEdit.visibility = if (s.isNullOrEmpty()) {
                    GONE
                } else {
                    VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.ivClearEdit.setOnMultiClickListener {
            getEditText().setText("")
        }

        // Sets the starting state to match any text already in the field, since the watcher only
        // reacts to later changes.
        binding.ivClearEdit.visibility = if (getEditText().text.isNullOrEmpty()) {
            GONE
        } else {
            VISIBLE
        }

        binding.tvExtras.visibility = GONE
        // INVISIBLE keeps the arrow's space in the layout, while the GONE touch view takes no taps
        // until setArrowShow(VISIBLE).
        binding.ivArrowRight.visibility = INVISIBLE
        binding.vTouchScreen.visibility = GONE
        binding.vTouchScreen.setOnMultiClickListener {
            arrowClickListener?.invoke(it)
        }
    }

}
