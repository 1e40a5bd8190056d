/*
 * Converts between numeric levels 0 (NONE) to 4 (ALL) and their string labels, and decides whether
 * a level or label counts as precise.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

object GeoStatus {
     const val NONE_LEVEL = 0
    const val NONE_LABEL = "NONE"
    const val CELLTOWER_LEVEL = 1
    const val CELLTOWER_LABEL = "CELLTOWER"
    const val LBS_LEVEL = 2
    const val LBS_LABEL = "LBS"
    const val GPS_LEVEL = 3
    const val GPS_LABEL = "GPS"
    const val ALL_LEVEL = 4
    const val ALL_LABEL = "ALL"
    const val NOQUOTA_LABEL = "NOQUOTA"

    @JvmStatic
    fun isPreciseLevel(level: Int): Boolean {
        // An out-of-range level such as 7 falls back to NONE in labelOf, so it is reported as not
        // precise; only levels 3 and 4 return true.
        return isPrecise(labelOf(level))
    }

    @JvmStatic
    fun isPrecise(label: String?): Boolean {
        return ALL_LABEL == label || GPS_LABEL == label
    }

    @JvmStatic
    fun levelOf(label: String?): Int {
        return when (label) {
            ALL_LABEL -> ALL_LEVEL
            GPS_LABEL -> GPS_LEVEL
            LBS_LABEL -> LBS_LEVEL
            NONE_LABEL -> NONE_LEVEL
            CELLTOWER_LABEL -> CELLTOWER_LEVEL
            else -> -1
        }
    }

    @JvmStatic
    fun labelOf(level: Int): String {
        return when (level) {
            NONE_LEVEL -> NONE_LABEL
            CELLTOWER_LEVEL -> CELLTOWER_LABEL
            LBS_LEVEL -> LBS_LABEL
            GPS_LEVEL -> GPS_LABEL
            ALL_LEVEL -> ALL_LABEL
            else -> NONE_LABEL
        }
    }
}
