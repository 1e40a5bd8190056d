/*
 * Constants for location sharing: a 15-second request interval, at most four trackers shared at
 * once, and an automatic stop after SHARE_TIMEOUT_MILLIS, which equals THREE_MINUTES_MILLIS, or
 * 180000 ms. The 1L literals keep the millisecond products in long arithmetic.
 */
package com.rallavex.pawfit.common.base;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ShareLocationConst {

    public static final long ONE_MINUTE_MILLIS = 1L * 60 * 1000;

    public static final long THREE_MINUTES_MILLIS = 3L * 60 * 1000;

    /**
     * 分享定位时，每次请求间隔时间，秒
     */
    public static final long INTERVAL_SECONDS = 15;

    /**
     * 允许同时分享的最大追踪器数量
     */
    public static final int MAX_SHARE_COUNT = 4;

    public static final int DEFAULT_SHARE_MODE = 0;

    /**
     * 自动停止分享时间 ms
     */
    public static final long SHARE_TIMEOUT_MILLIS = THREE_MINUTES_MILLIS;

    @NotNull
    public static final ShareLocationConst INSTANCE = new ShareLocationConst();

    private ShareLocationConst() {

    }
}
