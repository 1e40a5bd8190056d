/*
 * Shows short text messages inside the layout's flipper, one TextView per caller-supplied tag, so
 * each caller can add, update or remove its own message by tag. showMessage and removeMessage
 * change the set of children and then start or stop flipping, so cycling runs only while more than
 * one message is present.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutMessageBarBinding

class MessageBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutMessageBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Reuses the child whose tag matches, so calling again with the same tag only replaces that
     * message's text and does not add a second entry.
     */
    fun showMessage(msg: String, tag: Any) {
        var tvMsg = binding.flipper.findViewWithTag<View>(tag) as? TextView
        if (tvMsg == null) {
            tvMsg = LayoutInflater.from(context).inflate(R.layout.tv_message, binding.flipper, false) as TextView
            tvMsg.tag = tag
            binding.flipper.addView(tvMsg)
        }
        tvMsg.text = msg
        startFlippingIfNeeded()
    }

    /**
     * Returns null when the flipper has no children or its first child is not a TextView.
     */
    fun getFirstText(): String? {
        val view = binding.flipper.getChildAt(0)
        return (view as? TextView)?.text?.toString()
    }

    fun getMessageSize(): Int {
        return binding.flipper.childCount
    }

    /**
     * The callback runs only when a child with this tag exists; flipping stops once exactly one
     * message is left.
     */
    fun removeMessage(tag: Any, doAnything: (() -> Unit)? = null) {
        val message = binding.flipper.findViewWithTag<View>(tag)
        if (message != null){
            doAnything?.invoke()
        }
        binding.flipper.removeView(message)
        if (binding.flipper.childCount == 1) {
            stopFlipping()
        }
    }

    fun startFlippingIfNeeded() {
        if (binding.flipper.childCount > 1 && !binding.flipper.isFlipping) {
            binding.flipper.startFlipping()
        }
    }

    fun stopFlipping() {
        if (binding.flipper.isFlipping) {
            binding.flipper.stopFlipping()
        }
    }
}
