package com.rallavex.pawfit.mvp.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

/**
 * A popup window with a transparent background that dims the activity window while it is shown.
 */
public class BubblePopupWindow extends PopupWindow {
    private Activity activity;

    private int bubbleWidthStored, contentWidthStored;

    /**
     * Passes WRAP_CONTENT for both sizes to the three-argument constructor.
     */
    public BubblePopupWindow(final Activity context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BubblePopupWindow(final Activity context, int width, int height) {
        this.activity = context;
        // The null background set here is replaced by the transparent drawable on the last line,
        // so the popup always ends up with a non-null, invisible background.
        setBackgroundDrawable(null);
        setWidth(width);
        setHeight(height);
        // While focusable, the popup takes key input, including the back key, away from the
        // activity underneath.
        setFocusable(true);
        setOutsideTouchable(false);
        setClippingEnabled(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Both dimensions are unspecified, so the measured size is the content's own preferred size.
     * The position arithmetic in showAt reads these measured values, so content should be set
     * through setBubbleView rather than plain setContentView.
     */
    private void measureContent() {
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                 View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * Sets the activity window to 90% opacity and restores full opacity when the popup is
     * dismissed. This replaces any dismiss listener set on this popup earlier.
     */
    private void dimActivityWindow() {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 0.9F;
        activity.getWindow().setAttributes(attributes);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getActivity(BubblePopupWindow.this).getWindow().getAttributes();
                attributes.alpha = 1.0F;
                getActivity(BubblePopupWindow.this).getWindow().setAttributes(attributes);
            }
        });
    }

    /**
     * Get the measured width of the content view.
     *
     * @return The measured width of the content view.
     */
    public int getContentWidth() {
        return getContentView().getMeasuredWidth();
    }

    /**
     * Get the measured width of the content view.
     *
     * @return The measured width of the content view.
     */
    public int getBubbleWidth() {
        return getContentView().getMeasuredWidth();
    }

    public void setBubbleView(View view) {
        setContentView(view);
        measureContent();
    }

    /**
     * Sets the height and width of the popup window.
     *
     * @param width  Width of the popup window, in pixels.
     * @param height Height of the popup window, in pixels.
     */
    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * showAt itself dims the activity when it opens the popup.
     */
    public void showAbove(View parent) {
        showAt(parent, Gravity.TOP, getBubbleWidth() / 2);
    }

    public void showWithGravity(View parent, int gravity) {
        showAt(parent, gravity, getBubbleWidth() / 2);
        if (isShowing()) {
            dimActivityWindow();
        }
    }

    /**
     * Shows the popup window in the specified position, or dismisses it if it is already showing.
     *
     * @param parent       The view to anchor the popup window to.
     * @param gravity      The gravity to apply.
     * @param legOffsetPer Offset of the bubble leg; it is not applied to the content.
     */
    public void showAt(View parent, int gravity, float legOffsetPer) {
        if (legOffsetPer < 0F) {
            getBubbleWidth();
        }

        //Calc gravity
        BubbleRelativeLayout.BubbleLegOrientation position = BubbleRelativeLayout.BubbleLegOrientation.LEFT;
        // Acts as a toggle: a call while showing only dismisses, and the dismiss listener then
        // restores the activity's opacity.
        if (isShowing()) {
            dismiss();
        } else {
            switch (gravity) {
                case Gravity.TOP:
                    position = BubbleRelativeLayout.BubbleLegOrientation.BOTTOM;
                    break;
                case Gravity.LEFT:
                    position = BubbleRelativeLayout.BubbleLegOrientation.RIGHT;
                    break;
                case Gravity.BOTTOM:
                    position = BubbleRelativeLayout.BubbleLegOrientation.TOP;
                    break;
            }

            //Show
            int[] location = new int[2];
            // These are screen coordinates, and with NO_GRAVITY showAtLocation treats x and y as
            // offsets from the screen's top-left corner.
            parent.getLocationOnScreen(location);
            switch (gravity) {
                case Gravity.LEFT:
                    // Puts the popup's right edge at the anchor's left edge. Example: anchor at
                    // (400, 800), height 100, bubble width 200 gives the popup at (200, 750).
                    showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - getBubbleWidth(), location[1] - parent.getHeight() / 2);
                    break;
                case Gravity.RIGHT:
                    showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth(), location[1] - parent.getHeight() / 2);
                    break;
                case Gravity.TOP:
                    showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - getContentView().getMeasuredHeight());
                    break;
                case Gravity.BOTTOM:
                    // The x offset centres the popup over the anchor, and the y offset lifts it
                    // from below the anchor to directly above it. Example: content 300x120 and
                    // anchor 100x40 give offsets (-100, -160).
                    PopupWindowCompat.showAsDropDown(this, parent,
                                               -(getContentView().getMeasuredWidth() - parent.getWidth()) / 2,
                                           -(getContentView().getMeasuredHeight() + parent.getHeight()), Gravity.START);
                    break;
            }
            dimActivityWindow();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        dimActivityWindow();
    }

    /**
     * Lets the anonymous dismiss listener reach the activity field.
     */
    static Activity getActivity(BubblePopupWindow window) {
        return window.activity;
    }
}
