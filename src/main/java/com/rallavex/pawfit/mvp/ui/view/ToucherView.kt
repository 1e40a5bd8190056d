/*
 * A View whose touch handling can be taken over by a callback. A non-null Boolean from the
 * callback becomes the onTouchEvent result, while null or no callback leaves the event to View's
 * default handling.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class ToucherView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var innerTouchEventListener: ((MotionEvent?) -> Boolean?)? = null

    var onInnerTouchEventListener
        get() = innerTouchEventListener
        set(value) {
            innerTouchEventListener = value
        }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        innerTouchEventListener?.invoke(event)?.let {
            return it
        }
        return super.onTouchEvent(event)
    }


}
