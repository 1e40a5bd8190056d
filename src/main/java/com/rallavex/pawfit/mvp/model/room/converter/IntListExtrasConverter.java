/*
 * Lets Room keep a list of Integers in one text column as a JSON array, using the shared Gson
 * instance.
 */
package com.rallavex.pawfit.mvp.model.room.converter;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.rallavex.pawfit.common.util.GsonsHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class IntListExtrasConverter {
    @TypeConverter
    public ArrayList<Integer> decodeIntList(String v) {
        Type type = (new TypeToken<ArrayList<Integer>>() {
        }).getType();
        // Null and empty lists are written as an empty string, and that string or any blank text
        // reads back as a new empty list, never null.
        if (v == null || v.trim().isEmpty()) {
            return new ArrayList<>();
        }
        return GsonsHolder.getGson().fromJson(v, type);
    }

    @TypeConverter
    public String encodeIntList(ArrayList<Integer> v) {
        if (v == null || v.isEmpty()) {
            return "";
        }
        return GsonsHolder.getGson().toJson(v);
    }
}
