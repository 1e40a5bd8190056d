package com.rallavex.pawfit.ext;

import com.rallavex.pawfit.R;

import org.jetbrains.annotations.NotNull;

/**
 * Kotlin 扩展。
 */
public final class TimeExtKt {

    /**
     * Re-reads the 12-hour setting on each call, so a changed preference applies to the next
     * request.
     */
    @NotNull
    public static final String getHourMinFormat() {
        String format;
        if (AppExtKt.is12HourFormat()) {
            format = ResourceExtKt.getStringValue(R.string.hour_min_a);
        } else {
            format = ResourceExtKt.getStringValue(R.string.hour_min);
        }

        return format;
    }

    /**
     * Same rule: the _a resource when 12-hour, otherwise the plain one.
     */
    @NotNull
    public static final String getMonthDayHourMinFormat() {
        String format;
        if (AppExtKt.is12HourFormat()) {
            format = ResourceExtKt.getStringValue(R.string.month_day_hour_min_a);
        } else {
            format = ResourceExtKt.getStringValue(R.string.month_day_hour_min);
        }

        return format;
    }

    /**
     * Same 12-hour choice between the _a and plain resources.
     */
    @NotNull
    public static final String getYearMonthDayHourMinFormat() {
        String format;
        if (AppExtKt.is12HourFormat()) {
            format = ResourceExtKt.getStringValue(R.string.year_month_day_hour_min_a);
        } else {
            format = ResourceExtKt.getStringValue(R.string.year_month_day_hour_min);
        }

        return format;
    }

    /**
     * Same 12-hour choice between the _a and plain resources.
     */
    @NotNull
    public static final String getMonthDayWeekHourMinFormat() {
        String format;
        if (AppExtKt.is12HourFormat()) {
            format = ResourceExtKt.getStringValue(R.string.month_day_week_hour_min_a);
        } else {
            format = ResourceExtKt.getStringValue(R.string.month_day_week_hour_min);
        }

        return format;
    }
}
