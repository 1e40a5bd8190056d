package com.rallavex.pawfit.common.util

import com.rallavex.base.model.jsonbean.LogLevel
import com.rallavex.pawfit.constant.StoreConstant
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app log on disk: one text file a day under the android_log folder, kept for a week, zipped
 * for upload.
 */
object FileLog {

    private const val KEEP_DAYS = 7

    private val buffer = StringBuilder()

    private val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)

    private val timeFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US)

    private fun logDir(): File = File(StoreConstant.storageDir, "android_log")

    @JvmStatic
    @Synchronized
    fun log(level: LogLevel, tag: String?, message: String) {
        buffer.append(timeFormat.format(Date())).append(' ').append(level.label).append('/')
            .append(tag ?: "App").append(": ").append(message).append('\n')
        if (buffer.length > 8 * 1024) {
            flush()
        }
    }

    /**
     * Writes the buffered lines to today's file.
     */
    @JvmStatic
    @Synchronized
    fun flush() {
        if (buffer.isEmpty()) return
        try {
            val dir = logDir()
            dir.mkdirs()
            FileWriter(File(dir, "log_${dayFormat.format(Date())}.txt"), true).use {
                it.write(buffer.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        buffer.setLength(0)
    }

    /**
     * Deletes the day files older than a week.
     */
    @JvmStatic
    fun cleanOldLogs() {
        val oldest = System.currentTimeMillis() - KEEP_DAYS * 24L * 60 * 60 * 1000
        logDir().listFiles()?.forEach {
            if (it.isFile && it.name.startsWith("log_") && it.lastModified() < oldest) {
                it.delete()
            }
        }
    }

    /**
     * Zips the log folder into log.zip beside it and returns that file.
     */
    @JvmStatic
    fun exportArchive(): File {
        flush()
        val dir = logDir()
        dir.mkdirs()
        val archive = File(dir.parentFile, "log.zip")
        ZipFileUtils.zipFile(dir.path, archive.path)
        return archive
    }
}
