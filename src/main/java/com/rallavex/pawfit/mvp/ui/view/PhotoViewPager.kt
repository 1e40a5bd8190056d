/*
 * ViewPager whose touch interception catches IllegalArgumentException from the base class and
 * reports false, so that event stays with the children instead of crashing.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class PhotoViewPager @JvmOverloads constructor(context: Context, attr : AttributeSet? = null) : ViewPager(context, attr) {


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        }catch (e : IllegalArgumentException){
           // Only IllegalArgumentException is caught; other exceptions still propagate.
           false
        }
    }
}
