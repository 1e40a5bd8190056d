/*
 * Lists the two temperature scales, each with a tag equal to its constant name and a string
 * resource for its display name. Unlike the length and weight enums it holds no multiplying
 * factor, since Celsius and Fahrenheit differ by an offset as well as a ratio.
 */
package com.rallavex.pawfit.mvp.ui.translate.unit.temperature;

import androidx.annotation.StringRes;

import com.rallavex.pawfit.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TemperatureUnit {

    CELSIUS("CELSIUS", R.string.celsius),
    FAHRENHEIT("FAHRENHEIT",  R.string.fahrenheit)
    ;

    private static final EnumEntries<TemperatureUnit> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @StringRes private final int nameResource;
    @NotNull private final String tag;

    TemperatureUnit(@NotNull String tag, @StringRes int nameResource) {
        this.tag = tag;
        this.nameResource = nameResource;
    }

    public int getNameResource() {
        return nameResource;
    }

    @NotNull
    public String getTag() {
        return tag;
    }

    @NotNull
    public static EnumEntries<TemperatureUnit> getEntries() {
        return $ENTRIES;
    }
}
