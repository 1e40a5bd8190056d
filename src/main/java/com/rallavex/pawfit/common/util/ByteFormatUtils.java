/*
 * Formats a byte count with 1024-based units. Negatives become 0, anything under 1 KB prints as "1
 * KB", and KB is printed as a whole number with no space. MB to TB get two decimals via
 * formatLocalized, and 1024 TB or more gives an empty string.
 */
package com.rallavex.pawfit.common.util;

import android.annotation.SuppressLint;

import com.rallavex.pawfit.ext.StringExtKt;

public class ByteFormatUtils {

    @SuppressLint("DefaultLocale")
    public static String formatSize(long bytes) {
        final long sizeOfKB = 1024;
        final long sizeOfMB = 1024 * sizeOfKB;
        final long sizeOfGB = 1024 * sizeOfMB;
        final long sizeOfTB = 1024 * sizeOfGB;
        if (bytes < 0) bytes = 0;
        if (bytes < sizeOfKB) {
            return "1 KB";
        } else if (bytes < sizeOfMB) {
            // Integer division truncates, e.g. 1536 bytes gives "1KB".
            return Long.toString(bytes / sizeOfKB) + "KB";
        } else if (bytes < sizeOfGB) {
            return StringExtKt.formatLocalized("%.2f MB", (double) bytes * 1.0 / sizeOfKB / sizeOfKB);
        } else if (bytes < sizeOfTB) {
            return StringExtKt.formatLocalized("%.2f GB", (double) bytes * 1.0 / sizeOfKB / sizeOfKB / sizeOfKB);
        } else if (bytes < 1024 * sizeOfTB) {
            return StringExtKt.formatLocalized("%.2f TB", (double) bytes * 1.0 / sizeOfKB / sizeOfKB / sizeOfKB / sizeOfKB);
        }
        return "";

    }
}
