package com.rallavex.pawfit.common.util

import android.app.Activity
import androidx.core.view.WindowCompat
import com.rallavex.pawfit.ext.darkUtils

/**
 * Status bar colours that follow the app's light or dark theme.
 */
object StatusBarUtils {

    /**
     * Dark icons on a light theme, light icons on a dark one; with hasThemeBg the bar takes the
     * theme's background colour.
     */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, hasThemeBg: Boolean) {
        val window = activity.window
        if (hasThemeBg) {
            window.statusBarColor = darkUtils.getBackgroundColor()
        }
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = !darkUtils.dark
    }
}
