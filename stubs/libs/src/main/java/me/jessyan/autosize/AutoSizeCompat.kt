// Replacement for AndroidAutoSize (not served): sets the density of a Resources so that the design
// size (in dp) spans the screen's width or height, or puts the system density back.
package me.jessyan.autosize

import android.content.res.Resources

object AutoSizeCompat {
    @JvmStatic
    fun autoConvertDensity(resources: Resources, sizeInDp: Float, isBaseOnWidth: Boolean) {
        val config = AutoSizeConfig.getInstance()
        val system = Resources.getSystem().displayMetrics
        val screen = if (isBaseOnWidth) config.screenWidth else config.screenHeight
        if (screen <= 0 || sizeInDp <= 0f) return
        val density = screen / sizeInDp
        val fontScale = if (config.isExcludeFontScale) 1f else system.scaledDensity / system.density
        apply(resources, density, (density * 160).toInt(), density * fontScale)
    }

    @JvmStatic
    fun cancelAdapt(resources: Resources) {
        val system = Resources.getSystem().displayMetrics
        apply(resources, system.density, system.densityDpi, system.scaledDensity)
    }

    @Suppress("DEPRECATION")
    private fun apply(resources: Resources, density: Float, densityDpi: Int, scaledDensity: Float) {
        val metrics = resources.displayMetrics
        metrics.density = density
        metrics.densityDpi = densityDpi
        metrics.scaledDensity = scaledDensity
    }
}
