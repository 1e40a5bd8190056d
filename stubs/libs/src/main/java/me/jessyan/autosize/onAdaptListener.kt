// Replacement for AndroidAutoSize (not served): told before and after a screen is adapted.
package me.jessyan.autosize

import android.app.Activity

@Suppress("ClassName")
interface onAdaptListener {
    fun onAdaptBefore(target: Any, activity: Activity)
    fun onAdaptAfter(target: Any, activity: Activity)
}
