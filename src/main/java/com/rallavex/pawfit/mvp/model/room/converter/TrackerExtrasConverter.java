/*
 * Lets Room keep TrackerExtras in one text column as JSON, using the shared Gson instance.
 */
package com.rallavex.pawfit.mvp.model.room.converter;

import androidx.room.TypeConverter;

import com.rallavex.pawfit.common.util.GsonsHolder;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras;

public class TrackerExtrasConverter {
    @TypeConverter
    public TrackerExtras decodeExtras(String v) {
        // Null passes through unchanged in both directions, while any non-null text, even empty,
        // is handed to Gson.
        if (v == null) {
            return null;
        }
        return GsonsHolder.getGson().fromJson(v, TrackerExtras.class);
    }

    @TypeConverter
    public String encodeExtras(TrackerExtras extras) {
        if (extras == null) {
            return null;
        }
        return GsonsHolder.getGson().toJson(extras);
    }
}
