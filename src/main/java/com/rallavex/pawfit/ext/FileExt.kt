/*
 * Formats a file's byte length with two decimals in B, KB, MB or GB, dividing by 1024 at each
 * step; for example 1536 bytes gives 1536 / 1024 = "1.50KB", and anything from 1024 MB up stays in
 * GB.
 */
package com.rallavex.pawfit.ext

import java.io.File

fun File.formatFileSize(): String {
    var fileSize: Double = this.length().toDouble()
    if (fileSize < 1024) {
        return String.format("%.2f%s", fileSize, "B")
    } else {
        fileSize /= 1024.0
    }
    if (fileSize < 1024) {
        return String.format("%.2f%s", fileSize, "KB")
    } else {
        fileSize /= 1024.0
    }
    if (fileSize < 1024) {
        return String.format("%.2f%s", fileSize, "MB")
    } else {
        //不小于1024MB则将单位 转化为GB
        fileSize /= 1024.0
        return String.format("%.2f%s", fileSize, "GB")
    }
}
