/*
 * Throttles events by time. isFastClick returns true for any call within intervalMillis of the
 * last accepted call, and it moves the reference time forward only when it returns false.
 */
package com.rallavex.base.view;

import com.rallavex.base.utils.AppLog;

/**
 *
 * 例如
 * ```
 * private FastClickEventFilter mFastClickEventFilter = new FastClickEventFilter(500);
 * 在事件发生时
 *  if (mFastClickEventFilter.isFastClick()) {
 *      //快速点击，直接不做什么事
 *      return;
 * }
 * ```
 */
public final class FastClickEventFilter {
    private final long intervalMillis;
    private long lastClickTime;

    /**
     * @param intervalMillis 最快点击时间
     */
    public FastClickEventFilter(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /**
     * @return 是否为快速点击
     */
    public final boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first call is normally accepted, and the bound is
        // inclusive. With interval 500 and an accepted call at 1000, a call at 1500 (distance 500)
        // returns true and one at 1501 returns false.
        long timeD = Math.abs(currentTime - lastClickTime);
        AppLog.debugTagged("FastClickEventFilter", "timeD = " + timeD);
        if (timeD <= intervalMillis) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }
}
