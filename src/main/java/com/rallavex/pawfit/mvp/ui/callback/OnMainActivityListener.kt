/*
 * Host callbacks for the main activity: onReady must be implemented, while onTouchEvent defaults
 * to doing nothing.
 */
package com.rallavex.pawfit.mvp.ui.callback

import android.view.MotionEvent

interface OnMainActivityListener {

    fun onReady()

    fun onTouchEvent(event: MotionEvent) {

    }
}
