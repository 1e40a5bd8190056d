/*
 * Lets Room keep a CreditCardDisplay in one text column by writing it as JSON with the shared Gson
 * instance and parsing it back.
 */
package com.rallavex.pawfit.mvp.model.room.converter;

import androidx.room.TypeConverter;

import com.rallavex.pawfit.common.util.GsonsHolder;
import com.rallavex.pawfit.mvp.model.jsonbean.CreditCardDisplay;

public class CreditDisplayConverter {

    @TypeConverter
    public String encodeDisplay(CreditCardDisplay display) {
        if (display == null) {
            return null;
        }
        return GsonsHolder.getGson().toJson(display);
    }

    @TypeConverter
    public CreditCardDisplay decodeDisplay(String value) {
        // Null and empty text both decode to null, and a null object encodes to null, so a missing
        // value round-trips as null rather than as an empty object.
        if (value == null || value.isEmpty()) {
            return null;
        }
        return GsonsHolder.getGson().fromJson(value, CreditCardDisplay.class);
    }
}
