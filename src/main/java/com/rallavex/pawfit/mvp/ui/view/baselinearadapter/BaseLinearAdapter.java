package com.rallavex.pawfit.mvp.ui.view.baselinearadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for a short, fixed row of items laid straight into a LinearLayout (no recycling):
 * attachTo fills the layout, notifyDataSetChanged rebinds every row (creating or dropping rows
 * when the count changed) and notifyItemChanged rebinds one with a payload.
 */
public abstract class BaseLinearAdapter<VH extends BaseLinearAdapter.ViewHolder> {

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static final int PAYLOAD_NONE = 0;

    private LinearLayout layout;
    private final List<VH> holders = new ArrayList<>();

    public abstract int getItemCount();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position, int payload);

    public int getItemViewType(int position) {
        return 0;
    }

    public void attachTo(LinearLayout layout) {
        this.layout = layout;
        layout.removeAllViews();
        holders.clear();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (layout == null) return;
        int count = getItemCount();
        while (holders.size() > count) {
            VH last = holders.remove(holders.size() - 1);
            layout.removeView(last.itemView);
        }
        while (holders.size() < count) {
            VH holder = onCreateViewHolder(layout, getItemViewType(holders.size()));
            holders.add(holder);
            layout.addView(holder.itemView);
        }
        for (int i = 0; i < count; i++) {
            onBindViewHolder(holders.get(i), i, PAYLOAD_NONE);
        }
    }

    public void notifyItemChanged(int position, int payload) {
        if (position >= 0 && position < holders.size()) {
            onBindViewHolder(holders.get(position), position, payload);
        }
    }
}
