/*
 * Base for adapters that fill a FrameLayout with stacked item views. A subclass supplies the item
 * count, the item types and the holders, and bind or attach passes the layout to
 * BindStackLayoutManager, which builds every item view at once. The adapter keeps the layout so
 * that refresh can rebuild it.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BaseStackAdapter<VH extends BaseStackAdapter.ViewHolder> {
    private FrameLayout layout;

    public abstract VH createViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position, int viewType);

    public abstract int getItemCount();

    public int getItemType(int position) {
        return 0;
    }

    public void attach(FrameLayout layout) {
        bind(layout,true);
    }

    /**
     * With isRemove false, existing children stay and the new item views are added on top of them.
     */
    public void bind(FrameLayout layout,boolean isRemove) {
        this.layout = layout;
        BindStackLayoutManager.attachAdapter(layout, this, isRemove);
    }

    public void detach(){
        layout.removeAllViews();
        this.layout = null;
    }

    /**
     * Does nothing until bind or attach has stored a layout, and does nothing again after detach
     * clears it.
     */
    public void refresh() {
        if (layout != null) {
            BindStackLayoutManager.attachAdapter(layout, this, true);
        }
    }

    public static class ViewHolder {

        protected final View itemView;

        private int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
