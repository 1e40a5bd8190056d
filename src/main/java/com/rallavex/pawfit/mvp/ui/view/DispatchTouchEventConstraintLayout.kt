/*
 * Lets a caller take over touch dispatch for this ConstraintLayout: a non-null result from
 * overrideDispatchTouchEvent is returned as is, and a null result or a missing callback falls back
 * to normal dispatch.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 可拦截Touch事件的布局
 */
class DispatchTouchEventConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    var overrideDispatchTouchEvent :((ev: MotionEvent?)->Boolean?)? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return overrideDispatchTouchEvent?.invoke(ev)?:return super.dispatchTouchEvent(ev)
    }

}
