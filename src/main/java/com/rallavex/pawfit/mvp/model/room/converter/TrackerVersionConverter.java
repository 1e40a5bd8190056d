/*
 * Lets Room keep a TrackerVersion in one text column as JSON, using the shared Gson instance.
 */
package com.rallavex.pawfit.mvp.model.room.converter;

import androidx.room.TypeConverter;

import com.rallavex.pawfit.common.util.GsonsHolder;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion;

public class TrackerVersionConverter {
    @TypeConverter
    public TrackerVersion decodeVersion(String v) {
        // Null stays null in both directions; only non-null text reaches Gson, so malformed text
        // surfaces as a Gson parse error.
        if (v == null) {
            return null;
        }
        return GsonsHolder.getGson().fromJson(v, TrackerVersion.class);
    }

    @TypeConverter
    public String encodeVersion(TrackerVersion version) {
        if (version == null) {
            return null;
        }
        return GsonsHolder.getGson().toJson(version);
    }
}
