package com.rallavex.pawfit.common.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps the text of an edit text within maxLength characters, cutting what goes beyond.
 */
class EditInputRange(private val editText: EditText, private val maxLength: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length > maxLength) {
            s.delete(maxLength, s.length)
            editText.setSelection(s.length)
        }
    }
}
