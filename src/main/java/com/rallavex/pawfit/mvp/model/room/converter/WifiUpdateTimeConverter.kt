/*
 * Room type converter that stores a WifiUpdateTimeMap column as a Gson JSON string and reads it
 * back.
 */
package com.rallavex.pawfit.mvp.model.room.converter

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.mvp.model.room.record.WifiUpdateTimeMap

class WifiUpdateTimeConverter {
    @TypeConverter
    fun fromString(stringListString: String?): WifiUpdateTimeMap {

        // A null or blank column reads as an empty map and never reaches Gson.
        return if(stringListString.isNullOrBlank()) {
            WifiUpdateTimeMap()
        } else GsonsHolder.getConvertor().fromJson(
            stringListString,
            object : TypeToken<WifiUpdateTimeMap>() {}.type
        )
    }

    @TypeConverter
    fun toJson3(points: WifiUpdateTimeMap?): String? {
        // A null map is stored as an empty string, which fromString reads back as an empty map.
        return if (points != null) {
            GsonsHolder.getConvertor().toJson(points)
        } else {
            ""
        }
    }
}
