/*
 * Four social account kinds; getEntries returns an EnumEntries list built once from values(), so
 * it keeps declaration order with UNKNOWN first.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SocialUserType {
    UNKNOWN,
    FACEBOOK,
    TWITTER,
    WECHAT;

    @NotNull
    public static EnumEntries<SocialUserType> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
