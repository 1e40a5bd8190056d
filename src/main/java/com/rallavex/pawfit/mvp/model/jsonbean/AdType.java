/*
 * Lists the ad presentation types. ENTRIES is built once from values() when the enum loads, and
 * getEntries returns that same list in declaration order.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdType {
    /**
     * 开屏广告
     */
    SPLASH,
    /**
     * 对话弹窗广告
     */
    DIALOG,

    /**
     * 个人页广告
     */
    PROFILE;


    private static final EnumEntries<AdType> ENTRIES = EnumEntriesKt.enumEntries(AdType.values());

    @NotNull
    public static EnumEntries<AdType> getEntries() {
        return ENTRIES;
    }
}
