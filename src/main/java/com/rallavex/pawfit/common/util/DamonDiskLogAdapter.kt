/*
 * Logger adapter that accepts every log line and passes it to a format strategy. By default this
 * is a CSV strategy whose output goes to DamonDiskLogStrategy, which writes rotating files on a
 * background thread.
 */
package com.rallavex.pawfit.common.util

import android.os.HandlerThread
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.LogAdapter
import java.io.File

/**
 * Writes the log output to files in the supplied folder using a [DamonDiskLogStrategy] and a
 * [CsvFormatStrategy].
 */
class DamonDiskLogAdapter : LogAdapter {

    private val formatStrategy: FormatStrategy

    constructor(
        folder: File,
        maxFileSize: Int = 500 * 1024,
        maxFileCount: Int = 10
    ) {
        // Each adapter starts its own HandlerThread named after the folder; file writes run on its
        // looper, off the calling thread.
        val sb = StringBuilder("AndroidFileLogger.")
            .append(folder)
        val thread = HandlerThread(sb.toString())
        thread.start()
        // The defaults give files of about 500 KiB and at most 10 files in the folder.
        val handler = DamonDiskLogStrategy.WriteHandler(thread.looper, folder, maxFileSize, maxFileCount)
        formatStrategy = CsvFormatStrategy.newBuilder()
            .logStrategy(DamonDiskLogStrategy(handler))
            .build()
    }

    /**
     * Lets callers supply any format strategy, which bypasses the disk writer.
     */
    constructor(formatStrategy: FormatStrategy) {
        this.formatStrategy = formatStrategy
    }

    /**
     * Always true, so no priority or tag is filtered out.
     */
    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return true
    }

    override fun log(priority: Int, tag: String?, message: String) {
        formatStrategy.log(priority, tag, message)
    }
}
