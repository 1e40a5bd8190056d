/*
 * Full-width popup that places caller-supplied content beside, above or below an anchor view and
 * dims the host activity window while it shows. Placement uses the content view's measured size.
 * The dismiss listener installed on each dim restores full window opacity. showWithGravity
 * toggles: calling it while the popup shows dismisses it instead.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

public class SelectPetPopupWindow extends PopupWindow {
    /**
     * Held for its window, whose alpha is lowered on show and restored on dismiss.
     */
    private Activity activity;

    public SelectPetPopupWindow(final Activity context) {
        super();
        this.activity = context;
        setBackgroundDrawable(null);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setClippingEnabled(true);
        // Replaces the null background set above with a transparent color drawable.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private void setupContent() {

    }


    private void dimBackground() {
        final WindowManager.LayoutParams wlp = activity.getWindow().getAttributes();
        wlp.alpha = 0.9f;
        activity.getWindow().setAttributes(wlp);
        // Any OnDismissListener a caller set earlier is replaced by this one.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wlp = activity.getWindow().getAttributes();
                wlp.alpha = 1f;
                activity.getWindow().setAttributes(wlp);
            }
        });
    }

    /**
     * Both width getters return the content view's measured width, which is 0 until that view has
     * been measured.
     */
    public int getPopupWidth() {
        return getContentView().getMeasuredWidth();
    }

    public int getContentWidth() {
        return getContentView().getMeasuredWidth();
    }

    public void setPopupContent(View view) {
        setContentView(view);
        setupContent();
    }

    public void setPopupSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void showAtTop(View v) {
        showWithGravity(v, Gravity.TOP, getContentWidth() / 2);
    }

    public void showAtGravity(View parentView, int gravity) {
        showWithGravity(parentView, gravity, getContentWidth() / 2);
        if (isShowing()) {
            dimBackground();
        }
    }

    public void showWithGravity(View parentView, int gravity, float bubbleOffset) {
        if (bubbleOffset < 0) {
            bubbleOffset = this.getContentWidth();
        }
        BubbleRelativeLayout.BubbleLegOrientation branchOrientation = BubbleRelativeLayout.BubbleLegOrientation.LEFT;
        if (!isShowing()) {
            if (gravity == Gravity.LEFT) {
                branchOrientation = BubbleRelativeLayout.BubbleLegOrientation.RIGHT;
            } else if (gravity == Gravity.RIGHT) {
                branchOrientation = BubbleRelativeLayout.BubbleLegOrientation.LEFT;
            } else if (gravity == Gravity.TOP) {
                branchOrientation = BubbleRelativeLayout.BubbleLegOrientation.BOTTOM;
            } else if (gravity == Gravity.BOTTOM) {
                branchOrientation = BubbleRelativeLayout.BubbleLegOrientation.TOP;
            }

            // LEFT puts the popup's right edge at the anchor's left, and RIGHT starts it at the
            // anchor's right. Both are raised by half the anchor height from the anchor's top. TOP
            // ends the popup at the anchor's top.
            final int[] location = new int[2];
            parentView.getLocationOnScreen(location);
            if (gravity == Gravity.LEFT) {
                showAtLocation(parentView, 0, location[0] - getContentWidth(), location[1] - parentView.getHeight() / 2);
            } else if (gravity == Gravity.RIGHT) {
                showAtLocation(parentView, 0, location[0] + parentView.getWidth(), location[1] - parentView.getHeight() / 2);
            } else if (gravity == Gravity.TOP) {
                showAtLocation(parentView, 0, location[0], location[1] - getContentView().getMeasuredHeight());
            } else if (gravity == Gravity.BOTTOM) {
                // Centers horizontally: content 300 wide over an anchor 100 wide shifts by -100.
                // The vertical offset lifts the popup by content plus anchor height, e.g. 100 + 40
                // from the anchor's bottom, so it ends at the anchor's top.
                PopupWindowCompat.showAsDropDown(this, parentView, -(getContentView().getMeasuredWidth() - parentView.getWidth()) / 2,
                        -(getContentView().getMeasuredHeight() + parentView.getHeight()), Gravity.START);
            }

            dimBackground();
        } else {
            dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Dims after the framework has shown the popup; the dim installs the same
        // opacity-restoring dismiss listener.
        super.showAsDropDown(anchor);
        dimBackground();
    }
}
