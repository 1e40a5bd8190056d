package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.BaseAppHolder
import java.util.concurrent.TimeUnit

/**
 * All three timeouts share one unit, taken from the app-wide setting.
 */
data class HttpTimeOut(
    val readTimeOut: Int = 60,
    val connectTimeOut: Int = 60,
    val writeTimeOut: Int = 60,
    val timeOutUnit: TimeUnit =
        BaseAppHolder.timeOutUnit
)
