// Replacement for AndroidAutoSize (not served): screen and status bar sizes in pixels.
package me.jessyan.autosize.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenUtils {
    /** Width and height of the area the app may use. */
    @JvmStatic
    fun getScreenSize(context: Context): IntArray {
        val metrics = context.resources.displayMetrics
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    /** Width and height of the whole display, bars included. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getRawScreenSize(context: Context): IntArray {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return getScreenSize(context)
        val metrics = DisplayMetrics()
        manager.defaultDisplay.getRealMetrics(metrics)
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
