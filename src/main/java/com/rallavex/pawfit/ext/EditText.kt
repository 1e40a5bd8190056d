/*
 * Extensions that adapt an EditText to lambda-style use: a TextWatcher wrapper that forwards only
 * the on-change event, a read-only mode that turns a touch release into a click, and a setter that
 * places the cursor after replacing the text.
 */
package com.rallavex.pawfit.ext

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import kotlin.math.min

/**
 * 为文本监听器设置内容改变事件，当内容发生改变便会触发
 */
fun EditText.addTextChangedCallback(
    callback: (
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) -> Unit
) {
    val text = this
    // Only onTextChanged forwards to the callback; the before and after hooks are empty, so
    // callers see the changed range but never the final Editable.
    text.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            callback.invoke(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {

        }
    })
}

/**
 * 为输入框设置只读属性，并设置点击事件触发
 */
fun EditText.setOnEditClick(onClickListener: (View) -> Unit) {
    isFocusable = true
    isClickable = true
    keyListener = null
    // Returning true consumes every touch event, so the view never starts its own editing or
    // selection; the click fires once, on ACTION_UP.
    setOnTouchListener { v, event ->
        requestFocus()
        if (event.action == MotionEvent.ACTION_UP) {
            onClickListener.invoke(v)
        }
        true
    }
}

/**
 * 设置输入框文本，并将光标移动到指定位置
 * 若位置超出文本长度，将移动至末端
 */
fun EditText.setTextLimitSelection(
    content: CharSequence?,
    position: Int = Integer.MAX_VALUE,
) {
    // The position is clamped to the new length: for "abc" the default MAX_VALUE gives min(3,
    // MAX_VALUE) = 3 (the end), and 1 gives 1.
    setText(content)
    // 设置光标到指定位置，不超过文本长度
    setSelection(min(length(), position))
}
