/*
 * Holder of twelve fixed tag strings, exposed as compile-time constants. A private constructor and
 * the singleton INSTANCE mean no other instance can be created.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BLETag {
    /**
     * Each value is a compile-time constant, so code that reads it gets the text inlined, and a
     * change needs those callers rebuilt too. All twelve values differ, so tags can be told apart
     * by string equality.
     */
    @NotNull
    public static final String speakLiveCheckTag = "TAG_SPEAK_LIVE_CHECK";
    @NotNull
    public static final String lightLiveCheckTag = "TAG_LIGHT_LIVE_CHECK";
    @NotNull
    public static final String wifiListTag = "TAG_WIFI_LIST";
    @NotNull
    public static final String audioTag = "TAG_AUDIO";
    @NotNull
    public static final String bindTag = "TAG_BIND";
    @NotNull
    public static final String appTag = "TAG_APP";
    @NotNull
    public static final String locationTag = "TAG_LOCATION";
    @NotNull
    public static final String remoteShutdownTag = "TAG_REMOTE_SHUTDOWN";
    @NotNull
    public static final String disconnectionRescueTag = "TAG_DISCONNECTION_RESCUE";
    @NotNull
    public static final String onlineTag = "TAG_ONLINE";
    @NotNull
    public static final String longBatteryTag = "TAG_LONG_BATTERY";
    @NotNull
    public static final String scanTag = "TAG_SCAN";
    public static final int $stable = 0;
    @NotNull
    public static final BLETag INSTANCE = new BLETag();
    
    private BLETag() {
    }
}
