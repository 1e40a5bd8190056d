/*
 * Builds the analytics records that the submit functions queue. Each public factory copies the
 * caller's extras, adds the event name, serializes the map to JSON as the record's value and
 * stamps a type of clk, pv or ts. newPointRecord fills the shared device fields: time, user id,
 * brand, model, locale, an ANDROID_ID cached in deviceId and isUuidSaved, memory figures, screen
 * size, network and OS version. Most of these probes run inside runSafely, so a failing probe
 * leaves only its own field unset and the record is still returned.
 */
package com.rallavex.pawfit.point

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.ext.getNetworkTypeName
import com.rallavex.pawfit.ext.getSystemLocale
import com.rallavex.pawfit.mvp.model.room.record.PointRecord
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import java.io.IOException
import java.io.RandomAccessFile
import java.text.DecimalFormat
import java.util.regex.Pattern
import me.jessyan.autosize.utils.ScreenUtils

/**
 * 数据统计专用的Holder
 */
object PointHolder {

    const val tag = "PointHolder"

    /**
     * deviceId holds ANDROID_ID after the first read, and isUuidSaved marks that read, so
     * Settings.Secure is queried at most once per process even if it returned null.
     */
    var deviceId: String? = null
    var isUuidSaved = false

    const val keyIsOpen = "isOpen"

    const val keyType = "type"
    const val keyPosition = "position"
    const val keyIsRemote = "isRemote"
    const val keySuccess = "success"

    /**
     * Truncates toward zero, so 2097151.9 becomes "2097151".
     */
    private fun toIntString(value:Double ) : String{
        return value.toInt().toString()
    }

    private fun queryFreeMemory() : String {
        val myMgr = getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        myMgr.getMemoryInfo(info)
        // availMem is in bytes, so dividing by 1024 gives KiB: 2147483648 bytes becomes "2097152".
        return toIntString(info.availMem/1024.0);
    }

    private fun readTotalMemory(): String? {
        val decimalFormat = DecimalFormat("#.##")
        var localBufferedReader: RandomAccessFile? = null
        try {
            localBufferedReader = RandomAccessFile("/proc/meminfo", "r")
            // Only the first line of /proc/meminfo is read, normally "MemTotal: 3809240 kB". The
            // loop keeps the last run of digits, here 3809240, so the figure is in kB.
            val str1 = localBufferedReader.readLine()
            val matcher = Pattern.compile("(\\d+)").matcher(str1)
            var str2 = ""
            while (matcher.find()) {
                str2 = matcher.group(1)
            }
            localBufferedReader.close()
            // Clearing the reference stops the finally block from closing the file a second time.
            localBufferedReader = null
            return toIntString(str2.toDouble())
        } catch (ignore: IOException) {
        } finally {
            localBufferedReader?.close()
        }
        return null
    }

    /**
     * 构建"统计"对象
     */
    private fun newPointRecord(name: String): PointRecord {
        val record = PointRecord()
        record.name = name
        record.date = System.currentTimeMillis()
        // uid is -1 when tracking is off or when no user is signed in.
        record.uid = if (app.isTrackingEnabled){
            AppUser.getCurrentUser()?.id ?: -1
        } else{
            -1
        }
        record.brand = Build.BRAND
        record.model = Build.MODEL
        runSafely {
            val locale = getSystemLocale()
            record.country = locale?.country
            record.language = locale?.language
        }
        runSafely {
            AppLog.debug("newuuid name = ${record.name} ${!RecordDataRepository.isRecordEnabled()}")
            // The cached ANDROID_ID is attached only when isRecordEnabled returns false; otherwise
            // uuid is set to null.
            if (!RecordDataRepository.isRecordEnabled()) {
                if (!isUuidSaved) {
                    deviceId =
                        Settings.Secure.getString(getAppContext().contentResolver, Settings.Secure.ANDROID_ID);
                    isUuidSaved = true
                }
                record.uuid = deviceId
            } else {
                record.uuid = null
            }
        }
        record.memory = readTotalMemory()
        runSafely {
            record.freeMemory = queryFreeMemory()
        }
        // The ScreenUtils fallback runs only when the real-metrics block threw. res is height
        // first, for example "2400x1080" for a portrait screen 1080 pixels wide.
        if (!runSafely {
            val windowManager = getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(metrics)
            val width = metrics.widthPixels
            val height = metrics.heightPixels
            record.res = "${height}x${width}"
        }) {
            runSafely {
                if (record.res.isNullOrEmpty()) {
                    val size = ScreenUtils.getScreenSize(getAppContext())
                    record.res = "${size[1]}x${size[0]}"

                }
            }
        }
        runSafely {
            record.network = getNetworkTypeName()
        }
        record.os = 1
        record.appVersion = "3.4.7"
        record.osVersion = Build.VERSION.RELEASE
        return record
    }

    /**
     * Catches every Throwable, including errors, and reports success as a Boolean so callers can
     * choose a fallback.
     */
    private fun  runSafely(block:()->Unit): Boolean{
        return try {
            block()
            true
        } catch (e:Throwable) {
            false
        }
    }

    /**
     * name is put after the extras, so it overrides any "name" key the caller supplied.
     */
    fun newClickRecord(eventName:String,extras:HashMap<String,Any> = HashMap()) : PointRecord {
        val hashMap = HashMap<String,Any>()
        hashMap.putAll(extras)
        hashMap["name"] = eventName
        val record = newPointRecord(eventName)
        record.type = "clk"
        record.value = GsonsHolder.gson.toJson(hashMap)
        return  record
    }

    fun newPageViewRecord(eventName: String, extras: HashMap<String, Any> = HashMap()) : PointRecord{
        val hashMap = HashMap<String,Any>()
        hashMap.putAll(extras)
        hashMap["name"] = eventName
        val record = newPointRecord(eventName)
        record.type = "pv"
        record.value = GsonsHolder.gson.toJson(hashMap)
        return  record
    }

    fun newTimingRecord(eventName:String, time:Long, extras: HashMap<String,Any> = HashMap()) : PointRecord{
        val hashMap = HashMap<String,Any>()
        hashMap["duration"] = time
        hashMap["name"] = eventName
        // Unlike the click and page-view builders, the extras go in last, so an extras entry
        // "duration" to 0 replaces the measured time, and a "name" entry replaces eventName.
        hashMap.putAll(extras)
        val record = newPointRecord(eventName)
        record.type = "ts"
        record.value = GsonsHolder.gson.toJson(hashMap)
        return  record
    }
}
