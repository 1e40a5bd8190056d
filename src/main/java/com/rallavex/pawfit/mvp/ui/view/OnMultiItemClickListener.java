/*
 * Item-click listener that forwards a click only when at least 500 ms of uptime have passed since
 * the last forwarded click, counted across all positions.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnMultiItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private static final int MIN_CLICK_INTERVAL = 500;

    private long lastClickTime = 0;


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = (currentClickTime - lastClickTime);
        // With clicks at 1000 and 1300 ms, the second is dropped and lastClickTime stays 1000, so
        // a click at 1500 passes.
        if (elapsedTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = currentClickTime;
            onMultiItemClick(adapter, view, position);
        }
    }

    /**
     * 防止连续点击的item点击回调
     */
    abstract public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position);
}
