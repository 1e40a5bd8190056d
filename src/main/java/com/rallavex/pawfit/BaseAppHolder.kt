/*
 * Holds HTTP client settings as mutable state: a retry count, connect, read and write timeouts,
 * and their time unit, defaulting to 2 retries and 60 seconds for each timeout. It also has an
 * isEnabled flag and an overridable hook that receives the main activity. The settings change
 * through individual setters, through setHttpTimeOut with defaulted arguments, or through
 * applyHttpTimeOut from an HttpTimeOut bean. The companion looks up the current holder from the
 * app.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.mvp.model.jsonbean.HttpTimeOut
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity
import java.util.concurrent.TimeUnit

open class BaseAppHolder internal constructor() {

    var isEnabled: Boolean = false

    open fun onMainActivity(activity: BaseMainActivity) {
    }

    private var httpRetryTime: Int = DEFAULT_HTTP_RETRY_TIME
    private var connectTimeOut: Int = DEFAULT_CONNECT_TIME_OUT
    private var readTimeOut: Int = DEFAULT_READ_TIME_OUT
    private var writeTimeOut: Int = DEFAULT_WRITE_TIME_OUT
    private var timeOutUnit: TimeUnit = DEFAULT_TIME_OUT_UNIT

    fun getReadTimeOut(): Int {
        return readTimeOut
    }

    fun setReadTimeOut(readTimeOut: Int) {
        this.readTimeOut = readTimeOut
    }

    fun getConnectTimeOut(): Int {
        return connectTimeOut
    }

    fun setConnectTimeOut(connectTimeOut: Int) {
        this.connectTimeOut = connectTimeOut
    }

    fun getWriteTimeOut(): Int {
        return writeTimeOut
    }

    fun setWriteTimeOut(writeTimeOut: Int) {
        this.writeTimeOut = writeTimeOut
    }

    fun getTimeOutUnit(): TimeUnit {
        return timeOutUnit
    }

    fun setTimeOutUnit(timeOutUnit: TimeUnit) {
        this.timeOutUnit = timeOutUnit
    }

    fun getHttpRetryCount(): Int {
        return httpRetryTime
    }

    fun setHttpRetryCount(retryCount: Int) {
        httpRetryTime = retryCount
    }

    /**
     * Called with no arguments, this resets all four timeout settings to their defaults. Named
     * arguments change only the ones given, and the rest fall back to their defaults:
     * setHttpTimeOut(readTimeOut = 30) sets read to 30, while connect and write go back to 60
     * seconds.
     */
    fun setHttpTimeOut(
        connectTimeOut: Int = DEFAULT_CONNECT_TIME_OUT,
        readTimeOut: Int = DEFAULT_READ_TIME_OUT,
        writeTimeOut: Int = DEFAULT_WRITE_TIME_OUT,
        timeOutUnit: TimeUnit = DEFAULT_TIME_OUT_UNIT,
    ) {

        this.connectTimeOut = connectTimeOut
        this.readTimeOut = readTimeOut
        this.writeTimeOut = writeTimeOut
        this.timeOutUnit = timeOutUnit
    }

    /**
     * Copies all four timeout values at once, so the unit always matches the numbers it came with.
     */
    fun applyHttpTimeOut(timeOut: HttpTimeOut) {
        readTimeOut = timeOut.readTimeOut
        connectTimeOut = timeOut.connectTimeOut
        writeTimeOut = timeOut.writeTimeOut
        timeOutUnit = timeOut.timeOutUnit
    }


    /**
     * Writes the same field as setHttpRetryCount; with no argument it resets the count to 2.
     */
    fun setHttpRetryTime(httpRetryTime: Int = DEFAULT_HTTP_RETRY_TIME) {
        this.httpRetryTime = httpRetryTime
    }

    companion object {

        @JvmStatic
        val DEFAULT_TIME_OUT_UNIT: TimeUnit = TimeUnit.SECONDS

        const val DEFAULT_HTTP_RETRY_TIME = 2
        const val DEFAULT_CONNECT_TIME_OUT = 60
        const val DEFAULT_READ_TIME_OUT = 60
        const val DEFAULT_WRITE_TIME_OUT = 60

        /**
         * Can return null, as the return type allows, so callers must handle a missing holder.
         */
        @JvmStatic
        fun getAppHolder(): AppHolder? {
            return app.appHolder
        }
    }
}
