@file:JvmName("AppContextKt")

package com.rallavex.base.ext

import android.content.Context
import com.rallavex.base.application.BaseApp

/**
 * The application context held by [BaseApp], so callers need not pass a Context around.
 */
@JvmName("getAppContext")
fun appContext(): Context {
    return BaseApp.ctx
}
