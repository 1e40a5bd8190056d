/*
 * Names the two measurement systems, imperial and metric, each with a tag equal to its constant
 * name; getEntries returns one list, built once from values() in declaration order.
 */
package com.rallavex.pawfit.mvp.ui.translate.unit;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UnitType {
    IMPERIAL("IMPERIAL"),
    METRIC("METRIC");

    private static final EnumEntries<UnitType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String tag;

    private UnitType(String tag) {
        this.tag = tag;
    }

    @NotNull
    public final String getTag() {
        return this.tag;
    }

    @NotNull
    public static EnumEntries<UnitType> getEntries() {
        return $ENTRIES;
    }
}
