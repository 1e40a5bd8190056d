/*
 * Lets Room keep a PaymentStatusRecord in one text column as JSON written and read by the shared
 * Gson instance.
 */
package com.rallavex.pawfit.mvp.model.room.converter;

import androidx.room.TypeConverter;

import com.rallavex.pawfit.common.util.GsonsHolder;
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord;

public class PaymentStatusToRecordConverter {

    @TypeConverter
    public String encodeStatus(PaymentStatusRecord status) {
        if (status == null) {
            return null;
        }
        return GsonsHolder.getGson().toJson(status);
    }

    @TypeConverter
    public PaymentStatusRecord decodeStatus(String value) {
        // Null and empty text both decode to null, matching the null written for a null record, so
        // absence round-trips as null.
        if (value == null || value.isEmpty()) {
            return null;
        }
        return GsonsHolder.getGson().fromJson(value, PaymentStatusRecord.class);
    }
}
