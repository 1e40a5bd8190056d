/*
 * Extensions on safe-zone records that test whether a point lies inside the zone and build the
 * names and external-storage paths of the zone's map images. Each image name is keyed by the unit
 * type tag, the zone sid and a dark flag, so one zone has four possible image files.
 */
package com.rallavex.pawfit.ext

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.common.util.SafetyZoneWifiOutsizeChecker
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.mvp.model.room.record.ISafeZoneRecord
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitType
import java.io.File

fun ISafeZoneRecord.isInsideSafeZone(lng: ILatLng?): Boolean {
    return when {
        lng == null -> {
            false
        }
        // shape 0 is a circle, otherwise a polygon
        shape == 0 -> {
            // The radius is divided by 1000 before the check, so a radius of 500 is passed as 0.5.
            SafetyZoneWifiOutsizeChecker.isWithinRadius(lng, center, radius / 1000.0)
        }
        else -> {
            SafetyZoneWifiOutsizeChecker.isWithinPolygon(lng, vertices.latLngs)
        }
    }
}

fun ISafeZoneRecord.getImageFileNames(): List<String> {
    // Returns all four unit and dark combinations as full storage paths.
    return listOf(
        getImageFileName(UnitType.IMPERIAL, false).toStoragePath(),
        getImageFileName(UnitType.IMPERIAL, true).toStoragePath(),
        getImageFileName(UnitType.METRIC, true).toStoragePath(),
        getImageFileName(UnitType.METRIC, false).toStoragePath()
    )
}

fun ISafeZoneRecord.getImageFileName(): String {
    return getImageFileName(UnitHolder.getUnit().unitType, darkUtils.dark)
}

fun ISafeZoneRecord.getImageFileName(unitType: UnitType, isDark: Boolean): String {
    // With tag T and sid 42, the dark variant is safety_zone_T_42_dark.jpg.
    return if (isDark) {
        "safety_zone_${unitType.tag}_${sid}_dark.jpg"
    } else {
        "safety_zone_${unitType.tag}_${sid}.jpg"
    }
}

fun ISafeZoneRecord.getImagePath(): String {
    return getImageFileName().toStoragePath()
}

fun String.toStoragePath(): String {
    return "${StoreConstant.externalStoragePath}${File.separator}${this}"
}

fun ISafeZoneRecord.hasImageFile(): Boolean {
    // Checks only the image for the current unit and dark setting, not the other variants.
    val file = File(getImagePath())
    return file.exists()
}
