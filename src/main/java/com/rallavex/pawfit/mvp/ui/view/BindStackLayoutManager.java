/*
 * Lays out a BaseStackAdapter's items inside a FrameLayout as a row that grows from the right
 * edge, with each item overlapping half of its right neighbour.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class BindStackLayoutManager {
    private static final String TAG = "BindStackLayoutManager";

    static void attachAdapter(final FrameLayout layout, final BaseStackAdapter adapter,boolean isRemove) {
        if (layout == null || adapter == null) {
            return;
        }
        if (isRemove && layout.getChildCount() > 0){
            layout.removeAllViews();
        }
        layoutItems(layout, adapter);
    }

    private static void layoutItems(FrameLayout layout, BaseStackAdapter adapter) {
        final int count = adapter.getItemCount();
        if (count == 0) {
            return;
        }
        int rightMargin = 0;
        // Runs from the last position down, so lower positions are added later and drawn on top.
        // Example: widths 40, 40, 40 give right margins 0, 20, 40 to positions 2, 1, 0.
        for (int pos = count-1; pos >=0 ; pos--) {
            final int viewType = adapter.getItemType(pos);
            final BaseStackAdapter.ViewHolder holder = adapter.createViewHolder(layout, viewType);
            adapter.onBindViewHolder(holder, pos, viewType);
            holder.setPosition(pos);
            View itemView = holder.itemView;
            layout.addView(itemView);
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) itemView.getLayoutParams();
            param.gravity = Gravity.RIGHT;
            param.rightMargin = rightMargin;
            // The step is half the width taken from the params, so items need a fixed pixel width
            // for the spacing to follow their size.
            rightMargin += itemView.getLayoutParams().width / 2;
        }

    }

}
