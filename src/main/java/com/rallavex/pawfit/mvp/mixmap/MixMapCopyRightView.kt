package com.rallavex.pawfit.mvp.mixmap

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.TextView
import com.rallavex.pawfit.ext.getYear
import com.rallavex.pawfit.ext.now2

class MixMapCopyRightView {
    companion object {
        @JvmStatic
        fun updateCopyright(textView: TextView,type: Int,state:Boolean = true) {
            // When state is false only the text changes and visibility is left as it is; a type
            // other than 0 to 3 changes nothing.
            when(type) {
                0,1 -> {
                    // A single space rather than empty text; INVISIBLE keeps the view's layout
                    // space.
                    textView.text = " "
                    if (state) {
                        textView.visibility = View.INVISIBLE
                    }
                }
                2 -> {
                    if (state) {
                        textView.visibility = View.VISIBLE
                    }
                    val text =
                        " Contains OS data © Crown copyright and database rights ${now2().getYear()} "
                    val ss = SpannableString(text)
                    // The span covers the whole string, including the padding spaces at each end.
                    ss.setSpan(BackgroundColorSpan(Color.WHITE), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textView.text = ss
                }
                3 -> {
                    if (state) {
                        textView.visibility = View.VISIBLE
                    }
                    val ss = SpannableString(" © OpenStreetMap contributors ")
                    ss.setSpan(BackgroundColorSpan(Color.WHITE), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textView.text = ss
                }
            }
        }
    }
}
