/*
 * Search bar layout around an EditText, with a search icon and a clear icon that shows only while
 * there is text. Its background and hint can come from XML attributes or from the background
 * setters. content reads the text or replaces it.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewSearchTitleBinding
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.hideKeyboard
import com.rallavex.pawfit.ext.moveCursorToEnd

@StabilityInferred(parameters = 0)
class SearchTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: ViewSearchTitleBinding

    init {
        binding = ViewSearchTitleBinding.inflate(LayoutInflater.from(context),this,true)
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SearchTitleView,
                defStyleAttr,
                0
            )
            // getIndex returns positions within R.styleable.SearchTitleView, so 0 and 1 are its
            // first two attributes, read as the background drawable and the hint; any other index
            // is ignored.
            for (i in 0 until typedArray.indexCount) {
                when (val index = typedArray.getIndex(i)) {

                    0 -> {
                        binding.clRoot.background = typedArray.getDrawable(index)
                    }

                    1 -> {
                        binding.etSearch.hint = typedArray.getString(index)
                    }
                }
            }
            // Returns the TypedArray to the framework, so every read must come before this call.
            typedArray.recycle()
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift as text
        // appears.
        binding.etSearch.addTextChangedCallback { text, start, before, count ->
            binding.ivClearEdit.visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
        binding.ivClearEdit.setOnMultiClickListener {
            // Clearing through content fires the text watcher, which hides the clear icon again.
            content = ""
            binding.etSearch.hideKeyboard()
        }
    }

    /**
     * inputView and edittext return the same EditText.
     */
    val inputView:EditText
        get() = binding.etSearch

    val cleanEditIconView:ImageView
        get() = binding.ivClearEdit

    val iconView:ImageView
        get() = binding.ivSearch

    val edittext:EditText
        get() = binding.etSearch

    fun setOnEditClickListener(listener:() -> Unit){
        // The click is taken from the vTouchScreen view, not from the EditText itself.
        binding.vTouchScreen.setOnMultiClickListener {
            listener.invoke()
        }
    }

    fun setBackgroundRes(resId:Int){
        binding.clRoot.setBackgroundResource(resId)
    }

    fun setBackgroundColorRes(colorResId:Int){
        binding.clRoot.setBackgroundColor(getColorInView(colorResId))
    }

    fun setBackgroundColorInt(colorInt:Int){
        binding.clRoot.setBackgroundColor(colorInt)
    }

    var content:String
        get() = binding.etSearch.text.toString()
        set(value) {
            // setText triggers the text watcher, and the cursor is then placed after the new text.
            binding.etSearch.setText(value)
            binding.etSearch.moveCursorToEnd()
        }

}
