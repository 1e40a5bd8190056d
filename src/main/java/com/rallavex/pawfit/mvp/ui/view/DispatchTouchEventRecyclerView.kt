/*
 * A RecyclerView whose touch dispatch can be replaced by overrideDispatchTouchEvent; when the
 * callback is unset or returns null, normal RecyclerView dispatch runs.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class DispatchTouchEventRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RecyclerView(context, attrs, defStyleAttr) {

    var overrideDispatchTouchEvent :((ev: MotionEvent?)->Boolean?)? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return overrideDispatchTouchEvent?.invoke(ev)?:return super.dispatchTouchEvent(ev)
    }

}
