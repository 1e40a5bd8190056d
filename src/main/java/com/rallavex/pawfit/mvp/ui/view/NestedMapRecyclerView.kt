/*
 * Keeps this RecyclerView from taking over gestures that start on a map inside one of its rows. On
 * each ACTION_DOWN it searches the children under the touch point for a MapView and stores the
 * result. For the rest of that gesture, interception is turned off when a map was hit, so the map
 * receives the drags.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import com.rallavex.base.ext.isPointInsideView
import com.orhanobut.logger.Logger
import java.util.LinkedList

/**
 * 有关一场检查关于地图与 RecyclerView 的手势冲突情况
 */
class NestedMapRecyclerView : RecyclerView {

    /**
     * 手势是否在地图控件中，如该值为 true，则不拦截手势
     */
    private var mapTouched = false
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {

    }

    /**
     * push and poll both use the head of the list, so the search runs depth-first and descends
     * only into view groups that contain the raw screen point. It returns true at the first
     * MapView and false once nothing is left to visit.
     */
    private fun hitsMapView(event: MotionEvent): Boolean {
        val queue = LinkedList<View>()
        queue.push(this)
        // 监测是否命中地图控件区块
        while (true) {
            (queue.poll() as? ViewGroup)?.also { parent ->
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    /**
                     * 判断 child 是否包在事件的触摸点之内
                     */
                    if (child.isPointInsideView(event.rawX, event.rawY)) {
                        if (child is ViewGroup) {
                            if (child is MapView) {
                                // 地图
                                return true
                            } else {
                                queue.push(child)
                            }
                        }
                    }
                }
            } ?: return false
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        e ?: return super.onInterceptTouchEvent(e)
        if (e.action == MotionEvent.ACTION_DOWN) {
            // Decided once per gesture; the move and up events that follow reuse this value.
            mapTouched = hitsMapView(e)
            Logger.d("intercepted MotionEvent.ACTION_DOWN = $mapTouched")
        }
        if (mapTouched) {
            return false
        }

        return super.onInterceptTouchEvent(e)
    }
}
