/*
 * Sends app log messages to the orhanobut Logger and to an optional listener. init() installs a
 * pretty-printing adapter that prints only calls tagged DEFAULT_TAG. The *App methods supply that
 * tag, the untagged methods pass null, and the tag overloads forward the caller's tag. All of them
 * end in the *Tagged methods. Each *Tagged method except debugTagged prints through Logger.t(tag)
 * and then hands the level, tag and message to logListener, so the listener sees the message
 * whatever its tag.
 */
package com.rallavex.base.utils

import android.util.Log
import com.rallavex.base.model.jsonbean.LogLevel
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.orhanobut.logger.Printer

object AppLog {

    const val DEFAULT_TAG = "Pawfit_TAG"
    const val PRETTY_TAG = "PawfitApp"

    /**
     * Receives every verbose, info, warn, error and wtf message after the print call, even when
     * the adapter's tag filter drops it. Null means no listener.
     */
    var logListener: ((LogLevel, tag: String?, message: String) -> Unit)? = null

    @JvmStatic
    fun init() {
        // Prints thread info and no method frames. Each call to init() adds another adapter, so
        // calling it twice prints every accepted message twice.
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .tag(PRETTY_TAG)
            .showThreadInfo(true)         // 显示线程信息
            .methodCount(0)           // 显示方法最大深度
            .methodOffset(4)
            .build()

        // The isLoggable override returns true only when the tag equals DEFAULT_TAG, so null-tagged calls
        // fail this check.
        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return tag == DEFAULT_TAG
            }
        })
    }

    private fun getPrinter(tag: String?): Printer{
        // Logger.t sets a one-shot tag for the next print, and that is the tag the isLoggable
        // override checks.
        return Logger.t(tag)
    }

    @JvmStatic
    fun debugApp(message: String) {
        debugTagged(DEFAULT_TAG, message)
    }
    @JvmStatic
    fun verboseApp(message: String) {
        verboseTagged(DEFAULT_TAG, message)
    }

    @JvmStatic
    fun infoApp(message: String) {
        infoTagged(DEFAULT_TAG, message)
    }

    @JvmStatic
    fun warnApp(message: String) {
        warnTagged(DEFAULT_TAG, message)
    }

    @JvmStatic
    fun errorApp(message: String) {
        errorTagged(DEFAULT_TAG, message)
    }


    @JvmStatic
    fun wtfApp(message: String) {
        wtfTagged(DEFAULT_TAG, message)
    }

    @JvmStatic
    fun debug(message: String) {
        // Like every debug entry point, this ends in debugTagged, so the message is neither
        // printed nor passed to logListener.
        debugTagged(null, message)
    }

    @JvmStatic
    fun verbose(message: String) {
        // Null-tagged calls print nothing through the init() adapter but still reach logListener.
        verboseTagged(null, message)
    }

    @JvmStatic
    fun info(message: String) {
        infoTagged(null, message)
    }
    @JvmStatic
    fun warn(message: String) {
        warnTagged( null, message)
    }

    @JvmStatic
    fun error(message: String) {
        errorTagged(null, message)
    }


    @JvmStatic
    fun wtf(message: String) {
        wtfTagged(null, message)
    }

    @JvmStatic
    fun debug(tag: String?, message: String) {
        debugTagged(tag, message)
    }

    @JvmStatic
    fun info(tag: String?, message: String) {
        infoTagged(tag, message)
    }

    @JvmStatic
    fun warn(tag: String?, message: String) {
        warnTagged(tag, message)
    }

    @JvmStatic
    fun error(tag: String?, message: String) {
        errorTagged(tag, message)
    }

    @JvmStatic
    fun debugTagged(tag: String?, message: String) {
        // Debug messages are discarded.
    }

    @JvmStatic
    fun verboseTagged(tag: String?, message: String) {
        getPrinter(tag).v(message)
        logListener?.invoke(LogLevel.V, tag, message)
    }

    @JvmStatic
    fun infoTagged(tag: String?,message: String) {
        getPrinter(tag).i(message)
        logListener?.invoke(LogLevel.Info, tag, message)
    }

    @JvmStatic
    fun warnTagged(tag: String?,message: String) {
        getPrinter(tag).w(message)
        logListener?.invoke(LogLevel.W,tag, message)
    }
    @JvmStatic
    fun errorTagged(tag: String?,message: String) {
        getPrinter(tag).e(message)
        logListener?.invoke(LogLevel.Error,tag, message)
    }

    @JvmStatic
    fun wtfTagged(tag: String?,message: String) {
        getPrinter(tag).wtf(message)
        logListener?.invoke(LogLevel.WTF,tag, message)
    }

    @JvmStatic
    fun getStackTrace(t: Throwable?): String {
        // Formats the throwable's stack trace with android.util.Log.getStackTraceString.
        return Log.getStackTraceString(t)

    }

}
