/*
 * Lists three marker groups, each carrying a string value equal to its constant name, and exposes
 * all constants through getEntries.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PawfitWalkMarkerGroup {
    MEDIA("MEDIA"),
    ACTIVITY("ACTIVITY"),
    REACTION("REACTION");

    @NotNull
    private final String value;

    @NotNull
    public final String getValue() {
        return this.value;
    }

    PawfitWalkMarkerGroup(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<PawfitWalkMarkerGroup> getEntries() {
        return $ENTRIES;
    }
    /**
     * Built once from values() during class initialization, after the enum constants already
     * exist.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
