/*
 * Lets Room keep a HashSet of Longs in one text column as a JSON array via the shared Gson
 * instance; the array order follows hash iteration and carries no meaning.
 */
package com.rallavex.pawfit.mvp.model.room.converter;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.rallavex.pawfit.common.util.GsonsHolder;

import java.lang.reflect.Type;
import java.util.HashSet;

public class LongListExtrasConverter {
    @TypeConverter
    public String encodeLongHashSet(HashSet<Long> v) {
        if (v == null || v.isEmpty()) {
            return "";
        }
        return GsonsHolder.getGson().toJson(v);
    }

    @TypeConverter
    public HashSet<Long> decodeLongHashSet(String v) {
        Type type = (new TypeToken<HashSet<Long>>() {
        }).getType();
        // Blank or null text, which is what an empty or null set is written as, reads back as a
        // new empty set.
        if (v == null || v.trim().isEmpty()) {
            return new HashSet<>();
        }
        return GsonsHolder.getGson().fromJson(v, type);
    }
}
