// Replacement for VerificationCodeView (not served): one input for a fixed number of digits that
// says when it is full and when it changes.
package com.tuo.customview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

class VerificationCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface InputCompleteListener {
        fun inputComplete()
        fun deleteContent()
    }

    val etNumber: Int = attrs?.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "icv_et_number", 6) ?: 6
    /**
     * A single plain number field stands in for the library's row of separate digit boxes, so its
     * other icv_ styling attributes do nothing here.
     */
    val editText: EditText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(etNumber))
        isCursorVisible = false
    }
    private var listener: InputCompleteListener? = null

    val inputContent: String
        get() = editText.text.toString()

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            private var before = 0
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { before = s?.length ?: 0 }
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                if (length < before) listener?.deleteContent() else if (length >= etNumber) listener?.inputComplete()
            }
        })
    }

    fun setInputCompleteListener(listener: InputCompleteListener?) {
        this.listener = listener
    }

    fun clearInputContent() {
        editText.setText("")
    }
}
