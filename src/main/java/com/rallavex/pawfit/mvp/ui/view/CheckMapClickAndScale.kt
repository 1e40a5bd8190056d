/*
 * Turns raw touch events into three reports through clickAndScaleCallback as (click, scale) flags:
 * (true, false) for a confirmed single tap, (false, false) for a double tap and (false, true) when
 * a pinch begins. The owner passes each MotionEvent to handleTouch, which feeds it to the gesture
 * detector and then the scale detector. Every listener returns false, so nothing here handles the
 * map itself, and a pinch is reported only at its start.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.rallavex.imap.IMap

class CheckMapClickAndScale(
    private val context: Context
) {
    companion object {
        const val TAG = "CheckMapClickAndScale"
    }

    private inner class MyScaleGestureListener : ScaleGestureDetector.OnScaleGestureListener {

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            clickAndScaleCallback?.invoke(false, true)
            // Returning false tells the ScaleGestureDetector not to continue this gesture, so
            // onScale and onScaleEnd are not reached for it.
            return false
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            return false
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
        }

    }

    /**
     * Gives GestureDetector its required listener; the taps are reported through the double-tap
     * listener set below.
     */
    private inner class MyGestureListener : GestureDetector.SimpleOnGestureListener() {

    }

    /**
     * When null, events are still run through both detectors but nothing is reported.
     */
    var clickAndScaleCallback: ((click: Boolean, scale: Boolean) -> Unit)? = null

    private val scaleDetector = ScaleGestureDetector(context, MyScaleGestureListener())

    private val gestureDetector =
        GestureDetector(context, MyGestureListener()).apply {
            setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
                // Called only after the double-tap timeout passes without a second tap, so a
                // double tap never also reports a click.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    clickAndScaleCallback?.invoke(true, false)
                    return false
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    clickAndScaleCallback?.invoke(false, false)
                    return false
                }

                override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                    return false
                }

            })
        }

    fun handleTouch(map: IMap, event: MotionEvent?) {
        // A null event is ignored.
        if (event == null) {
            return
        }
        gestureDetector.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
    }


}
