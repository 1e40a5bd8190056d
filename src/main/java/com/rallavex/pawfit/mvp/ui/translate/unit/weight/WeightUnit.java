/*
 * Lists weight units with pounds as the base, each with a factor into pounds and a string resource
 * for its name.
 */
package com.rallavex.pawfit.mvp.ui.translate.unit.weight;

import androidx.annotation.StringRes;

import com.rallavex.pawfit.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum WeightUnit {

    LB(1.0, R.string.weight_lbs),
    /**
     * A value in kilograms times 2.20462262 gives pounds, so 3 KG is about 6.61 lb; dividing
     * pounds by it goes the other way.
     */
    KG(2.20462262, R.string.weight_kg),
    ;

    private static final EnumEntries<WeightUnit> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final double toLb;
    private final int unitNameRes;

    WeightUnit(double toLb, @StringRes int unitNameRes) {
        this.toLb = toLb;
        this.unitNameRes = unitNameRes;
    }

    public double getToLb() {
        return toLb;
    }

    public int getUnitNameRes() {
        return unitNameRes;
    }

    @NotNull
    public static EnumEntries<WeightUnit> getEntries() {
        return $ENTRIES;
    }
}
