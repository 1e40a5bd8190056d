/*
 * Three map style choices. getEntries returns the EnumEntries list built once from values(), in
 * declaration order.
 */
package com.rallavex.gmap;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GMapStyle {
    @SuppressWarnings("unused")
    NORMAL, AUBERGINE, OTHER;

    @SuppressWarnings("unused")
    @NotNull
    public static EnumEntries<GMapStyle> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

}
