package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.BaseAppHolder
import java.util.concurrent.TimeUnit

/**
 * All three timeouts share one unit, the app-wide default unit.
 */
data class HttpTimeOut(
    val readTimeOut: Int = 60,
    val connectTimeOut: Int = 60,
    val writeTimeOut: Int = 60,
    val timeOutUnit: TimeUnit =
        BaseAppHolder.DEFAULT_TIME_OUT_UNIT
)
