/*
 * Lets Room keep a SubscriptionPlanRecord in one text column as JSON written and parsed by the
 * shared Gson instance.
 */
package com.rallavex.pawfit.mvp.model.room.converter;

import androidx.room.TypeConverter;

import com.rallavex.pawfit.common.util.GsonsHolder;
import com.rallavex.pawfit.mvp.model.room.record.SubscriptionPlanRecord;

public class SubscriptionPlanToRecordConverter {

    @TypeConverter
    public String encodePlan(SubscriptionPlanRecord plan) {
        if (plan == null) {
            return null;
        }
        return GsonsHolder.getGson().toJson(plan);
    }

    @TypeConverter
    public SubscriptionPlanRecord decodePlan(String value) {
        // Null and empty text both decode to null, matching the null written for a null plan, so a
        // missing plan round-trips as null rather than as an empty record.
        if (value == null || value.isEmpty()) {
            return null;
        }
        return GsonsHolder.getGson().fromJson(value, SubscriptionPlanRecord.class);
    }
}
