/*
 * A ConstraintLayout that records the left, top and right system-window insets instead of padding
 * itself for them, and that can be switched to swallow all touches. fitSystemWindows stores those
 * three sides and zeroes them before the superclass runs, so only the bottom inset still reaches
 * it.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.jetbrains.annotations.NotNull;

public final class FixConstraintLayout extends ConstraintLayout {
    private boolean interceptTouch = false;
    /**
     * Index 3 is never written and stays 0. getInsets hands out this same array, so callers see
     * later updates and their writes land here.
     */
    private int[] insets = new int[4];

    public FixConstraintLayout(Context context) {
        this(context, null);
    }

    public FixConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final boolean fitSystemWindows(@NotNull Rect insets) {
        this.insets[0] = insets.left;
        this.insets[1] = insets.top;
        this.insets[2] = insets.right;
        insets.left = 0;
        insets.top = 0;
        insets.right = 0;
        return super.fitSystemWindows(insets);
    }

    public final int[] getInsets() {
        return insets;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When true, children never receive events and onTouchEvent below consumes every one.
        return interceptTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (interceptTouch) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public boolean isInterceptTouch() {
        return interceptTouch;
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }
}
