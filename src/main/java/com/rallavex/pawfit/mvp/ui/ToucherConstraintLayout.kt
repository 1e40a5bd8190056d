/*
 * A ConstraintLayout that lets outside code see every touch event dispatched to it before normal
 * dispatch, so events later consumed by children are seen too.
 */
package com.rallavex.pawfit.mvp.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class ToucherConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null by default, so no observer runs.
     */
    var onInnerTouchEventListener: ((MotionEvent?) -> Boolean)? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The listener only observes the event; its result does not affect dispatching
        onInnerTouchEventListener?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }
}
