/*
 * Extensions for EditText input behaviour: binding one keyboard action key to a callback, showing
 * and hiding the soft keyboard through InputMethodManager, cursor and newline helpers, and
 * limiting typed characters with DigitsKeyListener or an EditInputRange watcher. The three action
 * setters share the view's single OnEditorActionListener, so whichever runs last replaces the
 * earlier one.
 */
package com.rallavex.pawfit.ext

import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.rallavex.pawfit.common.util.EditInputRange

/**
 * 为输入框注入完成事件
 */
fun EditText.setOnDoneAction(call: () -> Boolean) {
    setImeOptions(EditorInfo.IME_ACTION_DONE)
    // The callback's Boolean goes back to the editor as "consumed"; any other action id returns
    // false so default handling still runs.
    setOnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                call.invoke()
            }
            else -> false
        }
    }
}

/**
 * 为输入框注入下一項事件
 */
fun EditText.setOnNextAction(call: () -> Boolean) {
    setImeOptions(EditorInfo.IME_ACTION_NEXT)
    setOnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_NEXT -> {
                call.invoke()
            }
            else -> false
        }
    }
}

/**
 * 为输入框注入搜索事件
 */
fun EditText.setOnSearchAction(call: () -> Boolean) {
    setImeOptions(EditorInfo.IME_ACTION_SEARCH)
    setOnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                call.invoke()
            }
            else -> false
        }
    }
}


/**
 * 隐藏键盘
 */
fun EditText.hideKeyboard() {
    val imm =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0) //隐藏键盘
}

/**
 * 显示键盘，并将光标移动到文本尾部
 */
fun EditText.showKeyboard() {
    this.isFocusable = true //设置可获得焦点
    this.isFocusableInTouchMode = true //设置可触摸
    // Focus is requested before showSoftInput because the input method attaches to the focused
    // view.
    this.requestFocus() //请求获取焦点
    val imm =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_FORCED) //弹出键盘
    moveCursorToEnd()
}

/**
 * 将光标移动到文本尾部
 */
fun EditText.moveCursorToEnd() {
    setSelection(text.toString().length)
}

/**
 * 计算输入框内的换行符数量
 */
fun EditText.countNewlines(): Int {
    // Counts only '\n' characters, so "a\nb\n" gives 2; lines that merely wrap add nothing.
    return text.count {
        it == '\n'
    }
}

/**
 * 为EditText设置输入范围验证器 [EditText]
 */
fun EditText.setInputRange(
    type: Int,
) {
    // Each call registers one more watcher; earlier ones stay attached.
    addTextChangedListener(EditInputRange(this, type))
}

/**
 * 设置输入框为数字输入，并允许输入额外的字符
 */
fun EditText.setDigitsWithExtra() {
    // Only the digits plus the decimal separator from getDecimalSeparator() are accepted.
    keyListener = DigitsKeyListener.getInstance(
        "0123456789" + getDecimalSeparator()
    )
}

/**
 * 设置输入框为纯数字输入，不可输入空格、'.' ','等小数点分隔符
 */
fun EditText.setNumericKeyboard() {
    inputType = InputType.TYPE_CLASS_NUMBER
    keyListener = DigitsKeyListener.getInstance(
        "0123456789"
    )
}
