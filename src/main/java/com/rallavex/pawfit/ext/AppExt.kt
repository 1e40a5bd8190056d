/*
 * Process-wide helpers built on the App singleton: runners that log and swallow exceptions,
 * shortcuts to the current user, language, device location and resumed activity, plus network,
 * process, permission and notification queries. Service start and stop calls return false instead
 * of throwing and send the exception to App's bugReportTools along with the login state. Most
 * helpers read app or appContext, so App.instance and App.context must be set before they are
 * called.
 */
package com.rallavex.pawfit.ext

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.NetworkUtil
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.translate.ILanguage
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder

/**
 * Inline, so the lambda may return from the caller; any Throwable, Errors included, is logged and
 * swallowed.
 */
inline fun runSafely(callback: () -> Unit) {
    try {
        callback()
    } catch (e: Throwable) {
        AppLog.error(AppLog.getStackTrace(e))
    }
}

suspend inline fun suspendTryTo(function: suspend () -> Unit) {
    try {
        function()
    } catch (e: Throwable) {
        AppLog.error(AppLog.getStackTrace(e))
    }
}

/**
 * Null means either a caught exception or a callback that itself returned null; callers cannot
 * tell these apart.
 */
inline fun <T> runOrNull(callback: () -> T): T? {
    try {
        return callback()
    } catch (e: Throwable) {
        AppLog.error(AppLog.getStackTrace(e))
        return null
    }
}

/**
 * Each read asks AppUser again rather than caching the record.
 */
val currentUser: UserRecord
    get() = AppUser.getCurrentUser()

val language: ILanguage
    get() = LanguageBuilder.currentLanguage()

val deviceLatLng: ILatLng?
    get() = app.deviceLocation?.latLng


fun getTopActivity(): Activity? = app.lifeCycleCallbacks.getResumedActivity()

fun getVersionName(): String {
    try {
        val context = appContext
        val manager = context.packageManager
        val packageInfo = manager.getPackageInfo(context.packageName, 0)
        // Empty when versionName is null or the package lookup fails.
        return packageInfo.versionName ?: ""
    } catch (e: Exception) {
    }
    return ""
}

fun getNetworkTypeName(): String {
    var name: String? = null
    val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    val aNetworkType = activeNetworkInfo?.type
    // An explicit -1 type gives "None"; no active network makes the type null, which matches no
    // branch and reports "Unknown".
    when (aNetworkType) {
        ConnectivityManager.TYPE_BLUETOOTH -> name = "BlueTooth"
        ConnectivityManager.TYPE_DUMMY -> name = "Dummy"
        ConnectivityManager.TYPE_ETHERNET -> name = "Ethernet"
        ConnectivityManager.TYPE_MOBILE -> name = "Mobile"
        ConnectivityManager.TYPE_MOBILE_DUN -> name = "MobileDun"
        ConnectivityManager.TYPE_MOBILE_HIPRI -> name = "MobileHipri"
        ConnectivityManager.TYPE_MOBILE_MMS -> name = "MobileMms"
        ConnectivityManager.TYPE_MOBILE_SUPL -> name = "MobileSupl"
        ConnectivityManager.TYPE_VPN -> name = "VPN"
        ConnectivityManager.TYPE_WIFI -> name = "WiFi"
        ConnectivityManager.TYPE_WIMAX -> name = "WiMax"
        -1 -> name = "None"
        else -> name = "Unknown"
    }
    return name
}

fun Context.getProcessName(): String {
    val pid = Process.myPid()
    // Empty when the ActivityManager is unavailable or no running process has this pid.
    val processName = (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    return processName ?: ""
}

val Application.isMainProcess: Boolean
    get() = "com.rallavex.pawfit" == this.getProcessName()

internal fun is12HourFormat(): Boolean {
    return try {
        // An unset setting reads as null and counts as 12-hour, since only "24" selects 24-hour.
        Settings.System.getString(appContext.contentResolver, Settings.System.TIME_12_24) != "24"
    } catch (e: Exception) {
        true
    }
}

/**
 * True means seq was already handled and the caller should skip it; otherwise it is recorded with
 * type and time and false is returned.
 */
fun App.throttle(seq: String, type: Int, time: Long): Boolean {
    if (isSeqHandled(seq)) {
        return true
    }
    markSeqHandled(seq, type, time)
    return false
}


fun alwaysAllow() = true

internal fun isWifiConnected(): Boolean {
    val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return cm.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
}

internal fun App.isLocationRecent(): Boolean {
    // Recent means the last Wi-Fi scan was under 65 seconds (65000 ms) ago.
    return System.currentTimeMillis() - App.instance.phoneWifiList.lastScanTime < 65000L
}

/**
 * Passing no function only shows the offline message when there is no network.
 */
fun checkNetworkThen(function: (() -> Unit)? = null) {
    if (NetworkUtil.isNetworkAvailable()) {
        function?.invoke()
    } else {
        appContext.showInfoRes(R.string.Network_unavailable)
    }
}

fun Context.stopServiceSafely(intent: Intent): Boolean {
    try {
        stopService(intent)
        return true
    } catch (e: Exception) {
        App.instance.bugReportTools.start(this, "isFrontEnd", app.isLoggedIn.toString())
        App.instance.bugReportTools.pushErr(e, null)
        return false
    }
}

/**
 * 安全地启动普通服务
 * App 未处于 isLoggedIn 状态且系统为 Android O 及以上时不启动，返回 false
 */
fun Context.startBackgroundService(intent: Intent): Boolean {
    try {
        val isLogging = App.instance.isLoggedIn
        // Below Android O the service is always started; from O on it is started only while logged
        // in.
        if (!isLogging && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return false
        } else {
            startService(intent)
        }
        return true
    } catch (e: Exception) {
        App.instance.bugReportTools.start(this, "isFrontEnd", app.isLoggedIn.toString())
        App.instance.bugReportTools.pushErr(e, null)
        return false
    }
}

/**
 * 安全地启动服务，Android O 及以上使用 startForegroundService
 */
fun Context.startServiceCompat(intent: Intent): Boolean {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started this way must call startForeground within the system time limit.
            startForegroundService(intent)
        } else {
            startService(intent)
        }
        return true
    } catch (e: Exception) {
        App.instance.bugReportTools.start(this, "isFrontEnd", app.isLoggedIn.toString())
        App.instance.bugReportTools.pushErr(e, null)
        return false
    }
}

fun cancelAllNotifications() {
    val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    notificationManager?.cancelAll()
}

/**
 * 需要全部权限都已授予
 */
fun hasAllPermissions(vararg permissions: String): Boolean {
    // Stops at the first permission not granted; an empty list returns true.
    permissions.forEach {
        val grand = ContextCompat.checkSelfPermission(App.context, it)
        val alright = grand == PackageManager.PERMISSION_GRANTED
        if (!alright) {
            return false
        }
    }
    return true
}

/**
 * 只需要一个权限即可
 */
fun hasAnyPermission(vararg permissions: String): Boolean {
    // Stops at the first granted permission; an empty list returns false.
    permissions.forEach {
        val grand = ContextCompat.checkSelfPermission(App.context, it)
        val alright = grand == PackageManager.PERMISSION_GRANTED
        if (alright) {
            return true
        }
    }
    return false
}

/**
 * 检查单个权限，出现异常时视为未授权
 */
fun hasPermission(permission: String): Boolean {
    // Unlike the two checks above, an exception from the permission check is caught and counted as
    // not granted.
    try {
        val grand = ContextCompat.checkSelfPermission(App.context, permission)
        val alright = grand == PackageManager.PERMISSION_GRANTED
        if (alright) {
            return true
        }
    } catch (e: Throwable) {
    }
    return false
}



val app: App
    get() = App.instance

val appContext: Context
    get() = App.context
