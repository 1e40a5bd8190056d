/*
 * Snaps a LinearLayoutManager list so the chosen item's leading edge lines up with the start
 * padding. findSnapView picks the first visible item when at least half of it shows and its
 * successor otherwise, or the last item once that is fully visible. calculateDistanceToFinalSnap
 * returns the horizontal scroll that aligns it, with no vertical movement. Other layout managers
 * fall back to LinearSnapHelper's choice.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @ClassName MySnapHelper
 * @Description 用于计算当前处于首端的view
 * <pre>
 * 核心方法
 * SnapHelper::calculateDistanceToFinalSnap SnapHelper::findSnapView()
 * </pre>
 */
public class MySnapHelper extends LinearSnapHelper {
    /**
     * Created lazily for the first layout manager passed and reused on every later call, so it
     * stays bound to that manager.
     */
    private OrientationHelper orientationHelper;

    @NonNull
    private OrientationHelper getOrientationHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return orientationHelper;
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Positive when the view sits past the start edge: a decorated start of 40 with start
        // padding 16 asks for a 24 px forward scroll.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View findStartView(RecyclerView.LayoutManager layoutManager,
                               OrientationHelper helper) {

            if (layoutManager instanceof LinearLayoutManager) {
                int firstChild = ((LinearLayoutManager) layoutManager)
                        .findFirstVisibleItemPosition();

                int lastCompleteChild = ((LinearLayoutManager) layoutManager)
                        .findLastCompletelyVisibleItemPosition();
                if (firstChild == RecyclerView.NO_POSITION) {
                    return null;
                }
                // 已滑到最后一项时，停靠在最后一个完整可见的view
                if (lastCompleteChild == layoutManager.getItemCount() - 1) {
                    return layoutManager.findViewByPosition(lastCompleteChild);
                }

                View child = layoutManager.findViewByPosition(firstChild);
                // Keeps the first visible child only when helper.getDecoratedEnd(child) is positive and at least
                // half of getDecoratedMeasurement(child). Otherwise it moves to the next position.
                if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                    return child;
                } else {
                    return layoutManager.findViewByPosition(firstChild + 1);
                }
            }
            return super.findSnapView(layoutManager);


    }


    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getOrientationHelper(layoutManager));
        } else {
            // A manager that cannot scroll horizontally gets 0 on both axes.
            out[0] = 0;
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = getOrientationHelper(layoutManager);

            return findStartView(layoutManager, helper);

    }
}
