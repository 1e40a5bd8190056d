/*
 * Lists guide states for a pet card; the entries keep declaration order, so NONE has ordinal 0 and
 * CHARGING has 7.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PetCardGuideType {
    NONE,
    SIGNAL,
    GPS_WEAK,
    GPS_FOUND,
    LOCATION_TIME,
    NO_SIGNAL,
    LOW_POWER,
    CHARGING;

    /**
     * Built once from values() when the enum class loads; getEntries returns this same object on
     * each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PetCardGuideType> getEntries() {
        return $ENTRIES;
    }
}
