/*
 * Lets Room keep TemplateValues in one text column as JSON through the shared Gson instance.
 */
package com.rallavex.pawfit.mvp.model.room.converter;

import androidx.room.TypeConverter;

import com.rallavex.pawfit.common.util.GsonsHolder;
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues;

public class TemplateValuesConverter {

    @TypeConverter()
    public TemplateValues decodeTemplateValues(String v) {
        // There is no guard here: Gson returns null for null or empty text, so a TemplateValues
        // with no values, written as an empty string, reads back as null.
        return GsonsHolder.getGson().fromJson(v, TemplateValues.class);
    }

    @TypeConverter()
    public String encodeTemplateValues(TemplateValues templateValues) {
        if (templateValues == null || templateValues.getValues().isEmpty()) {
            return "";
        }
        return GsonsHolder.getGson().toJson(templateValues);
    }
}
