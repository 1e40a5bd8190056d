@file:JvmName("DarkUtilsExtKt")

package com.rallavex.pawfit.ext

import com.rallavex.pawfit.App
import com.rallavex.pawfit.mvp.ui.view.DarkUtils

/**
 * Kotlin 扩展。
 */

/**
 * Looked up through the App instance on every call; nothing is cached here.
 */
val darkUtils: DarkUtils
    get() = App.instance.darkUtils
