@file:JvmName("ThirdPartLoginExtKt")

package com.rallavex.pawfit.ext

import com.rallavex.pawfit.App
import com.rallavex.pawfit.mvp.holder.ThirdPartLogin

/**
 * Kotlin 扩展。
 */

/**
 * Looked up through the App instance on every call, not cached.
 */
val thirdPartLogin: ThirdPartLogin
    get() = App.instance.thirdPartLogin
