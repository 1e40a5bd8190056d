/*
 * Click listener that drops any click arriving less than 500 ms after the last forwarded one,
 * unless allowMultiClick is set, and passes every other click to onMultiClick.
 */
package com.rallavex.base.view;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {

    /**
     * 是否允许连点，默认值：false。
     */
    protected boolean allowMultiClick = false;

    /**
     * 判定是否是连续点击的阈值。
     */
    private final int delayMillis = 500;
    private long lastClickTime = 0;

    public abstract void onMultiClick(View view);

    @Override
    public void onClick(final View v) {
        long currentTime = System.currentTimeMillis();
        // The comparison is strict, so a click exactly 500 ms later is forwarded. Dropped clicks
        // leave lastClickTime unchanged.
        boolean distance = Math.abs(currentTime - lastClickTime) < delayMillis;
        if (!allowMultiClick && distance) {
            return;
        }
        lastClickTime = currentTime;
        onMultiClick(v);
    }
}
