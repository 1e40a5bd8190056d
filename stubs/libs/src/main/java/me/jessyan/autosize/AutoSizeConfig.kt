// Replacement for AndroidAutoSize (not served): the design size and screen size that adapting uses.
package me.jessyan.autosize

import android.content.res.Resources

class AutoSizeConfig private constructor() {
    var isBaseOnWidth = true
    var isCustomFragment = false
    var isExcludeFontScale = false
    var screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
    var screenHeight: Int = Resources.getSystem().displayMetrics.heightPixels
    var onAdaptListener: onAdaptListener? = null

    companion object {
        private val config by lazy { AutoSizeConfig() }

        @JvmStatic
        fun getInstance(): AutoSizeConfig = config
    }
}
