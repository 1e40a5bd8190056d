/*
 * Reads the device locale from system resources, and exposes the app language through a function.
 */
package com.rallavex.pawfit.ext

import android.content.res.Resources
import android.os.Build
import com.rallavex.pawfit.mvp.ui.translate.ILanguage
import java.util.Locale

fun getSystemLocale() : Locale? {
    var locale: Locale? = null
    @Suppress("DEPRECATION")
    runSafely {
        // From N on, the first entry of the locale list is used; older versions, or an empty list,
        // fall back to the deprecated single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val list = Resources.getSystem().configuration.locales
            if (!list.isEmpty) {
                locale = list[0]
            }
        }
        if (locale == null) {
            locale = Resources.getSystem().configuration.locale
        }
    }
    return locale
}

/** The app language, as callers that call it as a function read it. */
fun getLanguage(): ILanguage = language
