/*
 * A transparent SurfaceView stacked on top of other views that keeps redrawing while its surface
 * exists. Subclasses draw by overriding drawFrame. init registers the view as its holder's
 * callback, surfaceCreated starts a coroutine loop, and surfaceDestroyed cancels it. Each frame
 * locks the canvas on the main thread, clears it to transparent, calls drawFrame, then unlocks and
 * posts it.
 */
package com.rallavex.imap.mockmap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class SurfaceViewTemplate @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed.
     */
    private var drawJob: Job? = null
    private fun registerCallback() {
        holder?.addCallback(this)
    }

    /**
     * The canvas is null when locking failed. The default draws nothing, so each frame stays fully
     * cleared.
     */
    protected open suspend fun drawFrame(canvas: Canvas?) {
    }

    private suspend fun drawSomething() {
        var canvas: Canvas? = null
        // Exceptions from locking or drawFrame are printed and the loop goes on. Cancellation
        // thrown by withContext is also caught here, so a canvas already locked still reaches the
        // unlock below.
        try {
            canvas = withContext(Dispatchers.Main) {
                "drawSomething1: ${Thread.currentThread().name}"
                holder?.lockCanvas(null)
            }
            withContext(Dispatchers.Main) {
                canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                drawFrame(canvas)
            }
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }
        if (canvas == null)
            return
        "drawSomething2: ${Thread.currentThread().name}"
        // NonCancellable lets the unlock and post run even after the job is cancelled. Without it,
        // the canvas could stay locked.
        withContext(NonCancellable + Dispatchers.Main) {
            holder?.unlockCanvasAndPost(canvas)
        }
    }

    init {
        registerCallback()

        // Places the surface above the window, including views drawn over the SurfaceView.
        setZOrderOnTop(true)

        // necessary for transparency
        holder.setFormat(PixelFormat.TRANSPARENT)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The loop runs until surfaceDestroyed cancels the job, and then stops after the frame in
        // progress.
        drawJob = GlobalScope.launch {
            while (isActive) {
                drawSomething()
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The loop sees isActive become false and ends after the current frame.
        drawJob?.cancel()
        drawJob = null
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }
}
