/*
 * Compares tracker firmware version strings segment by segment, turns a version's localized or
 * plain note into numbered release notes, and estimates update duration from the version's size.
 * The release-notes getters all go through buildReleaseNotes.
 */
@file:JvmName("TrackerVersionExtKt")

package com.rallavex.pawfit.ext

import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder
import kotlin.math.min

fun TrackerVersion.compareTrackerVersions(o: TrackerVersion): Int {
    return version.compareVersionStrings(o.version)
}

/**
 * @param latest
 * @return 小于0：当前version比latest小，等于0：相同,大于0：当前version比latest大
 */
fun String.compareVersionStrings(latest: String): Int {
    val current = this
    val latest2 = latest

    // Throws NumberFormatException on any non-numeric segment, such as "1.2a". The catch below
    // then falls back to plain string comparison, whose result can be any Int, not just -1, 0 or
    // 1.
    fun parse(str: String): List<Int> {
        return str.split('.').map { it.toInt() }
    }

    return try {
        if (current.isEmpty() && latest2.isEmpty()) return 0
        if (current.isEmpty()) return -1
        if (latest2.isEmpty()) return 1

        val currentParts = parse(current)
        val latestParts = parse(latest2)

        val length = min(currentParts.size, latestParts.size)

        for (i in 0 until length) {
            if (currentParts[i] < latestParts[i]) return -1
            if (currentParts[i] > latestParts[i]) return 1
        }
        // When all shared segments are equal, segment count decides: "1.2" vs "1.2.0" gives -1.
        // "1.10" vs "1.9" already returned 1 in the loop.
        currentParts.size.compareTo(latestParts.size)
    } catch (e: Throwable) {
        //不一定是版本号 是note之类
        return current.compareTo(latest)
    }
}

fun buildReleaseNotes(version: TrackerVersion?, withTitle: Boolean): String {
    // The note for the current language tag wins, and the description is used only when that note
    // is null.
    val notes = version?.getLocalizedNote(LanguageBuilder.currentLanguage().tag)
        ?: version?.description
    if (version == null || notes.isNullOrEmpty()) return ""
    val sb = StringBuilder()
    if (withTitle) {
        sb.append(getString(R.string.release_notes)).append('\n')
    }
    // Numbering follows the position in the split list, blank parts included
    notes.split('.')
        .forEachIndexed { index, line ->
            if (line.isNotBlank()) {
                // E.g. "Fix GPS. Faster sync." splits into "Fix GPS", " Faster sync" and a blank
                // tail, giving "1. Fix GPS." and "2.  Faster sync.", with the last newline trimmed
                // below.
                sb.append("${index + 1}. ").append(line).append('.')
                    .append('\n')
            }
        }
    return sb.toString().trim()
}

fun TrackerVersion.estimateUpdateDuration(isBluetooth: Boolean): Long {
    // Integer division happens before multiplying: size 5120 gives 5120/2560*3 = 6 over Bluetooth
    // and 5120/400*3 = 36 otherwise.
    return (if (isBluetooth) size / 2560 else size / 400) * 3
}

fun TrackerVersion?.getReleaseNotesWithTitle(): String {
    return buildReleaseNotes(this, true)
}

fun TrackerVersion?.getVersionOrEmpty(): String {
    return this?.version ?: ""
}
