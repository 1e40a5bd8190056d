/*
 * A FrameLayout whose touch dispatch can be taken over from outside. The callback sees each event
 * first, and a non-null result is returned as is, skipping normal dispatch to children. A null
 * result, or no callback at all, falls through to FrameLayout's own handling.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class ToucherFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var innerTouchEventListener: ((MotionEvent?) -> Boolean?)? = null

    var onInnerTouchEventListener
        get() = innerTouchEventListener
        set(value) {
            innerTouchEventListener = value
        }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        innerTouchEventListener?.invoke(ev)?.let {
            return it
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return super.onTouchEvent(ev)
    }


}
