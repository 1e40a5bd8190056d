/*
 * Three pet categories for walks, each carrying a string value equal to its constant name;
 * WalkSelectedPet.isFamily compares its category string with the same text as FAMILY's value.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum WalkPetCategory {
    SELF("SELF"),
    FAMILY("FAMILY"),
    OTHERS("OTHERS");

    private static final EnumEntries<WalkPetCategory> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    WalkPetCategory(String name) {
        this.value = name;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<WalkPetCategory> getEntries() {
        return $ENTRIES;
    }
}
