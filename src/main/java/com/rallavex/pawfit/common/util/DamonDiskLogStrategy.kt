/*
 * Writes log lines to rotating text files on a Handler's thread. log() turns each line into a
 * Message, so writes run one at a time, in send order, on the looper. WriteHandler keeps the open
 * FileWriter and current file between messages. openWriter() reuses them until the file reaches
 * maxFileSize; then getNextLogFile() prunes the oldest files and names a new one. After an
 * IOException the writer is dropped, so the next message opens a new file.
 */
package com.rallavex.pawfit.common.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.orhanobut.logger.LogStrategy
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class DamonDiskLogStrategy constructor(private val handler: Handler) : LogStrategy {

    override fun log(priority: Int, tag: String?, message: String) {
        // The priority becomes what and the text becomes obj; only obj is written.
        val msg: Message = handler.obtainMessage(priority, message)
        handler.sendMessage(msg)
    }

    class WriteHandler(
        looper: Looper,
        private val folder: File,
        private val maxFileSize: Int,
        private val maxFileCount: Int = 0
    ) : Handler(looper) {

        var currentFile: File? = null
        /**
         * Appended to each file name and incremented for each new file, so two files created in
         * the same second still get different names.
         */
        var fileIndex = 0
        var writer: FileWriter? = null

        private fun getNextLogFile(folder: File, folderName: String): File {
            if (!folder.exists()) {
                folder.mkdirs()
            }
            // A maxFileCount of 0 turns pruning off.
            if (maxFileCount != 0) {
                val array = folder.listFiles()
                if (array != null && array.size >= maxFileCount) {
                    if (array.size > 1) {
                        // The timestamp prefix sorts by name in time order, so the oldest files
                        // come first.
                        array.sortBy {
                            it.name
                        }
                    }

                    // Deletes size - maxFileCount + 1 files, counting every file in the folder, so
                    // that with the new file the folder holds maxFileCount. With a max of 10 and
                    // 12 files, indices 0 to 2 are deleted and 9 remain.
                    for (index in 0..(array.size - maxFileCount)) {
                        array[index].delete()
                    }
                }
            }
            val newFile = File(
                folder, StringBuilder()
                    .append(SimpleDateFormat("yyyy-MM-dd-HH.mm.ss").format(Date()))
                    .append(".")
                    .append(fileIndex)
                    .append(".txt")
                    .toString()
            )
            currentFile = newFile
            fileIndex++
            return newFile
        }

        @Throws(IOException::class)
        fun openWriter(): FileWriter {
            val currentWriter = writer
            if (currentWriter != null) {
                if (currentFile != null) {
                    // The size is checked before writing, so a file can grow past maxFileSize by
                    // the last message.
                    if (currentFile!!.length() < maxFileSize) {
                        return currentWriter
                    }
                }
            }

            try {
                // The old writer is closed before rotating, and close errors are ignored.
                writer?.close()
            } catch (_: Exception) {
            }
            val newFile = getNextLogFile(folder, "logs")
            // Opened in append mode, so an existing file with that name is extended.
            val newWriter = FileWriter(newFile, true)
            writer = newWriter
            return newWriter
        }

        override fun handleMessage(msg: Message) {
            // obj must be a String, as log() sends it.
            val content = msg.obj as String
            var fileWriter: FileWriter? = null
            try {
                fileWriter = openWriter()
                fileWriter.append(content)
                fileWriter.flush()
            } catch (e: IOException) {
                if (fileWriter != null) {
                    try {
                        fileWriter.flush()
                        fileWriter.close()
                    } catch (e1: IOException) {
                    }
                    // Cleared so the next openWriter call opens a new file instead of reusing this
                    // writer.
                    writer = null
                }
            }
        }
    }
}
