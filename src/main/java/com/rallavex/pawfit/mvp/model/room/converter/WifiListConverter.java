/*
 * Lets Room keep a list of WifiInfo in one text column as a JSON array through the shared Gson
 * instance.
 */
package com.rallavex.pawfit.mvp.model.room.converter;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.rallavex.pawfit.common.util.GsonsHolder;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo;

import java.util.ArrayList;
import java.util.List;

public class WifiListConverter {
    @TypeConverter
    public List<WifiInfo> decodeWifiList(String v) {
        // A null column reads as a new empty list, and the TypeToken below keeps WifiInfo as the
        // element type so Gson builds WifiInfo objects rather than generic maps.
        if (v == null) {
            return new ArrayList<>();
        }
        return GsonsHolder.getGson().fromJson(v, new TypeToken<List<WifiInfo>>() {
        }.getType());
    }

    @TypeConverter
    public String encodeWifiList(List<WifiInfo> wifis) {
        if (wifis == null) {
            return "";
        }
        return GsonsHolder.getGson().toJson(wifis);
    }
}
