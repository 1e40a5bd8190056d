/*
 * Lets Room keep a list of LocationData in one text column as a JSON array, using the shared Gson
 * instance.
 */
package com.rallavex.pawfit.mvp.model.room.converter;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.rallavex.pawfit.common.util.GsonsHolder;
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData;

import java.util.ArrayList;
import java.util.List;

public class LocationDataListConverter {
    @TypeConverter
    public String encodeLocations(List<LocationData> locations) {
        if (locations == null) {
            return "";
        }
        return GsonsHolder.getGson().toJson(locations);
    }

    @TypeConverter
    public List<LocationData> decodeLocations(String locations) {
        // A null list is stored as an empty string, and a null column reads as a new empty list.
        // Any other text, including the "[]" of an empty list, goes to Gson.
        if (locations == null) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the LocationData element type at runtime so Gson builds LocationData
        // objects instead of generic maps.
        return GsonsHolder.getGson().fromJson(locations, new TypeToken<List<LocationData>>() {
        }.getType());
    }
}
