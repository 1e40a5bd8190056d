/*
 * Two app states, NORMAL and KILL. getEntries returns the ENTRIES list, built once from values()
 * in declaration order.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AppStatus {
    NORMAL,
    KILL;

    private static final EnumEntries<AppStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AppStatus> getEntries() {
        return ENTRIES;
    }
}
