/*
 * Shared request tag constants, including the tag for a nearby Wi-Fi list request, plus one
 * INSTANCE; the private constructor blocks any other instance.
 */
package com.rallavex.pawfit.common;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
@StabilityInferred(parameters = 1)
public final class RequestTag {

    public static final int DEFAULT_TAG_ID = 0;

    /**
     * 请求周围wifi列表
     */
    @NotNull
    public static final String WIFI_LIST_REQUEST_TAG = "RequestWifiList";

    @NotNull
    public static final RequestTag INSTANCE = new RequestTag();

    private RequestTag() {

    }
}
