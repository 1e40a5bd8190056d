/*
 * Lets Room keep a SafetyZoneVoiceMap in one text column as JSON through the shared Gson instance.
 */
package com.rallavex.pawfit.mvp.model.room.converter;

import androidx.room.TypeConverter;

import com.rallavex.pawfit.common.util.GsonsHolder;
import com.rallavex.pawfit.mvp.model.room.record.SafetyZoneVoiceMap;

public class SafetyZoneVoiceMapConverter {

    @TypeConverter
    public String encodeVoiceMap(SafetyZoneVoiceMap map) {
        if (map != null) {
            return GsonsHolder.getGson().toJson(map);
        }
        return "";
    }

    @TypeConverter
    public SafetyZoneVoiceMap decodeVoiceMap(String v) {
        // A null map is stored as an empty string, and an empty or null column reads back as a new
        // SafetyZoneVoiceMap, so readers always get an object.
        if (v == null || v.isEmpty()) {
            return new SafetyZoneVoiceMap();
        }
        return GsonsHolder.getGson().fromJson(v, SafetyZoneVoiceMap.class);
    }
}
