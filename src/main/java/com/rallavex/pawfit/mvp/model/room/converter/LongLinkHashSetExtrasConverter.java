/*
 * Lets Room keep a LinkedHashSet of Longs as a JSON array through the shared Gson instance; the
 * array follows the set's insertion order, which Gson restores when it refills a LinkedHashSet.
 */
package com.rallavex.pawfit.mvp.model.room.converter;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.rallavex.pawfit.common.util.GsonsHolder;

import java.lang.reflect.Type;
import java.util.LinkedHashSet;

public class LongLinkHashSetExtrasConverter {
    @TypeConverter
    public String encodeLongSet(LinkedHashSet<Long> v) {
        // Null and empty sets both become an empty string, which decodes, like any blank text,
        // into a new empty set, never null.
        if (v == null || v.isEmpty()) {
            return "";
        }
        return GsonsHolder.getGson().toJson(v);
    }

    @TypeConverter
    public LinkedHashSet<Long> decodeLongSet(String v) {
        Type type = (new TypeToken<LinkedHashSet<Long>>() {
        }).getType();
        if (v == null || v.trim().isEmpty()) {
            return new LinkedHashSet<>();
        }
        return GsonsHolder.getGson().fromJson(v, type);
    }
}
