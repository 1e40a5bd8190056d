/*
 * Lists distance units, each with a factor into kilometres and two string resources, one for
 * formatting a distance and one for the bare unit name.
 */
package com.rallavex.pawfit.mvp.ui.translate.unit.length;

import androidx.annotation.StringRes;

import com.rallavex.pawfit.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LengthUnit {

    /**
     * toKm turns a value in this unit into kilometres: 500 M is 500 × 0.001 = 0.5 km, and dividing
     * by another unit's factor converts onward, so 1 MI is 1.609344 / 0.0003048 = 5280 FT.
     */
    KM(1.0, R.string.unit_distance_km, R.string.unit_km),
    M(0.001, R.string.unit_distance_m, R.string.unit_m),
    FT(0.0003048, R.string.unit_distance_ft, R.string.unit_ft),
    MI(1.609344, R.string.unit_distance_mi, R.string.unit_mi),
    ;

    private static final EnumEntries<LengthUnit> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final double toKm;
    private final int formatResource;
    private final int nameResource;

    LengthUnit(double toKm, @StringRes int formatResource, @StringRes int nameResource) {
        this.toKm = toKm;
        this.formatResource = formatResource;
        this.nameResource = nameResource;
    }

    public int getFormatResource() {
        return formatResource;
    }

    public int getNameResource() {
        return nameResource;
    }

    public double getToKm() {
        return toKm;
    }

    @NotNull
    public static EnumEntries<LengthUnit> getEntries() {
        return $ENTRIES;
    }
}
